/*
 * Handles the server's reply once the avatar change is saved: the first returned user replaces the
 * one cached in AppPreferences, and a success toast is shown.
 */
package com.taldatec.mediclapartner.ui.personalcenter;

import android.content.Context;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.model.UserInfo;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.util.ToastUtil;

import java.util.List;

class SaveUserInfoCallback extends ProgressApiCallback<UserInfo> {
    final PersonalCenterFragment fragment;

    SaveUserInfoCallback(PersonalCenterFragment fragment, Context context, String prompt, ResultParser resultParser) {
        super(context, prompt, resultParser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<UserInfo> userInfos) {
        UserInfo userInfo = userInfos.get(0);
        // Storing the reply keeps later reads in loadUserInfo, loadStatistics and onClick in step
        // with the server.
        AppPreferences.getInstance().setUserInfo(userInfo);
        ToastUtil.show("保存成功");
    }
}
