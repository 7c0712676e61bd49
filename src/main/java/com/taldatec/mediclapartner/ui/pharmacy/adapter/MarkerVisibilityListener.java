/*
 * Reacts to the panel's show-markers checkbox. Checking it hides every pharmacy marker except the
 * one in the checkbox tag, which bindPharmacy sets to the selected marker; unchecking it shows
 * them all again.
 */
package com.taldatec.mediclapartner.ui.pharmacy.adapter;

import android.widget.CompoundButton;

import com.baidu.mapapi.map.Marker;

class MarkerVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final PharmacyMapManager mapManager;

    MarkerVisibilityListener(PharmacyMapManager mapManager) {
        this.mapManager = mapManager;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Marker selectedMarker = (Marker) buttonView.getTag();
        if (isChecked) {
            mapManager.hideOtherMarkers(selectedMarker);
        } else {
            mapManager.showAllMarkers(selectedMarker);
        }
    }
}
