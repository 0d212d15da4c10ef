/*
 * Records the chosen delivery date on OrderCreatActivity as yyyy-MM-dd text plus the raw month and
 * day, shows it, and refreshes the time spinner.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.elnenia.rigar.flowerdating.common.CommonUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * 选定送货日期；当天只列出还来得及的时段
 */
class OrderDatePickListener implements DatePickerDialog.OnDateSetListener {
    final OrderCreatActivity activity;

    OrderDatePickListener(OrderCreatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picker's month is 0-based, so 2024, 4, 9 is formatted as 2024-05-09. selectedMonth
        // keeps the raw 4.
        activity.date = String.format(Locale.US, "%d-%02d-%02d", year, month + 1, dayOfMonth);
        activity.selectedMonth = month;
        activity.selectedDay = dayOfMonth;
        activity.dateText.setText(activity.date);
        // Without loaded time slots, only the date is updated and the spinner is left as it is.
        if (activity.timeSlots == null) {
            return;
        }
        Calendar today = Calendar.getInstance();
        // Both sides use 0-based months, so no adjustment is needed. Today uses availableTimeSlots
        // and any other day uses the full timeSlots, and the spinner resets to position 0.
        boolean isToday = today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month
                && today.get(Calendar.DAY_OF_MONTH) == dayOfMonth;
        CommonUtils.setupSpinner(activity.timeSpinner, isToday ? activity.availableTimeSlots : activity.timeSlots,
                activity, 0);
    }
}
