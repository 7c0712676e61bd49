/*
 * Completion handler for a patient name save. On success it shows a confirmation toast, pops the
 * name fragment off its fragment manager's back stack and posts an IndexEvent carrying the patient
 * id so the detail screen reloads.
 */
package com.taldatec.mediclapartner.ui.personalcenter.friends;

import android.content.Context;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.model.Patient;
import com.taldatec.mediclapartner.event.IndexEvent;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.util.ToastUtil;

import java.util.List;

class NameSaveCallback extends ProgressApiCallback<Patient> {
    final int patientId;
    final PatientNameFragment owner;

    NameSaveCallback(PatientNameFragment fragment, Context context, String dialogMsg, ResultParser parser, int id) {
		super(context, dialogMsg, parser);
        owner=fragment;
        patientId=id;
	}
    @Override
	public void onSuccess(List<Patient> result) {
            ToastUtil.showToast("信息修改成功");
            owner.getFragmentManager().popBackStack();
            // 通知刷新就诊人信息
            de.greenrobot.event.EventBus.getDefault().post(new IndexEvent(patientId));
    }
}
