/*
 * Starts SearchHospitalActivity's search when the keyboard's search action fires, so the keyboard
 * key behaves like tapping the search icon.
 */
package com.taldatec.mediclapartner.ui.seach;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements  TextView.OnEditorActionListener {

    final SearchHospitalActivity activity;

    EditorActionListener (SearchHospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.search();
        }
        // Returns false for every action, so the event is not reported as consumed.
        return false;
    }
}
