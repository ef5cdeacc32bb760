// Stand-in for LeanChat lib's PhotoUtils (com.avoscloud.leanchatlib.utils): image loader options for avatars.
package com.avoscloud.leanchatlib.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class PhotoUtils {

    public static final DisplayImageOptions avatarImageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();
}
