package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK's PoiDetailResult (the SDK can't be had here). The app asks
 * for no place details, so none is ever made; the type is here for the listener.
 */
public class PoiDetailResult extends SearchResult {
}
