/*
 * Handles the response to a verification-code request. It stores the first returned UserCode as
 * the tag of the dialog's code view, where submitAppointment later reads it, and then shows a
 * toast.
 */
package com.taldatec.mediclapartner.ui.registration;

import android.content.Context;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.model.UserCode;
import com.taldatec.mobolibrary.util.ToastUtil;
import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

class CodeCallback extends ProgressApiCallback<UserCode> {


    private final AppointmentCheckFragment fragment;

    public CodeCallback(AppointmentCheckFragment fragment, Context activity, String progressMessage, ResultParser resultParser) {
        super(activity, progressMessage, resultParser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<UserCode> codes) {
        // Expects at least one element, because only the first code is used.
        UserCode userCode = codes.get(0);
        fragment.codeView.setTag(userCode);
        ToastUtil.showToast("获取验证码成功,请注意查收");
    }
}
