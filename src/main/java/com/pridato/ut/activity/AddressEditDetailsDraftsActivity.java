/*
 * Edits the address of an event draft held in a TeaDatingDetailBean received under the intent key
 * "mNewTeaDating". The same bean is the state that all handlers share. onCreate restores any saved
 * region and detail text. The map then marks either the saved coordinates or a one-shot location
 * fix. A region picker (request 777, result 991) and an async geocode of region plus detail text
 * refill the bean's ids and coordinates. Preview opens ThreeLevelActivity, release posts the bean
 * as a form, and back returns the bean with result code 152.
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
import com.pridato.ut.utils.SPUtils;
import com.pridato.ut.utils.StatusBarUtil;
import com.pridato.ut.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑发起活动地址 activity
 * */
public class AddressEditDetailsDraftsActivity
		extends BaseActivity implements View.OnClickListener,
		AMapLocationListener,
		AMap.OnMapLoadedListener,
		GeocodeSearch.OnGeocodeSearchListener {


	/**
	 * Gives typed access to the release_address_details views, including the map view that must
	 * receive every lifecycle call.
	 */
	private ReleaseAddressDetailsBinding mDetailsBinding;
	/**
	 * Points at the most recently created instance; onCreate assigns it and onDestroy clears it.
	 */
	public static AddressEditDetailsDraftsActivity mAddressDetailsActivity;
	//声明地图对象
	private AMap aMap;

	//声明AMapLocationClient类对象
	private AMapLocationClient mLocationClient = null;
	//声明AMapLocationClientOption对象
	private AMapLocationClientOption mLocationOption = null;
	/**
	 * Created in setUpMap, so getLatlon only works after init has run; its answers arrive in
	 * onGeocodeSearched.
	 */
	private GeocodeSearch geocoderSearch;
	/**
	 * latitude and longitude keep the last geocoded point as strings, the same values written into
	 * the bean.
	 */
	private String latitude;
	private String longitude;
	/**
	 * The draft being edited; every click, location and geocode callback reads or mutates this one
	 * object, and it is what goes back to the caller, to the preview or into the upload.
	 */
	private TeaDatingDetailBean mNewTeaDating;

	/**
	 * Passed as the city argument of each geocode query.
	 */
	private String citystr;
	/**
	 * Area id from the previous region pick; onActivityResult compares the new pick with it, and
	 * because it starts null the first pick always clears the detail address.
	 */
	private String area_id;
	private String province_id;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mDetailsBinding = DataBindingUtil.setContentView(this, R.layout.release_address_details);
		// The map view must get every lifecycle call from this activity: create here, then resume,
		// pause, save-state and destroy below.
		mDetailsBinding.map.onCreate(savedInstanceState); // 地图生命周期管理
//		设置透明状态栏
		StatusBarUtil.transparencyBar( this);
		// 设置状态栏颜色
		StatusBarUtil.setStatusBarColor(this, R.color.gray_s);
		// 设置状态栏模式_黑色字符
		StatusBarUtil.StatusBarLightMode(this, StatusBarUtil.StatusBarLightMode(this));


		mAddressDetailsActivity = this;


		// The caller must supply the bean under this key; no later step creates a fresh one.
		mNewTeaDating = getIntent().getExtras().getParcelable("mNewTeaDating");
		assert mNewTeaDating != null;
		LogUtils.sf("mNewTeaDating:" + mNewTeaDating.toString());


		// The transparent status bar draws over the content, so the container is pushed down by
		// the status bar height.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
		{
//			为透明状态栏留出高度
			mDetailsBinding.supremoContainer.setPadding(0, BaseApplication.getStatusHeight(), 0, 0);
		}

		assert mNewTeaDating != null;
//		 如果有保存的bean 数据显示到页面
		if(mNewTeaDating.getProvince_name() != null && !mNewTeaDating.getProvince_name().equals("")) {

			if(mNewTeaDating.getDistrict() != null && !mNewTeaDating.getDistrict().equals(""))
				mDetailsBinding.etAddress.setText(mNewTeaDating.getDistrict());

			if(mNewTeaDating.getCity_name() != null && !mNewTeaDating.getCity_name().equals("")) {
				if (mNewTeaDating.getArea_name() != null && !mNewTeaDating.getArea_name().equals(""))
					mDetailsBinding.tvArea.setText(mNewTeaDating.getProvince_name() + mNewTeaDating.getCity_name() + mNewTeaDating.getArea_name());
			}
		}else{   //没有省份信息时清空bean中的地址数据
			mNewTeaDating.setAddress("");
			mNewTeaDating.setProvince_id("");
			mNewTeaDating.setArea_id("");
			mNewTeaDating.setCity_id("");
			mNewTeaDating.setLongitude("");
			mNewTeaDating.setLatitude("");
		}


		mDetailsBinding.btnRelease.setText("发布");


		mDetailsBinding.tvBarTitle.setText("地 址");
		mDetailsBinding.tvBarTitle.setTextSize(18);
		// The advance button is hidden, so only back, preview, release, region select and address
		// search are reachable.
		mDetailsBinding.btnTitleAdvance.setVisibility(View.GONE);
		mDetailsBinding.btnTitleAdvance.setTextColor(UIUtils.getColor(R.color.red));

		// All clickable views share onClick, which dispatches on the view id.
		mDetailsBinding.btnTitleBack.setOnClickListener(this);
		mDetailsBinding.btnTitleAdvance.setOnClickListener(this);
		mDetailsBinding.btnPreview.setOnClickListener(this);
		mDetailsBinding.btnRelease.setOnClickListener(this);
		mDetailsBinding.clickAreaSelect.setOnClickListener(this);
		mDetailsBinding.ibAddressSearch.setOnClickListener(this);


		// Must run after the bean is loaded, because setUpMap reads its saved coordinates.
		init();

	}


	private void init() {
		// The null check keeps a repeated call from fetching the map and registering listeners a
		// second time.
		if (aMap == null) {

			aMap = mDetailsBinding.map.getMap();
			setUpMap();

		}
	}

	private void setUpMap() {
		aMap.setOnMapLoadedListener(this);
		geocoderSearch = new GeocodeSearch(this);
		geocoderSearch.setOnGeocodeSearchListener(this);

//		 如果有地址 就定位保存的地址的经纬度
		if(mNewTeaDating.getLatitude() != null && !mNewTeaDating.getLatitude().equals(""))
		{

			// Expects a numeric longitude whenever latitude is non-empty; Double.valueOf throws
			// NumberFormatException on an empty or non-numeric string.
			addMarker(new LatLng(Double.valueOf(mNewTeaDating.getLatitude()), Double.valueOf(mNewTeaDating.getLongitude())));
		}else //定位当前位置
			initLocation();
	}



	@Override
	public void onResume() {
		super.onResume();

		//在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
		mDetailsBinding.map.onResume();
		// Registers with EaseUIHelper on every resume; onStop pops it again, so the pair stays
		// balanced across pause and return.
		EaseUIHelper sdkHelper = EaseUIHelper.getInstance();
		sdkHelper.pushActivity(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		//在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
		mDetailsBinding.map.onPause();
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		//在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
		mDetailsBinding.map.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		//在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
		mDetailsBinding.map.onDestroy();

		// Clears the static reference only if it still names this instance, so destroying an older
		// instance leaves a newer one reachable.
		if (mAddressDetailsActivity == this) {
			mAddressDetailsActivity = null;
		}

		// The client exists only when initLocation ran, that is when no saved coordinates were
		// present.
		if (null != mLocationClient) {
			mLocationClient.onDestroy();
		}
	}


	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		if (amapLocation != null) {
			// Error code 0 means success. Coordinates are stored in the bean as decimal strings,
			// which is the form the release check and upload expect.
			if (amapLocation.getErrorCode() == 0) {
				//定位成功回调信息，设置相关消息
				String adress = amapLocation.getAdCode().isEmpty() ? "" : amapLocation.getAdCode().substring(0, amapLocation.getAdCode().length() - 1) + "0";

				mNewTeaDating.setLatitude("" + amapLocation.getLatitude());
				mNewTeaDating.setLongitude("" + amapLocation.getLongitude());
				addMarker(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));

			} else {
				//定位失败
				//定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
				String error = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
				LogUtils.e("amapLocation", "定位失败=" + error);
				LogUtils.sf("AmapErr:" + error);

			}

		}


	}



	private void addMarker(LatLng ll) {

		// Clearing the map first leaves exactly one marker, so a new fix or geocode result
		// replaces the old one.
		if (null != aMap)
			aMap.clear();
		MarkerOptions options = new MarkerOptions();
		options.position(ll);
		options.title("定位位置");
		options.icon(BitmapDescriptorFactory.defaultMarker(210.0F));
		options.draggable(true);
		Marker marker = aMap.addMarker(options);
		marker.showInfoWindow();
		// Centres the camera on the point at zoom level 15.
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ll, 15));



	}



	/*
	* 再次进行判断地址信息 并保存到brean 数据申请发布
	* */
	private void newTeaDating() {


		// Checks run in order: region text, then detail text, then coordinates, and only the first
		// failure is toasted.
		String detailAddress = mDetailsBinding.etAddress.getText().toString();
		String cityName = mDetailsBinding.tvArea.getText().toString();


		if(cityName.isEmpty())
			ToastUtil.toast2_bottom(this, "请先选择省市区");
		else if(detailAddress.isEmpty())
			ToastUtil.toast2_bottom(this, "请先填写详细地址");
		else {
			// The stored address joins the displayed region, after prefix trimming, with the
			// detail text; for example "北京市东城区" plus "长安街1号" gives "北京市东城区长安街1号".
			mNewTeaDating.setAddress(mDetailsBinding.tvArea.getText().toString() + detailAddress);


			// Coordinates come only from a location fix or from the search button's geocode, so
			// release is blocked until one of them succeeds.
			if (mNewTeaDating.getLatitude() == null || mNewTeaDating.getLongitude() == null ||
					mNewTeaDating.getLatitude().equals("") || mNewTeaDating.getLongitude().equals(""))
				ToastUtil.toast2_bottom(this, "请点击详细地址右侧按钮, 定位当前地址");
			else {


				// Albums are sent as one JSON array string; getAlbums must return an iterable list
				// for this loop.
				JSONArray imageJsonArray = new JSONArray();
				for (String src : mNewTeaDating.getAlbums()) {
					imageJsonArray.put(src);
				}

				LogUtils.sf("mNewTeaDatingAll:" + mNewTeaDating.toString());





				// The dialog is hidden in onError and in the finally block of onResponse, so every
				// outcome dismisses it.
				showLoadingDialog();
				PostFormBuilder reqBuiler;
				reqBuiler = OkHttpUtils.post().url("https://api.example/event/create");

//添加必要参数

				reqBuiler.headers(BaseApplication.getHeaders())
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
						.addParams("cost", mNewTeaDating.getCost()) //费用
						.addParams("event_content", mNewTeaDating.getEvent_content())
						.addParams("albums", imageJsonArray.toString())
						.addParams("facilities", mNewTeaDating.getFacilities())
						.addParams("published", "1")
						.build().execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						hideLoadingDialog();
						ToastUtil.toast2_bottom(AddressEditDetailsDraftsActivity.this, "网络错误,发布失败");
					}

					@Override
					public void onResponse(String response, int id) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							// ret "0" means success. The returned data is saved as "release_id" in
							// SPUtils and the success screen opens; any other ret shows the
							// server's msg.
							if (jsonObject.getString("ret").equals("0")) {
								SPUtils.put(AddressEditDetailsDraftsActivity.this, "release_id", jsonObject.optString("data"));

								Intent intent = new Intent(AddressEditDetailsDraftsActivity.this, FiveLevelActivity.class);
								intent.putExtra("fragment_index", FiveLevelActivity.FRAGMENT_TEA_DATING_DRAFTS_SUCCESS);
								startActivity(intent);


							} else com.android.xlibrary.weixinPic.utils.ToastUtil.show(AddressEditDetailsDraftsActivity.this, jsonObject.getString("msg"));

						} catch (JSONException e) {
							// A response that is not valid JSON is only logged, and the finally
							// block still hides the dialog.
							e.printStackTrace();
						} finally {
							hideLoadingDialog();
						}

					}


				});









			}
		}

	}

	/**
	 * Sets this activity as the listener before intLocationOption starts the request, so the first
	 * callback is not missed.
	 */
	public void initLocation() {
		//初始化定位
		mLocationClient = new AMapLocationClient(this);
		//设置定位回调监听
		mLocationClient.setLocationListener(this);

		//设置定位参数并启动定位
		intLocationOption();
	}



	//初始化AMapLocationClientOption对象
	public void intLocationOption() {
		// With once-location set, onLocationChanged fires for a single fix and the client then
		// stops.
		mLocationOption = new AMapLocationClientOption();
		//设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

		//设置返回地址信息
		mLocationOption.setNeedAddress(true);

		//设置只定位一次
		mLocationOption.setOnceLocation(true);

		//设置强制刷新WIFI
		mLocationOption.setWifiActiveScan(true);

		//设置不允许模拟位置
		mLocationOption.setMockEnable(false);
		//给定位客户端对象设置定位参数
		mLocationClient.setLocationOption(mLocationOption);
		//启动定位
		mLocationClient.startLocation();
	}




	/**
	 * Returns immediately; the coordinates arrive later in onGeocodeSearched.
	 */
	public void getLatlon(String name, String city) {
		GeocodeQuery query = new GeocodeQuery(name, city);//name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
		geocoderSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
	}




	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_title_back:
				// Hands the edited bean back with result code 152 and finishes, so changes made
				// here reach the caller even without releasing.
				Bundle bundle = new Bundle();
				bundle.putParcelable("mNewTeaDating", mNewTeaDating);
				Intent intent = new Intent(AddressEditDetailsDraftsActivity.this, TwoLevelActivity.class);
				intent.putExtras(bundle);
				setResult(152, intent);
				finish();
				break;
			case R.id.clickAreaSelect://区域选择
				Intent intent1 = new Intent(AddressEditDetailsDraftsActivity.this, ActicityDetails.class);
				intent1.putExtra("fragment_index", ActicityDetails.FRAGMENT_PLACECHOICEFRAGMET); //地区选择!
				intent1.putExtra("choice", 1);
				// Request code 777 is what onActivityResult matches, together with result code
				// 991, to accept a region.
				startActivityForResult(intent1, 777);
				break;


			case R.id.ibAddressSearch://地区定位
				// Search needs both a chosen province and non-empty detail text. The query string
				// is province, city and area names followed by the detail text, and the detail
				// text is also saved as district, which onCreate restores next time.
				if(mNewTeaDating.getProvince_name() != null && !mNewTeaDating.getProvince_name().equals("")) {
						if(!mDetailsBinding.etAddress.getText().toString().isEmpty()) {

							mNewTeaDating.setAddress(mDetailsBinding.etAddress.getText().toString());
							KeyBoardUtils.closeKeyBordAll(this);
							String tempString = mNewTeaDating.getProvince_name()+ mNewTeaDating.getCity_name()+ mNewTeaDating.getArea_name();
							getLatlon(tempString + mDetailsBinding.etAddress.getText().toString(), citystr);

							mNewTeaDating.setDistrict(mDetailsBinding.etAddress.getText().toString());


						}else ToastUtil.toast2_bottom(this, "为了定位准确,请先填写详细地址");
					}else ToastUtil.toast2_bottom(this, "请先选择省市区");
				break;

			case R.id.btnPreview:
				previewTeaDating();
				break;
			case R.id.btnRelease:
				newTeaDating();
				break;

			default:
				break;
		}
	}



	/**
	 * 检验发布的数据是否合法 并打开预览
	 * */
	private void previewTeaDating() {


		String detailAddress = mDetailsBinding.etAddress.getText().toString();
		String cityName = mDetailsBinding.tvArea.getText().toString();

		// The user name is set before validation, so it is written even when a check fails.
		mNewTeaDating.setName(BaseApplication.getUserName());


		// Applies the same validation order as newTeaDating, so preview and release accept exactly
		// the same input.
		if(cityName.isEmpty())
			ToastUtil.toast2_bottom(this, "请先选择省市区");
		else if(detailAddress.isEmpty())
			ToastUtil.toast2_bottom(this, "请先填写详细地址");
		else {
			mNewTeaDating.setAddress(mDetailsBinding.tvArea.getText().toString() + detailAddress);


			if (mNewTeaDating.getLatitude() == null || mNewTeaDating.getLongitude() == null ||
					mNewTeaDating.getLatitude().equals("") || mNewTeaDating.getLongitude().equals(""))
				ToastUtil.toast2_bottom(this, "请点击详细地址右侧按钮, 定位当前地址");
			else {

				// teaDatingType 1 and the preview fragment index tell ThreeLevelActivity what to
				// show; the bean travels under "teaDatingDetailBean".
				Intent intent = new Intent(UIUtils.getContext(), ThreeLevelActivity.class);
				intent.putExtra("teaDatingType", 1);

				Bundle bundle = new Bundle();
				bundle.putParcelable("teaDatingDetailBean", mNewTeaDating);
				intent.putExtras(bundle);

				intent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_DATING_PREVIEW_INFO);
				startActivityForResult(intent, 101);
			}

		}


	}

	@Override
	public void onMapLoaded() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a region pick (request 777, result 991) is handled; all six ids and names are
		// copied into the bean.
		if (requestCode == 777 && resultCode == 991) {
			mNewTeaDating.setProvince_id(data.getStringExtra("province_id"));
			mNewTeaDating.setProvince_name(data.getStringExtra("province_name"));
			mNewTeaDating.setCity_id(data.getStringExtra("city_id"));
			mNewTeaDating.setCity_name(data.getStringExtra("city_name"));
			mNewTeaDating.setArea_id(data.getStringExtra("area_id"));
			mNewTeaDating.setArea_name(data.getStringExtra("area_name"));


			// A different area id clears the detail text, since the old street text no longer fits
			// the new area.
			if(!data.getStringExtra("area_id").equals(area_id))
				mDetailsBinding.etAddress.setText("");
			area_id = data.getStringExtra("area_id");
			province_id =  data.getStringExtra("province_id");

			mDetailsBinding.tvArea.setText("");


			//去掉重复的前缀  例如  宁夏回族 银川 银川
			String tempProvince = data.getStringExtra("province_name");
			String tempCity = data.getStringExtra("city_name");
			String tempArea = data.getStringExtra("area_name");


			// Drops a name that repeats as the prefix of the next one. For province "北京", city
			// "北京市", area "东城区": the city is longer and starts with "北京", so the province is
			// dropped. The area is not longer than the city, so the city stays, giving "北京市东城区".
			if(tempCity.length() > tempProvince.length()){
				String tempCityName = tempCity.substring(0, tempProvince.length());
				if(tempCityName.equals(tempProvince))
					tempProvince = "";
			}


			// The area check compares against the untrimmed city name, so both prefixes can be
			// removed in one pick.
			if(data.getStringExtra("area_name").length() > tempCity.length()){
				String tempAreaName = tempArea.substring(0, tempCity.length());
				if(tempAreaName.equals(tempCity))
					tempCity = "";
			}








			mDetailsBinding.tvArea.setText(tempProvince + tempCity + tempArea);
		}
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		if (result != null)
			result.getGeocodeQuery().getLocationName();
		// Only rCode 1000 counts as success. The first result's point overwrites the bean
		// coordinates, including any earlier fix, and moves the marker.
		if (rCode == 1000) {

			if (result != null && result.getGeocodeAddressList() != null &&
					result.getGeocodeAddressList().size() > 0) {
				GeocodeAddress address = result.getGeocodeAddressList().get(0);
				Log.e("onGeocodeSearched", "经纬度值:" + address.getLatLonPoint());
				String addressName = "经纬度值:" + address.getLatLonPoint() + "\n位置描述:"
						+ address.getFormatAddress();
				latitude = address.getLatLonPoint().getLatitude() + "";
				longitude = address.getLatLonPoint().getLongitude() + "";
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

	@Override
	protected void onStop() {
		super.onStop();
		EaseUIHelper sdkHelper = EaseUIHelper.getInstance();
		// Pops the EaseUIHelper registration made in onResume.
		sdkHelper.popActivity(this);
	}
}
