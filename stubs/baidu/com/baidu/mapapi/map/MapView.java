package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's MapView (the SDK can't be had here). It draws no tiles: it
 * draws its BaiduMap's visible markers and location dot, pans the map when dragged, and passes
 * every touch to the map's touch listener and a tap to the marker or map click listener.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        super(context);
        init();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        dotPaint.setColor(0xff2f7ef5);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Nothing runs in the background (no tile loading), so there is nothing to pause or resume.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        map.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = x;
            downY = lastY = y;
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                || event.getActionMasked() == MotionEvent.ACTION_UP) {
            int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.hypot(x - downX, y - downY) > touchSlop) {
                dragging = true;
            }
            if (dragging) {
                Point centre = new Point(Math.round(getWidth() / 2f - (x - lastX)),
                        Math.round(getHeight() / 2f - (y - lastY)));
                LatLng target = map.getProjection().fromScreenLocation(centre);
                map.animateMapStatus(MapStatusUpdateFactory.newLatLng(target));
                lastX = x;
                lastY = y;
            }
        }
        if (map.touchListener != null) {
            map.touchListener.onTouch(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !dragging) {
            map.click(x, y);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection projection = map.getProjection();
        for (Marker marker : map.markers) {
            Bitmap icon = marker.icon == null ? null : marker.icon.getBitmap(getContext());
            if (marker.visible && icon != null) {
                Point at = projection.toScreenLocation(marker.getPosition());
                canvas.drawBitmap(icon, at.x - icon.getWidth() / 2f, at.y - icon.getHeight(), null);
            }
        }
        MyLocationData data = map.getLocationData();
        if (map.myLocationEnabled && data != null) {
            Point at = projection.toScreenLocation(new LatLng(data.latitude, data.longitude));
            canvas.drawCircle(at.x, at.y, 6 * getResources().getDisplayMetrics().density, dotPaint);
        }
    }
}
