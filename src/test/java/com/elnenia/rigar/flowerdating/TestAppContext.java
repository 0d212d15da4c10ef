/*
 * Application subclass for tests that turns on SoLoader's test mode before the app's own startup
 * runs.
 */
package com.elnenia.rigar.flowerdating;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric uses this class in place of AppContext ("Test" + the manifest's application class).
 * Fresco's SoLoader finds no native library dir under Robolectric; test mode makes it a no-op.
 */
public class TestAppContext extends AppContext {
    @Override
    public void onCreate() {
        // Set before super.onCreate() so that the app's startup already sees SoLoader in test
        // mode.
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
