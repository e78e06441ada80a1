/*
 * Builds a checkout screen for one product order: it loads order data and the saved address from
 * the server, lets the user pick an address, a remark and a payment method, and then submits the
 * order. initData fills the price fields and the address fields (order_*, province/city/area,
 * name, phone) that the later submit requests send back. Changing the address in onActivityResult
 * calls getFreight, which recomputes the shipping fee and total; isfreight gates the pay button
 * until a fee is known. gotoPay picks one of two submit endpoints from the "gogogo" extra, and a
 * successful reply hands off to WeChat Pay, Alipay on a worker thread, or straight to the success
 * page.
 */
package com.pridato.ut.fragment.Fair;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.pridato.ut.callback.StringUtil;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentGopayBinding;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.DialogUtils;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.PayResult;
import com.pridato.ut.utils.SnackbarUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FairGoPayFragment extends BaseFragment implements View.OnClickListener {
    private int REMARK_BACK = 4001;//写备注的返回码
    private View view;
    FragmentGopayBinding binding;
    /**
     * Both are set from the saved address in initData or from an address pick, and postData and
     * postImmediatelyPayData refuse to submit while either one is empty.
     */
    private String phone = "";
    private String name = "";
    /**
     * Stays -1 until a payment icon is tapped, and gotoPay checks for a negative value. The codes
     * sent are 1 bank card, 2 Alipay, 3 WeChat and 4 cash on delivery.
     */
    private int payType = -1;
    private String tvLocation = "";
    private String editAddress = "";
    private String Remark = "";
    private String Shuihao = "";
    /**
     * Result code set on the host activity when the user closes the error snackbar in
     * initErrorDialog.
     */
    private int GOTOPAY = 1123;
    private int haveCode = 1;
    /**
     * Product rows parsed from data.list of the order-data reply, and read only by
     * putDataToLayout.
     */
    private List<JSONObject> mData;
    private String province = "";//总省id
    private String city = "";//总城市id
    private String area = "";//总县级id
    /**
     * Set true by a successful order-data or freight reply, and cleared after each address change,
     * so the pay button only opens the confirm dialog once a freight figure has arrived.
     */
    private boolean isfreight = false;//是否请求到运费
    /**
     * Goods subtotal without freight, sent as "sum" to getFreight. For example, total_amount 108
     * with order_freight 8 gives "100.00". It stays "0" if initData never succeeds.
     */
    private String firstTotalnum = "0";//第一次计算运费的总计
    /**
     * Two-decimal pattern used for firstTotalnum and the recomputed total_amount, e.g. 48.5
     * becomes "48.50".
     */
    DecimalFormat df = new DecimalFormat("0.00");

    //订单数据


    private String order_number;

    /**
     * order_number and order_amount are copied once from the order-data reply and echoed to the
     * submit endpoints. order_freight and total_amount are also overwritten by getFreight after an
     * address change, so a submit sends the latest freight.
     */
    private String order_amount;

    private String order_freight;

    private String total_amount;

    /**
     * Tags the Alipay result message, although handleMessage reads only msg.obj.
     */
    public static final int SDK_PAY_FLAG = 1;

    /**
     * Shows the success view first and then fetches the order from pro_id and pro_number. Every
     * field the submit methods post back is filled in from this reply.
     */
    @Override
    public void initData() {
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);

        //请求订单数据
        PostFormBuilder builder = OkHttpUtils.post().url("https://api.shop.example/market/orderData");
        builder.headers(BaseApplication.getHeaders());
        builder.addParams("pro_id", getActivity().getIntent().getStringExtra("pro_id"));
        builder.addParams("pro_number", getActivity().getIntent().getStringExtra("pro_number"));
        RequestCall call = builder.build();
        call.execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                mActivity.hideLoadingDialog();
                // Swaps the screen to the loading layout's error state, because the page cannot
                // work without order data.
                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
            }

            @Override
            public void onResponse(JsonBaseBean response, int id) {
                mActivity.hideLoadingDialog();
                // ret 0 fills the page, ret 1 shows the message and closes the activity, and any
                // other code only shows the message.
                if (response.getRet() == 0) {
                    JSONObject object = response.getJsonData().optJSONObject("data");

                    //已获取到运费
                    isfreight = true;

                    //设置价格
                    binding.tvTotalNum.setText("¥  " + object.optString("total_amount"));
                    binding.tvFreightNum.setText("¥  " + object.optString("order_freight"));
                    binding.tvProductNum.setText("¥  " + object.optString("order_amount"));

                    order_number = object.optString("order_number");

                    order_amount = object.optString("order_amount");

                    order_freight = object.optString("order_freight");

                    total_amount = object.optString("total_amount");

                    // optDouble returns NaN for a missing or non-numeric value, and NaN would then
                    // flow into the formatted subtotal.
                    firstTotalnum = df.format(object.optDouble("total_amount") - object.optDouble("order_freight"));


                    // The address is used only when province, city, area, people and phone are all
                    // non-empty. Otherwise name and phone stay empty, so submitting asks the user
                    // to fill in receiving info first.
                    JSONObject addres = object.optJSONObject("addres");
                    //有地址和联系方式显示,没有默认不显示
                    if (!StringUtil.isEmpty(addres.optString("province")) && !StringUtil.isEmpty(addres.optString("city"))
                            && !StringUtil.isEmpty(addres.optString("area")) && !StringUtil.isEmpty(addres.optString("people"))
                            && !StringUtil.isEmpty(addres.optString("phone"))) {
                        // Only the display text is built from names; the province, city and area
                        // ids kept below are what the submit and freight requests send.
                        binding.tvAddress.setText(addres.optString("province") + addres.optString("city") + addres.optString("area") + "  " + addres.optString("address"));
                        binding.tvNamePhone.setText(addres.optString("people") + "  " + addres.optString("phone"));
                        name = addres.optString("people");
                        phone = addres.optString("phone");
                        province = addres.optString("province_id");
                        city = addres.optString("city_id");
                        area = addres.optString("area_id");
                        //显示运费
                        binding.yufei.setVisibility(View.VISIBLE);
                        //判断是否包邮
                        if (object.optDouble("order_freight") > 0) {
                            // A freight of zero or less shows the free-shipping label, the same
                            // threshold getFreight uses.
                            binding.tvFreightNum.setText("¥ " + object.optString("order_freight"));
                        } else {
                            binding.tvFreightNum.setText("包邮");
                        }
                    } else {
                        //隐藏运费
                        binding.yufei.setVisibility(View.GONE);
                    }
                    // The product list must be parsed before putDataToLayout, which iterates
                    // mData.
                    mData = anlyList(response);
                    putDataToLayout(binding.productLayout);
                    checkState(object);
                } else if (response.getRet() == 1) {
                    ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                    getActivity().finish();
                } else {
                    ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                }
            }

        });
    }

    @Override
    public View initSuccessView() {
        // The view and binding are created only on the first call and reused afterwards, so the
        // listeners are attached once.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_gopay, null);
            binding = DataBindingUtil.bind(view);
            // Adds top padding of the status bar height only on SDK levels 19 and 20.
            if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
                binding.supremoContainer.setPadding(0, BaseApplication.getStatusHeight(), 0, 0);
            }
            binding.tvBarTitle.setText("填写订单");
            binding.btnTitleBack.setOnClickListener(this);
            binding.writeRemark.setOnClickListener(this);

            binding.wepay.setOnClickListener(this);
            binding.alipay.setOnClickListener(this);
            binding.bankpay.setOnClickListener(this);
            binding.countpay.setOnClickListener(this);
            binding.btGoPay.setOnClickListener(this);
            binding.adressAndphone.setOnClickListener(this);
        }
        return view;
    }

    //将数据放入ui
    private void putDataToLayout(LinearLayout view) {
        // Appends one inflated row per product without clearing the layout first, so a second call
        // would add duplicate rows.
        for (int i = 0; i < mData.size(); i++) {
            View item = getActivity().getLayoutInflater().inflate(R.layout.item_fairbuycar2, view, false);
            //获给UI赋值
            SimpleDraweeView draweeView = ((SimpleDraweeView) item.findViewById(R.id.car_iv));
            TextView pro_name = ((TextView) item.findViewById(R.id.pro_name));
            TextView pro_price = ((TextView) item.findViewById(R.id.tv1));
            // This local TextView shadows the total_amount field, so setting its text leaves the
            // order total that is sent to the server unchanged.
            TextView total_amount = ((TextView) item.findViewById(R.id.pro_market_price));
            TextView pro_number = ((TextView) item.findViewById(R.id.pro_number));

            //给赋值
            BitmapUtil.display(draweeView, mData.get(i).optString("pro_thumb"));
            pro_name.setText(mData.get(i).optString("pro_name"));
            pro_price.setText("单价:" + mData.get(i).optString("pro_price") + "元");
            total_amount.setText("总价:" + mData.get(i).optString("total_amount") + "元");
            pro_number.setText("数量:" + mData.get(i).optString("pro_number"));

            view.addView(item);
        }
    }

    @Override
    public void onClick(View v) {
        // Built for every click, but only the address and remark cases start it.
        Intent intent = new Intent(mActivity, ActicityDetails.class);
        switch (v.getId()) {
            case R.id.btn_title_back:
                mActivity.finish();
                break;
            case R.id.bt_goPay:
                // Submitting is blocked until freight is known. Otherwise a confirm dialog opens,
                // and its confirm action calls gotoPay.
                if (!isfreight) {
                    ToastUtil.toast1_center(mActivity, "获取运费失败,请重新选择地址");
                } else {
                    DialogUtils dialogUtils = new DialogUtils() {
                        @Override
                        public void determineTask() {
                            gotoPay();
                        }
                    };
                    dialogUtils.newTwoBtnDialog(mActivity, "确认要前往支付?");
                }
                break;
            case R.id.adressAndphone:
                // onActivityResult branches on the result code the picker returns rather than on
                // this request code.
                intent.putExtra("adtype", 2);
                intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_ADRESSMANAGER);
                startActivityForResult(intent, 911);
                break;
            case R.id.wepay:
                // Each payment case stores its code and swaps all four icons, so exactly one shows
                // its selected image.
                payType = 3;
                //微信
                binding.wepay.setImageResource(R.mipmap.wepay2);
                binding.alipay.setImageResource(R.mipmap.alipay1);
                binding.bankpay.setImageResource(R.mipmap.bankpay1);
                binding.countpay.setImageResource(R.mipmap.countpay1);
                break;

            case R.id.alipay:
                payType = 2;
                //支付宝
                binding.wepay.setImageResource(R.mipmap.wepay1);
                binding.alipay.setImageResource(R.mipmap.alipay2);
                binding.bankpay.setImageResource(R.mipmap.bankpay1);
                binding.countpay.setImageResource(R.mipmap.countpay1);
                break;
            case R.id.bankpay:
                payType = 1;
                //银行卡
                binding.wepay.setImageResource(R.mipmap.wepay1);
                binding.alipay.setImageResource(R.mipmap.alipay1);
                binding.bankpay.setImageResource(R.mipmap.bankpay2);
                binding.countpay.setImageResource(R.mipmap.countpay1);
                break;
            case R.id.countpay:
                payType = 4;
                //货到付款
                binding.wepay.setImageResource(R.mipmap.wepay1);
                binding.alipay.setImageResource(R.mipmap.alipay1);
                binding.bankpay.setImageResource(R.mipmap.bankpay1);
                binding.countpay.setImageResource(R.mipmap.countpay2);

                break;
            case R.id.write_remark:
                // Passes the current remark so the editor can show it. The reply comes back with
                // result code REMARK_BACK.
                intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_REMARK);
                intent.putExtra("Remark", Remark);
                startActivityForResult(intent, 1);
                break;
        }
    }


    //前往支付
    private void gotoPay() {
        // Checks the payment method here, after the confirm dialog, so a missing choice is
        // reported only once the user confirms.
        if (payType < 0) {
            ToastUtil.toast2_bottom(getActivity(), "请选择一种支付方式");
        } else {
            // The "gogogo" extra defaults to 1, so an intent without it posts to the regular order
            // endpoint. 2 uses the immediate-pay endpoint, and any other value shows an error
            // toast.
            if (getActivity().getIntent().getIntExtra("gogogo", 1) == 1) {
                postData(payType);
            } else if (getActivity().getIntent().getIntExtra("gogogo", 1) == 2) {
                postImmediatelyPayData(payType);
            } else {
                ToastUtil.toast2_bottom(getActivity(), "报错");
            }
        }
    }

    //处理微信支付
    private void toWXPay(JSONObject dataJson) {
        // Expects the "data" object of the order reply. A missing key throws JSONException, which
        // is caught and printed, so no pay request is sent.
        try {
            // Stores a pay-way label on the application before the pay request goes out.
            BaseApplication.setPayway("市集");
            IWXAPI msgApi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID", false);
            // 将该app注册到微信
            msgApi.registerApp("YOUR_WECHAT_APP_ID");

            PayReq request = new PayReq();
            // All seven fields come straight from the server reply. The app only copies them and
            // does not compute or check the signature.
            request.appId = dataJson.getString("appid");
            request.partnerId = dataJson.getString("partnerid");
            request.prepayId = dataJson.getString("prepayid");
            request.nonceStr = dataJson.getString("noncestr");
            request.timeStamp = dataJson.getString("timestamp");
            request.packageValue = dataJson.getString("package");
            request.sign = dataJson.getString("sign");
            msgApi.sendReq(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void toAilPay(final JSONObject dataJson) {
        // Created on the thread that calls toAilPay, so handleMessage runs there rather than on
        // the pay worker thread.
        Handler mHandler = new Handler() {
            @SuppressWarnings("unused")
            public void handleMessage(Message msg) {
                // Only the status of the parsed result decides the branch. Any status other than
                // the success one refreshes the market list and shows an error that closes the
                // page.
                if (msg.obj != null) {
                    String resultInfo = (String) msg.obj;
                    LogUtils.sf("支付结果Handler:" + resultInfo);
                    PayResult payResult = new PayResult(resultInfo);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (resultStatus.equals("9000")) {
                        toSuccessPage();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        EventBus.getDefault().post(new DestroyActivityBean("FairFragment刷新"));
                        initErrorDialog("订单已经生成,但是没有支付成功");
                    }
                }
            }

        };
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a separate thread and hands
        // the result string back through mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {

                try {
                    //请求服务器
                    LogUtils.sf("支付参数:" + dataJson.getString("data"));
                    PayTask alipay = new PayTask(mActivity);
                    // dataJson is the whole reply, and its "data" entry is read as the order
                    // string passed to Alipay.
                    String result = alipay.pay(dataJson.getString("data"), true);
                    alipay.fetchTradeToken();
                    LogUtils.sf("支付结果:" + result);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Opens the pay-success page and closes the current activity, so going back does not return to
     * checkout.
     */
    private void toSuccessPage() {
        //完成任务
        Intent intent = new Intent(getActivity(), ActicityDetails.class);
        intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_PAYSUCCESS);
        startActivity(intent);
        getActivity().finish();

    }

    //提交订单信息
    private void postData(final int payType) {

        // name and phone are set only from a complete saved address or an address pick, so this
        // check also catches a missing address.
        if (StringUtil.isEmpty(phone) || StringUtil.isEmpty(name)) {
            ToastUtil.toast2_bottom(getActivity(), "请先填写收货信息");
        } else {
            String strremark;
            // The placeholder text means no remark was entered, so an empty invoice_info is sent
            // instead of the stored Remark.
            if (binding.tvWriteRemark.getText().toString().equals("订单备注或开票说明等")) {
                strremark = "";
            } else strremark = Remark;

            String strshuihao;
            if (binding.tvWriteRemark.getText().toString().equals("订单备注或开票说明等")) {
                strshuihao = "";
            } else strshuihao = Shuihao;

            // Sends the app's package name. If the lookup throws NameNotFoundException, "1" is
            // sent instead.
            String infostr = "1";
            try {
                PackageInfo info = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
                infostr = info.packageName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // The loading dialog is hidden in both onError and onResponse.
            mActivity.showLoadingDialog();
            //请求服务器
            PostFormBuilder builder = OkHttpUtils.post().url("https://api.shop.example/market/order");
            builder.headers(BaseApplication.getHeaders());//请求头
            builder.addParams("pro_id", getActivity().getIntent().getStringExtra("pro_id"));
            builder.addParams("pro_number", getActivity().getIntent().getStringExtra("pro_number"));
            builder.addParams("order_number", order_number);
            builder.addParams("order_amount", order_amount);
            builder.addParams("order_freight", order_freight);
            builder.addParams("total_amount", total_amount);
            builder.addParams("province_id", province);
            builder.addParams("city_id", city);
            builder.addParams("area_id", area);
            builder.addParams("invoice_info", strremark);
            builder.addParams("tax_no", strshuihao);
            builder.addParams("order_note", "");
            // Sends the displayed address text. After a pick this is the picked address string.
            // Otherwise it is the province, city and area names joined with the street address
            // from initData.
            builder.addParams("address", binding.tvAddress.getText().toString());
            builder.addParams("zipcode", "0");
            builder.addParams("mobile_phone", phone);
            builder.addParams("name", name);
            // payType is a parameter here rather than the field, so the callbacks below branch on
            // the value captured when submit ran.
            builder.addParams("payType", payType + "");
            builder.addParams("PackageInfo", infostr);

            RequestCall call = builder.build();
            call.execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    mActivity.hideLoadingDialog();
                }

                @Override
                public void onResponse(JsonBaseBean response, int id) {
                    mActivity.hideLoadingDialog();
                    // On success the market list refresh event is posted before the payment
                    // branch. WeChat gets the "data" object, Alipay gets the whole reply, and cash
                    // on delivery goes straight to the success page.
                    if (response.getRet() == 0) {
                        EventBus.getDefault().post(new DestroyActivityBean("FairFragment刷新"));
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
                    } else if (response.getRet() == 1) {
                        // ret 1 also refreshes the market list and shows a snackbar that closes
                        // the page once dismissed.
                        EventBus.getDefault().post(new DestroyActivityBean("FairFragment刷新"));
                        initErrorDialog(response.getMsg());
                    } else {
                        ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                    }
                }
            });
        }
    }

    /**
     * 立即购买变成立即支付
     * 提交订单信息
     */
    private void postImmediatelyPayData(final int payType) {
        // Same checks, parameters and reply handling as postData, but posted to the immediate-pay
        // endpoint. Any change to one method usually needs the same change in the other.
        if (StringUtil.isEmpty(phone) || StringUtil.isEmpty(name)) {
            ToastUtil.toast2_bottom(getActivity(), "请先填写收货信息");
        } else {
            String strremark;
            if (binding.tvWriteRemark.getText().toString().equals("订单备注或开票说明等")) {
                strremark = "";
            } else strremark = Remark;

            String strshuihao;
            if (binding.tvWriteRemark.getText().toString().equals("订单备注或开票说明等")) {
                strshuihao = "";
            } else strshuihao = Shuihao;

            String infostr = "1";
            try {
                PackageInfo info = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
                infostr = info.packageName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            mActivity.showLoadingDialog();
            //请求服务器
            PostFormBuilder builder = OkHttpUtils.post().url("https://api.shop.example/market/immediatelyPay");
            builder.headers(BaseApplication.getHeaders());//请求头
            builder.addParams("pro_id", getActivity().getIntent().getStringExtra("pro_id"));
            builder.addParams("pro_number", getActivity().getIntent().getStringExtra("pro_number"));
            builder.addParams("order_number", order_number);
            builder.addParams("order_amount", order_amount);
            builder.addParams("order_freight", order_freight);
            builder.addParams("province_id", province);
            builder.addParams("city_id", city);
            builder.addParams("area_id", area);
            builder.addParams("total_amount", total_amount);
            builder.addParams("invoice_info", strremark);
            builder.addParams("tax_no", strshuihao);
            builder.addParams("order_note", "");
            builder.addParams("address", binding.tvAddress.getText().toString());
            builder.addParams("zipcode", "0");
            builder.addParams("mobile_phone", phone);
            builder.addParams("name", name);
            builder.addParams("payType", payType + "");
            builder.addParams("PackageInfo", infostr);

            RequestCall call = builder.build();
            call.execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    mActivity.hideLoadingDialog();
                }

                @Override
                public void onResponse(JsonBaseBean response, int id) {
                    mActivity.hideLoadingDialog();
                    // The reply branches match postData: ret 0 dispatches on payType, ret 1 shows
                    // the closing snackbar, and other codes show a toast.
                    if (response.getRet() == 0) {
                        EventBus.getDefault().post(new DestroyActivityBean("FairFragment刷新"));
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
                    } else if (response.getRet() == 1) {
                        EventBus.getDefault().post(new DestroyActivityBean("FairFragment刷新"));
                        initErrorDialog(response.getMsg());
                    } else {
                        ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                    }
                }
            });
        }
    }

    private void orderData() {
        mActivity.showLoadingDialog();
    }

    //解析商品列表
    private List<JSONObject> anlyList(JsonBaseBean baseBean) {
        // Builds a new list on each call. An element that is not a JSON object is added as null by
        // optJSONObject.
        List<JSONObject> list = new ArrayList<>();
        JSONArray array = baseBean.getJsonData().optJSONObject("data").optJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optJSONObject(i));
        }
        return list;
    }

    private void initErrorDialog(String str) {
        // The snackbar stays up until its button is tapped. Tapping it sets result code GOTOPAY on
        // the host activity and finishes it.
        SnackbarUtil.showNoDisMiss(view, str, "知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().setResult(GOTOPAY);
                getActivity().finish();
            }
        });
    }


    //当改变地址的时候传入地址id请求运费,把请求后的价格显示出来
    private void getFreight(String province_id) {
        // An empty province id shows a toast and sends nothing, so isfreight stays false and the
        // pay button stays blocked.
        if (TextUtils.isEmpty(province_id)) {
            ToastUtil.toast1_center(mActivity, "请重新选择地址");
        } else {

            mActivity.showLoadingDialog();
            PostFormBuilder builder = OkHttpUtils.post().url("https://api.shop.example/getFreight");
            builder.headers(BaseApplication.getHeaders());
            builder.addParams("province_id", province_id);
            // Sends the subtotal without freight saved by initData, along with the order number,
            // so the server can price freight for the new province.
            builder.addParams("sum", firstTotalnum);
            builder.addParams("num", order_number);
            RequestCall call = builder.build();
            call.execute(new OkHttpCallBack.PostTaskCallBack(mActivity, "") {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    mActivity.hideLoadingDialog();
                }

                @Override
                public void onResponse(JsonBaseBean response, int id) {
                    mActivity.hideLoadingDialog();
                    if (response.getRet() == 0) {
                        //设置请求后的运费和总计
                        isfreight = true;
                        // Only total_amount is reformatted to two decimals. order_freight is kept
                        // exactly as the server returned it and is sent back later in that form.
                        total_amount = df.format(response.getJsonData().optJSONObject("data").optDouble("total_amount"));
                        order_freight = response.getJsonData().optJSONObject("data").optString("order_freight");
                        binding.tvTotalNum.setText("¥ " + total_amount);
                        binding.yufei.setVisibility(View.VISIBLE);
                        // Double.valueOf parses the freight text, and zero or less shows the
                        // free-shipping label just as initData does.
                        if (Double.valueOf(order_freight) <= 0) {
                            binding.tvFreightNum.setText("包邮");
                        } else {
                            binding.tvFreightNum.setText("¥ " + order_freight);
                        }
                    } else {
                        ToastUtil.toast1_center(mActivity, response.getMsg());
                    }

                }
            });

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //获取填写备注回来的值
        if (resultCode == REMARK_BACK) {
            // Builds the two-line remark text: a company line, plus a tax-number line only if one
            // was entered. For example, remark "A" and shuihao "12" gives "单位名称:A\n税号:12". An
            // empty remark leaves the field text unchanged.
            String str = "";
            if (!data.getStringExtra("remark").equals("")) {
                str = "单位名称:" + data.getStringExtra("remark");
                if (!data.getStringExtra("shuihao").equals("")) {
                    str = str + "\n" + "税号:" + data.getStringExtra("shuihao");
                }
            }

            if (!TextUtils.isEmpty(str)) {
                binding.tvWriteRemark.setText(str);
            }
            // Both values are stored even when empty, and the submit methods read them only when
            // the remark text is not the placeholder.
            Remark = data.getStringExtra("remark");
            Shuihao = data.getStringExtra("shuihao");

        }
        //选择收货地址返回，使用新地址
        if (resultCode == 119) {
            // Result code 119 carries a picked address. Its ids replace the ones from initData,
            // and the freight is recomputed for the new province.
            binding.tvNamePhone.setText(data.getStringExtra("people") + "  " + data.getStringExtra("phone"));
            binding.tvAddress.setText(data.getStringExtra("address"));
            tvLocation = data.getStringExtra("address");
            editAddress = data.getStringExtra("address");
            phone = data.getStringExtra("phone");
            name = data.getStringExtra("people");
            province = data.getStringExtra("province_id");
            city = data.getStringExtra("city_id");
            area = data.getStringExtra("area_id");
            //重新设置地址时，更新运费
            getFreight(province);
            // Cleared after getFreight is called, so the pay button stays blocked until a
            // successful freight reply sets it true again.
            isfreight = false;
        }
    }
}
