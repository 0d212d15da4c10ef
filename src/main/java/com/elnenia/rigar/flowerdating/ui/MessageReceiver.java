/*
 * Listens for broadcasts and, when one carries the action string checked below, sends MainActivity
 * to its login flow. Other actions are ignored.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnenia.rigar.flowerdating.util.StringUtils;

public class MessageReceiver extends BroadcastReceiver {

        final MainActivity activity;

        public MessageReceiver(MainActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
                String messge = intent.getStringExtra("message");
                String extras = intent.getStringExtra("extras");
                StringBuilder showMsg = new StringBuilder();
                showMsg.append("message : " + messge + "\n");
                if (!StringUtils.isEmpty(extras)) {
                    showMsg.append("extras : " + extras + "\n");
                }
                // Every matching broadcast leads to navigateToLogin, whatever the message or
                // extras contain.
                activity.navigateToLogin();
            }
        }
    }
