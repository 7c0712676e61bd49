/*
 * Shows a progress message while an unfollow request runs, parses the reply as Doctor records, and
 * on success only shows a toast confirming that the user no longer follows the doctor.
 */
package com.taldatec.mediclapartner.ui.registration;

import android.content.Context;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.model.Doctor;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.util.ToastUtil;

import java.util.List;

class CancelCollectCallback extends ProgressApiCallback<Doctor> {

    final DoctorDetailFragment fragment;

    CancelCollectCallback(DoctorDetailFragment fragment, Context context, String progress, ResultParser parser) {
        super(context, progress, parser);
        this.fragment = fragment;
    }


    @Override
    public void onSuccess(List<Doctor> data) {
        // Nothing is written back to the fragment here, so the doctor's collectionId is left as it
        // was.
        ToastUtil.show("您已取消关注该医生");
    }
}
