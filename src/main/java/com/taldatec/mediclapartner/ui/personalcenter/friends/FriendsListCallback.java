/*
 * Receives the patient list for FriendsListFragment and rebuilds its list from it.
 */
package com.taldatec.mediclapartner.ui.personalcenter.friends;

import android.content.Context;

import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.db.model.Patient;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

import java.util.List;

class FriendsListCallback extends ApiCallback<Patient> {
    final FriendsListFragment owner;

    FriendsListCallback(FriendsListFragment friendsListFragment, Context context, EmptyLayout emptyLayout, ResultParser resultParser) {
        super(context, emptyLayout, resultParser);
        this.owner = friendsListFragment;
    }

    @Override
    public void onSuccess(List<Patient> list) {
        // A fresh adapter is attached before adding, so a reload after PatientsChangedEvent
        // replaces the rows instead of appending to the old ones.
        this.owner.resetAdapter();
        this.owner.adapter.addAll(list);
        // FriendsMenuListener checks this count against its cap of 20 before allowing another add.
        this.owner.friendCount = list.size();
    }
}
