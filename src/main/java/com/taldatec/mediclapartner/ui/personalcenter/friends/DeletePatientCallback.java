package com.taldatec.mediclapartner.ui.personalcenter.friends;

import android.content.Context;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.model.Patient;
import com.taldatec.mediclapartner.event.PatientsChangedEvent;
import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

/**
 * On a successful delete, closes the detail screen and emits a PatientsChangedEvent so FriendsListFragment
 * reloads the list.
 */
class DeletePatientCallback extends ProgressApiCallback<Patient> {
    final FriendsDetailFragment owner;

    DeletePatientCallback(FriendsDetailFragment friendsDetailFragment, Context context, String str, ResultParser resultParser) {
        super(context, str, resultParser);
        this.owner = friendsDetailFragment;
    }

    @Override
    public void onSuccess(List<Patient> list) {
        // The returned list is ignored; success alone decides that the screen closes.
        this.owner.getActivity().finish();
        de.greenrobot.event.EventBus.getDefault().post(new PatientsChangedEvent());
    }
}
