/*
 * Takes the server's reply to the user lookup and shows it in the fragment's header. The first
 * user in the list supplies the avatar and name. Whether its ID number is empty decides between
 * the verification prompt and the verified tag.
 */
package com.taldatec.mediclapartner.ui.personalcenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.db.model.UserInfo;
import com.taldatec.mobolibrary.image.ImageLoader;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

import java.util.List;

/**
 * Writes straight into the fragment's header views, so they must already be bound by bindViews.
 */
class PersonalInfoLoadCallback extends ApiCallback<UserInfo> {
    final PersonalCenterFragment fragment;

    PersonalInfoLoadCallback(PersonalCenterFragment fragment, Context context, EmptyLayout layout, ResultParser resultParser) {
        super(context, layout, resultParser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<UserInfo> userInfos) {
        // Only the first element is used, and an empty list would throw here.
        UserInfo userInfo = userInfos.get(0);
        ImageLoader.getInstance().loadImage(fragment.avatarView, "http://203.0.113.10:8080/medical/services/resource/getResource?resourceId=" + userInfo.getLogo());
        fragment.nameView.setText(userInfo.getIdCardName());

        // A null or empty ID number shows the prompt to verify and hides the tag; otherwise the
        // prompt is hidden and the tag shown.
        if (TextUtils.isEmpty(userInfo.getIdNo())) {
            fragment.authenticationView.setVisibility(View.VISIBLE);
            fragment.tagView.setVisibility(View.GONE);
        } else {
            fragment.authenticationView.setVisibility(View.GONE);
            fragment.nameView.setText(userInfo.getIdCardName());
            fragment.tagView.setVisibility(View.VISIBLE);
        }
    }
}
