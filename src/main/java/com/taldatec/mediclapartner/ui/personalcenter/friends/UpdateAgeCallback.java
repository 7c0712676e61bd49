/*
 * Handles the reply to UpdateAgeFragment's save. On success it toasts, pops the age screen off the
 * back stack and posts an IndexEvent carrying the edited patient's id.
 */
package com.taldatec.mediclapartner.ui.personalcenter.friends;

import android.content.Context;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.model.Patient;
import com.taldatec.mediclapartner.event.IndexEvent;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.util.ToastUtil;

import java.util.List;

class UpdateAgeCallback extends ProgressApiCallback<Patient> {
    final UpdateAgeFragment owner;
    /**
     * save passes this in so the posted event names the patient that was edited; the returned list
     * is never read.
     */
    final int patientId;

    UpdateAgeCallback(UpdateAgeFragment updateAgeFragment, Context context, String prompt, ResultParser resultParser, int patientId) {
        super(context, prompt, resultParser);
        this.owner = updateAgeFragment;
        this.patientId = patientId;
    }

    @Override
    public void onSuccess(List<Patient> list) {
        ToastUtil.showToast("信息修改成功");
        this.owner.getFragmentManager().popBackStack();
        // The id comes from the constructor rather than from the reply, so the event is posted
        // even when the server returns no rows.
        de.greenrobot.event.EventBus.getDefault().post(new IndexEvent(this.patientId));
    }
}
