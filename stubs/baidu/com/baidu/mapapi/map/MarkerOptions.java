package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

/**
 * Stand-in for the Baidu map SDK's MarkerOptions (the SDK can't be had here). A marker given
 * several icons (the SDK's frame animation) shows the first.
 */
public class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions icons(ArrayList<BitmapDescriptor> icons) {
        this.icon = icons.get(0);
        return this;
    }

    @Override
    Marker createMarker(BaiduMap map) {
        return new Marker(map, position, icon);
    }
}
