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
        BitmapDrawable drawable = (BitmapDrawable) this.getDrawable();
        Bitmap bitmap = drawable.getBitmap();
        // View coordinates are used directly as bitmap coordinates, so this matches only when the
        // bitmap is drawn unscaled at the view's origin. A point off the bitmap (a finger dragged
        // off the view) is not looked up and counts as drawn, so the view keeps its gesture.
        int x = (int) event.getX();
        int y = (int) event.getY();
        int pixel = x >= 0 && y >= 0 && x < bitmap.getWidth() && y < bitmap.getHeight() ? bitmap.getPixel(x, y) : -1;
        System.out.println(pixel);
        // Touches on fully transparent pixels are ignored
        if (pixel == 0) {
            return false;
        } else {
            return super.dispatchTouchEvent(event);
        }
    }
}
