/*
 * Shows one address on an AMap map and offers to start navigation to it. The address text,
 * latitude and longitude arrive as string intent extras. initData reads them and shows the text.
 * initMap then gets the map once, starts a reverse geocode query, and places a marker at the
 * parsed coordinates at zoom level 17. The navigation button opens a chooser of two map apps; each
 * choice checks that the app's package is installed before passing it the address and coordinates.
 * The activity's lifecycle callbacks are forwarded to the MapView.
 */
package com.pridato.ut.app.ui.activity.amap;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.ut.third.tools.toasty.Toasty;
import com.pridato.ut.R;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.app.core.helper.SuperDialogHelper;
import com.pridato.ut.app.tools.SuperDialogTools;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.utils.AMapUtil;

import java.util.List;

/**
 * 查看高德地图地址
 */

public class AmapAddressActivity extends BaseActivity implements AMapLocationListener, AMap.OnMapLoadedListener, GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * Null until initMap runs; the null check there stops the setup from running twice.
     */
    private AMap aMap;
    /**
     * Created in setUpMap with this activity as its listener, so answers come back through
     * onRegeocodeSearched and onGeocodeSearched.
     */
    private GeocodeSearch geocoderSearch;

    /**
     * Kept as the raw intent strings and parsed only when both are non-null and non-empty; they
     * are also passed unparsed to the navigation helpers.
     */
    private String mLongitude;     //经度
    private String mLatitude;      //纬度
    private String mAddress;       //地址

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        initToolBar();
        showOrHideToolBarNavigation(true);
    }

    /**
     * 系统自动调用
     *
     * @param savedInstanceState
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Lets the map save its own state together with the activity's.
        mMapView.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_amap_address;
    }

    @Override
    public String returnToolBarTitle() {
        // No toolbar title is returned; initView shows the title text view and fills it instead.
        return null;
    }

    @Override
    public void initView() {
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText("查看地图");
    }

    @Override
    public void initData() {
        // Missing extras are allowed: a null address leaves the text view empty, and null
        // coordinates make setUpMap skip both the query and the marker.
        mAddress = getIntent().getStringExtra("address");
        mLongitude = getIntent().getStringExtra("longitude");
        mLatitude = getIntent().getStringExtra("latitude");
        tvAddress.setText(mAddress);
        initMap();
    }

    private void initMap() {
        if (aMap == null) {
            aMap = mMapView.getMap();
            setUpMap();
        }
    }

    private void setUpMap() {
        aMap.setOnMapLoadedListener(this);
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        // 逆向地理编码查询
        if (mLatitude != null && mLongitude != null &&
                !mLatitude.equals("") && !mLongitude.equals("")) {
            LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(mLatitude), Double.parseDouble(mLongitude));
            // Asks for the address around the point with 200 as the search radius, in AMap
            // coordinates; the answer arrives asynchronously in onRegeocodeSearched.
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);
        }

        // The same check is repeated for the marker, which uses the intent coordinates directly
        // and does not wait for the query's answer.
        if (mLatitude != null && mLongitude != null &&
                !mLatitude.equals("") && !mLongitude.equals("")) {
            addMarker(new LatLng(Double.valueOf(mLatitude), Double.valueOf(mLongitude)));
        }
    }

    /**
     * 往地图上添加marker
     */
    private void addMarker(LatLng latlng) {
        // The marker's title is the address, so showInfoWindow displays it at once. The camera
        // then jumps without animation to the point at zoom 17.
        MarkerOptions option = new MarkerOptions();
        option.position(latlng);
        option.title(mAddress);
        option.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE));
        option.draggable(true);// 设置Marker可拖动
        Marker marker = aMap.addMarker(option);
        marker.showInfoWindow();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 17));// 设置地图的级别
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }

    /**
     * 逆向地理编码回调方法
     *
     * @param regeocodeResult
     * @param i
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    /**
     * 地理编码回调方法
     * 将地址转经纬度回调
     *
     * @param geocodeResult
     * @param i
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // A code of 1000 takes the success branch; any other code is shown in an error toast with
        // the code appended.
        if (i == 1000) {
            /**
             * 查询成功
             */
            List<GeocodeAddress> geocodeAddresses = geocodeResult.getGeocodeAddressList();
            if (geocodeAddresses != null && geocodeAddresses.size() > 0) {
                // Only the first match is used; addMarker places a marker at its point and moves
                // the camera there.
                GeocodeAddress geocodeAddress = geocodeAddresses.get(0);
                addMarker(new LatLng(geocodeAddress.getLatLonPoint().getLatitude(),
                        geocodeAddress.getLatLonPoint().getLongitude()));
            } else {
                Toasty.normal(this, getString(R.string.no_result)).show();
            }
        } else {
            Toasty.error(this, "连接出错!" + i).show();
        }
    }

    @Override
    public void onMapLoaded() {

    }

    /**
     * 导航
     */
    @OnClick(R.id.bt_navigation)
    public void onClick() {
        chooseMap();
    }

    /**
     * 选择地图
     */
    private void chooseMap() {
        final String[] strings = {"高德地图", "百度地图"};
        SuperDialogHelper.chooseMap(this, strings, new SuperDialogTools.SuperDialogItemListener() {
            @Override
            public void onDialogItemListener(int position) {
                // Positions follow the order of strings: 0 is the first app name and 1 the second.
                // Any other position does nothing.
                switch (position) {
                    case 0:
                        // Navigation starts only when the package is found installed; otherwise a
                        // bottom toast explains why. Latitude is passed before longitude, both as
                        // raw strings.
                        if (AMapUtil.isInstallByRead("com.autonavi.minimap")) {
                            AMapUtil.goToNaviActivity(AmapAddressActivity.this, "amap", mAddress, mLatitude, mLongitude, "1", "2");
                        } else {
                            ToastUtil.toast2_bottom(AmapAddressActivity.this, "未安装高德地图，无法导航。");
                        }
                        break;
                    case 1:
                        if (AMapUtil.isInstallByRead("com.baidu.BaiduMap")) {
                            AMapUtil.goToBaiDuActivity(AmapAddressActivity.this, "baidu", mAddress, mLatitude, mLongitude);
                        } else {
                            ToastUtil.toast2_bottom(AmapAddressActivity.this, "未安装百度地图，无法导航。");
                        }
                        break;
                }
            }
        });
    }

    // 必须重写以下方法 ////////////////////////////////////////////////////////
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();//在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();//在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();//在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
    }
}
