/*
 * Listener that ShareFragment hands to postShare. It holds the fragment reference, receives the
 * start callback and then the completion callback with platform, status code and entity.
 */
package com.taldatec.mediclapartner.ui.personalcenter.share;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class SharePostListener implements SocializeListeners.SnsPostListener {
    final ShareFragment fragment;

    SharePostListener(ShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onStart() {

    }

    @Override public void onComplete(
            SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
    }
}
