package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK's ReverseGeoCodeResult (the SDK can't be had here). The app
 * asks for no reverse geocoding, so none is ever made; the type is here for the listener.
 */
public class ReverseGeoCodeResult extends SearchResult {
}
