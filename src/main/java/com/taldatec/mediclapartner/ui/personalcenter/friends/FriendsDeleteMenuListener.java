/*
 * Guards deletion from the friend detail toolbar. A click only shows a toast when no patient is
 * loaded or the patient's relationship is 1; otherwise it asks FriendsDetailFragment to show its
 * delete dialog.
 */
package com.taldatec.mediclapartner.ui.personalcenter.friends;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.taldatec.mobolibrary.util.ToastUtil;

class FriendsDeleteMenuListener implements Toolbar.OnMenuItemClickListener {
    final FriendsDetailFragment owner;

    FriendsDeleteMenuListener(FriendsDetailFragment friendsDetailFragment) {
        this.owner = friendsDetailFragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // patient stays null until PatientDetailCallback has stored the loaded patient.
        if (this.owner.patient == null) {
            ToastUtil.showToast("没有可用的网络，无法进行删除操作");
        } else if (this.owner.patient.getRelationship() != 1) {
            this.owner.showDeleteDialog();
        } else {
            ToastUtil.showToast("无法删除本人！");
        }
        return true;
    }
}
