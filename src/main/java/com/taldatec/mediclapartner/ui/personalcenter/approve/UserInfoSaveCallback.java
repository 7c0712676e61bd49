/*
 * Handles the server reply to the identity submission. On success it stores the first returned
 * UserInfo in AppPreferences, finishes the activity passed in as context, shows a toast and posts
 * an ExitEvent on the default EventBus.
 */
package com.taldatec.mediclapartner.ui.personalcenter.approve;

import android.app.Activity;
import android.content.Context;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.model.UserInfo;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.event.ExitEvent;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

class UserInfoSaveCallback extends ProgressApiCallback<UserInfo> {

    final UnapproveFragment owner;

    UserInfoSaveCallback(UnapproveFragment owner, Context context, String msg, ResultParser resultParser) {

        super(context, msg, resultParser);
        this.owner = owner;
    }

    @Override
    public void onSuccess(List<UserInfo> datas) {
        // Expects the reply list to hold at least one item, since an empty list throws
        // IndexOutOfBoundsException here. The context must be an Activity for the cast below to
        // succeed.
        UserInfo userInfo = datas.get(0);
        AppPreferences.getInstance().setUserInfo(userInfo);
        ((Activity) context).finish();
        ToastUtil.showToast("");
        EventBus.getDefault().post(new ExitEvent());
    }
}
