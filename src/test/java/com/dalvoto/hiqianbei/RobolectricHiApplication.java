package com.dalvoto.hiqianbei;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;

/**
 * The host's part under Robolectric, named in robolectric.properties: Robolectric gives no native
 * library folder, so SoLoader goes into test mode before HiApplication initializes Fresco, and
 * Fresco then runs with its native code off (Java memory and decoders), so that images from files
 * and resources show.
 */
public class RobolectricHiApplication extends HiApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
        Fresco.shutDown();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build());
    }
}
