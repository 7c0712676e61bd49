package com.umeng.socialize.sso;

import android.content.Intent;

/**
 * Stand-in for the Umeng social SDK's UMSsoHandler, single sign-on with a platform's app (the
 * SDK can't be had here). The stand-in shares without signing in, so no sign-in is ever started
 * and an activity result has nothing to complete.
 */
public abstract class UMSsoHandler {
    public final int requestCode;

    protected UMSsoHandler(int requestCode) {
        this.requestCode = requestCode;
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
