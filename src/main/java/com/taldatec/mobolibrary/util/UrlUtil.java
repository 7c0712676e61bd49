package com.taldatec.mobolibrary.util;

/**
 * Image URLs for local files, and the server's origin: the addresses the code names are kept as
 * they are unless the system property "medical.server" names another origin (runs and tests point
 * it at the backend replacement on this machine).
 */
public class UrlUtil {

    private static final String[] SERVER_ORIGINS = {"http://203.0.113.10:8080", "http://203.0.113.1:8080"};

    public static String toImageUrl(String path) {
        return UriUtils.toDisplayUri(path);
    }

    public static String toServer(String url) {
        String origin = System.getProperty("medical.server");
        if (origin != null && url != null) {
            for (String known : SERVER_ORIGINS) {
                if (url.startsWith(known)) {
                    return origin + url.substring(known.length());
                }
            }
        }
        return url;
    }
}
