/*
 * Mirrors the Alipay switch: when WeChat Pay becomes checked, this clears the Alipay option and
 * sets payWay to 2. Unchecking changes nothing.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.widget.CompoundButton;

class WechatSwitchListener implements CompoundButton.OnCheckedChangeListener{

    final PayActivity activity;

    WechatSwitchListener(PayActivity activity){
        this.activity=activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.uncheckAlipay();
            activity.payWay = 2;
        }
    }
}
