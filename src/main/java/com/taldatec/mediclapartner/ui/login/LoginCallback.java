/*
 * Finishes a login started from LoginFragment. It saves the typed credentials and the returned
 * user to AppPreferences, marks the session as logged in, then lets the fragment set the push
 * alias and re-save the user under its remember rule before the activity closes.
 */
package com.taldatec.mediclapartner.ui.login;

import android.content.Context;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.model.UserInfo;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

class LoginCallback extends ProgressApiCallback<UserInfo> {

    final LoginFragment fragment;

    LoginCallback(LoginFragment fragment, Context context, String loadingTip, ResultParser resultParser) {
        super(context, loadingTip, resultParser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<UserInfo> result) {
        // Only the first user in the result is used; an empty list throws here.
        UserInfo userInfo = result.get(0);
        AppPreferences.getInstance().setPhone(fragment.userCodeInput.getEditableText().toString());
        AppPreferences.getInstance().setPassword(fragment.passwordInput.getEditableText().toString());
        AppPreferences.getInstance().setUserInfo(userInfo);
        AppPreferences.getInstance().setLogin(true);
        // This must run after setPhone, because the alias is read back from the stored phone.
        fragment.setJPushAlias();
        fragment.saveUserInfo(userInfo);
        fragment.getActivity().finish();
    }
}
