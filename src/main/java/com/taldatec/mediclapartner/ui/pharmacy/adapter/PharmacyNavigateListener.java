/*
 * Starts navigation from a list row: it finds the fragment tagged "pharmacyMapFragment" in the
 * adapter's activity and passes it the pharmacy from the navigation button's tag, which the row's
 * bind sets.
 */
package com.taldatec.mediclapartner.ui.pharmacy.adapter;

import android.view.View;

import com.taldatec.mediclapartner.db.model.Pharmacy;
import com.taldatec.mediclapartner.ui.pharmacy.PharmacyMapFragment;
import com.taldatec.mobolibrary.ui.base.BaseActivity;
import com.taldatec.mobolibrary.util.ToastUtil;

class PharmacyNavigateListener implements View.OnClickListener {
    final PharmacyListAdapter.PharmacyViewHolder holder;
    final PharmacyListAdapter listAdapter;

    PharmacyNavigateListener(PharmacyListAdapter.PharmacyViewHolder holder, PharmacyListAdapter listAdapter) {
        this.holder = holder;
        this.listAdapter = listAdapter;
    }

    @Override
    public void onClick(View v) {

        // The adapter's context must be a BaseActivity, or this cast throws.
        PharmacyMapFragment mapFragment = (PharmacyMapFragment) ((BaseActivity) listAdapter.getContext()).
                getSupportFragmentManager()
                .findFragmentByTag("pharmacyMapFragment");
        // When no such fragment is registered, the click does nothing.
        if (mapFragment != null) {
            // A NullPointerException from navigateToPharmacy is reported in a toast saying the
            // coordinates weren't obtained and navigation failed.
            try {
                mapFragment.navigateToPharmacy((Pharmacy) v.getTag());
            } catch (NullPointerException e) {
                e.printStackTrace();
                ToastUtil.showToast("坐标未获取到，导航失败");
            }
        }
    }
}
