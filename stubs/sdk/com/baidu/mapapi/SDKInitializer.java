// Stand-in for the Baidu map SDK's initialiser (the SDK is not served): nothing to load here.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    /**
     * Empty here; the Baidu SDK does its setup in this call.
     */
    public static void initialize(Context context) {
    }
}
