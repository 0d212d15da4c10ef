// Stand-in for the unidentified com.okay.log error logger (no public artifact): writes the error's
// stack trace to the log on a background thread.
package com.okay.log;

import android.util.Log;

public class ErrorLog {
    public static void SaveErrorbyThread(final Exception e) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.e("ErrorLog", "error", e);
            }
        }).start();
    }
}
