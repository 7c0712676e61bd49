/*
 * Map click handler installed by PharmacyMapManager: tapping the map itself closes the pharmacy
 * panel, while POI taps are not handled here.
 */
package com.taldatec.mediclapartner.ui.pharmacy.adapter;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickListener implements BaiduMap.OnMapClickListener {
    final PharmacyMapManager mapManager;

    MapClickListener(PharmacyMapManager mapManager) {
        this.mapManager = mapManager;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // This is how an open panel closes, since the sheet ignores background taps.
        mapManager.hidePanel();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }
}
