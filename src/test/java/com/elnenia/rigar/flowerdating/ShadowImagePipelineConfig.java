/*
 * Robolectric shadow of Fresco's ImagePipelineConfig. Its two getters replace the config's own
 * answers, so every config reports these values to the pipeline that reads them, whatever its
 * builder was given.
 */
package com.elnenia.rigar.flowerdating;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the test host (registered in robolectric.properties): Fresco's native memory chunks
 * and its native JPEG transcoder need native libraries that have no JVM build, so under Robolectric
 * every image pipeline the app builds uses Fresco's Java-memory chunks and its Java transcoder.
 */
@Implements(ImagePipelineConfig.class)
public class ShadowImagePipelineConfig {
    /**
     * Returned for every config, regardless of the memory chunk type set on the builder.
     */
    @Implementation
    protected int getMemoryChunkType() {
        return MemoryChunkType.BUFFER_MEMORY;
    }

    @Implementation
    protected Integer getImageTranscoderType() {
        return ImageTranscoderType.JAVA_TRANSCODER;
    }
}
