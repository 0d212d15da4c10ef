/*
 * Steps a WidgetNumChoice up or down while a direction flag is set: each message moves
 * currentValue one step, writes it to the edit text and posts the next message 100 ms later
 * through the choice's repeatHandler. The chain stops when both flags are clear or a bound is
 * reached.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ChoiceHandler extends Handler {
    final WidgetNumChoice choice;

    ChoiceHandler(WidgetNumChoice widgetNumChoice, Looper looper) {
        super(looper);
        this.choice = widgetNumChoice;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!this.choice.isDecreasing && !this.choice.isIncreasing) {
            return;
        }
        // If both flags are set, the value drops and then rises, so it ends where it started but
        // is still rewritten and rescheduled.
        if (this.choice.isDecreasing) {
            // Returning here, before the next message is posted, ends the repeat chain at the
            // bound; for example, with minValue 0 and currentValue 0 nothing is sent.
            if (this.choice.currentValue <= this.choice.minValue) {
                return;
            }
            this.choice.currentValue--;
        }
        if (this.choice.isIncreasing) {
            if (this.choice.currentValue >= this.choice.maxValue) {
                return;
            }
            this.choice.currentValue++;
        }
        this.choice.setEditTextContent(String.valueOf(this.choice.currentValue));
        this.choice.repeatHandler.sendEmptyMessageDelayed(0, 100);
    }
}
