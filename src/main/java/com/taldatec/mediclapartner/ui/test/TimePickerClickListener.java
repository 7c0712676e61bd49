/*
 * Opens TestActivity's time picker at the bottom of the window holding timeText when clicked,
 * passing a new Date each time, which is the moment of the click.
 */
package com.taldatec.mediclapartner.ui.test;

import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import java.util.Date;

class TimePickerClickListener implements OnClickListener {
    final TestActivity activity;

    TimePickerClickListener(TestActivity testActivity) {
        this.activity = testActivity;
    }

    @Override
    public void onClick(View v) {
        activity.timePicker.showAtLocation(activity.timeText, Gravity.BOTTOM, 0, 0,new Date());
    }
}
