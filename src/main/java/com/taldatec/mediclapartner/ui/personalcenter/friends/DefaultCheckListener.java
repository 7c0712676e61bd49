package com.taldatec.mediclapartner.ui.personalcenter.friends;

import android.widget.CompoundButton;

/**
 * Makes the patient the default when the default checkbox becomes checked.
 */
class DefaultCheckListener implements CompoundButton.OnCheckedChangeListener {
    final FriendsDetailFragment owner;

    DefaultCheckListener(FriendsDetailFragment friendsDetailFragment) {
        this.owner = friendsDetailFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Reads the checkbox itself instead of the isChecked argument; unchecking sends nothing.
        if (this.owner.defaultCheckBox.isChecked()) {
            this.owner.setDefaultPatient();
        }
    }
}
