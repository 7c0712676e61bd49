/*
 * Routes the age screen's toolbar clicks: only the save item calls UpdateAgeFragment.save, and
 * every click is reported as handled.
 */
package com.taldatec.mediclapartner.ui.personalcenter.friends;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.taldatec.mediclapartner.R;

class UpdateAgeMenuListener implements Toolbar.OnMenuItemClickListener {
    final UpdateAgeFragment owner;

    UpdateAgeMenuListener(UpdateAgeFragment updateAgeFragment) {
        this.owner = updateAgeFragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.personal_friends_save) {
            this.owner.save();
        }
        return true;
    }
}
