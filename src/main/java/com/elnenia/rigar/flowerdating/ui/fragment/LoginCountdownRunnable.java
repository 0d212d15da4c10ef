package com.elnenia.rigar.flowerdating.ui.fragment;

import android.os.Message;

class LoginCountdownRunnable implements Runnable {

    final LoginFrag frag;

    LoginCountdownRunnable(LoginFrag loginFrag){
        this.frag = loginFrag;
    }

    @Override
    public void run() {
        try{
            Message message = frag.countdownHandler.obtainMessage();
            message.what = 1;
            frag.countdownHandler.sendMessage(message);
            // Sends one tick now and reposts countdownTask 1000 ms later; the handler removes it
            // after the last tick.
            frag.countdownHandler.postDelayed(frag.countdownTask, 1000);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
