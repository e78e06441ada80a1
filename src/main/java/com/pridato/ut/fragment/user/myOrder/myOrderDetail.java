/*
 * Shows one order's details: getData requests the order named by the hosting activity's "order_id"
 * intent extra, fills the bound layout, and adds one row per product. For status 1 it shows the
 * pay and cancel controls and counts down a 1800-second window that starts at create_time. The
 * fields timer, order_id and mData are shared by the callbacks. getData runs again when the timer
 * finishes, after a successful cancel, on a matching EventBus message, and in onResume when
 * onPause stopped a running timer.
 */
package com.pridato.ut.fragment.user.myOrder;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pridato.ut.R;
import com.pridato.ut.activity.ActicityDetails;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.DestroyActivityBean;
import com.pridato.ut.callback.JsonBaseBean;
import com.pridato.ut.callback.OkHttpCallBack;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentOrderDetailBinding;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.UnixUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class myOrderDetail extends BaseFragment implements View.OnClickListener {


	/**
	 * Cached root view, so initSuccessView inflates and binds once and never attaches the click
	 * listeners twice.
	 */
	View view;
	FragmentOrderDetailBinding binding;
	private List<JSONObject> mData;
	/**
	 * Set only from a successful detail response, so it stays null until the first load succeeds;
	 * onClick uses that to block the cancel dialog.
	 */
	private String order_id;
	private CountDownTimer timer;
	/**
	 * True only after onPause has cancelled a live timer; onResume reads it and clears it.
	 */
	private boolean timerPaused;


	@Override
	public void initData() {
		getData();


	}

	@Override
	public View initSuccessView() {

		// The binding is created here together with the view, so any use of binding before the
		// first call would find it null.
		if (view == null) {
			view = View.inflate(getActivity(), R.layout.fragment_order_detail, null);
			binding = DataBindingUtil.bind(view);
			binding.btnTitleBack.setOnClickListener(this);
			binding.tvCancel.setOnClickListener(this);
			binding.btGoPay.setOnClickListener(this);


		}

		return view;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_title_back:
				mActivity.finish();
				break;
			case R.id.tv_cancel:
				if (order_id != null)
					initDialog();
				break;
			case R.id.bt_goPay:
				Intent intent = new Intent(mActivity, ActicityDetails.class);
				// Sends the activity's intent extra, not the order_id field taken from the
				// response.
				intent.putExtra("order_id", getActivity().getIntent().getStringExtra("order_id"));
				intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_GOTOPAYFRAGMENT);
				startActivityForResult(intent, 111);
				break;


		}
	}

	/**
	 * Clears earlier rows first, so a reload replaces the product list instead of appending to it.
	 */
	private void putDataToLayout(LinearLayout view) {
		if (view != null) {
			view.removeAllViews();
		}

		// mData must already hold the parsed list; getData assigns it just before calling this
		// method.
		for (int i = 0; i < mData.size(); i++) {
			View item = getActivity().getLayoutInflater().inflate(R.layout.item_fairbuycar2, view, false);
			SimpleDraweeView draweeView = (SimpleDraweeView) item.findViewById(R.id.car_iv);
			TextView pro_name = (TextView) item.findViewById(R.id.pro_name);
			TextView pro_price = (TextView) item.findViewById(R.id.tv1);
			TextView total_amount = (TextView) item.findViewById(R.id.pro_market_price);
			TextView pro_number = (TextView) item.findViewById(R.id.pro_number);
			BitmapUtil.display(draweeView, mData.get(i).optString("pro_thumb"));
			pro_name.setText(mData.get(i).optString("pro_name"));
			pro_price.setText("单价:" + mData.get(i).optString("avg_price") + "元");
			total_amount.setText("总价:" + mData.get(i).optString("pro_price_all") + "元");
			pro_number.setText("数量:" + mData.get(i).optString("pro_number"));
			view.addView(item);
		}
	}

	private void getData() {
		// Both callbacks hide this dialog, whether the request fails or succeeds.
		mActivity.showLoadingDialog();
		GetBuilder builder = OkHttpUtils.get().url("https://api.shop.example/market/orderDetails");
		builder.headers(BaseApplication.getHeaders());
		builder.addParams("order_id", getActivity().getIntent().getStringExtra("order_id")).build().
				execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
					@Override
					public void onError(Call call, Exception e, int id) {
						super.onError(call, e, id);
						mActivity.hideLoadingDialog();

						mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
					}

					@Override
					public void onResponse(JsonBaseBean response, int id) {

						mActivity.hideLoadingDialog();

						// Only ret 0 updates the screen; any other value just shows the server
						// message as a toast, and the loading layout keeps its state.
						if (response.getRet() == 0) {
							mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
							JSONObject object = response.getJsonData().optJSONObject("data");
							binding.orderNum.setText("订单号:" + object.optString("order_num"));
							binding.tvNamePhone.setText(object.optString("name") + "  " + object.optString("mobile_phone"));
							binding.tvAddress.setText(object.optString("address"));
							binding.tvProductNum.setText("\u00A5  " + object.optString("order_amount"));
							binding.tvFreightNum.setText("\u00A5  " + object.optString("order_freight"));
							// A fractional freight value such as "0.50" still shows the yufei row.
							if (object.optDouble("order_freight", 0) != 0) {
								binding.yufei.setVisibility(View.VISIBLE);
							} else {
								binding.yufei.setVisibility(View.GONE);
							}
							binding.totalAmount.setText("\u00A5  " + object.optString("total_amount"));
							binding.tvTime.setText(UnixUtils.timestamp2String2(object.optString("create_time")));
							if (object.optInt("status") == 1) {
								binding.btGoPay.setVisibility(View.VISIBLE);
								// create_time is compared with the current time in seconds. For
								// example, created at 1000 and now 2000 gives 1000 elapsed, which
								// is not over 1800, so the timer gets 800 s.
								if (System.currentTimeMillis() / 1000 - object.optLong("create_time") > 1800) {//timer直接过期
									binding.tvStatus.setText(swichStatus(object.optInt("status")));

								} else {

									// With the numbers above, time2 = 1800 - 1000 = 800, so the
									// timer runs 800000 ms and ticks every 1000 ms.
									long time1 = System.currentTimeMillis() / 1000 - object.optLong("create_time");
									long time2 = Long.valueOf(1800L) - time1;
									// A timer is created only when none exists, so a reload while
									// one runs keeps the old countdown.
									initCountDonwTimer(Long.valueOf(time2) * 1000, 1000);

								}
							} else {
								binding.btGoPay.setVisibility(View.GONE);
								binding.tvStatus.setText(swichStatus(object.optInt("status")));
							}
							binding.status.setText(swichStatus(object.optInt("status")));
							order_id = object.optString("order_id");
							if (object.optInt("status") == 1) {
								binding.tvCancel.setVisibility(View.VISIBLE);
							} else {
								binding.tvCancel.setVisibility(View.GONE);
							}

							mData = anlyList(response);

							putDataToLayout(binding.productLayout);

						} else {
							ToastUtil.toast2_bottom(getActivity(), response.getMsg());

						}

					}
				});


	}

	/**
	 * Maps status codes 1 to 5 to labels; any other code gives an empty string.
	 */
	private String swichStatus(int i) {
		String str = "";
		switch (i) {
			case 1:
				str = "待付款";
				break;
			case 2:
				str = "待发货";
				break;
			case 3:
				str = "已取消";
				break;
			case 4:
				str = "待收货";
				break;
			case 5:
				str = "已收货";
				break;

		}

		return str;


	}

	/**
	 * totalTime is the whole countdown in milliseconds, and leavetime is the tick interval.
	 */
	private void initCountDonwTimer(long totalTime, long leavetime) {
		if (timer == null) {
			timer = new CountDownTimer(totalTime, leavetime) {
				@Override
				public void onTick(long millisUntilFinished) {
					// Integer division drops the partial second, so 799600 ms shows as 799.
					long time = millisUntilFinished / 1000;
					Log.e("time1", "time=" + time);
					binding.tvStatus.setText("剩余时间:  " + UnixUtils.timestamp2String3(time));
				}

				@Override
				public void onFinish() {
					// Clearing the field lets the following getData create a fresh timer. By then
					// the order is past 1800 s, so the reload shows the plain status label.
					if (timer != null) {
						timer.cancel();
						timer = null;
					}
					getData();

				}
			}.start();
		}
	}

	/**
	 * Reads data.list from the same response getData parsed; the list order follows the JSON
	 * array.
	 */
	private List<JSONObject> anlyList(JsonBaseBean baseBean) {
		List<JSONObject> list = new ArrayList<>();
		// optJSONArray returns null when "list" is absent.
		JSONArray array = baseBean.getJsonData().optJSONObject("data").optJSONArray("list");
		for (int i = 0; i < array.length(); i++) {
			list.add(array.optJSONObject(i));
		}
		return list;
	}


	/**
	 * On success this stops the countdown, notifies other subscribers with "myOrderList刷新", and
	 * reloads this screen.
	 */
	private void cancelOrder(String order_id) {
		mActivity.showLoadingDialog();
		PostFormBuilder builder = OkHttpUtils.post().url("https://api.shop.example/market/cancelOrder");
		builder.headers(BaseApplication.getHeaders());
		builder.addParams("order_id", order_id).build().
				execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
					@Override
					public void onError(Call call, Exception e, int id) {
						super.onError(call, e, id);
						mActivity.hideLoadingDialog();
					}

					@Override
					public void onResponse(JsonBaseBean response, int id) {
						mActivity.hideLoadingDialog();
						if (response.getRet() == 0) {
							// The timer is stopped and nulled before getData, so the reload's
							// status-1 check cannot leave an old countdown writing over the new
							// status.
							if (timer != null) {
								timer.cancel();
								timer = null;
							}
							ToastUtil.toast2_bottom(getActivity(), response.getMsg());
							EventBus.getDefault().post(new DestroyActivityBean("myOrderList刷新"));
							getData();
						} else {
							ToastUtil.toast2_bottom(getActivity(), response.getMsg());
						}

					}
				});


	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The registration lasts from onCreate to onDestroy, so messages can arrive while the view
		// is not shown.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * POSTING delivers the event on the thread that posts it.
	 */
	@Subscribe(threadMode = ThreadMode.POSTING)
	public void modeEventBus(DestroyActivityBean msg) {
		// Only this tag triggers a reload; the "myOrderList刷新" message this fragment posts itself
		// does not match and is ignored here.
		if (msg.getClose().equals("myOrderDetail刷新")) {
			LogUtils.sf("myOrderDetail刷新");
			getData();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ticks stop while the fragment is paused. A new timer is created only by a later
		// successful getData() with status 1, which onResume requests.
		if (timer != null) {
			timer.cancel();
			timer = null;
			timerPaused = true;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// A resume without a paused timer does not reload.
		if (timerPaused) {
			timerPaused = false;
			getData();
		}
	}

	/**
	 * Confirms before cancelling. The positive button passes the current order_id, which onClick
	 * has already checked for null.
	 */
	public void initDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("确定要取消订单吗?");

		builder.setPositiveButton("是的", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				cancelOrder(order_id);
				dialog.dismiss();
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();

	}

}
