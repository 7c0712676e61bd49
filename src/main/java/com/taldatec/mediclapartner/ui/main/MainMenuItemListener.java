/*
 * Handles toolbar menu clicks for the home fragment. The location item opens the city list screen
 * through the fragment, and any other item does nothing.
 */
package com.taldatec.mediclapartner.ui.main;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ui.citylist.CityActivity;

class MainMenuItemListener implements Toolbar.OnMenuItemClickListener {

    final HomeFragment fragment;

    MainMenuItemListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            // 切换分站
            case R.id.action_location:
                fragment.navigateTo(CityActivity.class);
                break;
            default:
                break;
        }
        // Returns true for every item, so a click counts as handled even when no case matched.
        return true;
    }
}
