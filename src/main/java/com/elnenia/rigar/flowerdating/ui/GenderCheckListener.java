/*
 * Maps the checked radio button to UserInfoActivity.sex. Any other id, including -1 when the group
 * is cleared, leaves sex unchanged.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.widget.RadioGroup;

import com.elnenia.rigar.flowerdating.R;

/**
 * 性别：男 1，女 2
 */
class GenderCheckListener implements RadioGroup.OnCheckedChangeListener {
    final UserInfoActivity activity;

    GenderCheckListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radioMale) {
            activity.sex = 1;
        } else if (checkedId == R.id.radioFemale) {
            activity.sex = 2;
        }
    }
}
