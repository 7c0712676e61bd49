package com.taldatec.mobolibrary.util;

/**
 * Turns a local path into a URI an image view can show; URIs pass unchanged.
 */
public class UriUtils {

    public static String toDisplayUri(String uri) {
        return uri.contains("://") ? uri : "file://" + uri;
    }
}
