package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for the Umeng social SDK's SmsShareContent, what to share by text message (the SDK
 * can't be had here).
 */
public class SmsShareContent extends BaseShareContent {

    public SmsShareContent() {
        super(SHARE_MEDIA.SMS);
    }
}
