/*
 * Keyboard action listener that calls the forgot-password fragment's submit when the IME Go key is
 * pressed.
 */
package com.taldatec.mediclapartner.ui.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ForgetEditorActionListener implements TextView.OnEditorActionListener {

    final ForgetPasswordFragment fragment;

    ForgetEditorActionListener(ForgetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            fragment.submit();
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
