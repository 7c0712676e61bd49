package com.taldatec.mediclapartner.db.model.local;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

/**
 * A serializable map point, in the same (Baidu BD-09) coordinates as the map's LatLng.
 */
public class LatLngLocal implements Serializable {

    private Double latitude;
    private Double longitude;

    public LatLngLocal(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public LatLng getBaiduLatLngByLocal() {
        return new LatLng(latitude, longitude);
    }
}
