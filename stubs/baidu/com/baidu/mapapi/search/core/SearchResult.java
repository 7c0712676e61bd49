package com.baidu.mapapi.search.core;

/**
 * Stand-in for the Baidu search SDK's SearchResult, the base of every search answer (the SDK
 * can't be had here): error says whether anything was found.
 */
public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }
}
