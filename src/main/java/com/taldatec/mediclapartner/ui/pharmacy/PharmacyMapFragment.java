/*
 * Shows a Baidu map around the user's position and fills it and the sibling list fragment with
 * pharmacies from one of two sources, picked by the host activity's mapMode: the app's 24-hour
 * pharmacy API, or a Baidu POI keyword search within searchRadius metres. currentLatLng is the
 * shared search centre; it comes from saved state or the stored city, then from a location fix, a
 * long enough map drag or a selected-institution event. Both sources end in showPharmacies, which
 * updates markers and the list. Lifecycle methods pass events to the MapView and release the
 * location client, POI search and event bus registration.
 */
package com.taldatec.mediclapartner.ui.pharmacy;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.Pharmacy;
import com.taldatec.mediclapartner.db.model.local.LatLngLocal;
import com.taldatec.mediclapartner.db.request.PharmacyTypeProvider;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.event.MedicalInstitutionEvent;
import com.taldatec.mediclapartner.ui.pharmacy.adapter.PharmacyMapManager;
import com.taldatec.mobolibrary.util.ToastUtil;
import com.taldatec.mobolibrary.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class PharmacyMapFragment extends BaseFragment implements View.OnClickListener,
        BaiduMap.OnMapTouchListener, OnGetPoiSearchResultListener {

    private MapView mapView;
    private BaiduMap baiduMap;
    /**
     * Started in initContent and again by the locate button; the listener stops it after a fix, so
     * each start yields one handled update.
     */
    LocationClient locationClient;
    public MapLocationListener locationListener = new MapLocationListener();
    /**
     * Centre for both searches and for the drag-distance test; initContent makes sure it is set
     * before locating or searching begins.
     */
    private LatLng currentLatLng;
    private ImageView locateButton;
    private PharmacyMapManager mapManager;
    private PoiSearch poiSearch;

    /**
     * Restored from saved state in onCreate and passed to the map manager when the view is built,
     * so markers reappear after recreation.
     */
    public List<Pharmacy> pharmacies = new ArrayList<>();
    private ProgressDialog progressDialog;
    /**
     * Search radius in metres, also used as the drag threshold: a drag of more than 2000 / 2 =
     * 1000 metres starts a new search.
     */
    private int searchRadius = 2000;
    private String keyword = "药房";

    /**
     * Results per POI page; only page 0 is requested, so at most 100 nearby results are shown.
     */
    public int pageCapacity = 100;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; events reach onEventMainThread on the
        // main thread.
        de.greenrobot.event.EventBus.getDefault().register(this);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("manager")) {
                // Keys match those written in onSaveInstanceState, where the list is stored as an
                // ArrayList of Pharmacy.
                pharmacies = (List<Pharmacy>) savedInstanceState.getSerializable("manager");
            }
            if (savedInstanceState.containsKey("currentLatLng"))
                currentLatLng = ((LatLngLocal) savedInstanceState.getSerializable("currentLatLng")).getBaiduLatLngByLocal();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.healing_map_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = (MapView) rootView.findViewById(R.id.id_bmapView);
        baiduMap = mapView.getMap();
        // Starts from the position restored in onCreate, else from the stored city, until a
        // location fix arrives.
        if (currentLatLng == null) {
            currentLatLng = AppPreferences.getInstance().getCity().getLatLngLocal().getBaiduLatLngByLocal();
        }
        centerMapOnCurrent();
        startLocating();
        initPoiSearch();
        hideZoomControls();

        // Created after the map exists, because the manager draws markers on baiduMap.
        mapManager = new PharmacyMapManager(getActivity(), baiduMap, rootView);
        if (this.pharmacies != null) {
            mapManager.setPharmacies(this.pharmacies);
        }
        locateButton = (ImageView) rootView.findViewById(R.id.healing_map_frg_img_location);
        locateButton.setOnClickListener(this);
    }

    private void centerMapOnCurrent() {
        MapStatus mapStatus = new MapStatus.Builder()
                .target(currentLatLng)
                .zoom(15)
                .build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        baiduMap.animateMapStatus(mapStatusUpdate);
    }

    private void initPoiSearch() {
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        // The touch listener is set here, after poiSearch exists, because onTouch can lead to a
        // POI search.
        baiduMap.setOnMapTouchListener(this);
    }

    private void hideZoomControls() {
        // Treats the MapView's second child as the zoom widget and hides it only if it is an
        // ImageView or ZoomControls; any other child is left as it is.
        View child = mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.GONE);
        }
    }

    private void startLocating() {
        baiduMap.setMyLocationEnabled(true);
        locationClient = new LocationClient(getActivity());
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        // Requests address data, which the listener needs for getCity; network positioning only;
        // bd09ll coordinates to match the map; and a 30-second interval between fixes.
        option.setIsNeedAddress(true);
        option.setOpenGps(false);
        option.setCoorType("bd09ll");
        option.setScanSpan(30000);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.healing_map_frg_img_location) {
            // Restarts locating; MapLocationListener handles the next fix and stops the client
            // again.
            locationClient.start();
        }
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Acts only when the finger lifts, and reads the map centre the drag left behind.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            LatLng latLng = new LatLng(baiduMap.getMapStatus().target.latitude,
                    baiduMap.getMapStatus().target.longitude);
            // 拖动距离超过一半搜索半径之后再发起搜索
            if (DistanceUtil.getDistance(currentLatLng, latLng) > searchRadius / 2) {
                // The new centre becomes the search origin: a drag ending 1500 m away passes the
                // 1000 m test and refreshes around it, while 800 m does nothing.
                currentLatLng = latLng;
                mapManager.setLocationMarker(currentLatLng);
                refreshPharmacies();
            }
        }
    }
    /**
     * Ignores null fixes and fixes that arrive after onDestroy has cleared mapView. It stops the
     * client, shows the location dot and stores the fix as the new centre.
     */
    public class MapLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null && mapView != null) {
                locationClient.stop();
                updateMyLocation(bdLocation);
                currentLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                // Only a fix in the stored city moves the map and fetches 24-hour pharmacies. A
                // fix in another city, or one with no city name, which compares unequal, changes
                // nothing on screen, though currentLatLng already holds the fix.
                if (AppPreferences.getInstance().getCity().getCity().equals(bdLocation.getCity())) {
                    moveMapTo(currentLatLng);
                    mapManager.setLocationMarker(currentLatLng);
                    requestPharmacies(currentLatLng);
                }
            }
        }

        public void handleLocation(BDLocation bdLocation) {

        }
    }

    /**
     * Feeds the location dot, with accuracy taken from the fix radius and a fixed direction of
     * 100. navigateToPharmacy later reads this data as its start point.
     */
    private void updateMyLocation(BDLocation bdLocation) {
        MyLocationData locationData = new MyLocationData.Builder()
                .accuracy(bdLocation.getRadius())
                .direction(100)
                .latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude())
                .build();
        baiduMap.setMyLocationData(locationData);
    }

    private void moveMapTo(LatLng latLng) {
        // Moving the map also moves the search centre, so a later refresh searches around the new
        // point.
        this.currentLatLng = latLng;
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latLng);
        if (baiduMap != null) {
            baiduMap.animateMapStatus(update);
        }
    }

    public void load24HourPharmacies() {
        requestPharmacies(currentLatLng);
    }

    public void loadPharmacyList(){
        searchPoiNearby();
    }

    public void refreshPharmacies() {
        // Casts the host to PharmacyActivity to read mapMode, so this fragment needs that activity
        // as its host.
        if (((PharmacyActivity)getActivity()).mapMode) {
            load24HourPharmacies();
        } else {
            loadPharmacyList();
        }
    }

    public void searchPoiNearby() {
        // 根据关键词查找
        if (progressDialog == null) {
            progressDialog = ToastUtil.showProgressDialog(getActivity(), "获取附近药房");
        } else {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
        poiSearch.searchNearby(buildNearbyOption(keyword, currentLatLng, pageCapacity, 0));
    }

    private PoiNearbySearchOption buildNearbyOption(String keyword, LatLng location, int pageCapacity, int pageNum) {
        PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption();
        poiNearbySearchOption.keyword(keyword);
        poiNearbySearchOption.location(location); // 经纬度
        poiNearbySearchOption.pageCapacity(pageCapacity);
        poiNearbySearchOption.pageNum(pageNum);
        poiNearbySearchOption.radius(searchRadius);
        return poiNearbySearchOption;
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        List<PoiInfo> poiInfoList = poiResult.getAllPoi();
        // A null list (nothing found, or an error) shows an empty list.
        List<Pharmacy> list = new ArrayList<>();
        if (poiInfoList != null) {
            for (int i = 0; i < poiInfoList.size(); i++) {
                PoiInfo info = poiInfoList.get(i);
                Pharmacy pharmacy = new Pharmacy();
                // Coordinates are copied into a LatLngLocal, which is serializable, so the list
                // can be written to saved state.
                pharmacy.setLocation(new LatLngLocal(info.location.latitude, info.location.longitude));
                pharmacy.setAddress(info.address);
                pharmacy.setName(info.name);
                pharmacy.setPhone(info.phoneNum);
                list.add(pharmacy);
            }
        }
        // Results that arrive after onDestroy has cleared mapView are dropped; onDestroy has
        // already dismissed the dialog.
        if (mapView != null) {
            showPharmacies(list);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    private void requestPharmacies(LatLng latLng) {
        // PharmacyFetchCallback sends the parsed list to showPharmacies; the text is passed to it
        // as the wait title.
        MedicalApi.getInstance().find24HourPharmacy(latLng, new PharmacyFetchCallback(this, getActivity(), "获取附近24小时药房", new PharmacyTypeProvider()));
    }

    /**
     * Both branches update the map markers and the list; only the order differs. Markers go first
     * while this fragment is visible, the list first while it is hidden. The list fragment is
     * looked up by the tag PharmacyActivity gave it and skipped if absent.
     */
    void showPharmacies(List<Pharmacy> pharmacies) {
        if (this.isVisible()) {
            mapManager.setPharmacies(pharmacies);
            PharmacyListFragment listFragment = (PharmacyListFragment) this.getFragmentManager().findFragmentByTag("pharmacyListFragment");
            if (listFragment != null) {
                listFragment.showPharmacies(pharmacies);
            }
        } else {
            PharmacyListFragment listFragment = (PharmacyListFragment) this.getFragmentManager().findFragmentByTag("pharmacyListFragment");
            if (listFragment != null) {
                listFragment.showPharmacies(pharmacies);
            }
            mapManager.setPharmacies(pharmacies);
        }
    }

    @Override
    public void onPause() {
        // The MapView must get the fragment's pause and resume so its map rendering follows the
        // fragment lifecycle.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }

    /**
     * Runs on the main thread; it centres the map on the event's pharmacy and makes that point the
     * search centre, without fetching again.
     */
    public void onEventMainThread(MedicalInstitutionEvent event) {
        moveMapTo(event.getPharmacy().getLocation().getBaiduLatLngByLocal());
    }

    public void navigateToPharmacy(Pharmacy pharmacy) {
        // With no location fix there is no start point, so only a toast is shown. If baiduMap is
        // null nothing happens.
        if (baiduMap != null && baiduMap.getLocationData() == null) {
            // No location fix yet, so there is no start point.
            ToastUtil.showToast("坐标未获取到，导航失败");
        } else if (baiduMap != null) {
            // Walking route from the current fix to the pharmacy, in the stored city, opened in
            // the Baidu Map app; if that throws, the install prompt is shown.
            RouteParaOption routePlanOption = (new RouteParaOption())
                    .startPoint(new LatLng(baiduMap.getLocationData().latitude, baiduMap.getLocationData().longitude))
                    .endPoint(pharmacy.getLocation().getBaiduLatLngByLocal())
                    .cityName(AppPreferences.getInstance().getCity().getCity());
            try {
                BaiduMapRoutePlan.openBaiduMapWalkingRoute(routePlanOption, getActivity());
            } catch (Exception e) {
                e.printStackTrace();
                //百度地图客户端没安装
                showMapAppMissingDialog();
            }

        }
    }

    public void showMapAppMissingDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");

        dialog.setTitle("提示");

        // Confirm closes the dialog and opens the latest Baidu Map app; cancel only closes it.
        dialog.setPositiveButton("确认", new OpenMapAppListener(this));

        dialog.setNegativeButton("取消", new CancelDialogListener(this));

        dialog.create().show();
    }

    @Override
    public void onDestroy() {
        // Releases what onCreate and initContent set up: event bus, location client, location
        // layer, MapView, dialog and POI search. Nulling mapView lets late callbacks see the view
        // is gone.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        poiSearch.destroy();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the keys onCreate reads back. The cast expects the manager to return an
        // ArrayList; any failure, such as a null currentLatLng, is printed and the remaining keys
        // are skipped.
        try {
            outState.putSerializable("manager", (ArrayList<Pharmacy>) mapManager.getPharmacies());
            outState.putSerializable("currentLatLng", new LatLngLocal(currentLatLng.latitude, currentLatLng.longitude));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
