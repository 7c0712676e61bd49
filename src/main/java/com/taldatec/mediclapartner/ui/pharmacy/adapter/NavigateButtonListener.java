/*
 * Starts navigation from the map panel's button: it looks up the fragment tagged
 * "pharmacyMapFragment" in the host activity and passes it the pharmacy that bindPharmacy stored
 * in the button tag.
 */
package com.taldatec.mediclapartner.ui.pharmacy.adapter;

import android.view.View;

import com.taldatec.mediclapartner.db.model.Pharmacy;
import com.taldatec.mediclapartner.ui.pharmacy.PharmacyMapFragment;
import com.taldatec.mobolibrary.ui.base.BaseActivity;

class NavigateButtonListener implements View.OnClickListener {
    final PharmacyMapManager mapManager;

    NavigateButtonListener(PharmacyMapManager mapManager) {
        this.mapManager = mapManager;
    }

    @Override
    public void onClick(View v) {
        // The manager's context must be a BaseActivity, or this cast throws.
        PharmacyMapFragment mapFragment = (PharmacyMapFragment) ((BaseActivity) mapManager.context).
                getSupportFragmentManager()
                .findFragmentByTag("pharmacyMapFragment");
        // When no fragment is registered under that tag, the click does nothing.
        if (mapFragment != null) {
            mapFragment.navigateToPharmacy((Pharmacy) v.getTag());
        }
    }
}
