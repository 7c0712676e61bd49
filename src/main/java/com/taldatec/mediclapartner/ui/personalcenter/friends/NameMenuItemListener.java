/*
 * Routes toolbar clicks on the patient-name screen: the save item calls the fragment's saveName.
 */
package com.taldatec.mediclapartner.ui.personalcenter.friends;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.taldatec.mediclapartner.R;

class NameMenuItemListener implements Toolbar.OnMenuItemClickListener {
    final PatientNameFragment fragment;

    NameMenuItemListener(PatientNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.personal_friends_save) {
            fragment.saveName();
        }
        // Returns true for every item, so each click counts as handled here.
        return true;
    }
}
