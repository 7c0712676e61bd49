/*
 * Single shared loader, built eagerly, that sets a drawee view's image from a URL string after
 * passing it through UrlUtil.toServer. Each requested URL is logged first; a null view or URL
 * leaves the view untouched.
 */
package com.taldatec.mobolibrary.image;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taldatec.mobolibrary.util.Logger;
import com.taldatec.mobolibrary.util.UrlUtil;

public class ImageLoader {

    private static ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    public void loadImage(SimpleDraweeView drawee, String url) {
        Logger.info(url);
        if (drawee == null || url == null) {
            return;
        }

        drawee.setImageURI(Uri.parse(UrlUtil.toServer(url)));
    }

    public SimpleDraweeView loadSquareImage(SimpleDraweeView drawee, String url) {
        Logger.info(url);
        if (drawee == null || url == null) {
            return drawee;
        }
        // Aspect ratio 1 makes the view's height follow its width, giving a square image.
        drawee.setAspectRatio(1);
        drawee.setImageURI(Uri.parse(UrlUtil.toServer(url)));
        return drawee;
    }
}
