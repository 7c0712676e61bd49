/*
 * Sends the keyboard's Go action from a login text field to the fragment's login call and ignores
 * every other editor action.
 */
package com.taldatec.mediclapartner.ui.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoginEditorActionListener implements TextView.OnEditorActionListener {

    final LoginHomeFragment fragment;

    LoginEditorActionListener(LoginHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            fragment.login();
        }
        // Returning false leaves the action unconsumed even after login, so the default handling
        // still runs.
        return false;
    }
}
