package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's OverlayOptions, the description of something to draw on the
 * map (the SDK can't be had here). Markers are the only overlays the app draws.
 */
public abstract class OverlayOptions {

    abstract Marker createMarker(BaiduMap map);
}
