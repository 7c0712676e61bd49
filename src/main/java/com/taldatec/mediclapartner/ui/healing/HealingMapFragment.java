/*
 * Shows nearby hospitals on a Baidu map and owns the search model that every filter handler edits.
 * Loading starts at the stored city centre. initMapStatus sets the search point, loadHospitals
 * queries the API with searchModel, and HospitalListCallback returns the results to
 * updateHospitals, which feeds both the markers and the list fragment. Afterwards the search point
 * moves with location fixes in the chosen city, geocoded district names, and long map drags, while
 * a HospitalEvent only pans the map. Route planning hands off to the Baidu Maps app using the
 * latest location fix.
 */
package com.taldatec.mediclapartner.ui.healing;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.Hospital;
import com.taldatec.mediclapartner.db.model.Level;
import com.taldatec.mediclapartner.db.model.local.HospitalMoreModel;
import com.taldatec.mediclapartner.db.model.local.LatLngLocal;
import com.taldatec.mediclapartner.db.model.local.SeachHospitalModel;
import com.taldatec.mediclapartner.db.request.HospitalTypeProvider;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.event.HospitalEvent;
import com.taldatec.mediclapartner.ui.healing.hospitalmap.HospitalMarkerManager;
import com.taldatec.mobolibrary.util.ToastUtil;
import com.taldatec.mobolibrary.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class HealingMapFragment extends BaseFragment implements View.OnClickListener,
        BaiduMap.OnMapTouchListener, OnGetGeoCoderResultListener{

    /**
     * Started by initLocation, by the location button and by filterByAddress. onReceiveLocation
     * stops it after each accepted fix, so each start gives one fix rather than a stream every 30
     * s.
     */
    LocationClient locationClient;

    // 地图
    private MapView mapView;

    private BaiduMap baiduMap;

    private HospitalMarkerManager markerManager;

    private ImageView locationButton;

    /**
     * Registered on the client in initLocation before the client is started.
     */
    public LocationListener locationListener = new LocationListener();

    /**
     * May be replaced from saved state in onCreate, and initContent hands it to the marker
     * manager.
     */
    public List<Hospital> hospitals = new ArrayList<>();

    /**
     * Shared filter state. The activity's handlers write level, department, division and extra
     * filters here before reloading, and this fragment writes the search point.
     */
    public SeachHospitalModel searchModel = new SeachHospitalModel();


    GeoCoder geoCoder = null;

    /**
     * In metres. A drag that leaves the map centre more than this distance from the search point
     * triggers a new search in onTouch.
     */
    private int searchRadius = 2000;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives
        // HospitalEvent for the fragment's whole life.
        de.greenrobot.event.EventBus.getDefault().register(this);
        // The keys are checked separately because onSaveInstanceState may have written neither of
        // them.
        if (savedInstanceState!=null){
            if (savedInstanceState.containsKey("seachHospitalModel")){
                searchModel = (SeachHospitalModel) savedInstanceState.getSerializable("seachHospitalModel");
            }

            if (savedInstanceState.containsKey("manager")){
                hospitals = (List<Hospital>) savedInstanceState.getSerializable("manager");
            }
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
        markerManager = new HospitalMarkerManager(getActivity(),baiduMap,rootView);
        if (hospitals!=null){
            markerManager.setHospitals(hospitals);
        }
        // initSearchModel must run before initMapStatus, because initMapStatus loads hospitals
        // with this model and reads its level.
        initSearchModel();
        initMapStatus();
        initLocation();
        initGeoCoder();
        hideZoomControls();

        locationButton = (ImageView) rootView.findViewById(R.id.healing_map_frg_img_location);
        locationButton.setOnClickListener(this);
    }

    private void initMapStatus() {
        // 地图初始化，构造MapStatus，将地图移动到当前城市
        searchModel.setLatLngLocal(AppPreferences.getInstance().getCity().getLatLngLocal());
        // Zoom 14 around the stored city centre, and the same point becomes the first search
        // point.
        MapStatus status = new MapStatus.Builder().target(searchModel.getLatLngLocal().getBaiduLatLngByLocal()).zoom(14.f).build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(status);
        baiduMap.animateMapStatus(mapStatusUpdate);
        // The first query is sent from here, so one load runs as soon as the view is built.
        loadHospitals();
    }

    private void initSearchModel(){
        // Starts on the first level. loadHospitals and onTouch treat a level whose getLevel() is 0
        // specially.
        searchModel.setLevel(Level.getlevels().get(0));
        searchModel.setHospitalMoreModels(HospitalMoreModel.getMoreModel(getActivity()));
    }

    private void initGeoCoder(){
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        // Map touches come to onTouch from here on.
        baiduMap.setOnMapTouchListener(this);
    }


    /**
     * 初始化，需要隐藏掉地图的一些元素
     */
    private void hideZoomControls() {
        // 通过得到MapView的子View，然后对子View直接进行隐藏
        View zoom = mapView.getChildAt(1);


        // Relies on the MapView's second child being the zoom widget. If that child is any other
        // type, or missing, nothing is hidden.
        if (zoom != null
                && (zoom instanceof ImageView || zoom instanceof ZoomControls)) {// 隐藏缩放控件
            zoom.setVisibility(View.GONE);

        }
    }

    private void initLocation() {
        // 定位图层初始化
        baiduMap.setMyLocationEnabled(true);
        // 定位初始化
        locationClient = new LocationClient(getActivity());
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();

        // The address is needed because onReceiveLocation compares the fix's city with the stored
        // city.
        option.setIsNeedAddress(true);

        option.setOpenGps(false);// 是否打开gps进行定位
        option.setCoorType("bd09ll"); // 设置返回值的坐标类型。
        // 可按情况调整定位时间间隔
        option.setScanSpan(30 * 1000);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == (R.id.healing_map_frg_img_location)){
            // Restarting the client asks for a fresh fix, and onReceiveLocation stops the client
            // again once the fix arrives.
            locationClient.start();
        }
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Only the finger-up event is checked, so one drag leads to at most one reload.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // Drag searches apply only while the division id is 0 and the level's getLevel() is 0.
            // Otherwise the search point stays where it is.
            if (searchModel.getDivisionId() == 0) {
                final LatLngLocal currentLatLng = new LatLngLocal(baiduMap.getMapStatus().target.latitude, baiduMap.getMapStatus().target.longitude);
                // Example: if the new centre is 2500 m from the search point, 2500 > 2000, so the
                // centre becomes the search point and reload runs. At 1500 m nothing happens.
                if (DistanceUtil.getDistance(searchModel.getLatLngLocal().getBaiduLatLngByLocal(), currentLatLng.getBaiduLatLngByLocal()) > searchRadius && searchModel.getLevel().getLevel() == 0) {
                    searchModel.setLatLngLocal(currentLatLng);
                    reload();
                }
            }
        }
    }

    /*定位结果回调*/
    public class LocationListener implements BDLocationListener{
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // map view 销毁后不再处理新接收的位置
            if (bdLocation == null || mapView == null) {
                return;
            }
            // Stopping on the first usable fix makes each start one-shot.
            locationClient.stop();
            updateMyLocation(bdLocation);

            final LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            // The map recentres, and the search point moves, only when the fix is in the stored
            // city. Outside that city only the location dot updates.
            if (AppPreferences.getInstance().getCity().getCity().equals(bdLocation.getCity())) {
                moveToLocation(latLng);
            }
        }

        public void handleLocation(BDLocation location){
        }
    }

    private void updateMyLocation(BDLocation location) {

        // Direction is fixed at 100 for every fix, and accuracy comes from the fix radius.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius()).direction(100)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();

        // 设置定位数据
        baiduMap.setMyLocationData(locData);
    }

    /**
     * 根据传进来的地址进行定位
     */
    public void filterByAddress(String address){
        // For this one literal the position comes from a new location request instead of the
        // geocoder.
        if (TextUtils.equals(address,"全部")){
            locationClient.start();
        }else {
            // The lookup is limited to the stored city, and the answer arrives in
            // onGetGeoCodeResult.
            geoCoder.geocode(new GeoCodeOption()
                    .city(AppPreferences.getInstance().getCity().getCity()).address(address));
        }

    }

    /**
     * 地址解析回调
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        // If the result is null or has no location, only a toast is shown, and the map and search
        // point stay as they were.
        if (geoCodeResult != null && geoCodeResult.getLocation() != null) {
            ToastUtil.show("地图已定位到" + geoCodeResult.getAddress());
            moveToLocation(geoCodeResult.getLocation());
        } else {
            ToastUtil.show(getActivity(),"无效的地址");
        }

    }

    /**
     * 此回调并没有使用
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

    }

    /*根据此LatLng（百度坐标系），将地图移动到此地址并标记*/
    private void moveToLocation(LatLng latLng) {
        // The search point is set before panning, so the next loadHospitals uses it. Nothing
        // reloads here.
        searchModel.setLatLngLocal(new LatLngLocal(latLng.latitude, latLng.longitude));
        markerManager.showSelectedMarker(latLng);
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latLng);
        if (baiduMap!=null){
            baiduMap.animateMapStatus(update);
        }


    }

    /*根据此LatLng（百度坐标系），将地图移动到此地址*/
    private void moveMapOnly(LatLng latLng){
        // Unlike moveToLocation, this places no selected marker.
        searchModel.setLatLngLocal(new LatLngLocal(latLng.latitude, latLng.longitude));
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latLng);
        if (baiduMap!=null){
            baiduMap.animateMapStatus(update);
        }
    }



    public void reload() {
        loadHospitals();
    }

    private void loadHospitals() {
        // At level 0, each query first recentres the map on the search point and marks it there.
        if (searchModel.getLevel().getLevel() == 0) {
            moveToLocation(searchModel.getLatLngLocal().getBaiduLatLngByLocal());
        }

        // The whole searchModel is sent with the query, and the callback routes the results to
        // updateHospitals.
        MedicalApi.getInstance().findHospitalPharmacy(searchModel, new HospitalListCallback(this, getActivity(), "获取附近医院", new HospitalTypeProvider()));

    }

    /**
     * 重置地图上的标记，并通知列表更新
     * @param hospitals 医院数据
     */
    void updateHospitals(List<Hospital> hospitals) {
        // Both branches set the markers and refresh the list fragment. Only the order of the two
        // steps differs.
        if (isVisible()) {
            markerManager.setHospitals(hospitals);
            // Found by the tag HealingMapActivity gave it, and null if no fragment with that tag
            // was added.
            HealingListFragment listFragment = (HealingListFragment) getFragmentManager().findFragmentByTag("healingListFragment");
            if (listFragment!=null){
                listFragment.showHospitals(hospitals);
            }
        } else {
            HealingListFragment listFragment = (HealingListFragment) getFragmentManager().findFragmentByTag("healingListFragment");
            if (listFragment!=null){
                listFragment.showHospitals(hospitals);
            }
            markerManager.setHospitals(hospitals);
        }
    }



    @Override
    public void onPause() {
        // MapView has to follow the fragment lifecycle, so pause and resume are forwarded to it.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }

    public void onEventMainThread(HospitalEvent event) {
        // The event's hospital needs a location. Only the map and search point move, with no
        // reload.
        final LatLng latLng = event.getHospital().getLocation().getBaiduLatLngByLocal();
        moveMapOnly(latLng);
    }

    public void openRouteToHospital(Hospital hospital){
        if (baiduMap != null && baiduMap.getLocationData() == null) {
            // No location fix yet, so there is no start point.
            ToastUtil.showToast("坐标未获取到，导航失败");
        } else if (baiduMap != null) {
            // A walking route from the last location fix to the hospital, with the stored city as
            // the city name.
            RouteParaOption para = new RouteParaOption()
                    .startPoint(new LatLng(baiduMap.getLocationData().latitude, baiduMap.getLocationData().longitude))
                    .endPoint(hospital.getLocation().getBaiduLatLngByLocal()).cityName(AppPreferences.getInstance().getCity().getCity());
            try {
                // Any exception from handing off the route is treated as the map app being
                // unavailable and leads to the install prompt.
                BaiduMapRoutePlan.openBaiduMapWalkingRoute(
                        para, getActivity()
                );
            } catch (Exception e) {
                e.printStackTrace();
                showInstallMapDialog();
            }

        }
    }

    public void showInstallMapDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
        builder.setTitle("提示");
        // The two button actions are handled by MapAppDialogListener and DismissDialogListener,
        // each given this fragment.
        builder.setPositiveButton("确认", new MapAppDialogListener(this));
        builder.setNegativeButton("取消", new DismissDialogListener(this));
        builder.create().show();
    }


    @Override
    public void onDestroy() {
        // Counterpart of the EventBus register call in onCreate.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        // Location updates stop and the geocoder is freed before the map itself is destroyed.
        if (locationClient != null) {
            locationClient.stop();
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }

        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        if (mapView != null) {
            mapView.onDestroy();
            // Clearing the field makes a late location callback see null and return early.
            mapView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both puts share one try, so if the hospital list cannot be saved, the search model is
        // not saved either. The cast requires markerManager.getHospitals() to be an ArrayList.
        try {
            outState.putSerializable("manager", (ArrayList<Hospital>) markerManager.getHospitals());
            outState.putSerializable("seachHospitalModel",searchModel);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
