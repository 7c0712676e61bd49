/*
 * Navigation button handler for the map info panel. It finds the healing map fragment by tag
 * through the manager's context, which must be a BaseActivity, and asks it to route to the
 * hospital held in the button's tag.
 */
package com.taldatec.mediclapartner.ui.healing.hospitalmap;

import android.view.View;

import com.taldatec.mediclapartner.db.model.Hospital;
import com.taldatec.mediclapartner.ui.healing.HealingMapFragment;
import com.taldatec.mobolibrary.ui.base.BaseActivity;

class MapNavigateClickListener implements View.OnClickListener {
    final HospitalMarkerManager manager;

    MapNavigateClickListener(HospitalMarkerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        HealingMapFragment healingFragment = (HealingMapFragment) ((BaseActivity) manager.context).getSupportFragmentManager().findFragmentByTag("healingMapFragment");
        if (healingFragment != null) {
            healingFragment.openRouteToHospital((Hospital) v.getTag());
        }
    }
}
