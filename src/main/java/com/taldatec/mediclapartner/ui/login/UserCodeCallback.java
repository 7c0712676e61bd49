/*
 * Keeps the first UserCode from a successful response as the tag of the fragment's codeView, where
 * the fragment can read it later.
 */
package com.taldatec.mediclapartner.ui.login;

import android.content.Context;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.model.UserCode;
import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

class UserCodeCallback extends ProgressApiCallback<UserCode> {

    final ForgetPasswordFragment fragment;

    UserCodeCallback(ForgetPasswordFragment fragment, Context context, String loadingTip, ResultParser resultParser) {
        super(context, loadingTip, resultParser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<UserCode> result) {
        // An empty result throws here, before any tag is set.
        UserCode code = result.get(0);
        fragment.codeView.setTag(code);
    }
}
