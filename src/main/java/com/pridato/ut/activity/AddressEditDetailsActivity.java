/*
 * Lets the user edit where an event takes place: it shows the region picked so far and a
 * detail-address field, keeps one draggable marker on a map, and then saves or previews the edited
 * event. The event bean arrives as a parcelable extra and is the shared state that every handler
 * changes in place. Region picks come in through onActivityResult, and coordinates come from a
 * one-shot device fix in onLocationChanged or from forward geocoding in onGeocodeSearched. Save
 * posts every event field and opens a success screen, preview hands the bean to another screen,
 * and back returns it with result code 151. Each activity lifecycle callback is forwarded to the
 * map view.
 */
package com.pridato.ut.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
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
import com.pridato.ut.base.BaseActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.bean.TeaDatingDetailBean;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.ReleaseAddressDetailsBinding;
import com.pridato.ut.utils.EaseUIHelper;
import com.pridato.ut.utils.KeyBoardUtils;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.StatusBarUtil;
import com.pridato.ut.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressEditDetailsActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener, AMap.OnMapLoadedListener, GeocodeSearch.OnGeocodeSearchListener {
/**
 * Set in onCreate and cleared in onDestroy only while it still points at this instance, so
 * destroying an older instance never clears a newer one.
 */
public static AddressEditDetailsActivity mAddressDetailsActivity;
/**
 * Single bean owned by this screen; region, address, district and coordinates are written into it
 * by the handlers below and read by save, preview and back.
 */
private TeaDatingDetailBean mNewTeaDating;
private ReleaseAddressDetailsBinding mDetailsBinding;

private AMap aMap;
    @Override
protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the map view gets onCreate with the saved state, and the
        // map view needs that call before init asks it for its map.
        mDetailsBinding = DataBindingUtil.setContentView(this, R.layout.release_address_details);
        mDetailsBinding.map.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.setStatusBarColor(this, R.color.gray_s);// 通知栏所需颜色
        StatusBarUtil.StatusBarLightMode(this, StatusBarUtil.StatusBarLightMode(this));// 改变状态栏字体颜色为黑色
        mAddressDetailsActivity = this;
        // From API 19 on, the container is padded by the status bar height so its content starts
        // below the transparent bar.
        if (Build.VERSION.SDK_INT >= 19) {
        mDetailsBinding.supremoContainer.setPadding(0, BaseApplication.getStatusHeight(), 0, 0);
        }
        // The launching intent must carry the bean under "mNewTeaDating"; with no extras,
        // getExtras() returns null and this line throws.
        mNewTeaDating = getIntent().getExtras().getParcelable("mNewTeaDating");
        assert mNewTeaDating != null;
        LogUtils.sf("mNewTeaDating:" + mNewTeaDating.toString());
        assert mNewTeaDating != null;
        // A non-empty province name counts as an existing location, so the detail text and region
        // label are restored. Otherwise the location fields are blanked, and because latitude is
        // now empty, setUpMap falls back to the device location.
        if (mNewTeaDating.getProvince_name() != null && !mNewTeaDating.getProvince_name().equals("")) {
        if (mNewTeaDating.getDistrict() != null && !mNewTeaDating.getDistrict().equals("")) {
        mDetailsBinding.etAddress.setText(mNewTeaDating.getDistrict());
        }
        // The region label is shown only when city and area names are both present, as the plain
        // concatenation province + city + area.
        if (mNewTeaDating.getCity_name() != null && !mNewTeaDating.getCity_name().equals("") && mNewTeaDating.getArea_name() != null && !mNewTeaDating.getArea_name().equals("")) {
        mDetailsBinding.tvArea.setText(mNewTeaDating.getProvince_name() + mNewTeaDating.getCity_name() + mNewTeaDating.getArea_name());
        }
        } else {
        mNewTeaDating.setAddress("");
        mNewTeaDating.setProvince_id("");
        mNewTeaDating.setArea_id("");
        mNewTeaDating.setCity_id("");
        mNewTeaDating.setLongitude("");
        mNewTeaDating.setLatitude("");
        }

        mDetailsBinding.btnRelease.setText("保存");
        mDetailsBinding.tvBarTitle.setText("地 址");
        mDetailsBinding.tvBarTitle.setTextSize(18f);
        mDetailsBinding.btnTitleAdvance.setVisibility(View.GONE);
        mDetailsBinding.btnTitleAdvance.setTextColor(UIUtils.getColor(R.color.red));
        mDetailsBinding.btnTitleBack.setOnClickListener(this);
        mDetailsBinding.btnTitleAdvance.setOnClickListener(this);
        mDetailsBinding.btnPreview.setOnClickListener(this);
        mDetailsBinding.btnRelease.setOnClickListener(this);
        mDetailsBinding.clickAreaSelect.setOnClickListener(this);
        mDetailsBinding.ibAddressSearch.setOnClickListener(this);
        // Runs last because setUpMap reads the latitude that the branch above may have just
        // cleared.
        init();
        }

private GeocodeSearch geocoderSearch;

/**
 * 初始化AMap对象
 */
private void init() {
        // The null check means repeated calls neither re-fetch the map nor register listeners
        // twice.
        if (aMap == null) {
        aMap = mDetailsBinding.map.getMap();
        setUpMap();
        }
        }

private void setUpMap() {
        aMap.setOnMapLoadedListener(this);
        // The geocoder is created here, so getLatlon works only after init has run; its answers
        // arrive in onGeocodeSearched.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        // Saved coordinates only redraw the marker, and no location request is made. Both strings
        // must parse as doubles, or Double.valueOf throws NumberFormatException.
        if (mNewTeaDating.getLatitude() != null && !mNewTeaDating.getLatitude().equals("")) {
        addMarker(new LatLng(Double.valueOf(mNewTeaDating.getLatitude()), Double.valueOf(mNewTeaDating.getLongitude())));
        } else {
        initLocation();
        }
        }

/**
 * 方法必须重写
 */
@Override
public void onResume() {
        super.onResume();
        mDetailsBinding.map.onResume();
        EaseUIHelper sdkHelper = EaseUIHelper.getInstance();
        // Pushed onto the helper's activity stack here and popped in onStop.
        sdkHelper.pushActivity(this);
        }

@Override
public void onPause() {
        super.onPause();
        mDetailsBinding.map.onPause();
        }

/**
 * 方法必须重写
 */
@Override
public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mDetailsBinding.map.onSaveInstanceState(outState);
        }

/**
 * 方法必须重写
 */
@Override
public void onDestroy() {
        super.onDestroy();
        mDetailsBinding.map.onDestroy();
        if (mAddressDetailsActivity == this) {
        mAddressDetailsActivity = null;
        }

        // The location client exists only when setUpMap found no saved coordinates, hence the null
        // check.
        if (locationClient != null) {
        locationClient.onDestroy();
        }
        }

/**
 * 定位监听
 */
    @Override
public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
        // Error code 0 is the success case. The coordinates are stored as strings by
        // concatenation, so a latitude of 30.25 becomes "30.25".
        if (amapLocation.getErrorCode() == 0) {

            //定位成功回调信息，设置相关消息
            String cityCode = amapLocation.getAdCode().isEmpty() ? "" : amapLocation.getAdCode().substring(0, amapLocation.getAdCode().length() - 1) + "0";
            mNewTeaDating.setLatitude("" + amapLocation.getLatitude());
            mNewTeaDating.setLongitude("" + amapLocation.getLongitude());
            // Draws the marker at the fix and moves the camera there.
            addMarker(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));
        } else {
            //显示错误信息ErrCode是错误码，errInfo是错误信息
            String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
            // A failed fix is only logged. The bean keeps empty coordinates, so save and preview
            // will keep asking the user to locate the address.
            LogUtils.e("amapLocation", "定位失败=" + errText);
            LogUtils.sf("AmapErr:" + errText);

            }
            }
            }



    /**
     * 往地图上添加marker
     */
    private void addMarker(LatLng latlng) {
        if (aMap != null) {
            // Clearing the map removes every earlier overlay, so only the new marker remains.
            aMap.clear();
            }

        MarkerOptions options = new MarkerOptions();
        options.position(latlng);
        options.title("定位位置");
        // Hue is given in degrees on the 0–360 color wheel; 210 gives a blue marker.
        options.icon(BitmapDescriptorFactory.defaultMarker(210.0f));
        // Dragging moves only the marker on screen; the bean's coordinates change only through the
        // device fix or geocoding.
        options.draggable(true);
        Marker marker = aMap.addMarker(options);
        marker.showInfoWindow();
        //将地图移动到定位点
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latlng.latitude, latlng.longitude), 15));
            }

/**
 * Validates the region label first, then the detail text, then the coordinates, and stops at the
 * first failure with a toast. Only when all three pass does it post the whole bean.
 */
private void editTeaDating() {
    String address = mDetailsBinding.etAddress.getText().toString();
    String area = mDetailsBinding.tvArea.getText().toString();
        if (area.isEmpty()) {
        ToastUtil.toast2_bottom(this, "请先选择省市区");
        } else if (address.isEmpty()) {
        ToastUtil.toast2_bottom(this, "请先填写详细地址");
        } else {
        // The address stored is region label plus detail text, e.g. "AB" + "12 C Road" gives "AB12
        // C Road". It is written before the coordinate check, so the bean keeps it even when the
        // request is not sent.
        mNewTeaDating.setAddress(mDetailsBinding.tvArea.getText().toString() + address);
        // Coordinates come only from the device fix or from the search button's geocoding, so the
        // user is sent to that button when they are missing.
        if (mNewTeaDating.getLatitude() == null || mNewTeaDating.getLongitude() == null || mNewTeaDating.getLatitude().equals("") || mNewTeaDating.getLatitude().equals("")) {
        ToastUtil.toast2_bottom(this, "请点击详细地址右侧按钮, 定位当前地址");
        return;
        }
        // The album list is sent as one form field holding a JSON array string, e.g. two entries
        // become ["a.jpg","b.jpg"].
        JSONArray imageJsonArray;
        imageJsonArray = new JSONArray();
        for (String str : mNewTeaDating.getAlbums()) {
        imageJsonArray.put(str);
        }
        LogUtils.sf("mNewTeaDatingAll:" + mNewTeaDating.toString());
        // The loading dialog is hidden again in both callbacks, so every outcome of the request
        // closes it.
        showLoadingDialog();
        // Posted as form fields with the application's shared headers; region names and district
        // are not sent, only ids, composed address and coordinates.
        OkHttpUtils.post()
        .url("https://api.teahouse.example/event/edit")
        .headers(BaseApplication.getHeaders())
        .addParams("event_id", mNewTeaDating.getEvent_id())
        .addParams("posters", mNewTeaDating.getPosters())
        .addParams("title", mNewTeaDating.getTitle())
        .addParams("start_time", mNewTeaDating.getStart_time())
        .addParams("end_time", mNewTeaDating.getEnd_time())
        .addParams("province_id", mNewTeaDating.getProvince_id())
        .addParams("city_id", mNewTeaDating.getCity_id())
        .addParams("address", mNewTeaDating.getAddress())
        .addParams("longitude", mNewTeaDating.getLongitude())
        .addParams("latitude", mNewTeaDating.getLatitude())
        .addParams("people_number", mNewTeaDating.getPeople_number())
        .addParams("cost", mNewTeaDating.getCost())
        .addParams("event_content", mNewTeaDating.getEvent_content())
        .addParams("albums", imageJsonArray.toString())
        .addParams("facilities", mNewTeaDating.getFacilities())
        .build()
        .execute(new StringCallback() {
    @Override
    public void onError(Call call, Exception e, int id) {
    hideLoadingDialog();
    ToastUtil.toast2_bottom(AddressEditDetailsActivity.this, "连接出错!");
    }

    @Override
    public void onResponse(String response, int id) {
    try {
    JSONObject jsonObject = new JSONObject(response);
        // A ret of "0" opens the edit-success fragment with the event id, and "1" shows the
        // server's msg text. Any other value leaves the screen as it is.
        if (jsonObject.getString("ret").equals("0")) {
        Intent intent = new Intent(AddressEditDetailsActivity.this, FiveLevelActivity.class);

        intent.putExtra("mEventId", mNewTeaDating.getEvent_id());
        intent.putExtra("fragment_index", FiveLevelActivity.FRAGMENT_TEA_DATING_EDIT_SUCCESS);
        // This activity stays on the back stack after the success screen opens.
        startActivity(intent);
        } else if (jsonObject.getString("ret").equals("1")) {
        com.android.xlibrary.weixinPic.utils.ToastUtil.show(AddressEditDetailsActivity.this, jsonObject.getString("msg"));
        }
        } catch (JSONException e) {
    e.printStackTrace();
    } finally {
    // The finally block closes the dialog even when parsing fails.
    hideLoadingDialog();
    }
    }
        });
        }
        }

        /**
         * 定位初始化设置
         */
        private AMapLocationClientOption mLocationOption;

        /**
         * Created only by initLocation and released in onDestroy.
         */
        private AMapLocationClient locationClient;
/**
 * Creates the client and registers this activity as its listener, then configures and starts it;
 * the result comes back once in onLocationChanged.
 */
public void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(this);
        locationClient.setLocationListener(this);
        intLocationOption();
        }

public void intLocationOption() {
        //init AMapLocationClientOption object
        mLocationOption = new AMapLocationClientOption();
        //set location mode, included:Battery_Saving、Device_Sensors and Hight_Accuracy.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //get address
        mLocationOption.setNeedAddress(true);
        //get location once
        mLocationOption.setOnceLocation(true);
        //actively scan wifi
        mLocationOption.setWifiActiveScan(true);
        //不允许模拟位置
        mLocationOption.setMockEnable(false);

        // Options must be set before startLocation, or the client starts with its defaults.
        locationClient.setLocationOption(mLocationOption);
        locationClient.startLocation();
        }

// 地址转换为坐标
public void getLatlon(String name, String city) {
        // 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        GeocodeQuery query = new GeocodeQuery(name, city);
        // The query runs asynchronously, and its result is handled in onGeocodeSearched on this
        // activity.
        geocoderSearch.getFromLocationNameAsyn(query);
        }

@Override
public void onClick(View v) {
        switch (v.getId()) {
            // Hands the possibly edited bean back to the caller with result code 151. The system
            // delivers a result to whoever started this activity, so the class named in the intent
            // does not pick the receiver.
            case R.id.btn_title_back:
                Bundle bundle = new Bundle();
                bundle.putParcelable("mNewTeaDating", mNewTeaDating);
                Intent intent = new Intent(this, TwoLevelActivity.class);
                intent.putExtras(bundle);
                setResult(151, intent);
                this.finish();
                break;

            case R.id.clickAreaSelect:
                Intent intent1 = new Intent(this, ActicityDetails.class);
                intent1.putExtra("fragment_index", ActicityDetails.FRAGMENT_PLACECHOICEFRAGMET);
                intent1.putExtra("choice", 1);
                // Request 777 is matched in onActivityResult, which accepts only result code 991
                // from the picker.
                startActivityForResult(intent1, 777);
                break;

            case R.id.ibAddressSearch:
                // Geocoding needs a picked region and a non-empty detail text; the query string is
                // province + city + area + detail text.
                if (mNewTeaDating.getProvince_name() == null || mNewTeaDating.getProvince_name().equals("")) {
                    ToastUtil.toast2_bottom(this, "请先选择省市区");
                } else {
                    if (mDetailsBinding.etAddress.getText().toString().isEmpty()) {
                        ToastUtil.toast2_bottom(this,"为了定位准确,请先填写详细地址");
                    } else {
                        // The address is set to the detail text alone here; save and preview later
                        // rewrite it as region label plus detail.
                        mNewTeaDating.setAddress(mDetailsBinding.etAddress.getText().toString());
                        KeyBoardUtils.closeKeyBordAll(this);
                        String tempString = mNewTeaDating.getProvince_name() + mNewTeaDating
                                .getCity_name() + mNewTeaDating.getArea_name();
                        getLatlon(tempString + mDetailsBinding.etAddress.getText().toString(), citystr);
                        // Stored as district, so onCreate shows this text in the detail field when
                        // the bean comes back.
                        mNewTeaDating.setDistrict(mDetailsBinding.etAddress.getText().toString());

                    }

                }

                break;
            case R.id.btnPreview:

                previewTeaDating();
                break;
            case R.id.btnRelease:

                editTeaDating();
                break;
            default:
                break;
            }
        }

/**
 * Runs the same checks as editTeaDating. Instead of posting, it passes the bean to the preview
 * fragment with teaDatingType 1 under request code 101.
 */
private void previewTeaDating() {
    String address = mDetailsBinding.etAddress.getText().toString();
    String area = mDetailsBinding.tvArea.getText().toString();
        if (area.isEmpty()) {
        ToastUtil.toast2_bottom(this, "请先选择省市区");
        } else if (address.isEmpty()) {
        ToastUtil.toast2_bottom(this, "请先填写详细地址");
        } else {
        mNewTeaDating.setAddress(mDetailsBinding.tvArea.getText().toString() + address);
        if (mNewTeaDating.getLatitude() == null || mNewTeaDating.getLongitude() == null || mNewTeaDating.getLatitude().equals("") || mNewTeaDating.getLatitude().equals("")) {
        ToastUtil.toast2_bottom(this, "请点击详细地址右侧按钮, 定位当前地址");
        return;
        }
        Intent intent = new Intent(UIUtils.getContext(), ThreeLevelActivity.class);
        intent.putExtra("teaDatingType", 1);
        Bundle bundle = new Bundle();
        bundle.putParcelable("teaDatingDetailBean", mNewTeaDating);
        intent.putExtras(bundle);
        intent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_DATING_PREVIEW_INFO);
        startActivityForResult(intent, 101);
        }

        }

@Override
public void onMapLoaded() {

        }

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result with code 991 is read, and its data intent is used without a null
        // check.
        if (requestCode == 777 && resultCode == 991) {
        mNewTeaDating.setProvince_id(data.getStringExtra("province_id"));
        mNewTeaDating.setProvince_name(data.getStringExtra("province_name"));
        mNewTeaDating.setCity_id(data.getStringExtra("city_id"));
        mNewTeaDating.setCity_name(data.getStringExtra("city_name"));
        mNewTeaDating.setArea_id(data.getStringExtra("area_id"));
        mNewTeaDating.setArea_name(data.getStringExtra("area_name"));
        // The detail text is cleared whenever the area changes. Since area_id starts as null, the
        // first pick always clears it, and re-picking the same area keeps it.
        if (!data.getStringExtra("area_id").equals(area_id)) {
        mDetailsBinding.etAddress.setText("");
        }
        area_id = data.getStringExtra("area_id");
        province_id = data.getStringExtra("province_id");
        mDetailsBinding.tvArea.setText("");
            String tempProvince = data.getStringExtra("province_name");
            String tempCity = data.getStringExtra("city_name");
            String tempArea = data.getStringExtra("area_name");
            // Drops a repeated prefix: province "AB" with city "ABC" blanks the province, so the
            // label reads "ABCD" for area "D", not "ABABCD". A city exactly equal to the province
            // is not longer, so it is kept.
            if (tempCity.length() > tempProvince.length()) {
                String tempCityName = tempCity.substring(0, tempProvince.length());
                if (tempCityName.equals(tempProvince)) {
                    tempProvince = "";
                }
            }
            // The same rule is applied to the area using the city name before any blanking, e.g.
            // city "ABC" with area "ABCE" blanks the city.
            if (data.getStringExtra("area_name").length() > tempCity.length()) {
                String tempAreaName = tempArea.substring(0, tempCity.length());
                if (tempAreaName.equals(tempCity)) {
                    tempCity = "";
                }
            }

        mDetailsBinding.tvArea.setText((tempProvince + tempCity + tempArea));
        }
        }

@Override
public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

        }

@Override
public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        String name = geocodeResult != null ? geocodeResult.getGeocodeQuery().getLocationName() : null;
        // The code treats 1000 as success; any other code is shown to the user appended to the
        // error toast.
        if (rCode == 1000) {
        if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
        geocodeResult.getGeocodeAddressList().size() > 0) {


        // Only the first candidate is used, even when the search returns several.
        GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
            Log.e("onGeocodeSearched", "经纬度值:" + address.getLatLonPoint());
            String addressName = "经纬度值:" + address.getLatLonPoint() + "\n位置描述:"
                    + address.getFormatAddress();


            // The coordinates are kept in the fields and the bean as strings, and the marker and
            // camera move to the geocoded point.
            latitude = "" + address.getLatLonPoint().getLatitude();
            longitude = "" + address.getLatLonPoint().getLongitude();
            mNewTeaDating.setLatitude(latitude);
            mNewTeaDating.setLongitude(longitude);
            addMarker(new LatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude()));

        } else {
            ToastUtil.toast2_bottom(this, "没有搜索到地址");
            }
            } else {
        ToastUtil.toast2_bottom(this, "连接出错!" + rCode);
        }
        }

/**
 * Fields holding the last picker ids and the last geocoded coordinates; area_id is what
 * onActivityResult compares against to decide whether to clear the detail text.
 */
private String province_id;
private String latitude;
private String longitude;
private String area_id;
private String citystr;

@Override
protected void onStop() {
        super.onStop();
        EaseUIHelper sdkHelper = EaseUIHelper.getInstance();
        // Removes this activity from the helper's stack it joined in onResume.
        sdkHelper.popActivity(this);
        }
        }
