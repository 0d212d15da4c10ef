/*
 * When the Alipay option becomes checked, this clears the WeChat Pay option on the activity and
 * sets payWay to 1. Unchecking changes nothing.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.widget.CompoundButton;

class AlipaySwitchListener implements CompoundButton.OnCheckedChangeListener {

    final PayActivity activity;

    AlipaySwitchListener(PayActivity activity){
        this.activity=activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.uncheckWechatPay();
            activity.payWay = 1;
        }
    }
}
