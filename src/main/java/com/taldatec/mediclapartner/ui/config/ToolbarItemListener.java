/*
 * Saves the grid's current function list to AppPreferences and closes the activity when the finish
 * item is clicked. Every click is reported as handled, and other items do nothing.
 */
package com.taldatec.mediclapartner.ui.config;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.session.AppPreferences;

class ToolbarItemListener implements Toolbar.OnMenuItemClickListener {
    final SharePreferencesActivity activity;

    ToolbarItemListener(SharePreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_finish) {
            AppPreferences.getInstance().setChooseConfig(activity.shareAdapter.getFunctions());
            activity.finish();
        }
        return true;
    }
}
