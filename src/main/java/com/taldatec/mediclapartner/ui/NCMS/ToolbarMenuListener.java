/*
 * Opens PolicyFragment on the hospital list's back stack when its toolbar menu item is tapped.
 */
package com.taldatec.mediclapartner.ui.NCMS;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.taldatec.mediclapartner.R;

/**
 * 菜单点击打开新农合政策
 */
class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    final HospitalListFragment fragment;

    ToolbarMenuListener(HospitalListFragment hospitalListFragment) {
        this.fragment = hospitalListFragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_more) {
            PolicyFragment policy = new PolicyFragment();
            fragment.addFragmentToBackStack(policy, null);
        }
        // True is returned for every item, so any click counts as handled even when it is not
        // action_more.
        return true;
    }
}
