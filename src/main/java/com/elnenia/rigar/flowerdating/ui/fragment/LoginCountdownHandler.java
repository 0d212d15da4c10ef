/*
 * Updates LoginFrag's code button on each what-1 message. The first tick grays the button; later
 * ticks show the seconds left. After the last tick it restores the label and color, clears
 * codeSent and removes the pending countdownTask. Messages are ignored once the weakly held
 * context has been collected.
 */
package com.elnenia.rigar.flowerdating.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.elnenia.rigar.flowerdating.R;

import java.lang.ref.WeakReference;

class LoginCountdownHandler extends Handler {

    final LoginFrag frag;

    /**
     * Held weakly so that queued messages don't keep the context reachable.
     */
    private WeakReference<Context> contextRef;

    public LoginCountdownHandler(LoginFrag loginFrag, Context context){
        this.frag = loginFrag;
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void handleMessage(Message msg) {
        if (contextRef.get() != null){
            switch (msg.what){
                case 1:
                    // Only the first tick matches countdownSeconds.
                    if (frag.remainingSeconds == LoginFrag.countdownSeconds){
                        frag.getCodeButton.setBackgroundResource(R.drawable.com_btn_gray_nomal);
                    }
                    frag.getCodeButton.setText(frag.remainingSeconds + "秒后重发");
                    --frag.remainingSeconds;
                    // The value is shown before the decrement: the tick that shows 0 leaves -1,
                    // which resets the button, clears codeSent and stops the ticks.
                    if (frag.remainingSeconds < 0){
                        frag.getCodeButton.setText("发送验证码");
                        frag.getCodeButton.setBackgroundResource(R.drawable.com_btn_orange);
                        frag.codeSent = false;
                        removeCallbacks(frag.countdownTask);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
