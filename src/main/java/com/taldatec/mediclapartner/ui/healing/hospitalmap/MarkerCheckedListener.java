/*
 * Show-only checkbox handler for the info panel: checking it hides every tracked marker except the
 * one in the checkbox tag, and unchecking shows them all again. The tag is reset to clickedMarker
 * each time the panel is filled.
 */
package com.taldatec.mediclapartner.ui.healing.hospitalmap;

import android.widget.CompoundButton;

import com.baidu.mapapi.map.Marker;

class MarkerCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final HospitalMarkerManager manager;

    MarkerCheckedListener(HospitalMarkerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        Marker curMarker = (Marker) button.getTag();
        if (checked) {
            HospitalMarkerManager.dispatchHideOtherMarkers(manager, curMarker);
        } else {
            HospitalMarkerManager.dispatchShowAllMarkers(manager, curMarker);
        }
    }
}
