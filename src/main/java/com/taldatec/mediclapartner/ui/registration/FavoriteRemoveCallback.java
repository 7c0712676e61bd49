/*
 * Handles a successful remove-favourite request by showing a toast; the hospital detail is left
 * unchanged.
 */
package com.taldatec.mediclapartner.ui.registration;

import android.content.Context;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.model.UserFavorite;
import com.taldatec.mobolibrary.util.ToastUtil;
import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

class FavoriteRemoveCallback extends ProgressApiCallback<UserFavorite> {


    final HospitalInfoFragment fragment;

    FavoriteRemoveCallback(HospitalInfoFragment fragment, Context activity, String progressMessage, ResultParser resultParser) {
        super(activity, progressMessage, resultParser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<UserFavorite> favorites) {
        ToastUtil.showToast("您已取消关注该医院");
    }
}
