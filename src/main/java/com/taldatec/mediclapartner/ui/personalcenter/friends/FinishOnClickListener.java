package com.taldatec.mediclapartner.ui.personalcenter.friends;

import android.view.View;

import com.taldatec.mediclapartner.event.PatientsChangedEvent;

/**
 * Closes the detail screen and builds a PatientsChangedEvent, the event type FriendsListFragment reloads its
 * list on.
 */
class FinishOnClickListener implements View.OnClickListener {
    final FriendsDetailFragment owner;

    FinishOnClickListener(FriendsDetailFragment friendsDetailFragment) {
        this.owner = friendsDetailFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.getActivity().finish();
        de.greenrobot.event.EventBus.getDefault().post(new PatientsChangedEvent());
    }
}
