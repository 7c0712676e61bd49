/*
 * Map tap handler for the marker manager: tapping the map closes the hospital info panel, while
 * taps on map points of interest return false and do nothing here.
 */
package com.taldatec.mediclapartner.ui.healing.hospitalmap;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickListener implements BaiduMap.OnMapClickListener {
    final HospitalMarkerManager manager;

    MapClickListener(HospitalMarkerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        manager.hidePanel();
    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        return false;
    }
}
