package com.dalvoto.hiqianbei;

import com.facebook.soloader.SoLoader;

/**
 * The host's part under Robolectric: Robolectric gives no native library folder, so SoLoader goes
 * into test mode before HiApplication initializes Fresco. Named in robolectric.properties.
 */
public class RobolectricHiApplication extends HiApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
