/*
 * Handles the reply to a verification-code request. The first returned UserCode is stored as the
 * code button's tag, where RegisterFragment.register later checks the entered phone and code
 * against it, and a toast confirms the send.
 */
package com.taldatec.mediclapartner.ui.login;

import android.content.Context;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.model.UserCode;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.util.ToastUtil;

import java.util.List;

class CodeCallback extends ProgressApiCallback<UserCode> {

    final RegisterFragment fragment;

    CodeCallback(RegisterFragment fragment, Context context,
                        String message, ResultParser resultParser) {
        super(context, message, resultParser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<UserCode> data) {
        UserCode userCode = data.get(0);
        fragment.codeButton.setTag(userCode);
        ToastUtil.showToast("获取成功请注意查收");
    }

}
