package com.tencent.mm.sdk.openapi;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat SDK's IWXAPI (the SDK can't be had here), a billing stand-in. There is
 * no WeChat app: sendReq answers the request itself, on the main thread, to the event handler
 * the api was made with (where WeChat would answer the app's entry activity). The payer cancels
 * (ERR_USER_CANCEL) unless a test's own call setNextErrCode set the next answer, which is used
 * once.
 */
public class IWXAPI {
    private static int nextErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
    private final IWXAPIEventHandler handler;

    IWXAPI(IWXAPIEventHandler handler) {
        this.handler = handler;
    }

    public static void setNextErrCode(int errCode) {
        nextErrCode = errCode;
    }

    public boolean sendReq(PayReq req) {
        final BaseResp resp = new BaseResp();
        resp.errCode = nextErrCode;
        nextErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onResp(resp);
            }
        });
        return true;
    }
}
