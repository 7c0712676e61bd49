/*
 * Handles the friend list's toolbar. The add item puts InformationFragment on the back stack while
 * FriendsListFragment.friendCount is below 20; at the cap it only shows a toast.
 */
package com.taldatec.mediclapartner.ui.personalcenter.friends;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ui.personalcenter.information.InformationFragment;
import com.taldatec.mobolibrary.util.ToastUtil;

class FriendsMenuListener implements Toolbar.OnMenuItemClickListener {
    final FriendsListFragment owner;

    FriendsMenuListener(FriendsListFragment friendsListFragment) {
        this.owner = friendsListFragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.personal_friends_add) {
            // For example, with 19 patients loaded the add goes through, and at 20 it is refused;
            // the count comes from the last successful load.
            if (this.owner.friendCount < 20) {
                this.owner.addFragmentToBackStack(new InformationFragment(), null);
            } else {
                ToastUtil.showToast("最多只能添加20人");
            }
        }
        return true;
    }
}
