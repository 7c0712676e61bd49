/*
 * Handles the reply to a follow request: it parses the new favorite record, stores its id on the
 * fragment's doctor and confirms with a toast.
 */
package com.taldatec.mediclapartner.ui.registration;

import android.content.Context;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.model.UserFavorite;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.util.ToastUtil;

import java.util.List;

class CollectDoctorCallback extends ProgressApiCallback<UserFavorite> {

    final DoctorDetailFragment fragment;

    CollectDoctorCallback(DoctorDetailFragment fragment, Context context, String progress, ResultParser parser) {
        super(context, progress, parser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<UserFavorite> data) {

        // Storing this id is what later lets cancelCollect send a delete for the record. get(0)
        // needs at least one record in the reply, and throws on an empty list.
        fragment.doctor.setCollectionId(data.get(0).getId());
        ToastUtil.show("您已成功关注该医生");

    }
}
