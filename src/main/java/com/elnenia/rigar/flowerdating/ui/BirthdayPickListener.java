/*
 * Stores the picked date in UserInfoActivity's birth fields and shows it as text.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Locale;

/**
 * 选定的生日记下并以 yyyy-MM-dd 显示
 */
class BirthdayPickListener implements DatePickerDialog.OnDateSetListener {
    final UserInfoActivity activity;

    BirthdayPickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        activity.birthYear = year;
        activity.birthMonth = month;
        activity.birthDay = dayOfMonth;
        // DatePicker months start at 0, so month is stored raw but shown plus one. For example,
        // 2001, 0, 5 appears as 2001-01-05. Locale.US keeps the digits ASCII.
        activity.birthdayText.setText(String.format(Locale.US, "%d-%02d-%02d", year, month + 1, dayOfMonth));
    }
}
