/*
 * Shows the event location on an AMap map view with the address beneath it, and opens a bottom
 * popup that offers navigation apps. onCreate inflates the title-bar layout and map content once
 * and passes the saved state to the map view, and the other lifecycle methods forward to it as
 * well. initData reads the address, city id and coordinates from the activity intent, and
 * initSuccessView calls init, which gets the AMap, registers listeners and adds a marker only when
 * both coordinates are non-empty. Since setUpMap reads coordinates that only initData sets, the
 * marker depends on initData having run before initSuccessView.
 */
package com.pridato.ut.fragment.tea;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.databinding.TeaDatingInfoMapBinding;
import com.pridato.ut.utils.AMapUtil;
import com.pridato.ut.utils.Utils;

public class TeaDatingInfoMapFragment extends BaseFragment implements View.OnClickListener, AMapLocationListener, AMap.OnMapLoadedListener, GeocodeSearch.OnGeocodeSearchListener {
    private TeaDatingInfoMapBinding mMapBinding;
    private AMap aMap;
    /**
     * Registered as a listener in setUpMap; its results arrive in onGeocodeSearched.
     */
    private GeocodeSearch geocoderSearch;
    /**
     * Kept as strings from the intent, parsed to doubles only when the marker is added, and passed
     * unchanged to the navigation launchers.
     */
    private String mLongitude, mLatitude;
    private String mAddress;
    private String mCityId;
    private View view;
    private AMapLocationClient mLocationClient;

    /**
     * Replaced by a new window on each tap of the address row.
     */
    private PopupWindow sharePopupWindow;


    @Override
    public void initData() {
        mAddress = getActivity().getIntent().getStringExtra("address");
        mCityId = getActivity().getIntent().getStringExtra("City_id");
        mLongitude = getActivity().getIntent().getStringExtra("Longitude");
        mLatitude = getActivity().getIntent().getStringExtra("Latitude");
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
        mMapBinding.tvAddress.setText(mAddress);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the hierarchy only once per instance; view stays the root that initSuccessView
        // returns.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            FragmentSecondaryBarBinding detailsBinding = DataBindingUtil.bind(view);
            //如果在19，移动状态栏高度
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                detailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            detailsBinding.tvBarTitle.setText("地 图");
            // The Done button is hidden, so onClick only needs to handle back.
            detailsBinding.btnTitleAdvance.setVisibility(View.GONE);
            detailsBinding.btnTitleAdvance.setOnClickListener(this);
            detailsBinding.btnTitleBack.setOnClickListener(this);
            //载入自己的布局
            View contentView = View.inflate(mActivity, R.layout.tea_dating_info_map, null);
            mMapBinding = DataBindingUtil.bind(contentView);
            mMapBinding.layoutAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initOptionView();
                }
            });
            // The map view must get onCreate with the saved state before use; the matching resume,
            // pause, save and destroy calls follow below.
            mMapBinding.map.onCreate(savedInstanceState);
            detailsBinding.fragmentContainer.addView(contentView);
        }

    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // The guard keeps listeners and the marker from being added again if initSuccessView runs
        // more than once.
        if (aMap == null) {
            aMap = mMapBinding.map.getMap();
            setUpMap();
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        aMap.setOnMapLoadedListener(this);

        geocoderSearch = new GeocodeSearch(mActivity);
        geocoderSearch.setOnGeocodeSearchListener(this);
        // With no coordinates the map keeps its default camera and no marker is added.
        if (mLatitude == null || mLongitude == null || mLatitude.equals("") || mLongitude.equals(""))
            return;

        // Non-numeric strings make Double.valueOf throw NumberFormatException.
        addMarker(new LatLng(Double.valueOf(mLatitude), Double.valueOf(mLongitude)));
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapBinding.map.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapBinding.map.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapBinding.map.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapBinding.map.onDestroy();
        // The location client is destroyed only if it was created.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }


    /**
     * 在地图上添加marker
     */
    private void addMarker(LatLng latlng) {
        MarkerOptions option = new MarkerOptions();

        option.position(latlng);
        option.title("定位位置");

        // The argument is the marker hue in degrees, in the range 0 to 360.
        option.icon(BitmapDescriptorFactory.defaultMarker(210.0F));

        // Makes the pin draggable; showing the info window right away displays the title without a
        // tap.
        option.draggable(true);
        Marker marker = aMap.addMarker(option);
        marker.showInfoWindow();

        // Moves the camera at once, without animation, to centre on the point at zoom 15, so each
        // added marker recentres the map.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 15));
    }

    //----------------------载入自定义布局------------------------------

    @Override
    public View initSuccessView() {
        init();
        return view;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // The fallback text uses the query's location name and is replaced by coordinates and
        // formatted address when a result exists.
        String addressName = "经纬度值:" + result.getGeocodeQuery().getLocationName();
        // 1000 is treated as success; any other code is shown in a toast with the code appended.
        if (rCode == 1000) {
            if (result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                // Only the first match is used for the marker.
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                Log.e("onGeocodeSearched", "经纬度值:" + address.getLatLonPoint());
                addressName = "经纬度值:" + address.getLatLonPoint() + "\n位置描述:"
                        + address.getFormatAddress();
                addMarker(new LatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude()));
            } else {
                ToastUtil.toast2_bottom(mActivity, "没有搜索到地址");
            }
        } else {
            ToastUtil.toast2_bottom(mActivity, "连接出错!" + rCode);
        }
    }


    @Override
    public void onMapLoaded() {

    }

    private void initOptionView() {
        // The local view inflated next shadows the field, so the popup is anchored with this.view,
        // the fragment root, while item lookups use the popup's own layout.
        LayoutInflater inflater = (LayoutInflater) TeaDatingInfoMapFragment.this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //引入窗口配置文件
        View view = inflater.inflate(R.layout.popuwindow_map, null);
        //创建PopupWindow对象

        sharePopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Being focusable with a background set lets outside touches and the back key dismiss the
        // popup.
        sharePopupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#e0000000"));
        sharePopupWindow.setBackgroundDrawable(dw);

        // Dims the activity window to half opacity; the dismiss listener restores it to 1 however
        // the popup closes.
        Utils.backgroundAlpha(getActivity(), 0.5f);          //0.0-1.0
        // 设置PopupWindow退出动画
        sharePopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // 设置PopupWindow显示在底部
        sharePopupWindow.showAtLocation(this.view, Gravity.BOTTOM, 0, 0);
        View item1 = view.findViewById(R.id.item1);
        View item2 = view.findViewById(R.id.item2);
        View item3 = view.findViewById(R.id.item3);
        //高德地图导航
        item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Launches navigation only if the named package is installed, then closes the
                // popup; otherwise a toast is shown and the popup stays open.
                if (AMapUtil.isInstallByRead("com.autonavi.minimap")) {
                    AMapUtil.goToNaviActivity(mActivity, "amap", mAddress, mLatitude, mLongitude, "1", "2");
                    sharePopupWindow.dismiss();
                } else {
                    ToastUtil.toast2_bottom(mActivity, "未安装高德地图，无法导航。");
                }
            }
        });
        //百度地图导航
        item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AMapUtil.isInstallByRead("com.baidu.BaiduMap")) {
                    // Same pattern for the second navigation app, which takes the address and
                    // coordinates but no extra mode arguments.
                    AMapUtil.goToBaiDuActivity(mActivity, "baidu", mAddress, mLatitude, mLongitude);
                    sharePopupWindow.dismiss();
                } else {
                    ToastUtil.toast2_bottom(mActivity, "未安装百度地图，无法导航。");
                }

            }
        });
        item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only dismisses; the dismiss listener restores the window's opacity.
                sharePopupWindow.dismiss();
            }
        });
        //pop窗口关闭监听
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.backgroundAlpha(getActivity(), 1f);
            }
        });
    }

}
