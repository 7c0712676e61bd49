/*
 * Toolbar menu handler for the phone editor: the save item triggers owner.savePhone(), and every
 * click, save or not, is reported as handled by returning true.
 */
package com.taldatec.mediclapartner.ui.personalcenter.friends;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.taldatec.mediclapartner.R;

class PhoneSaveMenuListener implements Toolbar.OnMenuItemClickListener {
    final PhoneEditFragment owner;

    PhoneSaveMenuListener(PhoneEditFragment fragment) {
		owner=fragment;
	}
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.personal_friends_save) {
            owner.savePhone();
        }
        return true;
    }
}
