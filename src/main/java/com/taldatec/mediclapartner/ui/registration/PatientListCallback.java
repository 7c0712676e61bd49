/*
 * Receives the current user's patients for RegistrationInfoFragment, builds the patient popup, and
 * selects the first patient when the list is not empty. On failure the base handling runs and the
 * patient text shows a reload prompt. This works because tapping that text reloads while
 * patientPopup is still null.
 */
package com.taldatec.mediclapartner.ui.registration;

import android.content.Context;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.model.Patient;
import com.taldatec.mobolibrary.model.Errorinfo;
import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

class PatientListCallback extends ProgressApiCallback<Patient> {
    final RegistrationInfoFragment fragment;

    PatientListCallback(RegistrationInfoFragment fragment, Context context, String loadingMessage, ResultParser parser) {
        super(context, loadingMessage, parser);

        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<Patient> patients) {
        fragment.showPatientPopup(patients);
        if (patients.size() > 0) {
            // Reads the item from the adapter that showPatientPopup just built, so this must run
            // after that call.
            fragment.selectPatient((Patient) fragment.patientAdapter.getItem(0));
        }
    }

    @Override
    public void onFailure(Errorinfo errorinfo) {
        super.onFailure(errorinfo);
        fragment.patientText.setText("加载就诊人失败，点击重新加载");
    }
}
