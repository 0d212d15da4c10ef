/*
 * Holds an error logger under the "OkHttp" tag that only writes when the debug flag is on.
 */
package com.elnenia.rigar.flowerdating.http.okhttp.utils;

import android.util.Log;

public class L {
    /**
     * With the flag false, calls to e do nothing.
     */
    private static boolean debug = false;
    public static void e(String msg){
        if (debug){
            Log.e("OkHttp",msg);
        }
    }
}
