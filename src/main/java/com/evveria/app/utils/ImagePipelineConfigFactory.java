/*
 * Builds a new Fresco image pipeline configuration on each call. It stores memory chunks in buffer
 * memory and turns off native code through the experiment settings.
 */
package com.evveria.app.utils;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

/**
 * Fresco pipeline settings. Buffer memory chunks and the Java decoders keep decoding free of the
 * native libraries.
 */
public class ImagePipelineConfigFactory {

    public static ImagePipelineConfig getImagePipelineConfig(Context context) {
        // build() can follow the experiment setter in the same chain, so that setter hands back
        // the main config builder.
        return ImagePipelineConfig.newBuilder(context)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build();
    }
}
