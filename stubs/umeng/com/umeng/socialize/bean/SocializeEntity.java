package com.umeng.socialize.bean;

import com.umeng.socialize.media.BaseShareContent;

/**
 * Stand-in for the Umeng social SDK's SocializeEntity (the SDK can't be had here): what a
 * service (named by its descriptor) has shared.
 */
public class SocializeEntity {
    public final String descriptor;
    public final BaseShareContent content;

    public SocializeEntity(String descriptor, BaseShareContent content) {
        this.descriptor = descriptor;
        this.content = content;
    }
}
