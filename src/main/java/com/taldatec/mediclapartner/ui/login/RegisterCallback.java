/*
 * Handles a successful registration reply by saving the phone and password into AppPreferences and
 * popping the fragment back stack, which closes RegisterFragment.
 */
package com.taldatec.mediclapartner.ui.login;

import android.content.Context;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.model.UserInfo;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

class RegisterCallback extends ProgressApiCallback<UserInfo> {

    final RegisterFragment fragment;

    RegisterCallback(RegisterFragment fragment, Context context,
                            String message, ResultParser resultParser) {
        super(context, message, resultParser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<UserInfo> data) {
        UserInfo userInfo = data.get(0);
        // Both values are read from the fragment's fields when the reply arrives, not when the
        // request was sent.
        AppPreferences.getInstance().setPhone(fragment.phoneEdit.getEditableText().toString());
        AppPreferences.getInstance().setPassword(fragment.passwordEdit.getEditableText().toString());
        fragment.getFragmentManager().popBackStack();
    }

}
