/*
 * Toolbar menu handler that switches InquiryRootFragment between its body and organ-list children.
 * Each switch hides the item for the view now shown, shows the other item, and commits a show/hide
 * transaction on the child manager without adding to the back stack. It reads the root's menu item
 * fields, so onCreateOptionsMenu must have run first.
 */
package com.taldatec.mediclapartner.ui.inquiry;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.taldatec.mediclapartner.R;

class MenuItemListener implements Toolbar.OnMenuItemClickListener {
    final InquiryRootFragment rootFragment;

    MenuItemListener(InquiryRootFragment rootFragment) {
        this.rootFragment = rootFragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        FragmentManager fragmentManager = rootFragment.getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        int id = item.getItemId();
        if (id == R.id.action_list) {
            rootFragment.bodyMenuItem.setVisible(true);
            rootFragment.listMenuItem.setVisible(false);
            transaction.show(rootFragment.organFragment).hide(rootFragment.bodyFragment)
                .commit();
        } else if (id == R.id.action_body) {
            rootFragment.bodyMenuItem.setVisible(false);
            rootFragment.listMenuItem.setVisible(true);
            transaction.hide(rootFragment.organFragment).show(rootFragment.bodyFragment)
                .commit();
        }

        // Returns true for every item id, handled or not.
        return true;
    }
}
