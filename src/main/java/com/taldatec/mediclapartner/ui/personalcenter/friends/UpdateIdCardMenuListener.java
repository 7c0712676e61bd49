package com.taldatec.mediclapartner.ui.personalcenter.friends;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.taldatec.mediclapartner.R;

/**
 * Routes the ID card screen's toolbar clicks: only the save item calls UpdateIdCardFragment.save,
 * and every click returns true as handled.
 */
class UpdateIdCardMenuListener implements Toolbar.OnMenuItemClickListener {
    final UpdateIdCardFragment owner;

    UpdateIdCardMenuListener(UpdateIdCardFragment updateIdCardFragment) {
        this.owner = updateIdCardFragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.personal_friends_save) {
            this.owner.save();
        }
        return true;
    }
}
