/*
 * Handler that AppContext creates as a field. It checks for message code 1 but takes no action for
 * any code.
 */
package com.elnenia.rigar.flowerdating;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {
    final AppContext appContext;
    MessageHandler(AppContext appContext){
        super();
        this.appContext = appContext;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 1){
        }
    }
}
