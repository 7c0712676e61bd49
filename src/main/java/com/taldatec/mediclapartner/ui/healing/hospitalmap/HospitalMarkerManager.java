/*
 * Keeps a Baidu map's hospital markers in step with a hospital list and drives a bottom info panel
 * for the tapped hospital. The constructor registers the marker and map click listeners, then
 * builds the panel inside the parent view. The listener classes call back into package-private
 * members such as clickedMarker, context, createMarkerLabel, showHospitalDetail and hidePanel.
 * Each tracked marker carries its Hospital in a Bundle under the key hospital. Two marker
 * references are shared: selectedMarker, drawn with the point icon for a chosen location, and
 * clickedMarker, the highlighted marker whose hospital fills the panel.
 */
package com.taldatec.mediclapartner.ui.healing.hospitalmap;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.taldatec.mediclapartner.db.model.Hospital;
import com.taldatec.mediclapartner.db.model.UserDesire;
import com.taldatec.mediclapartner.util.RegistrationHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HospitalMarkerManager implements Serializable {
    BitmapDescriptor pointIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_point);
    private LayoutInflater inflater;
    private BaiduMap baiduMap;
    private SweetSheet panel;
    /**
     * Holds every hospital passed in, including ones that got no marker because a coordinate was
     * missing.
     */
    private List<Hospital> hospitals = new ArrayList<>();
    private TextView nameView, addressView, commonView, specialistView, bedView, parkView, scoreView;
    private CheckBox showCheckBox;
    private Button nextButton, navigationButton;
    Context context;
    /**
     * Holds only markers made by addOverlayMarker; the marker from showSelectedMarker is not
     * listed, so hiding and showing leave it alone.
     */
    private List<Marker> markers = new ArrayList<>();
    private boolean markerSelected;

    public Marker selectedMarker;
    Marker clickedMarker;

    /**
     * Static bridges that let MarkerCheckedListener reach the private hide and show methods.
     */
    static void dispatchHideOtherMarkers(HospitalMarkerManager manager, Marker marker) {
        manager.hideOtherMarkers(marker);
    }

    static void dispatchShowAllMarkers(HospitalMarkerManager manager, Marker marker) {
        manager.showAllMarkers(marker);
    }

    public HospitalMarkerManager(Context context, BaiduMap baiduMap, View parentView) {
        this.context = context;
        this.baiduMap = baiduMap;
        this.inflater = LayoutInflater.from(context);
        bindMapListeners();
        initViews(parentView);
    }

    private void initViews(View parent) {
        // The parent view must contain a RelativeLayout with id relative_layout to host the panel.
        RelativeLayout relativeLayout = (RelativeLayout) parent.findViewById(R.id.relative_layout);
        panel = new SweetSheet(relativeLayout);

        // Background taps do not close the panel; MapClickListener closes it on map taps instead.
        panel.setBackgroundClickEnable(false);

        CustomDelegate panelAlphaAnimation = new CustomDelegate(true, CustomDelegate.AnimationType.AlphaAnimation);
        View centerView = LayoutInflater.from(context).inflate(R.layout.healing_map_frg_bottom, null, false);
        panelAlphaAnimation.setCustomView(centerView);
        panel.setDelegate(panelAlphaAnimation);

        nameView = (TextView) centerView.findViewById(R.id.healing_list_item_tv_name);
        addressView = (TextView) centerView.findViewById(R.id.healing_list_item_tv_address);
        commonView = (TextView) centerView.findViewById(R.id.healing_list_item_tv_common);
        specialistView = (TextView) centerView.findViewById(R.id.healing_list_item_tv_specialist);
        bedView = (TextView) centerView.findViewById(R.id.healing_list_item_tv_bed);
        parkView = (TextView) centerView.findViewById(R.id.healing_list_item_tv_park);
        scoreView = (TextView) centerView.findViewById(R.id.healing_map_frg_tv_score);
        nextButton = (Button) centerView.findViewById(R.id.healing_map_frg_next);
        navigationButton = (Button) centerView.findViewById(R.id.healing_map_frg_navigation);
        showCheckBox = (CheckBox) centerView.findViewById(R.id.healing_map_frg_cb_show);

        nextButton.setOnClickListener(new MarkerRegistrationClickListener(this));
        centerView.setOnClickListener(new EmptyClickListener(this));   //拦截事件
        navigationButton.setOnClickListener(new MapNavigateClickListener(this));
        showCheckBox.setOnCheckedChangeListener(new MarkerCheckedListener(this));
    }

    private void bindMapListeners() {
        baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
        baiduMap.setOnMapClickListener(new MapClickListener(this));
    }

    /**
     * Refills the shared panel views. Buttons get the hospital as their tag, the checkbox gets
     * clickedMarker, and each status cell gets a desire type tag and a new MapDesireClickListener.
     * Text follows the same rules as a list row: level 1 shows registration_not text and the raw
     * bed count. At other levels, registration status 1 picks opened over hope text, and parking
     * status 1 shows the space count.
     */
    @android.support.annotation.NonNull
    private void showHospitalInfo(Hospital hospital) {
        nameView.setText(hospital.getName());
        addressView.setText(hospital.getAddress());

        nextButton.setTag(hospital);
        navigationButton.setTag(hospital);
        // Callers set clickedMarker to this hospital's marker before calling showHospitalDetail,
        // so the checkbox holds the right marker.
        showCheckBox.setTag(clickedMarker);

        // tags hold the desire type
        commonView.setOnClickListener(new MapDesireClickListener());
        commonView.setTag(1);

        specialistView.setOnClickListener(new MapDesireClickListener());
        specialistView.setTag(5);

        bedView.setOnClickListener(new MapDesireClickListener());
        bedView.setTag(2);

        parkView.setOnClickListener(new MapDesireClickListener());
        parkView.setTag(6);

        if (hospital.getLevel() == 1) {
            commonView.setText(context.getString(R.string.registration_not));
            specialistView.setText(context.getString(R.string.registration_not));
            bedView.setText("" + hospital.getBedNumber());
            parkView.setText("无");
        } else {
            if (hospital.getRegistrationStatus() == 1) {
                commonView.setText(context.getString(R.string.registration_opened));
                specialistView.setText(context.getString(R.string.registration_opened));
            } else {
                commonView.setText(context.getString(R.string.registration_hope));
                specialistView.setText(context.getString(R.string.registration_hope));
            }
            bedView.setText(context.getString(R.string.registration_hope) + " / " + hospital.getBedNumber());
            if (hospital.getParkingStatus() == 1) {
                parkView.setText("" + hospital.getParkingSpacesNumber());
            } else {
                parkView.setText(context.getString(R.string.registration_hope));
            }
        }
    }

    /**
     * Every other tracked marker becomes invisible; with a null curMarker, equals never matches,
     * so all of them are hidden.
     */
    private void hideOtherMarkers(Marker curMarker) {
        for (int i = 0; i < markers.size(); i++) {
            if (!markers.get(i).equals(curMarker))

            {
                markers.get(i).setVisible(false);
            }

        }

    }

    private void showAllMarkers(Marker curMarker) {
        for (int i = 0; i < markers.size(); i++) {
            markers.get(i).setVisible(true);
        }
    }

    /**
     * Normal marker look: the hospital marker layout with empty text, also used to restore the
     * previously highlighted marker.
     */
    @android.support.annotation.NonNull
    final TextView createMarkerLabel(Hospital hospital) {
        TextView markerView = (TextView) inflater.inflate(R.layout.healing_map_marker_hospital, null);
        markerView.setText("");
        return markerView;
    }

    /**
     * setBounds is needed because setCompoundDrawables draws with the bounds as given; without
     * them the click icon below the label would not appear.
     */
    @android.support.annotation.NonNull
    final TextView createSelectedMarkerView(Hospital hospital) {
        TextView markerView = (TextView) inflater.inflate(R.layout.healing_map_marker_hospital, null);
        markerView.setText("");
        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_click_marker);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        markerView.setCompoundDrawables(null, null, null, drawable);
        return markerView;
    }


    /**
     * A null list is ignored. Otherwise the map, both lists and the panel are reset, and markers
     * are added only for hospitals with both coordinates. For example, three hospitals with one
     * missing a latitude give two markers, but all three stay in hospitals.
     */
    public void setHospitals(List<Hospital> newHospitals) {
        if (newHospitals != null) {
            // clear removes every overlay, including the selected-location marker, which is why it
            // is redrawn below.
            baiduMap.clear();
            this.hospitals.clear();
            this.markers.clear();
            hidePanel();
            // Unchecking fires MarkerCheckedListener, which shows all markers; the marker list is
            // already empty by then.
            if (showCheckBox != null && showCheckBox.isChecked()) {
                showCheckBox.setChecked(false);
            }
            if (selectedMarker != null) {
                showSelectedMarker(selectedMarker.getPosition());
            }

            for (int i = 0; i < newHospitals.size(); i++) {
                // Each hospital must have a location object; only its two coordinates are
                // null-checked.
                if (newHospitals.get(i).getLocation().getLatitude() != null && newHospitals.get(i).getLocation().getLongitude() != null) {
                    addMarker(newHospitals.get(i));
                }
            }
            hospitals.addAll(newHospitals);
        }
    }

    public List<Hospital> getHospitals() {
        return hospitals;
    }

    /**
     * Null is ignored; otherwise the hospital becomes the highlighted marker with its panel open
     * before it is appended to the list.
     */
    public void addHospital(Hospital hospital) {
        if (hospital != null) {
            addSelectedHospital(hospital);
            hospitals.add(hospital);
        }
    }

    public Marker addMarker(Hospital hospital) {
        LatLng latLng = hospital.getLocation().getBaiduLatLngByLocal();
        TextView markerView = createMarkerLabel(hospital);
        MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromView(markerView));
        return addOverlayMarker(markerOptions, hospital);
    }

    // Marks the selected location with the point icon
    public void showSelectedMarker(LatLng latLng) {
        // Only one selected-location marker exists at a time: the old one is removed before the
        // new one is added and raised to the top.
        if (selectedMarker != null) {
            selectedMarker.remove();
        }
        MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(pointIcon);
        selectedMarker = (Marker) baiduMap.addOverlay(markerOptions);
        selectedMarker.setToTop();
    }

    public Marker addLabeledMarker(Hospital hospital) {
        LatLng latLng = hospital.getLocation().getBaiduLatLngByLocal();
        TextView markerView = createMarkerLabel(hospital);
        MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromView(markerView));
        return addOverlayMarker(markerOptions, hospital);
    }

    /**
     * Adds the marker to the map and to markers, and attaches the hospital under the key hospital,
     * which click handling and removeMarker read back.
     */
    private Marker addOverlayMarker(OverlayOptions markerOptions, Hospital hospital) {
        Marker marker = (Marker) baiduMap.addOverlay(markerOptions);
        markers.add(marker);
        Bundle bundle = new Bundle();
        bundle.putSerializable("hospital", hospital);
        marker.setExtraInfo(bundle);
        return marker;
    }

    /**
     * Exceptions while filling or showing the panel are printed and swallowed, so a bad hospital
     * record does not crash the click.
     */
    final void showHospitalDetail(Hospital hospital) {
        try {
            showHospitalInfo(hospital);
            showPanel(panel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * toggle flips the state, so the isShow check keeps an open panel from closing.
     */
    private void showPanel(SweetSheet p) {
        if (!p.isShow()) {
            p.toggle();
        }
    }

    final void hidePanel() {
        try {
            if (panel.isShow()) {
                panel.toggle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a marker with two icons, makes it both clickedMarker and selectedMarker, sets the
     * selected flag and opens the panel.
     */
    public void addSelectedHospital(Hospital hospital) {
        ArrayList<BitmapDescriptor> icons = new ArrayList<>();
        icons.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_point));
        icons.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding));
        OverlayOptions options = new MarkerOptions().position(hospital.getLocation().getBaiduLatLngByLocal()).icons(icons);
        clickedMarker = addOverlayMarker(options, hospital);
        // Since this marker is also selectedMarker, a later showSelectedMarker call removes it
        // from the map while it stays in markers.
        selectedMarker = clickedMarker;
        this.markerSelected = true;
        showHospitalDetail(hospital);
    }

    /**
     * The marker must carry the hospital bundle from addOverlayMarker; its hospital is removed
     * from the list by equals, and any info window is closed.
     */
    public void removeMarker(Marker marker) {
        marker.remove();
        markers.remove(marker);
        Hospital hospital = (Hospital) marker.getExtraInfo().getSerializable("hospital");
        hospitals.remove(hospital);
        baiduMap.hideInfoWindow();
    }

    /**
     * Returns clickedMarker, not the public selectedMarker field.
     */
    public Marker getSelectedMarker() {
        return clickedMarker;
    }

    public boolean isSelected() {
        return markerSelected;
    }

    /**
     * Submits a UserDesire whose type is the Integer in the clicked status cell's tag, using the
     * manager's context.
     */
    class MapDesireClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            UserDesire desire = new UserDesire();
            desire.setDesireType((Integer) v.getTag());
            RegistrationHelper.submitDesire(context, desire);
        }
    }
}
