/*
 * No-op click handler; attaching it makes the map info panel clickable, so taps on the panel stop
 * there.
 */
package com.taldatec.mediclapartner.ui.healing.hospitalmap;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final HospitalMarkerManager manager;

    EmptyClickListener(HospitalMarkerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        // do nothing
    }
};
