package com.microquation.linkedme.android.pool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps reusable byte arrays up to sizeLimit bytes in total. One list is in release order for
 * eviction, the other is sorted by length for lookup.
 */
public class ByteArrayPool {
    protected static final Comparator<byte[]> SIZE_COMPARATOR = new Comparator<byte[]>() {
        public int compareByLength(byte[] lhs, byte[] rhs) {
            // Lengths are never negative, so this subtraction cannot overflow.
            return lhs.length - rhs.length;
        }

        @Override
        public int compare(byte[] lhs, byte[] rhs) {
            return compareByLength(lhs, rhs);
        }
    };
    private List<byte[]> lruBuffers = new LinkedList<>();
    private List<byte[]> sortedBuffers = new ArrayList<>(64);
    private int currentSize = 0;
    private final int sizeLimit;

    public ByteArrayPool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    /**
     * Removes buffers from the LRU until the size of the pool is equal to or under the maximum
     * buffer pool size limit.
     */
    private synchronized void trim() {
        while (this.currentSize > this.sizeLimit) {
            // The oldest released buffer is evicted first.
            byte[] buffer = this.lruBuffers.remove(0);
            // Array equality is identity, so this removes the very same array instance.
            this.sortedBuffers.remove(buffer);
            this.currentSize -= buffer.length;
        }
    }

    /**
     * Returns a buffer to the pool if it is appropriately sized. Discards the buffer otherwise.
     *
     * @param buffer buffer to return to the pool
     */
    public synchronized void release(byte[] buffer) {
        // A buffer larger than the whole limit is never kept.
        if (buffer == null || buffer.length > this.sizeLimit) {
            return;
        }

        // add this to the end of the lru buffers
        this.lruBuffers.add(buffer);

        // add this to the sorted buffers and set the index
        int index = Collections.binarySearch(this.sortedBuffers, buffer, SIZE_COMPARATOR);
        if (index < 0) {
            // A negative result encodes the insertion point. Example: -3 gives index 2, which
            // keeps the list sorted.
            index = -index - 1;
        }
        this.sortedBuffers.add(index, buffer);

        this.currentSize += buffer.length;

        trim();
    }

    /**
     * Attempts to obtain a buffer from the pool of the provided size. If no such buffer exists,
     * a new buffer will be created.
     *
     * <p>Buffers obtained from this method do not <em>have</em> to be returned via
     * {@link #release(byte[])}.
     *
     * <p>This implementation will grab the smallest available buffer that is of equal or greater
     * size.</p>
     *
     * <p>If the buffer is returned and is too large for the pool, {@link #release(byte[])} will drop
     * the buffer.</p>
     *
     * @param bufferSize size of the buffer required
     * @return byte array of at least the size requested
     */
    public synchronized byte[] obtain(int bufferSize) {
        byte[] buffer;

        // We check the list in a forward manner here because it's sorted by ascending size.
        for (int i = 0; i < this.sortedBuffers.size(); i++) {
            buffer = this.sortedBuffers.get(i);
            // The first match in ascending order is the smallest one large enough. It may be
            // longer than requested.
            if (buffer.length >= bufferSize) {
                this.currentSize -= buffer.length;
                this.sortedBuffers.remove(i);
                this.lruBuffers.remove(buffer);
                return buffer;
            }
        }

        // create a new buffer
        buffer = new byte[bufferSize];
        return buffer;
    }
}
