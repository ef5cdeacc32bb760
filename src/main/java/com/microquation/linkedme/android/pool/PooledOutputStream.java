package com.microquation.linkedme.android.pool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A ByteArrayOutputStream whose internal buffer is taken from a ByteArrayPool and given back to
 * it.
 */
public class PooledOutputStream extends ByteArrayOutputStream {

    private static final int DEFAULT_BUFFER_SIZE = 256;

    private final ByteArrayPool pool;

    public PooledOutputStream(ByteArrayPool pool) {
        this(pool, DEFAULT_BUFFER_SIZE);
    }

    /**
     * Construct a new pooled byte array output stream.
     */
    public PooledOutputStream(ByteArrayPool pool, int size) {
        this.pool = pool;
        // Asks for at least 256 bytes; the pool may hand back a larger buffer.
        this.buf = this.pool.obtain(Math.max(size, DEFAULT_BUFFER_SIZE));
    }

    /**
     * Ensures the internal buffer has room for the given number of additional bytes.
     */
    private void ensureCapacity(int minCapacity) {
        if (count + minCapacity > buf.length) {
            // Doubles the needed size. Example: count 200 plus 100 more asks for 600. The old
            // buffer goes back to the pool after the copy.
            byte[] newBuf = pool.obtain((count + minCapacity) * 2);
            System.arraycopy(buf, 0, newBuf, 0, count);
            pool.release(buf);
            buf = newBuf;
        }
    }

    /**
     * Closes this byte array output stream. It releases the local byte array.
     */
    @Override public void close() throws IOException {
        pool.release(buf);
        // After this, finalize passes null, which release ignores, so the array is not pooled
        // twice.
        buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        pool.release(buf);
    }

    @Override
    public synchronized void write(int oneByte) {
        // Room is made first, so super.write always finds space in buf.
        ensureCapacity(1);
        super.write(oneByte);
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }
}
