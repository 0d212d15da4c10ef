/*
 * Drives RegisterFrag's countdown from a background thread, started by startCountdown: it sends
 * one what-1 message per second to the fragment's handler, and RegisterHandler turns each message
 * into button text.
 */
package com.elnenia.rigar.flowerdating.ui.fragment;

import android.os.Message;

class CodeCountdownRunnable implements Runnable {

    final RegisterFrag frag;

    CodeCountdownRunnable(RegisterFrag registerFrag){
        this.frag = registerFrag;
    }

    @Override
    public void run(){
        try{
            // The bound is inclusive, so 60 seconds sends 61 ticks, showing 60 down to 0, and the
            // last tick makes the handler reset the button.
            for(int i = 0; i <= RegisterFrag.countdownSeconds; i++){
                Message message = new Message();
                message.what = 1;
                frag.handler.sendMessage(message);
                Thread.sleep(1000l);
            }
        } catch (InterruptedException e){
            e.printStackTrace();
        }
    }

}
