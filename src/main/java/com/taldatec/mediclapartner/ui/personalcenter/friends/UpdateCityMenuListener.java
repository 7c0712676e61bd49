package com.taldatec.mediclapartner.ui.personalcenter.friends;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.taldatec.mediclapartner.R;

/**
 * Routes the city screen's toolbar clicks: only the save item calls UpdateCityFragment.save, and
 * every click is reported as handled.
 */
class UpdateCityMenuListener implements Toolbar.OnMenuItemClickListener {
    final UpdateCityFragment owner;

    UpdateCityMenuListener(UpdateCityFragment updateCityFragment) {
        this.owner = updateCityFragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.personal_friends_save) {
            this.owner.save();
        }
        return true;
    }
}
