/*
 * Lets the user pick a place near their position or by keyword, and returns it to the caller as a
 * Parcelable LocationBean under "location". The map is set up with this activity's location
 * source, then the location helper reports fixes. Each successful fix stores coordinates, city and
 * district and starts a POI search. Typing sends input-tip requests for the autocomplete box, the
 * submit button searches by keyword, and the list footer loads the next page. Results become
 * LocationBean rows appended to mList, which backs the list adapter; tapping a row finishes with
 * RESULT_OK.
 */
package com.pridato.ut.app.ui.activity.amap;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ut.third.tools.toasty.Toasty;
import com.pridato.ut.R;
import com.pridato.ut.activity.CityActivity;
import com.pridato.ut.app.bean.LocationBean;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.app.core.helper.AmapLocationHelper;
import com.pridato.ut.app.ui.adapter.LocationAdapter;
import com.pridato.ut.utils.AMapUtil;

import java.util.ArrayList;
import java.util.List;

public class AmapChooseCityActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener, TextWatcher {
    @BindView(R.id.lv_place)
    ListView lvPlace;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.keyWord)
    AutoCompleteTextView searchText;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private AMap aMap;
    private UiSettings mUiSettings;//定义一个UiSettings对象
    private AmapLocationHelper mAmapLocationHelper;

    /**
     * Backs mAdapter. Results are appended to it, and it is cleared only before a keyword search
     * from the submit button.
     */
    private ArrayList<LocationBean> mList = new ArrayList<>();

    private View location_footer;
    /**
     * Set from the latest successful fix. doSearchQuery uses them as the centre of a search
     * without a keyword, so such a search needs a fix first.
     */
    private Double geoLat;
    private Double geoLng;

    private PoiSearch poiSearch; // POI搜索类
    /**
     * Replaced by every doSearchQuery call. onPoiSearched drops results whose query does not equal
     * this one, and nextButton pages through it.
     */
    private PoiSearch.Query query; // 查询时所需要的搜索类和条件
    /**
     * The last accepted result; nextButton reads its page count to decide whether another page
     * exists.
     */
    private PoiResult poiResult; // 搜索结果
    /**
     * Empty means searching by distance around the current position. It is set from the search box
     * only when the submit button is pressed.
     */
    private String keyWord = ""; // 要搜索的关键字
    private int currentPage = 0; // 当前页数，从0开始
    /**
     * Filled from a location fix or from the city picker's result; it limits both POI searches and
     * input tips.
     */
    private String currentCity;  //当前城市
    private String Area = "";    //区县
    private LocationAdapter mAdapter;

    /**
     * The map supplies it through locationSource.activate and deactivate clears it; successful
     * fixes are forwarded to it so the map can show them.
     */
    private LocationSource.OnLocationChangedListener mListener;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        // Created here so it exists before initData calls initLocation and before onDestroy
        // releases it.
        mAmapLocationHelper = new AmapLocationHelper(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_amap_choose_city;
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {
        // The footer acts as a load-more button wired to nextButton.
        location_footer = this.getLayoutInflater().inflate(R.layout.location_listview_footer, null);
        location_footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextButton();
            }
        });
        mAdapter = new LocationAdapter(this, mList);
        // The footer is added as not selectable and the list has no header, so item positions
        // match mList indices and a footer tap reaches only its own listener.
        lvPlace.addFooterView(location_footer, null, false);
        lvPlace.setAdapter(mAdapter);
        lvPlace.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                LocationBean model = mList.get(i);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The chosen bean goes back under the key "location", and then the activity
                // closes.
                bundle.putParcelable("location", model);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        searchText.addTextChangedListener(this);
    }

    @Override
    public void initData() {
        // init runs first so the map already holds locationSource before initLocation starts the
        // fixes.
        init();
        initLocation();
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        mAmapLocationHelper.initLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Error code 0 counts as success. Any other code shows a location-failure toast
                // and keeps the previous coordinates and city.
                if (aMapLocation.getErrorCode() == 0) {
                    mListener.onLocationChanged(aMapLocation);
                    geoLat = aMapLocation.getLatitude();
                    geoLng = aMapLocation.getLongitude();
                    currentCity = aMapLocation.getCity();
                    Area = aMapLocation.getDistrict();
                    // Every successful fix starts a new search from page 0, using whatever keyWord
                    // currently holds.
                    doSearchQuery();
                } else {
                    Toasty.error(AmapChooseCityActivity.this, getString(R.string.location_fail)).show();
                }
            }
        });
    }

    /**
     * activate hands the map's listener to this activity; deactivate forgets it and shuts down the
     * location helper.
     */
    LocationSource locationSource = new LocationSource() {
        @Override
        public void activate(OnLocationChangedListener onLocationChangedListener) {
            mListener = onLocationChangedListener;
        }

        @Override
        public void deactivate() {
            mListener = null;
            mAmapLocationHelper.destroyLocation();
            mAmapLocationHelper.stopLocation();
        }
    };

    private void init() {
        // The null check keeps this setup to a single run even if init is called again.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象
            aMap.setLocationSource(locationSource);
            aMap.setMyLocationEnabled(true);
            CameraUpdate mCameraUpdate = CameraUpdateFactory.zoomTo(17); // 设置地图的级别
            aMap.animateCamera(mCameraUpdate);
            mUiSettings.setZoomControlsEnabled(true);  //显示默认的放大缩小控件，缩放按钮
            mUiSettings.setScaleControlsEnabled(true); //显示默认比例尺控件
            mUiSettings.setMyLocationButtonEnabled(true);//显示默认的定位按钮
            aMap.setMyLocationEnabled(true);
            aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);//定位一次，且将视角移动到地图中心点。
        }

    }

    /**
     * 开始进行poi搜索
     */
    private void doSearchQuery() {
        // The HUD stays up until onPoiSearched dismisses it.
        hud.show();
        currentPage = 0;
        query = new PoiSearch.Query(keyWord, "建筑", currentCity);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页
        // The city limit keeps results inside currentCity; pages hold ten items, and counting
        // starts at page 0.
        query.setCityLimit(true);
        poiSearch = new PoiSearch(this, query);
        // Without a keyword, the search is a 1500-metre circle around the last fix, e.g. matching
        // buildings within 1.5 km of geoLat and geoLng. With a keyword, no bound is set and only
        // the city limits it.
        if (keyWord.equals("")) {
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(geoLat, geoLng), 1500));
        }
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    /**
     * 返回推荐城市
     */
    private void showSuggestCity(List<SuggestionCity> cities) {
        // Builds one toast with a line for each suggested city, giving its name, city code and ad
        // code.
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:" + cities.get(i).getCityCode()
                    + "城市编码:" + cities.get(i).getAdCode() + "\n";
        }
        Toasty.normal(this, infomation).show();
    }

    /**
     * POI搜索回调方法
     *
     * @param result
     * @param rcode
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Dismissed first, so the HUD goes away on every outcome, including errors and results
        // that are dropped.
        hud.dismiss();
        if (rcode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // A result for an older query, e.g. a search started by a fix and then overtaken
                // by a keyword search, is ignored without any message.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    // 取得第一页的poiitem数据，页数从数字0开始
                    List<PoiItem> poiItems = poiResult.getPois();
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                    // Suggested cities are shown only when no POIs came back.
                    if (poiItems.size() > 0) {
                        for (int j = 0; j < poiItems.size(); j++) {
                            PoiItem item = poiItems.get(j);
                            LocationBean locationModel = new LocationBean();
                            String adCode = item.getAdCode();
                            locationModel.setTitle(item.getTitle());
                            locationModel.setSnippet(item.getSnippet());
                            locationModel.setProvinceName(item.getProvinceName());
                            // The province and city ids come from the ad code: its leading digits
                            // are kept and padded with zeros. Ad code 110105 gives province 110000
                            // and city 110100.
                            locationModel.setProvinceId(adCode.substring(0, 2) + "0000");
                            locationModel.setCityName(item.getCityName());
                            locationModel.setCityId(adCode.substring(0, 4) + "00");
                            // The area name and the area id both come from the POI itself.
                            locationModel.setAreaName(item.getAdName());
                            locationModel.setAreaId(item.getAdCode());
                            locationModel.setLatitude(item.getLatLonPoint().getLatitude());
                            locationModel.setLongitude(item.getLatLonPoint().getLongitude());
                            locationModel.setDistance(item.getTypeDes());
                            locationModel.setAddress(item.getSnippet());
                            locationModel.setTel(item.getTel());
                            mList.add(locationModel);
                        }
                        // Rows are added after those already in mList, so each page loaded by
                        // nextButton makes the list longer.
                        mAdapter.notifyDataSetChanged();
                    } else if (suggestionCities.size() > 0) {
                        showSuggestCity(suggestionCities);
                    } else {
                        Toasty.normal(this, getString(R.string.no_result)).show();
                    }
                }
            } else {
                Toasty.normal(this, getString(R.string.no_result)).show();
            }
        } else {
            // The toast text is the raw error code alone.
            Toasty.error(this, "" + rcode).show();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    public void nextButton() {
        // Does nothing until a first search has produced an accepted result.
        if (query != null && poiSearch != null && poiResult != null) {
            // Pages start at 0. With a page count of 3, pages 0 and 1 can advance; at page 2 the
            // no-more-results toast shows instead.
            if (poiResult.getPageCount() - 1 > currentPage) {
                currentPage++;
                query.setPageNum(currentPage);// 设置查后一页
                // Reuses the existing search with the page number advanced, so the HUD is not
                // shown for these requests.
                poiSearch.searchPOIAsyn();
            } else {
                Toasty.normal(this, getString(R.string.no_result)).show();
            }
        }
    }

    /**
     * 输入提示回调方法
     *
     * @param tipList
     * @param rCode
     */
    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // On success, a new autocomplete adapter replaces the old one, holding the tip names in
        // the order returned.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
            List<String> listString = new ArrayList<String>();
            for (int i = 0; i < tipList.size(); i++) {
                listString.add(tipList.get(i).getName());
            }
            ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(mContext, R.layout.route_inputs, listString);
            searchText.setAdapter(aAdapter);
            aAdapter.notifyDataSetChanged();
        } else {
            Toasty.error(this, "" + rCode).show();
        }
    }

    //必须重写以下方法 //////////////////////////////////////////////////////////

    /**
     * 在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 系统自动调用
     *
     * @param savedInstanceState
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        mapView.onSaveInstanceState(savedInstanceState);
    }

    /**
     * 在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        mAmapLocationHelper.destroyLocation();
    }
    // 必须重写以上方法 /////////////////////////////////////////////////////////

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is trimmed first. Unless AMapUtil reports it empty, each change sends a tip
        // request limited to currentCity.
        String newText = s.toString().trim();
        if (!AMapUtil.IsEmptyOrNullString(newText)) {
            InputtipsQuery inputQuery = new InputtipsQuery(newText, currentCity);
            Inputtips inputTips = new Inputtips(this, inputQuery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 999 is handled. It carries the picked name under "cityName", which then
        // limits later searches and tips.
        if (resultCode == 999) {  //处理城市选择结果
            currentCity = data.getStringExtra("cityName");
            tvCity.setText(currentCity);
        }
    }

    @OnClick({R.id.tv_city, R.id.iv_back, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_city:
                // Passes type 0 and request code 0; onActivityResult matches the answer by result
                // code only.
                Intent intent = new Intent(this, CityActivity.class);
                intent.putExtra("type", 0);
                startActivityForResult(intent, 0);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                // keyWord is set only here, so later location fixes also search with it.
                keyWord = AMapUtil.checkEditText(searchText);
                if ("".equals(keyWord)) {
                    Toasty.warning(AmapChooseCityActivity.this, "请输入搜索关键字").show();
                    return;
                } else {
                    // Old rows are cleared so the keyword results replace the earlier ones instead
                    // of following them.
                    if (mList.size() > 0) {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    doSearchQuery();
                }
                break;
        }
    }
}
