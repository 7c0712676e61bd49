/*
 * On a successful password change from ForgetPasswordFragment, this shows a success toast and pops
 * the back stack; the result list is ignored.
 */
package com.taldatec.mediclapartner.ui.login;

import android.content.Context;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.model.UserInfo;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.util.ToastUtil;

import java.util.List;

class ModifyPasswordCallback extends ProgressApiCallback<UserInfo> {

    final ForgetPasswordFragment fragment;

    ModifyPasswordCallback(ForgetPasswordFragment fragment, Context context, String loadingTip, ResultParser resultParser) {
        super(context, loadingTip, resultParser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<UserInfo> result) {
        ToastUtil.show("修改成功");
        fragment.getFragmentManager().popBackStack();
    }
}
