/*
 * Shows an error dialog from a background thread by giving that thread its own message loop. The
 * caller builds it with the message text and starts it.
 */
package com.elnenia.rigar.flowerdating;

import android.content.Context;
import android.os.Looper;

import com.elnenia.rigar.flowerdating.common.CommonUtils;

class ErrorDialogThread extends Thread{
    /**
     * Kept with the thread, but run only passes the context and message to the dialog.
     */
    final AppException exception;
    final Context context;
    final String message;

    ErrorDialogThread(AppException exception,Context context,String message){
        super();
        this.exception = exception;
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        // A looper is prepared because the dialog needs one on this thread. loop() blocks, so the
        // thread runs until its looper quits.
        Looper.prepare();
        CommonUtils.showErrorDialog(context, message);
        Looper.loop();
    }
}
