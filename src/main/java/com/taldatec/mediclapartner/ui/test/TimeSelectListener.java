/*
 * Shows the date picked in TestActivity's time picker in timeText, formatted by
 * TestActivity.formatDate.
 */
package com.taldatec.mediclapartner.ui.test;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

class TimeSelectListener implements TimePickerView.OnTimeSelectListener {
    final TestActivity activity;

    TimeSelectListener(TestActivity testActivity) {
        this.activity = testActivity;
    }

    @Override
    public void onTimeSelect(Date date) {
        activity.timeText.setText(TestActivity.formatDate(date));
    }
}
