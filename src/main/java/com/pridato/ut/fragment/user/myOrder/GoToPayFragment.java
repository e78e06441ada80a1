/*
 * Shows a payment screen for an existing order. It loads the order's preview from the server, lets
 * the user pick one of four payment methods, and on confirmation asks the server to start payment,
 * then hands the reply to WeChat, to Alipay or straight to a success page. initSuccessView builds
 * the title-bar shell once and places the payment layout inside it, and initData then calls
 * getDate, whose response fills in the order number, status, total and product thumbnails. The
 * chosen method lives in payType: onClick sets it, and postData sends it with the order_id taken
 * from the host activity's intent. An EventBus subscription, registered in onCreate and removed in
 * onDestroy, lets another screen close this one.
 */
package com.pridato.ut.fragment.user.myOrder;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.alipay.sdk.app.PayTask;
import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.pridato.ut.R;
import com.pridato.ut.activity.ActicityDetails;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.DestroyActivityBean;
import com.pridato.ut.callback.JsonBaseBean;
import com.pridato.ut.callback.OkHttpCallBack;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentGotopayBinding;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.DialogUtils;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.PayResult;
import com.pridato.ut.utils.SPUtils;
import com.pridato.ut.utils.SnackbarUtil;
import com.pridato.ut.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoToPayFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Binding of the outer shell layout, which holds the title bar and the container the payment
     * content is added to.
     */
    private FragmentSecondaryBarBinding mDetailsBinding;
    /**
     * Cached root view, so repeated initSuccessView calls return the same hierarchy and attach the
     * click listeners only once.
     */
    private View view;

    boolean mobile_phone_verify = false;
    boolean id_card_verify = false;

    private FragmentGotopayBinding binding;
    /**
     * Selected payment code, with -1 meaning nothing is chosen yet. onClick assigns 1 for bankpay,
     * 2 for alipay, 3 for wepay and 4 for countpay, and postData refuses negative values.
     */
    private int payType = -1;
    /**
     * Set as msg.what on the Alipay result message, although the handler in toAilPay reads only
     * msg.obj.
     */
    public static final int SDK_PAY_FLAG = 1;

    @Override
    public View initSuccessView() {
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);
            // The check passes only on API level 20, since the value must be above 19 and below
            // 21.
            if (Build.VERSION.SDK_INT > 19 && Build.VERSION.SDK_INT < 21)
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            mDetailsBinding.tvBarTitle.setText("支 付");
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            mDetailsBinding.btnTitleAdvance.setVisibility(View.GONE);

            // The payment layout is inflated separately and added into the shell's
            // fragmentContainer, which keeps the title bar and the content in different bindings.
            View contentView = View.inflate(mActivity, R.layout.fragment_gotopay, null);
            binding = DataBindingUtil.bind(contentView);
            binding.sure.setOnClickListener(this);
            binding.wepay.setOnClickListener(this);
            binding.alipay.setOnClickListener(this);
            binding.bankpay.setOnClickListener(this);
            binding.countpay.setOnClickListener(this);
            mDetailsBinding.fragmentContainer.addView(contentView);
        }

        return view;
    }

    @Override
    public void initData() {
        // Marks the loading layout successful at once so the content shows, while getDate's
        // loading dialog covers the network wait.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
        getDate();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            // postData runs only if the user accepts the two-button dialog, through determineTask,
            // and it reads payType at that moment.
            case R.id.sure://确定支付
                DialogUtils dialogUtils = new DialogUtils() {
                    @Override
                    public void determineTask() {
                        postData(payType);
                    }
                };
                dialogUtils.newTwoBtnDialog(mActivity, "确认要前往支付?");
                break;
            // Each payment case sets payType and gives the chosen button its "2" icon while
            // resetting the other three to "1". A new method needs both the code and all four icon
            // updates.
            case R.id.wepay:
                payType = 3;
                binding.wepay.setImageResource(R.mipmap.wepay2);
                binding.alipay.setImageResource(R.mipmap.alipay1);
                binding.bankpay.setImageResource(R.mipmap.bankpay1);
                binding.countpay.setImageResource(R.mipmap.countpay1);
                break;
            case R.id.alipay:
                payType = 2;
                binding.wepay.setImageResource(R.mipmap.wepay1);
                binding.alipay.setImageResource(R.mipmap.alipay2);
                binding.bankpay.setImageResource(R.mipmap.bankpay1);
                binding.countpay.setImageResource(R.mipmap.countpay1);
                break;
            case R.id.bankpay:
                payType = 1;
                binding.wepay.setImageResource(R.mipmap.wepay1);
                binding.alipay.setImageResource(R.mipmap.alipay1);
                binding.bankpay.setImageResource(R.mipmap.bankpay2);
                binding.countpay.setImageResource(R.mipmap.countpay1);
                break;
            case R.id.countpay:
                payType = 4;
                binding.wepay.setImageResource(R.mipmap.wepay1);
                binding.alipay.setImageResource(R.mipmap.alipay1);
                binding.bankpay.setImageResource(R.mipmap.bankpay1);
                binding.countpay.setImageResource(R.mipmap.countpay2);
                break;
        }
    }

    /**
     * 提交数据
     */
    private void postData(final int payType) {
        // With no method chosen, only a toast is shown and no request is sent.
        if (payType < 0) {
            ToastUtil.toast2_bottom(getActivity(), "请选择一种支付方式");
        } else {
            mActivity.showLoadingDialog();
            // payType is sent as text, so wepay goes out as "3", alongside the order id from the
            // host activity's intent.
            OkHttpUtils.post()
                    .url("https://api.shop.example/market/againPay")
                    .headers(BaseApplication.getHeaders())
                    .addParams("order_id", getActivity().getIntent().getStringExtra("order_id"))
                    .addParams("payType", payType + "")
                    .build()
                    .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                        @Override
                        public void onResponse(JsonBaseBean response, int id) {
                            // The loading dialog is hidden before branching, so it is dismissed on
                            // both the success path and the error path of this callback.
                            mActivity.hideLoadingDialog();
                            if (response.getRet() == 0) {
                                // WeChat needs the nested "data" object of signed fields. Alipay
                                // receives the whole response because toAilPay reads its "data"
                                // string itself. Type 4 goes straight to the success page with no
                                // SDK step.
                                if (payType == 3) {
                                    JSONObject dataJson = response.getJsonData().optJSONObject("data");
                                    toWXPay(dataJson);
                                }
                                if (payType == 2) {
                                    toAilPay(response.getJsonData());
                                }
                                if (payType == 4) {
                                    toSuccessPage();
                                }
                            } else {
                                ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                            }

                        }
                    });
        }
    }

    /**
     * 获取数据
     */
    private void getDate() {
        mActivity.showLoadingDialog();
        OkHttpUtils.get()
                .url("https://api.shop.example/market/againPreviewPay")
                .headers(BaseApplication.getHeaders())
                .addParams("order_id", getActivity().getIntent().getStringExtra("order_id"))
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        mActivity.hideLoadingDialog();
                        if (response.getRet() == 0) {
                            // Thumbnails are rebuilt only when a "list" array is present. The text
                            // fields use optString and optInt, so a missing field shows as empty
                            // or 0 instead of throwing.
                            if (response.getJsonData().optJSONObject("data").optJSONArray("list") != null) {
                                SetImageLayout(response.getJsonData().optJSONObject("data").optJSONArray("list"), binding.imageLayout);
                            }
                            binding.orderNum.setText("订单号: " + response.getJsonData().optJSONObject("data").optString("order_num"));
                            // The numeric status becomes text through swichStatus, so 3 is shown
                            // as "已取消".
                            binding.status.setText(swichStatus(response.getJsonData().optJSONObject("data").optInt("status")));
                            binding.totalAmount.setText(response.getJsonData().optJSONObject("data").optString("total_amount"));
                        } else {
                            ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                        }
                    }
                });
    }

    /**
     * 根据返回的数组添加商品图片，并保存第一件商品的id
     */
    private void SetImageLayout(JSONArray array, LinearLayout view) {
        // Existing thumbnails are cleared first so a repeated load does not stack duplicate
        // images.
        view.removeAllViews();
        for (int i = 0; i < array.length(); i++) {
            // Only the first product's pro_id is stored, under "sessuss_id", and it replaces any
            // value saved by an earlier order.
            if (i == 0) {
                SPUtils.put(mActivity, "sessuss_id", array.optJSONObject(i).optString("pro_id"));
            }
            SimpleDraweeView draweeView = new SimpleDraweeView(UIUtils.getContext());
            BitmapUtil.display(draweeView, array.optJSONObject(i).optString("pro_thumb"));
            // Each thumbnail is an 80dp square, while the margins of 10 and 5 are raw pixels
            // rather than dp.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    UIUtils.dip2Px(80), UIUtils.dip2Px(80));
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.setMargins(10, 5, 10, 5);
            draweeView.setLayoutParams(layoutParams);
            view.addView(draweeView);
        }
    }

    /**
     * 订单状态转换为文字
     */
    private String swichStatus(int i) {
        // Any code other than 1 to 4, including a 0 from a missing field, yields an empty string.
        String str = "";
        switch (i) {
            case 1:
                str = "待付款";
                break;
            case 2:
                str = "已付款";
                break;
            case 3:
                str = "已取消";
                break;
            case 4:
                str = "已发货";
                break;
        }
        return str;
    }

    /**
     * 微信支付
     */
    private void toWXPay(final JSONObject dataJson) {
        try {
            // The pay way is recorded on the application before the WeChat request is made.
            BaseApplication.setPayway("市集");
            final IWXAPI msgApi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID", false);
            msgApi.registerApp("YOUR_WECHAT_APP_ID");
            PayReq req = new PayReq();
            // Each getString throws JSONException on a missing key. The catch below then skips
            // sendReq and only prints the stack trace.
            req.appId = dataJson.getString("appid");
            req.partnerId = dataJson.getString("partnerid");
            req.prepayId = dataJson.getString("prepayid");
            req.nonceStr = dataJson.getString("noncestr");
            req.timeStamp = dataJson.getString("timestamp");
            req.packageValue = dataJson.getString("package");
            req.sign = dataJson.getString("sign");
            // The request is handed to the WeChat app, and its result is not handled in this
            // class.
            msgApi.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付宝支付
     */
    private void toAilPay(final JSONObject dataJson) {
        // The Handler is bound to the looper of the thread that calls toAilPay, so handleMessage
        // runs there and not on the pay thread below.
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // A message without a result string is ignored and leaves the screen as it is.
                if (msg.obj != null) {
                    String resultInfo = (String) msg.obj;
                    LogUtils.sf("支付结果Handler:" + resultInfo);
                    PayResult payResult = new PayResult(resultInfo);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (resultStatus.equals("9000")) {
                        toSuccessPage();
                    } else {
                        // Any other status, cancellation included, shows a snackbar that stays
                        // until tapped and then finishes the activity.
                        initErrorDialog("没有支付成功");
                    }
                }
            }
        };

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the Alipay flow returns, which is why this work runs on
                // its own thread.
                try {
                    // The response's "data" field is the string passed unchanged to PayTask.pay.
                    LogUtils.sf("支付参数:" + dataJson.getString("data"));
                    // 构造PayTask 对象
                    PayTask aliPay = new PayTask(mActivity);
                    // 调用支付接口，获取支付结果
                    String result = aliPay.pay(dataJson.getString("data"), true);

                    aliPay.fetchTradeToken();

                    LogUtils.sf("支付结果:" + result);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    // The raw result string goes back through the handler, which parses it with
                    // PayResult.
                    mHandler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // A new thread is started for each Alipay attempt.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 跳转到支付成功页面
     */
    private void toSuccessPage() {
        // Opens the success page through ActicityDetails by fragment index, then finishes this
        // activity so Back does not return to the payment screen.
        Intent intent = new Intent(getActivity(), ActicityDetails.class);
        intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_PAYSUCCESS);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * 当失败时弹出的提示框
     */
    private void initErrorDialog(String str) {
        // The snackbar is anchored on the fragment's root view and is not dismissed automatically.
        SnackbarUtil.showNoDisMiss(view, str, "知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 11 is set before finishing so the calling activity receives it in
                // onActivityResult.
                getActivity().setResult(11);
                getActivity().finish();
            }
        });
    }

    /**
     * 收到销毁通知时关闭页面
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void modeEventBus(DestroyActivityBean msg) {
        // Only this exact close string acts, and every other DestroyActivityBean is ignored.
        // POSTING delivers the event on the poster's thread.
        if (msg.getClose().equals("GoToPayFragment销毁")) {
            LogUtils.sf("GoToPayFragment销毁");
            // The activity is finished only while the fragment has a view.
            if (getView() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the subscription alive for the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
