/*
 * Listener set on the map's bottom pharmacy panel; registering it makes the panel clickable, so
 * taps on it stop there.
 */
package com.taldatec.mediclapartner.ui.pharmacy.adapter;

import android.view.View;

class BottomPanelClickListener implements View.OnClickListener {
    final PharmacyMapManager mapManager;

    BottomPanelClickListener(PharmacyMapManager mapManager) {
        this.mapManager = mapManager;
    }

    @Override
    public void onClick(View v) {
    }
}
