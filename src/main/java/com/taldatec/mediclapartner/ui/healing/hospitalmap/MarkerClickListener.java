/*
 * Marker tap handler that highlights the tapped hospital marker, restores the previous one, opens
 * the info panel and posts the hospital on the EventBus. Markers without extra info are ignored,
 * and returning true in every case marks the tap as handled.
 */
package com.taldatec.mediclapartner.ui.healing.hospitalmap;

import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.taldatec.mediclapartner.db.model.Hospital;
import com.taldatec.mediclapartner.event.MedicalInstitutionEvent;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final HospitalMarkerManager manager;

    MarkerClickListener(HospitalMarkerManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.getExtraInfo() != null) {
            Hospital hospital = (Hospital) marker.getExtraInfo().getSerializable("hospital");

            // The previous marker gets a freshly built normal label; if it is the tapped marker
            // itself, it is restyled straight after.
            if (manager.clickedMarker != null) { // reset the previously clicked marker's icon
                TextView markerView = manager.createMarkerLabel((Hospital) (manager.clickedMarker.getExtraInfo().getSerializable("hospital")));
                manager.clickedMarker.setIcon(BitmapDescriptorFactory.fromView(markerView));
            }
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(manager.createSelectedMarkerView(hospital));
            // clickedMarker only moves once the highlight bitmap has been built.
            if (bitmap != null) {
                manager.clickedMarker = marker;
                manager.clickedMarker.setIcon(bitmap);
                manager.clickedMarker.setToTop();
                manager.showHospitalDetail(hospital);
                // The event carries the tapped hospital to any subscriber of
                // MedicalInstitutionEvent.
                if (de.greenrobot.event.EventBus.getDefault().hasSubscriberForEvent(MedicalInstitutionEvent.class)) {
                    de.greenrobot.event.EventBus.getDefault().post(new MedicalInstitutionEvent(hospital));
                }
            }
        }
        return true;
    }
}
