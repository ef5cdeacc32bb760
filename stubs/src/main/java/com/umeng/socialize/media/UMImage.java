// Stand-in for the Umeng social SDK (4.x controller API): an image given by URL; written from the app's calls.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }
}
