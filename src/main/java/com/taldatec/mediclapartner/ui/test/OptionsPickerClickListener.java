/*
 * Opens TestActivity's options picker when its view is clicked, showing it at the bottom of the
 * window that holds timeText, with no offset.
 */
package com.taldatec.mediclapartner.ui.test;

import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

class OptionsPickerClickListener implements OnClickListener {
    final TestActivity activity;

    OptionsPickerClickListener(TestActivity testActivity) {
        this.activity = testActivity;
    }

    @Override
    public void onClick(View v) {
        activity.optionsPicker.showAtLocation(activity.timeText, Gravity.BOTTOM, 0, 0);
    }
}
