/*
 * Navigation button handler for a hospital list row. It finds the healing map fragment by tag in
 * the row's hosting activity and asks it to route to the hospital stored in the clicked button's
 * tag.
 */
package com.taldatec.mediclapartner.ui.healing.hospitalmap;

import android.view.View;

import com.taldatec.mediclapartner.db.model.Hospital;
import com.taldatec.mediclapartner.ui.healing.HealingMapFragment;
import com.taldatec.mobolibrary.util.ToastUtil;
import com.taldatec.mobolibrary.ui.base.BaseActivity;

class HolderNavigateClickListener implements View.OnClickListener {
    final HospitalListAdapter.HospitalViewHolder holder;

    HolderNavigateClickListener(HospitalListAdapter.HospitalViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context must be a BaseActivity for this cast to succeed.
        HealingMapFragment healingFragment = (HealingMapFragment) ((BaseActivity) (holder.getAdapter().getContext())).getSupportFragmentManager().findFragmentByTag("healingMapFragment");
        if (healingFragment != null) {
            try {
                healingFragment.openRouteToHospital((Hospital) v.getTag());
            } catch (NullPointerException e) {
                e.printStackTrace();
                ToastUtil.showToast("坐标未获取到，导航失败");
            }
        }
    }
}
