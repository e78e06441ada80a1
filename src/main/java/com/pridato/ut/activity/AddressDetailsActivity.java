/*
 * Lets the user settle where an event takes place, working on a NewTeaDatingBean passed in by the
 * launching screen. Region names come back from a picker started for a result, and the detail text
 * is typed. Coordinates come from the bean, a one-shot AMap device fix, or geocoding the joined
 * address, and each of these ends in addMarker. Publishing posts the bean's fields as a form and
 * opens the success page when "ret" is "0", while preview copies them into a detail bean for
 * another screen. Back returns the edited bean to the caller, and the lifecycle overrides forward
 * each call the MapView needs.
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
import com.pridato.ut.bean.NewTeaDatingBean;
import com.pridato.ut.bean.TeaDatingDetailBean;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.ReleaseAddressDetailsBinding;
import com.pridato.ut.utils.EaseUIHelper;
import com.pridato.ut.utils.KeyBoardUtils;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.SPUtils;
import com.pridato.ut.utils.StatusBarUtil;
import com.pridato.ut.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新建聚会
 * 输入地址信息
 */

public class AddressDetailsActivity extends BaseActivity implements View.OnClickListener
        , AMapLocationListener, AMap.OnMapLoadedListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Static handle to the live instance, set in onCreate. onDestroy clears it only while it still
     * points to this instance, so a newer instance keeps its reference when an older one is
     * destroyed.
     */
    public static AddressDetailsActivity mAddressDetailsActivity;
   private ReleaseAddressDetailsBinding mDetailsBinding;
   /**
    * The event being built; every step reads and writes it, and it is what goes back to the
    * caller, out to the server and into the preview.
    */
   private NewTeaDatingBean mNewTeaDating;
   /**
    * Last geocoded coordinates as decimal strings, copied into mNewTeaDating when a geocode search
    * succeeds.
    */
   private String latitude,longitude;
   private AMap aMap;
   private GeocodeSearch geocoderSearch;
   //声明AMapLocationClient类对象
   private AMapLocationClient mLocationClient;
   //声明AMapLocationClientOption对象
   private AMapLocationClientOption mLocationOption;
   /**
    * Set only from a picker result; area_id decides whether a new pick clears the typed detail
    * address.
    */
   private String area_id;
   /**
    * Must be non-empty before the search button will geocode.
    */
   private String province_id;

   private String citystr;
   private String name;
   private String city_id;
   private String tempAreaID;
   private String mPosters;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the map view is reached through it, and the MapView needs
        // onCreate with the saved state before getMap is used in init.
        mDetailsBinding = DataBindingUtil.setContentView(this, R.layout.release_address_details);
        mDetailsBinding.map.onCreate(savedInstanceState);// 此方法必须重写
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.setStatusBarColor(this, R.color.gray_s);
        StatusBarUtil.StatusBarLightMode(this, StatusBarUtil.StatusBarLightMode(this));
        mAddressDetailsActivity = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Pushes the content below the status bar, which is made transparent above; applies on
            // KitKat and later only.
            mDetailsBinding.supremoContainer.setPadding(0,  BaseApplication.getStatusHeight(), 0, 0);
        }

        // The launching screen must put the bean under this key; with no extras or a missing key a
        // NullPointerException follows further down, and the assert only runs when assertions are
        // enabled.
        mNewTeaDating = getIntent().getExtras().getParcelable("mNewTeaDating");
        assert mNewTeaDating != null;
        // Edit mode only relabels the release button; both labels lead to newTeaDating, which
        // posts with published set to "1" either way.
        if (mNewTeaDating.isEdit()){
            mDetailsBinding.btnRelease.setText("保存");
        }else{
            mDetailsBinding.btnRelease.setText("发布");
        }
        // Restores a previously typed detail address; district holds only the typed part, stored
        // when the search button geocodes.
        if (mNewTeaDating.getDistrict()!=null && !mNewTeaDating.getDistrict().equals("")){
            mDetailsBinding.etAddress.setText(mNewTeaDating.getDistrict());
        }

        // The region line is filled only when all three names are present and non-empty, joined
        // with no separator, e.g. "P"+"C"+"A" gives "PCA"; a picker result later replaces it with
        // a de-duplicated form.
        if (mNewTeaDating.getProvince_name()!=null
                &&!mNewTeaDating.getProvince_name().equals("")
                &&mNewTeaDating.getCity_name()!=null
                &&!mNewTeaDating.getCity_name().equals("")
                &&mNewTeaDating.getArea_name()!=null
                &&!mNewTeaDating.getArea_name().equals("")){
            mDetailsBinding.tvArea.setText(mNewTeaDating.getProvince_name()+
                    mNewTeaDating.getCity_name()+
                    mNewTeaDating.getArea_name());
        }

        mDetailsBinding.tvBarTitle.setText("地 址");
        mDetailsBinding.tvBarTitle.setTextSize(18);
        mDetailsBinding.btnTitleAdvance.setText("存草稿箱");
        // The draft button is hidden, and onClick has no case for its id, so a click on it would
        // fall to default.
        mDetailsBinding.btnTitleAdvance.setVisibility(View.GONE);
        mDetailsBinding.btnTitleAdvance.setTextColor(UIUtils.getColor(R.color.red));

        mDetailsBinding.btnTitleBack.setOnClickListener(this);
        mDetailsBinding.btnTitleAdvance.setOnClickListener(this);
        mDetailsBinding.btnPreview.setOnClickListener(this);
        mDetailsBinding.btnRelease.setOnClickListener(this);
        mDetailsBinding.clickAreaSelect.setOnClickListener(this);
        mDetailsBinding.ibAddressSearch.setOnClickListener(this);
        // init must run after mNewTeaDating is read, since setUpMap reads its coordinates.
        init();
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // The null check keeps a second call from re-registering listeners or restarting location.
        if (aMap == null) {
            aMap = mDetailsBinding.map.getMap();
            setUpMap();
        }
    }
    /**
     * 设置一些amap的属性
     * 1.地图事件监听
     * 2.地图加载的事件监听实例化
     */
    private void setUpMap() {
        aMap.setOnMapLoadedListener(this);
        // One GeocodeSearch serves every later search; its results arrive in onGeocodeSearched.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        // Stored coordinates win over a device fix, so an edited event opens at its saved point.
        // Only latitude is checked for emptiness; Double.valueOf throws NumberFormatException for
        // non-numeric text and NullPointerException for a null longitude.
        if (mNewTeaDating.getLatitude()!=null && !mNewTeaDating.getLatitude().equals("")){
            //初始化高德地图并且设置坐标位置
            LatLng sydney = new LatLng(Double.valueOf(mNewTeaDating.getLatitude()), Double.valueOf(mNewTeaDating.getLongitude()));
            addMarker(sydney);

        }else{
            //根据手机定位，找到自己的位置位置
            initLocation();
        }

    }

    /**
     * 方法必须重写 地图需回调
     */
    @Override
    public void onResume() {
        super.onResume();
        // Forwards the lifecycle call so the map view resumes rendering with the activity.
        mDetailsBinding.map.onResume();
        EaseUIHelper sdkHelper = EaseUIHelper.getInstance();
        // Each resume registers this activity with EaseUIHelper and each onStop removes it,
        // keeping the pair balanced across every visible period.
        sdkHelper.pushActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause so the map view stops rendering while hidden.
        mDetailsBinding.map.onPause();
    }

    /**
     * 方法必须重写  地图需回调
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView keep its own state in the same bundle it receives back in onCreate.
        mDetailsBinding.map.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写 地图需回调
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAddressDetailsActivity == this) {
            mAddressDetailsActivity = null;
        }
        // Releases the map view, and the location client when one was started; mLocationClient
        // stays null when the bean already had coordinates.
        mDetailsBinding.map.onDestroy();
        if(null != mLocationClient){
            mLocationClient.onDestroy();
        }
    }

    /**
     *
     * @param amapLocation 高德地图地位系统接口回调
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Called for the single fix requested by the options; a null location is ignored, and only
        // error code 0 changes anything.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {

                // Replaces the last character of the region code with "0", e.g. "123456" becomes
                // "123450"; an empty code gives an empty string.
                String adCodeCity = amapLocation.getAdCode().isEmpty() ? "" : amapLocation.getAdCode().substring(0, amapLocation.getAdCode().length()-1)+"0";
                // Coordinates are stored as decimal strings, the form that newTeaDating and
                // previewTeaDating test for emptiness.
                mNewTeaDating.setLatitude(amapLocation.getLatitude()+"");
                mNewTeaDating.setLongitude(amapLocation.getLongitude()+"");
                LatLng sydney = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                addMarker(sydney);
            } else {
                // On failure the bean gets no coordinates, so publish and preview will ask the
                // user to use the search button.
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                LogUtils.e("amapLocation", "定位失败=" + errText);
                LogUtils.sf("AmapErr:"+ errText);
            }
        }
    }

    /**
     * 麻点到地图上
     * @param latLng
     */
    private void addMarker(LatLng latLng) {
        if (aMap != null) {
            // Clearing first leaves a single marker, so each new position replaces the old one;
            // the aMap guard does not cover the addMarker call below, which needs init to have
            // run.
            aMap.clear();
        }
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.title("定位位置");
        // The argument is the hue passed to defaultMarker for the pin colour.
        options.icon(BitmapDescriptorFactory.defaultMarker(210));
        options.draggable(true);
        Marker marker = aMap.addMarker(options);
        marker.showInfoWindow();
        // Jumps without animation to the point at zoom level 15.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
    }



    /**
     * 点击发布
     */
    private void newTeaDating() {
        // Checks run in order: region text, then detail text, then coordinates; each failure shows
        // a toast and sends nothing.
        String address = mDetailsBinding.etAddress.getText().toString();
        String area = mDetailsBinding.tvArea.getText().toString();
        if (area.isEmpty())
        {
            ToastUtil.toast2_bottom(this, "请先选择省市区");
        }else{
            if (address.isEmpty())
            {
                ToastUtil.toast2_bottom(this, "请先填写详细地址");
            }
            else{
                // The address sent is the displayed region text plus the typed detail, e.g.
                // "PCA"+"No. 5" gives "PCANo. 5", replacing whatever the search button stored.
                mNewTeaDating.setAddress(mDetailsBinding.tvArea.getText().toString()+address);
                if (mNewTeaDating.getLatitude()!=null
                        && mNewTeaDating.getLongitude()!=null
                        &&!mNewTeaDating.getLatitude().equals("")
                        &&!mNewTeaDating.getLongitude().equals("")){

                    //"ret","msg","data"
                    /* 第一：  "ret"错误值，上层必须判断
                       第二:   "msg"错误的描述字符串
                       第三:   "data"不同接口，不同格式值，method调用特别注意
                       返回数据形式如下{"ret":"0","msg":"","data":""}
                     */
                    LogUtils.sf("mNewTeaDatingAll:"+ mNewTeaDating.toString());
                    // The loading dialog is hidden in both callbacks, in onResponse through
                    // finally, so it closes whether or not the reply parses.
                    showLoadingDialog();

                    PostFormBuilder postFormBuilder = OkHttpUtils.post().url("https://api.app.example/event/create");
                    // Every field goes as a form parameter with headers from BaseApplication;
                    // published is always "1", and area_id is not among the parameters.
                    postFormBuilder.headers(BaseApplication.getHeaders())
                        .addParams("posters",mNewTeaDating.getPosters())
                        .addParams("title",mNewTeaDating.getTitle())
                        .addParams("start_time",mNewTeaDating.getStart_time())
                        .addParams("end_time",mNewTeaDating.getEnd_time())
                        .addParams("province_id",mNewTeaDating.getProvince_id())
                        .addParams("city_id",mNewTeaDating.getCity_id())
                        .addParams("address",mNewTeaDating.getAddress())
                        .addParams("longitude",mNewTeaDating.getLongitude())
                        .addParams("latitude",mNewTeaDating.getLatitude())
                        .addParams("people_number",mNewTeaDating.getPeople_number())
                        .addParams("cost",mNewTeaDating.getCost())
                        .addParams("event_content",mNewTeaDating.getEvent_content())
                        .addParams("albums",mNewTeaDating.getAlbums())
                        .addParams("facilities",mNewTeaDating.getFacilities())
                        .addParams("published","1")
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // On a network failure the dialog is hidden and a message is
                                // shown.
                                hideLoadingDialog();
                                ToastUtil.toast2_bottom(AddressDetailsActivity.this, "网络错误,发布失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(response);
                                    // A "ret" of "0" means success; "data", or an empty string
                                    // when absent, is saved as release_id before the success page
                                    // opens. A reply without "ret" throws JSONException, which is
                                    // only printed.
                                    if (jsonObject.getString("ret").equals("0")){
                                        SPUtils.put(AddressDetailsActivity.this, "release_id", jsonObject.optString("data"));
                                        Intent intent = new Intent(AddressDetailsActivity.this, FourLevelActivity.class);
                                        intent.putExtra("fragment_index", FourLevelActivity.FRAGMENT_TEA_RELEASE_SUCCESS);
                                        startActivity(intent);
                                    }else{
                                        // Any other ret shows the server's msg text.
                                        ToastUtil.toast2_bottom(AddressDetailsActivity.this, jsonObject.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }finally {
                                    hideLoadingDialog();
                                }

                            }
                        });
                }else{
                    // Reached when neither the bean, a device fix nor a geocode has supplied
                    // coordinates.
                    ToastUtil.toast2_bottom(this, "请点击详细地址右侧按钮, 定位当前地址");
                }
            }
        }
    }

    /**
     * 初始化定位
     */
    public void initLocation() {
        // Created only when the bean had no coordinates and released in onDestroy;
        // intLocationOption, called last, both configures and starts the client, so locating
        // begins before this method returns.
        mLocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        intLocationOption();
    }

    /**
     * 初始化定位参数配置

     */
    public void intLocationOption() {
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        //设置是否强制刷新WIFI，默认为强制刷新
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * 响应地理编码（通过地址获得具体经纬度信息）
     * @param addressName
     */
    public void getLatlon(String addressName,String city) {
        /**
         * GeocodeQuery(String geocodeName, String city) 第一个参数表示地址，第二个参数表示查询城市
         * 此方法是异步查询的方法，所以说还对应了一个回调函数，这个函数就是上门的那个函数
         * onGeocodeSearched 他的第一个参数是 GeocodeResult ，第二个参数是返回码（rCode=1000表示成功）
         */
        GeocodeQuery mGeocodeQuery = new GeocodeQuery(addressName, city);
        // Asynchronous; the result arrives in onGeocodeSearched through the listener set in
        // setUpMap, and the map and bean change only there.
        geocoderSearch.getFromLocationNameAsyn(mGeocodeQuery);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.btn_title_back:
                // Back hands the possibly edited bean to the caller with result code 15 rather
                // than discarding it; the TwoLevelActivity class only labels the intent carrying
                // the extras.
                Bundle bundle = new Bundle();
                bundle.putParcelable("mNewTeaDating",mNewTeaDating);
                Intent intent = new Intent(AddressDetailsActivity.this, TwoLevelActivity.class);
                intent.putExtras(bundle);
                setResult(15, intent);
                finish();
                break;
            case R.id.clickAreaSelect:
                //新建地址
                Intent intent2 = new Intent(AddressDetailsActivity.this, ActicityDetails.class);
                intent2.putExtra("fragment_index", ActicityDetails.FRAGMENT_PLACECHOICEFRAGMET);
                intent2.putExtra("choice", 1);
                // Request code 777 is matched, together with result code 991, in onActivityResult.
                startActivityForResult(intent2, 777);
                break;
            case R.id.ibAddressSearch:
                // province_id is set only by a picker result in this activity, so a region
                // restored from the bean alone is not enough to search.
                if (province_id!=null && !province_id.equals("")){
                    if (!mDetailsBinding.etAddress.getText().toString().isEmpty()){
                        // The search text is province, city and area names plus the typed detail;
                        // the bean's address gets city+area+detail here, but newTeaDating and
                        // previewTeaDating overwrite it with the displayed region text plus
                        // detail.
                        mNewTeaDating.setAddress(mNewTeaDating.getCity_name()+mNewTeaDating.getArea_name()+mDetailsBinding.etAddress.getText().toString());
                        KeyBoardUtils.closeKeyBordAll(AddressDetailsActivity.this);
                        String tempString = mNewTeaDating.getProvince_name()+
                                mNewTeaDating.getCity_name()+
                                mNewTeaDating.getArea_name();
                        getLatlon(tempString+mDetailsBinding.etAddress.getText().toString(), citystr);
                        // The typed detail is kept as district, which onCreate restores when the
                        // bean comes back.
                        mNewTeaDating.setDistrict(mDetailsBinding.etAddress.getText().toString());
                    }else {
                        ToastUtil.toast2_bottom(AddressDetailsActivity.this, "为了定位准确,请先填写详细地址");
                    }

                }else{
                    ToastUtil.toast2_bottom(AddressDetailsActivity.this, "请先选择省市区");
                }
                break;
            case R.id.btnPreview:
                //地址页面预览
                previewTeaDating();
                break;
            case R.id.btnRelease:
                //发布
                newTeaDating();
                break;
            default:
                break;
        }
    }

    /**
     * Runs the same checks and address assembly as newTeaDating, but copies the bean into a
     * TeaDatingDetailBean and opens the preview screen instead of posting.
     */
    private void previewTeaDating() {
        String address = mDetailsBinding.etAddress.getText().toString();
        String area = mDetailsBinding.tvArea.getText().toString();
        if (area.isEmpty())
        {
            ToastUtil.toast2_bottom(this, "请先选择省市区");
        }else{
            if (address.isEmpty())
            {
                ToastUtil.toast2_bottom(this, "请先填写详细地址");
            }
            else{
                mNewTeaDating.setAddress(mDetailsBinding.tvArea.getText().toString()+address);
                if (mNewTeaDating.getLatitude()!=null
                        && mNewTeaDating.getLongitude()!=null
                        &&!mNewTeaDating.getLatitude().equals("")
                        &&!mNewTeaDating.getLongitude().equals("")){
                    TeaDatingDetailBean teaDatingDetailBean = new TeaDatingDetailBean();

                    // Name and avatar come from BaseApplication for the current user rather than
                    // from the bean.
                    teaDatingDetailBean.setName(BaseApplication.getUserName());

                    teaDatingDetailBean.setPosters(mNewTeaDating.getPosters());
                // The cast needs getAbsoluteAlbums to return an ArrayList at runtime, or a
                // ClassCastException is thrown.
                teaDatingDetailBean.setAlbums((ArrayList<String>) mNewTeaDating.getAbsoluteAlbums());

                    teaDatingDetailBean.setTitle(mNewTeaDating.getTitle());
                    teaDatingDetailBean.setStart_time(mNewTeaDating.getStart_time());
                    teaDatingDetailBean.setEnd_time(mNewTeaDating.getEnd_time());
                    teaDatingDetailBean.setPeople_number(mNewTeaDating.getPeople_number());
                    teaDatingDetailBean.setCost(mNewTeaDating.getCost());
                    teaDatingDetailBean.setFacilities(mNewTeaDating.getFacilities());
                    teaDatingDetailBean.setEvent_content(mNewTeaDating.getEvent_content());
                    teaDatingDetailBean.setLatitude(mNewTeaDating.getLatitude());
                    teaDatingDetailBean.setLongitude(mNewTeaDating.getLongitude());
                    teaDatingDetailBean.setAddress(mNewTeaDating.getAddress());
                    teaDatingDetailBean.setCity_id(mNewTeaDating.getCity_id());

                    teaDatingDetailBean.setIs_apply_i("1");
                    teaDatingDetailBean.setAvatar(BaseApplication.getAvatar());

                    Intent intent = new Intent(UIUtils.getContext(), ThreeLevelActivity.class);
                    intent.putExtra("teaDatingType", 1);
                    Bundle bundle1 = new Bundle();
                    bundle1.putParcelable("teaDatingDetailBean",teaDatingDetailBean);
                    intent.putExtras(bundle1);
                    intent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_DATING_PREVIEW_INFO);
                    // Request code 101; onActivityResult here acts only on 777, so the preview's
                    // result goes to super and nothing else.
                    startActivityForResult(intent,101);
                }else{
                    ToastUtil.toast2_bottom(this, "请点击详细地址右侧按钮, 定位当前地址");
                }
            }
        }
    }

    /**
     * No work on map load; the marker and camera are set from setUpMap and the location and
     * geocode callbacks.
     */
    @Override
    public void onMapLoaded() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result is handled; data must then carry all six id and name extras, since
        // the name lengths are read without null checks.
        if (requestCode == 777 && resultCode == 991) {

            mNewTeaDating.setProvince_id(data.getStringExtra("province_id"));
            mNewTeaDating.setProvince_name(data.getStringExtra("province_name"));
            mNewTeaDating.setCity_id(data.getStringExtra("city_id"));
            mNewTeaDating.setCity_name(data.getStringExtra("city_name"));
            mNewTeaDating.setArea_id(data.getStringExtra("area_id"));
            mNewTeaDating.setArea_name(data.getStringExtra("area_name"));
            //不同区域，详细地址就应该刷新
            if (!data.getStringExtra("area_id").equals(area_id)){
                mDetailsBinding.etAddress.setText("");
            }
            area_id = data.getStringExtra("area_id");
            province_id = data.getStringExtra("province_id");
            // Cleared before the de-duplicated region line is written below.
            mDetailsBinding.tvArea.setText("");

            String tempProvince = data.getStringExtra("province_name");
            String tempCity = data.getStringExtra("city_name");
            String tempArea = data.getStringExtra("area_name");
            // 城市名以省名开头时不重复显示省名，区名以城市名开头时不重复显示城市名
            if (tempCity.length()>tempProvince.length()){
                String tempCityName =  tempCity.substring(0,tempProvince.length());
                if (tempCityName.equals(tempProvince)) tempProvince = "";
            }
            if (data.getStringExtra("area_name").length()>tempCity.length()){
                String tempAreaName =  tempArea.substring(0,tempCity.length());
                if (tempAreaName.equals(tempCity)) tempCity = "";
            }

            mDetailsBinding.tvArea.setText(tempProvince+
                    tempCity+
                    tempArea);
            LogUtils.sf("mNewTeaDating:"+ mNewTeaDating.toString());
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        if (result != null) {
            result.getGeocodeQuery().getLocationName();
        }
        // Any code other than success shows a toast with the code appended and leaves the
        // coordinates unchanged.
        if(rCode == 1000){
            if(result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0){
                // Only the first match is used; its coordinates go to the fields and the bean as
                // strings, then the marker moves there.
                GeocodeAddress address = result.getGeocodeAddressList().get(0);

                Log.e("onGeocodeSearched","经纬度值:" + address.getLatLonPoint()+  "");
                String addressInfo = "经纬度值:" + address.getLatLonPoint() + "\n位置描述:"
                        + address.getFormatAddress();
                latitude = address.getLatLonPoint().getLatitude()+"";
                longitude = address.getLatLonPoint().getLongitude()+"";

                mNewTeaDating.setLatitude(latitude);
                mNewTeaDating.setLongitude(longitude);

                LatLng sydney = new LatLng(address.getLatLonPoint().getLatitude(),
                        address.getLatLonPoint().getLongitude());
                addMarker(sydney);
            }else{
                // A successful search with no matches leaves any earlier coordinates in the bean
                // unchanged.
                ToastUtil.toast2_bottom(this, "没有搜索到地址");
            }
        }else{
            //错误码
            ToastUtil.toast2_bottom(this, "连接出错!"+rCode);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EaseUIHelper sdkHelper = EaseUIHelper.getInstance();
        // Removes the entry that onResume pushed, keeping the helper's stack in step with visible
        // screens.
        sdkHelper.popActivity(this);
    }
}
