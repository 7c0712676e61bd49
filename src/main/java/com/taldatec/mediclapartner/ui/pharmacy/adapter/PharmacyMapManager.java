/*
 * Keeps pharmacy markers on a Baidu map in step with a pharmacy list and drives a bottom sheet
 * that shows the tapped pharmacy. The constructor installs the marker and map click listeners and
 * builds the sheet. setPharmacies clears the map and adds one marker per pharmacy that has
 * coordinates, each carrying its Pharmacy in a bundle under "pharmacy". MarkerClickListener then
 * swaps icons, sets selectedMarker and calls showPharmacyPanel, whose bindPharmacy fills the sheet
 * and stores values in view tags that the phone, navigation and show-markers listeners read.
 */
package com.taldatec.mediclapartner.ui.pharmacy.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.mingle.sweetpick.CustomDelegate;
import com.mingle.sweetpick.SweetSheet;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.Pharmacy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 药房地图
 */
public class PharmacyMapManager implements Serializable {

    /**
     * Package-visible so the listeners can use it; NavigateButtonListener casts it to
     * BaseActivity.
     */
    Context context;
    /**
     * Marker currently drawn with the selected icon; MarkerClickListener sets it, and it is null
     * until the first tap.
     */
    Marker selectedMarker;

    private BaiduMap baiduMap;
    private LayoutInflater inflater;
    /**
     * Pharmacies from the last setPharmacies call, including those without coordinates, which get
     * no marker.
     */
    private List<Pharmacy> pharmacies = new ArrayList<Pharmacy>();
    /**
     * Pharmacy markers only; the location marker is kept apart, so hiding and showing markers
     * never touches it.
     */
    private List<Marker> markers = new ArrayList<>();
    private SweetSheet slidePanel;
    private Button navigationButton;
    private CheckBox showMarkersBox;
    private TextView nameView;
    private TextView phoneView;
    private TextView addressView;

    BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_point);
    /**
     * Current location marker; setLocationMarker replaces it, so at most one exists.
     */
    private Marker locationMarker;

    public PharmacyMapManager(Context context, BaiduMap baiduMap, View parent) {
        this.context = context;
        this.baiduMap = baiduMap;
        this.inflater = LayoutInflater.from(this.context);
        initMapListeners();
        // The parent must contain a RelativeLayout with id relative_layout to host the sheet.
        initPanel(parent);
    }

    private void initPanel(View parent) {

        RelativeLayout behindLayout = (RelativeLayout) parent.findViewById(R.id.relative_layout);
        slidePanel = new SweetSheet(behindLayout);
        // Touching outside the sheet doesn't close it; hidePanel does, on map taps and on list
        // replacement.
        slidePanel.setBackgroundClickEnable(false);
        View panelBehindView = LayoutInflater.from(context).inflate(R.layout.healing_map_frg_bottom_pharmacy, null, false);
        CustomDelegate slideConfig = new CustomDelegate(true, CustomDelegate.AnimationType.AlphaAnimation);
        slideConfig.setCustomView(panelBehindView);
        slidePanel.setDelegate(slideConfig);

        nameView = (TextView) panelBehindView.findViewById(R.id.healing_list_item_tv_name);
        addressView = (TextView) panelBehindView.findViewById(R.id.healing_list_item_tv_address);
        navigationButton = (Button) panelBehindView.findViewById(R.id.healing_map_frg_navigation);
        showMarkersBox = (CheckBox) panelBehindView.findViewById(R.id.healing_map_frg_cb_show);

        initPhoneView(panelBehindView);

        panelBehindView.setOnClickListener(new BottomPanelClickListener(this));
        navigationButton.setOnClickListener(new NavigateButtonListener(this));
        showMarkersBox.setOnCheckedChangeListener(new MarkerVisibilityListener(this));

    }

    private void initPhoneView(View panelBehindView) {
        phoneView = (TextView) panelBehindView.findViewById(R.id.healing_list_item_tv_phone);
        phoneView.setOnClickListener(new MapPhoneDialListener(this));
    }

    private void initMapListeners() {
        baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
        baiduMap.setOnMapClickListener(new MapClickListener(this));
    }

    /**
     * Fills the panel and stores what the panel listeners read in tags: the phone number for
     * dialing, the pharmacy for navigation, and selectedMarker for the show-markers box, so
     * selectedMarker must already be this pharmacy's marker.
     */
    public void bindPharmacy(Pharmacy pharmacy) {

        nameView.setText(pharmacy.getName());
        // Both branches set visibility so that a pharmacy without a phone doesn't show the
        // previous pharmacy's number.
        if (TextUtils.isEmpty(pharmacy.getPhone())) {
            phoneView.setVisibility(View.GONE);
        } else {
            phoneView.setVisibility(View.VISIBLE);
            phoneView.setTag(pharmacy.getPhone());
            phoneView.setText("联系电话：" + pharmacy.getPhone());
        }
        addressView.setText(pharmacy.getAddress());
        navigationButton.setTag(pharmacy);
        showMarkersBox.setTag(selectedMarker);
    }

    /**
     * Hides every pharmacy marker except skipMarker; a null skipMarker hides them all.
     */
    void hideOtherMarkers(Marker skipMarker) {

        for (int i = 0; i < markers.size(); i++) {
            if (!markers.get(i).equals(skipMarker)) {
                markers.get(i).setVisible(false);
            }
        }
    }

    /**
     * Makes every pharmacy marker visible; skipMarker is not read.
     */
    void showAllMarkers(Marker skipMarker) {
        for (int i = 0; i < markers.size(); i++) {
            markers.get(i).setVisible(true);
        }
    }

    /**
     * 构造地图上的文字覆盖物标题
     */
    final @NonNull
    TextView createTitleMarkerView(Pharmacy pharmacy) {
        // A new parentless view is inflated on each call for BitmapDescriptorFactory.fromView to
        // render into an icon.
        TextView markerView = (TextView) inflater.inflate(R.layout.healing_map_marker_pharmacy, null);
        markerView.setText("");
        return markerView;
    }

    /**
     * 构造一个点选时的marker头
     */
    final @NonNull
    TextView createSelectedMarkerView(Pharmacy pharmacy) {
        // Same layout as the plain marker view, with the tap icon added as a bottom drawable.
        TextView markerView = (TextView) inflater.inflate(R.layout.healing_map_marker_pharmacy, null);
        markerView.setText("");
        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_click_marker);
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        markerView.setCompoundDrawables(null, null, null, drawable);
        return markerView;
    }

    /**
     * A null list changes nothing. Otherwise baiduMap.clear removes every overlay, including the
     * location marker, which is then re-added at its old position. Unchecking the show-markers box
     * after markers is emptied triggers showAllMarkers over an empty list.
     */
    public void setPharmacies(List<Pharmacy> pharmacies) {
        if (pharmacies != null) {
            //清除原来的所有标签
            baiduMap.clear();
            this.pharmacies.clear();
            this.markers.clear();
            hidePanel();
            if (showMarkersBox != null && showMarkersBox.isChecked()) {
                showMarkersBox.setChecked(false);
            }
            if (locationMarker != null) {
                // This reads the position of the marker that clear just removed; setLocationMarker
                // removes it again before adding the new one.
                setLocationMarker(locationMarker.getPosition());
            }
            for (int i = 0; i < pharmacies.size(); i++) {
                // A pharmacy gets no marker when its latitude or longitude is null.
                if (pharmacies.get(i).getLocation().getLatitude() != null &&
                        pharmacies.get(i).getLocation().getLongitude() != null) {
                    addMarker(pharmacies.get(i));
                }
            }
            // Every pharmacy is kept, so the list can outnumber the markers: 5 pharmacies with one
            // missing a longitude give 4 markers and 5 entries.
            this.pharmacies.addAll(pharmacies);
        }
    }

    public List<Pharmacy> getPharmacies() {
        // Returns the internal list itself, so callers' changes affect this manager.
        return pharmacies;
    }

    /**
     * 添加一个地图覆盖物
     */
    public Marker addMarker(Pharmacy pharmacy) {
        // Nothing here checks for null coordinates; setPharmacies checks them before calling.
        LatLng pharmacyLL = pharmacy.getLocation().getBaiduLatLngByLocal();

        TextView titleView = createTitleMarkerView(pharmacy);

        OverlayOptions bdOption = new MarkerOptions().position(pharmacyLL)
                .icon(BitmapDescriptorFactory.fromView(titleView));
        return addOverlay(bdOption, pharmacy);
    }

    /**
     * 设置位置标记
     */
    public void setLocationMarker(LatLng latLng) {

        // Removing the old marker first keeps a single location marker on the map.
        if (locationMarker != null) {
            locationMarker.remove();
        }
        OverlayOptions markerOps = new MarkerOptions().position(latLng).icon(markerIcon);
        locationMarker = (Marker) baiduMap.addOverlay(markerOps);
        // Raised above the markers added so far.
        locationMarker.setToTop();
    }

    public Marker addPharmacyMarker(Pharmacy pharmacy) {
        // Same steps as addMarker.
        LatLng prmLatLng = pharmacy.getLocation().getBaiduLatLngByLocal();
        TextView titleView = createTitleMarkerView(pharmacy);

        OverlayOptions bdOption = new MarkerOptions().position(prmLatLng)
                .icon(BitmapDescriptorFactory.fromView(titleView));
        return addOverlay(bdOption, pharmacy);
    }

    /**
     * Every pharmacy marker passes through here: it is registered in markers for hiding and
     * showing, and gets its Pharmacy under "pharmacy", the key that MarkerClickListener and
     * removeMarker read.
     */
    private Marker addOverlay(OverlayOptions bdOption, Pharmacy pharmacy) {
        Marker marker = (Marker) baiduMap.addOverlay(bdOption);
        markers.add(marker);
        Bundle bundle = new Bundle();
        bundle.putSerializable("pharmacy", pharmacy);
        marker.setExtraInfo(bundle);
        return marker;
    }

    /**
     * Binds before opening so that the sheet shows the new pharmacy. toggle runs only when the
     * sheet is closed, since toggling an open sheet would close it. Exceptions are printed and
     * swallowed.
     */
    final void showPharmacyPanel(Pharmacy pharmacy) {
        try {
            bindPharmacy(pharmacy);
            if (!slidePanel.isShow()) {
                slidePanel.toggle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles only when the sheet is open, so repeated calls leave it closed.
     */
    final void hidePanel() {
        try {
            if (slidePanel.isShow()) {
                slidePanel.toggle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除一个地图覆盖物
     */
    public void removeMarker(Marker marker) {
        // Removes the marker from the map and from markers, drops its Pharmacy from pharmacies,
        // and hides any info window. The marker must carry the "pharmacy" bundle or the lookup
        // throws, and removing the list entry relies on Pharmacy.equals.
        marker.remove();
        markers.remove(marker);
        Pharmacy pharmacy = (Pharmacy) marker.getExtraInfo().getSerializable("pharmacy");
        pharmacies.remove(pharmacy);
        baiduMap.hideInfoWindow();
    }

    public Marker getSelectedMarker() {
        return selectedMarker;
    }
}
