/*
 * Handles taps on pharmacy markers. It restores the previous selection's plain icon, gives the
 * tapped marker the selected icon and raises it, records it as the manager's selected marker,
 * opens the info panel, and broadcasts the pharmacy over EventBus.
 */
package com.taldatec.mediclapartner.ui.pharmacy.adapter;

import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.taldatec.mediclapartner.db.model.Pharmacy;
import com.taldatec.mediclapartner.event.MedicalInstitutionEvent;

import de.greenrobot.event.EventBus;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final PharmacyMapManager mapManager;

    MarkerClickListener(PharmacyMapManager mapManager) {
        this.mapManager = mapManager;
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        // Markers without extra info, such as the location marker, which is added without a
        // bundle, are ignored.
        if (marker.getExtraInfo() != null) {
            final Pharmacy pharmacy = (Pharmacy) marker.getExtraInfo().getSerializable("pharmacy");
            // The old selection is reset first; its pharmacy comes from the bundle that addOverlay
            // attached.
            if (mapManager.selectedMarker != null) {
                TextView markerView = mapManager.createTitleMarkerView((Pharmacy) mapManager.selectedMarker.getExtraInfo().getSerializable
                        ("pharmacy"));
                mapManager.selectedMarker.setIcon(BitmapDescriptorFactory.fromView(markerView));
            }
            //显示对应的药房信息
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(mapManager.createSelectedMarkerView(pharmacy));
            // selectedMarker is set before showPharmacyPanel because bindPharmacy tags the
            // show-markers box with it.
            if (descriptor != null) {
                mapManager.selectedMarker = marker;
                mapManager.selectedMarker.setIcon(descriptor);
                mapManager.selectedMarker.setToTop();
                mapManager.showPharmacyPanel(pharmacy);
                // The event is posted only when a subscriber exists.
                if (EventBus.getDefault().hasSubscriberForEvent(MedicalInstitutionEvent.class)) {
                    EventBus.getDefault().post(new MedicalInstitutionEvent(pharmacy));
                }
            }
        }
        // Returns true for every marker, ignored ones included, so the tap counts as handled.
        return true;
    }
}
