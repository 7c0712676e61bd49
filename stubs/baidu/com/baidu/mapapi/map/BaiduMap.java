package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's BaiduMap, the controller of a MapView (the SDK can't be had
 * here). It keeps the markers, the map status and the location data; MapView draws them and
 * passes its touches here, and a tap reaches the marker under it or else the map.
 */
public class BaiduMap {
    final MapView view;
    final List<Marker> markers = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    boolean myLocationEnabled;
    private MyLocationData locationData;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    OnMapTouchListener touchListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public Marker addOverlay(OverlayOptions options) {
        Marker marker = options.createMarker(this);
        markers.add(marker);
        changed();
        return marker;
    }

    public void clear() {
        markers.clear();
        changed();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        status = update.applyTo(status);
        changed();
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public Projection getProjection() {
        return new Projection(status, view.getWidth(), view.getHeight());
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        changed();
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        changed();
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    /**
     * The app never shows an info window, so there is none to hide.
     */
    public void hideInfoWindow() {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    void changed() {
        view.invalidate();
    }

    /**
     * A tap at (x, y) in the view: the topmost visible marker whose icon (at least 48 dp square)
     * covers the point gets it, otherwise the map.
     */
    void click(float x, float y) {
        Projection projection = getProjection();
        int minSize = Math.round(48 * view.getResources().getDisplayMetrics().density);
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            Point at = projection.toScreenLocation(marker.getPosition());
            Bitmap icon = marker.icon == null ? null : marker.icon.getBitmap(view.getContext());
            int width = Math.max(icon == null ? 0 : icon.getWidth(), minSize);
            int height = Math.max(icon == null ? 0 : icon.getHeight(), minSize);
            boolean hit = Math.abs(x - at.x) <= width / 2f && y <= at.y && y >= at.y - height;
            if (marker.visible && hit) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick(marker);
                }
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }
}
