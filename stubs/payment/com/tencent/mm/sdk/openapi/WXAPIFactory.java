package com.tencent.mm.sdk.openapi;

import android.content.Context;

/**
 * Stand-in for the WeChat SDK's WXAPIFactory (the SDK can't be had here). The api is made with
 * the handler for its answers; see IWXAPI.
 */
public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, IWXAPIEventHandler handler) {
        return new IWXAPI(handler);
    }
}
