package com.taldatec.mediclapartner.ui.personalcenter.friends;

import android.content.Context;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.model.Patient;
import com.taldatec.mediclapartner.event.PatientsChangedEvent;
import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

/**
 * Once the patient is made the default, closes the detail screen and emits a PatientsChangedEvent so
 * FriendsListFragment reloads the list.
 */
class SetDefaultPatientCallback extends ProgressApiCallback<Patient> {
    final FriendsDetailFragment owner;

    SetDefaultPatientCallback(FriendsDetailFragment friendsDetailFragment, Context context, String prompt, ResultParser resultParser) {
        super(context, prompt, resultParser);
        this.owner = friendsDetailFragment;
    }

    @Override
    public void onSuccess(List<Patient> list) {
        // The returned list is ignored; success alone decides that the screen closes.
        this.owner.getActivity().finish();
        de.greenrobot.event.EventBus.getDefault().post(new PatientsChangedEvent());
    }
}
