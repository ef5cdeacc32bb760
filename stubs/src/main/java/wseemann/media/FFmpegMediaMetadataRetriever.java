// Stand-in for FFmpegMediaMetadataRetriever (wseemann.media), written from the app's calls: the real
// one is native code; this hands on to Android's MediaMetadataRetriever (http(s) sources included).
package wseemann.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.IOException;
import java.util.HashMap;

public class FFmpegMediaMetadataRetriever {

    public static final String METADATA_KEY_DURATION = "duration";
    public static final int OPTION_CLOSEST_SYNC = MediaMetadataRetriever.OPTION_CLOSEST_SYNC;

    private final MediaMetadataRetriever mRetriever = new MediaMetadataRetriever();

    /** Like the library, any failure to open the source is an IllegalArgumentException. */
    public void setDataSource(String path) throws IllegalArgumentException {
        try {
            if (path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
                mRetriever.setDataSource(path, new HashMap<String, String>());
            } else {
                mRetriever.setDataSource(path);
            }
        } catch (RuntimeException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String extractMetadata(String key) {
        // Only the duration key is read; every other key gives null in this stub, unlike
        // FFmpegMediaMetadataRetriever, which also returns values for keys such as title, album
        // and artist.
        return METADATA_KEY_DURATION.equals(key)
                ? mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) : null;
    }

    public Bitmap getFrameAtTime() {
        return mRetriever.getFrameAtTime();
    }

    public Bitmap getFrameAtTime(long timeUs, int option) {
        return mRetriever.getFrameAtTime(timeUs, option);
    }

    public void release() {
        try {
            mRetriever.release();
        } catch (IOException e) {
            // Nothing is left to free.
        }
    }
}
