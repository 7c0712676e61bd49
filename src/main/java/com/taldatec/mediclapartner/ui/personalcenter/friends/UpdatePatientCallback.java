/*
 * Handles a successful patient update started from UpdateIdCardFragment. It shows a success toast,
 * pops the host's fragment back stack and posts an IndexEvent on the default EventBus with the
 * updated patient's id.
 */
package com.taldatec.mediclapartner.ui.personalcenter.friends;

import android.content.Context;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.model.Patient;
import com.taldatec.mediclapartner.event.IndexEvent;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

class UpdatePatientCallback extends ProgressApiCallback<Patient> {
    final UpdateIdCardFragment host;
    final int patientId;

    UpdatePatientCallback(UpdateIdCardFragment host, Context context, String loadingMsg, ResultParser parser, int patientId) {
        super(context, loadingMsg, parser);
        this.host = host;
        this.patientId = patientId;
    }

    @Override
    public void onSuccess(List<Patient> list) {
        ToastUtil.showToast("信息修改成功");
        // The returned list is not read; the event carries only the id given at construction.
        host.getFragmentManager().popBackStack();
        EventBus.getDefault().post(new IndexEvent(patientId));
    }
}
