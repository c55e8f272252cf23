package com.mobile.nojavanha.management;

import com.facebook.soloader.SoLoader;

/**
 * The Application that tests and the start use: Robolectric has no native library folder, so
 * SoLoader runs in test mode before the real onCreate.
 */
public class TestNojavanhaApp extends NojavanhaApp {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
