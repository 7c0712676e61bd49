package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's Marker (the SDK can't be had here): an icon drawn at a point
 * of a BaiduMap, anchored at its bottom centre.
 */
public class Marker {
    private final BaiduMap map;
    private final LatLng position;
    BitmapDescriptor icon;
    boolean visible = true;
    private Bundle extraInfo;

    Marker(BaiduMap map, LatLng position, BitmapDescriptor icon) {
        this.map = map;
        this.position = position;
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        map.changed();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        map.changed();
    }

    public void setToTop() {
        map.markers.remove(this);
        map.markers.add(this);
        map.changed();
    }

    public void remove() {
        map.markers.remove(this);
        map.changed();
    }
}
