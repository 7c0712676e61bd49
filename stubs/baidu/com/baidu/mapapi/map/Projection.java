package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's Projection between map points and screen pixels (the SDK
 * can't be had here): a flat projection around the map centre at Web Mercator's scale for the
 * zoom level, good for the few kilometres a phone screen shows.
 */
public class Projection {
    private final LatLng centre;
    private final double degreesPerPixel;
    private final double cosLatitude;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.centre = status.target;
        this.degreesPerPixel = 360 / (256 * Math.pow(2, status.zoom));
        this.cosLatitude = Math.cos(Math.toRadians(centre.latitude));
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        double x = width / 2.0 + (latLng.longitude - centre.longitude) / degreesPerPixel;
        double y = height / 2.0 - (latLng.latitude - centre.latitude) / (degreesPerPixel * cosLatitude);
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(centre.latitude - (point.y - height / 2.0) * degreesPerPixel * cosLatitude,
                centre.longitude + (point.x - width / 2.0) * degreesPerPixel);
    }
}
