/*
 * Finishes a login started from LoginHomeFragment. It clears push notifications of type 2 when the
 * account changes, and stores the server's phone, the typed password and the user. It then marks
 * the session as logged in, sets the push alias, posts an ExitEvent and finishes the activity.
 */
package com.taldatec.mediclapartner.ui.login;

import android.content.Context;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.greendao.helper.JpushNotificationDaoUtil;
import com.taldatec.mediclapartner.db.model.UserInfo;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.event.ExitEvent;
import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

class LoginHomeCallback extends ProgressApiCallback<UserInfo> {

    final LoginHomeFragment fragment;

    LoginHomeCallback(LoginHomeFragment fragment, Context context, String loadingTip, ResultParser resultParser) {
        super(context, loadingTip, resultParser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<UserInfo> result) {
        // 换了账号登录时清除上一个账号的推送通知
        if (result.get(0).getId() != AppPreferences.getInstance().getUserInfo().getId()) {
            new JpushNotificationDaoUtil(fragment.getActivity()).delByType(2);
        }
        UserInfo userInfo = result.get(0);
        // The phone comes from the server's user, not from the typed field; setJPushAlias reads
        // this stored value.
        AppPreferences.getInstance().setPhone(userInfo.getPhone());
        AppPreferences.getInstance().setPassword(fragment.passwordInput.getEditableText().toString());
        AppPreferences.getInstance().setUserInfo(userInfo);
        AppPreferences.getInstance().setLogin(true);
        fragment.setJPushAlias();
        de.greenrobot.event.EventBus.getDefault().post(new ExitEvent());
        fragment.getActivity().finish();
    }
}
