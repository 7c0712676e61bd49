package com.taldatec.mediclapartner.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Image view that lets touches on fully transparent bitmap pixels go to the views beneath it.
 */
public class InquiryImageView extends ImageView {

    public InquiryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        BitmapDrawable bd = (BitmapDrawable) this.getDrawable();
        Bitmap bitmap = bd.getBitmap();
        // View coordinates are used directly as bitmap coordinates, so this matches only when the
        // bitmap is drawn unscaled at the view's origin.
        int pixel = bitmap.getPixel((int) event.getX(), (int) event.getY());
        System.out.println(pixel);
        // Touches on fully transparent pixels are ignored
        if (pixel == 0) {
            return false;
        } else {
            return super.dispatchTouchEvent(event);
        }
    }
}
