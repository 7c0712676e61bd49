package com.taldatec.mediclapartner.app;

import com.baidu.mapapi.SDKInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.taldatec.mobolibrary.app.App;

import cn.jpush.android.api.JPushInterface;

/**
 * The app: starts the image loader, the map SDK and push.
 */
public class MApp extends App {
    private static MApp instance;

    public static MApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // images are decoded in Java: the app ships no native libraries
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build(), null, false);
        SDKInitializer.initialize(this);
        JPushInterface.init(this);
    }
}
