package com.baidu.mapapi.utils.route;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's RouteParaOption (the SDK can't be had here): the ends of a
 * route to hand to the Baidu map app.
 */
public class RouteParaOption {
    LatLng startPoint;
    LatLng endPoint;
    String cityName;

    public RouteParaOption startPoint(LatLng startPoint) {
        this.startPoint = startPoint;
        return this;
    }

    public RouteParaOption endPoint(LatLng endPoint) {
        this.endPoint = endPoint;
        return this;
    }

    public RouteParaOption cityName(String cityName) {
        this.cityName = cityName;
        return this;
    }
}
