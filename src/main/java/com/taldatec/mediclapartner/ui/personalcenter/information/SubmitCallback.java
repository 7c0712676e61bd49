/*
 * Receives the result of MedicalApi.addPatient for InformationFragment, passing the context,
 * message and parser on to ProgressApiCallback. On success it shows a toast, closes the form if it
 * is still attached, and posts PatientsChangedEvent on the default EventBus for any subscriber.
 */
package com.taldatec.mediclapartner.ui.personalcenter.information;

import android.content.Context;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.model.Patient;
import com.taldatec.mediclapartner.event.PatientsChangedEvent;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.util.ToastUtil;

import java.util.List;

class SubmitCallback extends ProgressApiCallback<Patient> {

    private final InformationFragment fragment;

    SubmitCallback(InformationFragment fragment, Context context, String message, ResultParser parser) {
        super(context, message, parser);
        this.fragment=fragment;
    }

    @Override
    public void onSuccess(List<Patient> data) {
        ToastUtil.show("");
        // A form the user has left already has no manager to pop it
        if (fragment.isAdded()) {
            fragment.getFragmentManager().popBackStack();
        }
        // The event is posted even when the form is already gone.
        de.greenrobot.event.EventBus.getDefault().post(new PatientsChangedEvent());
    }
}
