package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's MapPoi, a point of interest drawn on the map tiles (the SDK
 * can't be had here). The stand-in map draws no tiles, so it has no POIs to tap; the type is here
 * for OnMapClickListener.onMapPoiClick.
 */
public class MapPoi {
}
