/*
 * Lets the user pick a place for a tea event and returns it to the caller. When there are no
 * stored coordinates, it asks the AMap location client for one fix. That fix fills the province,
 * city and area ids, the coordinates and the area label. The area row opens a picker instead, and
 * its result replaces those ids and names. The search button geocodes the area names plus the
 * typed detail address, and only a found result sets isLoact. The confirm button then returns the
 * joined address, ids and coordinates with result code 1.
 */
package com.pridato.ut.ui.teas.publish;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.pridato.ut.R;
import com.pridato.ut.activity.ActicityDetails;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.bean.NewTeaDatingBean;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.utils.EaseUIHelper;
import com.pridato.ut.utils.KeyBoardUtils;

/**
 * Registers itself as the location, map-load and geocode listener, so all three asynchronous
 * results arrive in the methods below.
 */
public class ChooseAddressActivity extends BaseActivity implements AMapLocationListener, AMap.OnMapLoadedListener, GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.btn_title_back)
    ImageButton btnTitleBack;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.clickAreaSelect)
    RelativeLayout clickAreaSelect;
    @BindView(R.id.ibAddressSearch)
    ImageButton ibAddressSearch;
    @BindView(R.id.tvArea)
    TextView tvArea;
    private String name;
    private String mPosters;
    /**
     * Working copy of the chosen place; the location fix, the area picker and the geocode result
     * each write into it, and confirm checks its coordinates.
     */
    private NewTeaDatingBean mNewTeaDating;
    /**
     * Obtained once in initMap and reused; addMarker clears it before each drawing.
     */
    private AMap aMap;

    private AMapLocationClient mLocationClient;//声明AMapLocationClient类对象
    private AMapLocationClientOption mLocationOption;//声明mLocationOption对象
    private GeocodeSearch geocoderSearch;
    /**
     * Area code passed to the geocoder as the search city; only onLocationChanged sets it, so it
     * stays null until a fix arrives.
     */
    private String citystr;
    /**
     * Coordinates as strings, set by the location fix and overwritten by each found geocode
     * result; these fields, not the bean's copies, go into the returned intent.
     */
    private String latitude;
    private String longitude;
    private String tempAreaID;
    private String area_id;
    private String province_id;
    private String city_id;
    /**
     * True only after onGeocodeSearched finds an address, and reset when a new search starts;
     * confirm requires it.
     */
    private boolean isLoact = false;


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        hideToolBar();
        tvBarTitle.setText("选择地点");
        mNewTeaDating = new NewTeaDatingBean();
        // MapView needs onCreate with the saved state before initMap calls getMap; the other
        // lifecycle methods below forward to it in the same way.
        map.onCreate(savedInstanceState);
        initMap();
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_choose_address;
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }


    /**
     * 初始化地图
     */
    private void initMap() {
        // The null check keeps the listeners, geocoder and location request from being set up
        // twice.
        if (aMap == null) {
            aMap = map.getMap();
            setUpMap();
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        aMap.setOnMapLoadedListener(this);// 设置amap加载成功事件监听器
        geocoderSearch = new GeocodeSearch(this);//地址经纬度转换
        geocoderSearch.setOnGeocodeSearchListener(this);
        // With stored coordinates the marker is drawn directly and no fix is requested; otherwise
        // initLocation creates mLocationClient and starts a fix.
        if ((mNewTeaDating.getLatitude() != null) && (!mNewTeaDating.getLatitude().equals(""))) {
            addMarker(new LatLng(Double.valueOf(mNewTeaDating.getLatitude()), Double.valueOf(mNewTeaDating.getLongitude())));
        } else {
            initLocation();
        }
    }

    @OnClick({R.id.ibAddressSearch, R.id.btn_title_back, R.id.clickAreaSelect, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_back:
                finish();
                break;
            case R.id.btn_sure:
                String address = etAddress.getText().toString();
                String area = tvArea.getText().toString();
                // The area label is checked before the address text, so with both empty only the
                // area message shows.
                if (area.isEmpty()) {
                    ToastUtil.toast2_bottom(this, "请先选择省市区");
                    return;
                }
                if (address.isEmpty()) {
                    ToastUtil.toast2_bottom(this, "请先填写详细地址");
                    return;
                }
                mNewTeaDating.setAddress(tvArea.getText().toString() + address);
                // Confirming requires isLoact, which only a successful address search sets, so a location
                // fix alone never lets the user confirm. The extras use the latitude and longitude
                // fields, which the fix or the geocode result fills.
                if (isLoact && mNewTeaDating.getLatitude() != null && mNewTeaDating.getLongitude() != null && !mNewTeaDating.getLatitude().equals("") && !mNewTeaDating.getLongitude().equals("")) {
                    Intent intent = new Intent();
                    intent.putExtra("address", area + address);
                    intent.putExtra("province_id", province_id);
                    intent.putExtra("city_id", city_id);
                    intent.putExtra("area_id", area_id);
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);
                    setResult(1, intent);
                    finish();
                } else {
                    ToastUtil.toast2_bottom(this, "请点击详细地址右侧按钮, 定位当前地址");
                }
                break;
            case R.id.clickAreaSelect:
                // Opens the area picker, which answers in onActivityResult under request code 777.
                Intent i = new Intent(this, ActicityDetails.class);
                i.putExtra("fragment_index", ActicityDetails.FRAGMENT_PLACECHOICEFRAGMET);
                i.putExtra("choice", 1);
                startActivityForResult(i, 777);
                break;
            case R.id.ibAddressSearch:
                // province_id comes from a location fix or from the area picker, so a search needs
                // one of them first.
                if (province_id == null || province_id.equals("")) {
                    ToastUtil.toast2_bottom(this, "请先选择省市区");
                } else {
                    if (!etAddress.getText().toString().isEmpty()) {
                        // Cleared before the asynchronous geocode replies and set again only when
                        // it finds an address, so a failed search does not confirm earlier coordinates.
                        isLoact = false;
                        mNewTeaDating.setAddress(mNewTeaDating.getCity_name() + mNewTeaDating.getArea_name() + etAddress.getText().toString());
                        KeyBoardUtils.closeKeyBordAll(this);
                        String s = mNewTeaDating.getProvince_name() + mNewTeaDating.getCity_name() + mNewTeaDating.getArea_name();
                        // The query joins the province, city and area names with the typed text,
                        // and citystr narrows the search; the reply arrives later in
                        // onGeocodeSearched.
                        getLatlon(s + etAddress.getText().toString(), citystr);
                        mNewTeaDating.setDistrict(etAddress.getText().toString());
                    } else {
                        ToastUtil.toast2_bottom(this, "为了定位准确,请先填写详细地址");
                        return;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 991 from the picker is accepted; any other code leaves the current
        // choice untouched.
        if (requestCode == 777 && resultCode == 991) {
            mNewTeaDating.setProvince_id(data.getStringExtra("province_id"));
            mNewTeaDating.setProvince_name(data.getStringExtra("province_name"));
            mNewTeaDating.setCity_id(data.getStringExtra("city_id"));
            mNewTeaDating.setCity_name(data.getStringExtra("city_name"));
            mNewTeaDating.setArea_id(data.getStringExtra("area_id"));
            mNewTeaDating.setArea_name(data.getStringExtra("area_name"));

            // A different area clears the typed detail address; if there was no earlier pick or
            // fix, area_id is null and never equal, so the text is cleared.
            if (!data.getStringExtra("area_id").equals(area_id)) {
                etAddress.setText("");
            }
            // These ids replace any from the location fix, while citystr, latitude and longitude
            // stay as the fix left them.
            area_id = data.getStringExtra("area_id");
            this.province_id = data.getStringExtra("province_id");
            this.city_id = data.getStringExtra("city_id");

            tvArea.setText("");
            String s1 = data.getStringExtra("province_name");
            String s2 = data.getStringExtra("city_name");
            String s3 = data.getStringExtra("area_name");
            // 城市名以省名开头时不重复显示省名，区名以城市名开头时不重复显示城市名
            if (s2.length() > s1.length()) {
                String cityName = s2.substring(0, s1.length());
                if (cityName.equals(s1)) {
                    s1 = "";
                }
            }
            if (data.getStringExtra("area_name").length() > s2.length()) {
                String districtName = s3.substring(0, s2.length());
                if (districtName.equals(s2)) {
                    s2 = "";
                }
            }
            tvArea.setText(s1 + s2 + s3);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // AMap's MapView must receive the activity's resume, pause, save and destroy calls to
        // manage its rendering.
        map.onResume();
        EaseUIHelper sdkHelper = EaseUIHelper.getInstance();
        sdkHelper.pushActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map.onSaveInstanceState(outState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        map.onDestroy();
        // mLocationClient exists only when setUpMap started a fix, hence the null check.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }

    }

    @Override
    public void onMapLoaded() {

    }


    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                // The adcode keeps all but its last digit and then ends in 0: 440305 gives 440300,
                // and 440316 gives 440310.
                String districtID = amapLocation.getAdCode();
                citystr = districtID.substring(0, districtID.length() - 1) + "0";
                // Coordinates go into both the bean and the fields that the confirm intent reads.
                mNewTeaDating.setLatitude(amapLocation.getLatitude() + "");
                mNewTeaDating.setLongitude(amapLocation.getLongitude() + "");
                mNewTeaDating.setProvince_name(amapLocation.getProvince());
                mNewTeaDating.setCity_name(amapLocation.getCity());
                mNewTeaDating.setArea_name(amapLocation.getDistrict());
                latitude = amapLocation.getLatitude() + "";
                longitude = amapLocation.getLongitude() + "";
                // The label joins the three names as they are, without the prefix trimming that
                // onActivityResult applies.
                tvArea.setText(amapLocation.getProvince() + amapLocation.getCity() + amapLocation.getDistrict());


                String locationAdCode = amapLocation.getAdCode();//获取地区编码
                // The adcode is read as six digits. 440305 gives province 440000 and city 440300;
                // area_id is the full code. The code needs at least four characters.
                area_id = locationAdCode;
                province_id = locationAdCode.substring(0, 2) + "0000";
                city_id = locationAdCode.substring(0, 4) + "00";

                addMarker(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));


            }

        }

    }

    /**
     * 往地图上添加marker
     */
    private void addMarker(LatLng latlng) {
        if (aMap != null) {
            // Clearing first keeps a single marker on the map, since every fix and every found
            // search result calls here.
            aMap.clear();
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latlng);
        markerOptions.title("定位位置");
        markerOptions.icon(BitmapDescriptorFactory
                .defaultMarker(BitmapDescriptorFactory.HUE_AZURE));
        markerOptions.draggable(true);
        Marker marker = aMap.addMarker(markerOptions);
        marker.showInfoWindow();//设置默认显示一个infowinfow
        // Zoom level 15, centred on the point, applied at once without animation.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 15));
    }

    /**
     * 启动定位服务
     */
    public void initLocation() {
        mLocationClient = new AMapLocationClient(this);//初始化定位
        // The listener must be set before intLocationOption, since that method calls
        // startLocation.
        mLocationClient.setLocationListener(this);//设置定位回调监听
        //初始化AMapLocationClientOption对象
        intLocationOption();
    }

    /**
     * 设置定位参数和启动参数
     */
    public void intLocationOption() {
        // Once-only mode gives onLocationChanged a single fix, after which the client stops;
        // setNeedAddress is what fills the province, city, district and adcode read there.
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        //设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();

    }


    /**
     * 根据地址获取经纬度
     *
     * @param name 地址名称
     * @param city 城市
     */
    public void getLatlon(String name, String city) {

        // name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        GeocodeQuery query = new GeocodeQuery(name, city);
        // Returns at once; the result reaches onGeocodeSearched through the listener set in
        // setUpMap.
        geocoderSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
    }

    /**
     * No reverse geocoding is requested here, so this stays empty.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        if (geocodeResult != null) {
            geocodeResult.getGeocodeQuery().getLocationName();
        }
        // 1000 is the AMap search SDK's success code; any other value is shown in the error toast.
        if (rCode == 1000) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                    && geocodeResult.getGeocodeAddressList().size() > 0) {
                // Only the first match is used, even when several addresses come back.
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                Log.e("onGeocodeSearched", "经纬度值:" + address.getLatLonPoint());
                String addressDetail = "经纬度值:" + address.getLatLonPoint() + "\n位置描述:"
                        + address.getFormatAddress();
                // The found point replaces the fix's coordinates in both the fields and the bean,
                // and setting isLoact lets confirm proceed.
                latitude = address.getLatLonPoint().getLatitude() + "";
                longitude = address.getLatLonPoint().getLongitude() + "";
                mNewTeaDating.setLatitude(latitude);
                mNewTeaDating.setLongitude(longitude);
                isLoact = true;
                addMarker(new LatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude()));


            } else {
                ToastUtil.toast2_bottom(this, "没有搜索到地址");
            }
        } else {
            ToastUtil.toast2_bottom(this, "连接出错!" + rCode);
        }
    }
}
