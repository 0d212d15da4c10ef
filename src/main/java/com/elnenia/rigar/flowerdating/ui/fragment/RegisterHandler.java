/*
 * Main-thread side of RegisterFrag's countdown. Each what-1 message shows the seconds left and the
 * first grays the button. After the last tick it restores the label and color and clears
 * codeSending.
 */
package com.elnenia.rigar.flowerdating.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.elnenia.rigar.flowerdating.R;

class RegisterHandler extends Handler{

    final RegisterFrag frag;

    RegisterHandler(RegisterFrag registerFrag){
        this.frag = registerFrag;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 1:
                if (frag.countdown == RegisterFrag.countdownSeconds){
                    frag.getCodeButton.setBackgroundResource(R.drawable.com_btn_gray_nomal);
                }
                // Post-decrement shows the value before it drops: with 60, the ticks show 60 down
                // to 0, and the 0 tick leaves -1, which triggers the reset.
                frag.getCodeButton.setText(frag.countdown-- + "秒后重发");
                if (frag.countdown < 0){
                    frag.getCodeButton.setText("发送验证码");
                    frag.getCodeButton.setBackgroundResource(R.drawable.com_btn_orange);
                    frag.codeSending = false;
                }
                break;
            default:
                break;
        }
    }

}
