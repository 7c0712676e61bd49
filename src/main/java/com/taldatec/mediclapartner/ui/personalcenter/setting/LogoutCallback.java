/*
 * Handles a successful reply to the logout request sent from the settings screen. It resets the
 * push alias, marks the stored session as logged out and opens the login screen.
 */
package com.taldatec.mediclapartner.ui.personalcenter.setting;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.app.MApp;
import com.taldatec.mediclapartner.db.model.UserInfo;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.ui.login.LoginActivity;
import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

class LogoutCallback extends ProgressApiCallback<UserInfo> {
    final SettingFragment fragment;

    LogoutCallback(
            SettingFragment fragment, Context context, String tag,
            ResultParser parser) {
        super(context, tag, parser);
        this.fragment = fragment;
    }

    /**
     * The parsed reply list is not read; reaching onSuccess is enough to log out locally.
     */
    @Override public void onSuccess(List<UserInfo> list) {
        // 登出
        JPushInterface.setAlias(
                MApp.getInstance().getApplicationContext(),
                "", null);
        AppPreferences.getInstance().setLogin(false);
        fragment.navigateTo(LoginActivity.class);
        // Finishing the hosting activity takes the settings screen off the task, together with the
        // navigation just started.
        fragment.getActivity().finish();
    }
}
