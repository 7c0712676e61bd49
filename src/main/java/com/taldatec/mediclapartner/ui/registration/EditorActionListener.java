/*
 * Lets the keyboard's Go action submit the code, just as tapping the commit view does.
 */
package com.taldatec.mediclapartner.ui.registration;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {


    private final AppointmentCheckFragment fragment;

    public EditorActionListener(AppointmentCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            fragment.submitAppointment();
        }
        // Returning false leaves the action unconsumed, so the keyboard's default handling still
        // runs after the submit.
        return false;
    }
}
