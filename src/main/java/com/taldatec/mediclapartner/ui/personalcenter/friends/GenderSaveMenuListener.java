/*
 * Toolbar menu handler for the gender editor: the save item triggers owner.save(), and every
 * click, save or not, is reported as handled by returning true.
 */
package com.taldatec.mediclapartner.ui.personalcenter.friends;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.taldatec.mediclapartner.R;

class GenderSaveMenuListener implements Toolbar.OnMenuItemClickListener {
    final GenderEditFragment owner;

    GenderSaveMenuListener(GenderEditFragment fragment) {
		owner=fragment;
	}
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.personal_friends_save) {
            owner.save();
        }
        return true;
    }
}
