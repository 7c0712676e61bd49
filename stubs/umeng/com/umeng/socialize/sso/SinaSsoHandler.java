package com.umeng.socialize.sso;

/**
 * Stand-in for the Umeng social SDK's SinaSsoHandler, sign-on with Sina Weibo (the SDK can't be
 * had here).
 */
public class SinaSsoHandler extends UMSsoHandler {

    public SinaSsoHandler() {
        super(5668);
    }
}
