/*
 * Holds one shared asynchronous HTTP client. Each post turns the relative url into a full address
 * with UrlUtil.toServer and passes the handler on. postMultipart forces a multipart body first and
 * then posts.
 */
package com.taldatec.mediclapartner.api;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.taldatec.mobolibrary.util.UrlUtil;

/**
 * Sends the app's requests to the server (its origin comes from UrlUtil.toServer).
 */
public class ApiClient {

    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        client.post(UrlUtil.toServer(url), params, handler);
    }

    public static void postMultipart(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        // The flag is set on the caller's own params object, so that object stays multipart if it
        // is reused.
        params.setForceMultipartEntityContentType(true);
        post(url, params, handler);
    }
}
