/*
 * Runs RegisterFragment.register when the keyboard's Go action fires in the field it is attached
 * to, which is the confirm-password field.
 */
package com.taldatec.mediclapartner.ui.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class RegisterEditorListener implements TextView.OnEditorActionListener {

    final RegisterFragment fragment;

    RegisterEditorListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            fragment.register();
        }
        // Returning false leaves the action unconsumed, so default handling still runs.
        return false;
    }

}
