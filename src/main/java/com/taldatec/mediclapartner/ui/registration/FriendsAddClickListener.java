package com.taldatec.mediclapartner.ui.registration;

import android.view.View;

import com.taldatec.mediclapartner.ui.personalcenter.friends.FriendsActivity;

/**
 * Footer click: opens FriendsActivity, then toggles the patient popup. The fragment is
 * reached through the provider.
 */
class FriendsAddClickListener implements View.OnClickListener {
    final RegistrationInfoFragment.RegistrationFooterProvider owner;

    FriendsAddClickListener(RegistrationInfoFragment.RegistrationFooterProvider owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.fragment.navigateTo(FriendsActivity.class);
        owner.fragment.patientPopup.toggle();
    }
}
