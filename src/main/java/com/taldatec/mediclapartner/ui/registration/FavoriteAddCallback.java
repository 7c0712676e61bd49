/*
 * Handles a successful add-favourite request. It records the id of the new favourite as the
 * hospital detail's collection id, so a later remove request knows which record to delete, and
 * then shows a toast.
 */
package com.taldatec.mediclapartner.ui.registration;

import android.content.Context;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.model.UserFavorite;
import com.taldatec.mobolibrary.util.ToastUtil;
import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

class FavoriteAddCallback extends ProgressApiCallback<UserFavorite> {


    final HospitalInfoFragment fragment;

    FavoriteAddCallback(HospitalInfoFragment fragment, Context activity, String progressMessage, ResultParser resultParser) {
        super(activity, progressMessage, resultParser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<UserFavorite> favorites) {
        // Uses only the first returned favourite; hospitalDetail must already be loaded, because
        // it is dereferenced here.
        fragment.hospitalDetail.setCollectionId(favorites.get(0).getId());

        ToastUtil.showToast("您已成功关注该医院");
    }
}
