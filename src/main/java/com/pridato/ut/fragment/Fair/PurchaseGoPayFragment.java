/*
 * Drives the checkout screen for a purchase-fair order. initData fetches a priced order preview
 * with the default delivery address, renders the goods rows and totals, and keeps the order
 * number, amounts and region ids in fields. Taps choose one of four pay types, open the address or
 * remark screens, or confirm payment. Results from those screens return through onActivityResult,
 * which refills the address fields and asks for a new freight quote. Confirming posts the order to
 * one of two endpoints chosen by the intent extra "gogogo", then hands the reply to the WeChat
 * SDK, to the Alipay SDK on a worker thread, or straight to the success page, while isfreight
 * blocks payment until a freight quote has arrived.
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>描    述：去结算界面<p>
 */
public class PurchaseGoPayFragment extends BaseFragment implements View.OnClickListener{
    public static final int SDK_PAY_FLAG = 1;
    FragmentGopayBinding binding;
    private View view;
    /**
     * Result code expected back from the remark screen; onActivityResult matches on resultCode
     * rather than requestCode, so the request codes 1 and 911 used when starting screens play no
     * part in routing results.
     */
    private int REMARK_BACK = 4001;
    private String phone = "";
    private String name = "";
    /**
     * Stays -1 until a pay button is tapped, and gotoPay refuses to submit while it is negative;
     * the bankpay, alipay, wepay and countpay buttons set it to 1, 2, 3 and 4.
     */
    private int payType = -1;
    private String tvLocation = "";
    private String editAddress = "";
    /**
     * Raw remark and tax number returned by the remark screen, sent as invoice_info and tax_no
     * when the order is submitted.
     */
    private String Remark="";
    private String Shuihao="";
    /**
     * Result code handed to the host activity when the error snackbar is acknowledged, just before
     * the screen closes.
     */
    private int GOTOPAY=1123;
    private List<JSONObject> mData;
    private int haveCode=1;
    private String province = "";
    private String city = "";
    private String area = "";
    /**
     * Gate for the pay button: set true when the preview or a freight quote succeeds, and cleared
     * as soon as a new address is picked.
     */
    private boolean isfreight=false;
    /**
     * Goods subtotal without freight, stored as two-decimal text and sent as "sum" when a new
     * freight quote is requested.
     */
    private String firstTotalnum="0";
    /**
     * Pattern "0.00" always yields two decimals, for example 100.5 becomes "100.50".
     */
    DecimalFormat df   = new DecimalFormat("0.00");//格式化小数
    /**
     * These start null, are filled from the preview response, and are echoed back in the order
     * form; getFreight later replaces total_amount and order_freight.
     */
    private String order_amount, order_number, order_freight, total_amount;
    //采购会id
    private int purchase_id = 0;
    @Override
    public View initSuccessView() {
        // The inflated view is cached, so repeated calls return the same view and binding and the
        // listeners are attached only once.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_gopay, null);
            binding = DataBindingUtil.bind(view);
            // On API 19 and 20 only, the container is pushed down by the status bar height.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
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
    @Override
    public void initData() {
        // The page is marked successful before the request starts; the error callback below
        // switches it to ERROR.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);

        //获取采购会id
        purchase_id = getActivity().getIntent().getIntExtra("purchase_id", 0);

        // The preview is keyed only by the pro_id and pro_number intent extras.
        OkHttpUtils.post()
                .url("https://api.shop.example/market/orderDataPurchase")
                .headers(BaseApplication.getHeaders())
                .addParams("pro_id", getActivity().getIntent().getStringExtra("pro_id"))
                .addParams("pro_number", getActivity().getIntent().getStringExtra("pro_number"))
                .build().execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {

            /**
             * 请求失败
             */
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                mActivity.hideLoadingDialog();
                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
            }

            /**
             * 请求成功
             */
            @Override
            public void onResponse(JsonBaseBean response, int id) {
                mActivity.hideLoadingDialog();

                // ret 0 fills the page, ret 1 shows the message and closes the screen, and any
                // other ret only shows the message.
                if (response.getRet() == 0) {
                    isfreight = true;
                    JSONObject object=response.getJsonData().optJSONObject("data");
                    binding.tvTotalNum.setText("¥  " + object.optString("total_amount"));
                    binding.tvFreightNum.setText("¥  " + object.optString("order_freight"));
                    binding.tvProductNum.setText("¥  " + object.optString("order_amount"));
                    order_number = object.optString("order_number");
                    order_amount = object.optString("order_amount");
                    order_freight = object.optString("order_freight");
                    total_amount = object.optString("total_amount");
                    // Subtotal is total minus freight, for example total 105.5 and freight 5 give
                    // "100.50", which getFreight sends as "sum".
                    firstTotalnum=df.format(object.optDouble("total_amount")-object.optDouble("order_freight"));
                    JSONObject addres = object.optJSONObject("addres");
                    // The address is shown only when province, city, area, people and phone are
                    // all non-empty; otherwise the freight row yufei is hidden and the name, phone
                    // and region fields stay empty, so submission is refused until an address is
                    // chosen.
                    if (!StringUtil.isEmpty(addres.optString("province")) && !StringUtil.isEmpty(addres.optString("city"))
                            && !StringUtil.isEmpty(addres.optString("area")) && !StringUtil.isEmpty(addres.optString("people"))
                            && !StringUtil.isEmpty(addres.optString("phone"))) {
                        binding.tvAddress.setText(addres.optString("province") + addres.optString("city") + addres.optString("area") + "  " + addres.optString("address"));
                        binding.tvNamePhone.setText(addres.optString("people") + "  " + addres.optString("phone"));
                        name = addres.optString("people");
                        phone = addres.optString("phone");
                        province = addres.optString("province_id");
                        city = addres.optString("city_id");
                        area = addres.optString("area_id");
                        binding.yufei.setVisibility(View.VISIBLE);

                        // Replaces the freight text set a few lines above: a positive freight
                        // shows the amount, while zero or below shows 包邮.
                        if (object.optDouble("order_freight") > 0) {
                            binding.tvFreightNum.setText("¥ " + object.optString("order_freight"));
                        } else {
                            binding.tvFreightNum.setText("包邮");
                        }
                    } else {
                        binding.yufei.setVisibility(View.GONE);
                    }

                    // mData must be filled before putDataToLayout, which loops over it.
                    mData = anlyList(response);
                    putDataToLayout(binding.productLayout);

                    checkState(object);
                } else if(response.getRet() == 1){
                    ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                    getActivity().finish();
                } else {
                    ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                }
            }
        });
    }

    /**
     * Inflates one row per entry of mData and appends it without clearing the layout, so a second
     * call would add a second set of rows.
     */
    private void putDataToLayout(LinearLayout layout) {

        for (int i = 0; i < mData.size(); i++) {
            // Inflated with attachToRoot false so the row takes the layout's parameters, then
            // added explicitly at the end of the loop.
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_fairbuycar2, layout, false);

            SimpleDraweeView car_iv = (SimpleDraweeView) view.findViewById(R.id.car_iv);
            TextView pro_name = (TextView) view.findViewById(R.id.pro_name);
            TextView pro_price = (TextView) view.findViewById(R.id.tv1);
            // This local total_amount shadows the field of the same name and holds the row's
            // price-total view.
            TextView total_amount = (TextView) view.findViewById(R.id.pro_market_price);
            TextView pro_number = (TextView) view.findViewById(R.id.pro_number);

            BitmapUtil.display(car_iv, mData.get(i).optString("pro_thumb"));
            pro_name.setText(mData.get(i).optString("pro_name"));
            pro_price.setText("单价:" + mData.get(i).optString("pro_price") + "元");
            total_amount.setText("总价:" + mData.get(i).optString("total_amount") + "元");
            pro_number.setText("数量:" + mData.get(i).optString("pro_number"));

            layout.addView(view);
        }
    }


    @Override
    public void onClick(View v) {
        // One intent is built for every click, but only the address and remark cases use it.
        Intent intent = new Intent(mActivity, ActicityDetails.class);
        switch (v.getId()) {
            case R.id.btn_title_back:
                mActivity.finish();
                break;
            case R.id.bt_goPay:
                // Payment goes through a confirmation dialog whose confirm action calls gotoPay;
                // without a current freight quote the user is told to pick the address again.
                if (isfreight) {
                    DialogUtils dialogUtils = new DialogUtils() {
                        @Override
                        public void determineTask() {
                            gotoPay();
                        }
                    };
                    dialogUtils.newTwoBtnDialog(mActivity, "确认要前往支付?");
                } else {
                    ToastUtil.toast1_center(mActivity, "获取运费失败,请重新选择地址");
                }
                break;
            case R.id.adressAndphone:
                //进入地址管理
                intent.putExtra("adtype", 2);
                intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_ADRESSMANAGER);
                // The address screen's reply is recognised in onActivityResult by result code 119,
                // not by this request code.
                startActivityForResult(intent, 911);
                break;
            case R.id.write_remark:
                //填写备注页面
                intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_REMARK);
                // The current remark is passed along so the remark screen can start from it.
                intent.putExtra("Remark", Remark);
                startActivityForResult(intent, 1);
                break;
            case R.id.wepay:
                // Each pay button sets payType and swaps all four images so that only the chosen
                // button shows its "2" image.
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
     * 前往支付订单
     */
    private void gotoPay() {

        // The order is submitted only after a pay type is chosen.
        if (payType < 0) {
            ToastUtil.toast2_bottom(getActivity(), "请选择一种支付方式");
        } else {
            // The "gogogo" extra defaults to 1, which posts to the order endpoint; 2 posts to
            // immediatelyPay, and any other value only shows a toast.
            if (getActivity().getIntent().getIntExtra("gogogo",1)==1) {
                postData(payType);
            }else if (getActivity().getIntent().getIntExtra("gogogo",1)==2){
                postImmediatelyPayData(payType);
            }else{
                ToastUtil.toast2_bottom(getActivity(), "报错");
            }
        }
    }

    //微信方式
    private void toWXPay(JSONObject dataJson) {

        try {
            // The pay origin label is stored in the application before the WeChat request is sent.
            BaseApplication.setPayway("市集");
            IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID", false);
            api.registerApp("YOUR_WECHAT_APP_ID");
            PayReq req = new PayReq();
            // Every field is read with getString, so one missing key throws JSONException, the
            // catch below runs, and no request is sent.
            req.appId = dataJson.getString("appid");
            req.partnerId = dataJson.getString("partnerid");
            req.prepayId = dataJson.getString("prepayid");
            req.nonceStr = dataJson.getString("noncestr");
            req.timeStamp = dataJson.getString("timestamp");
            req.packageValue = dataJson.getString("package");
            req.sign = dataJson.getString("sign");
            api.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //支付宝支付
    private void toAilPay(final JSONObject dataJson) {

        // The Handler is bound to the looper of the thread that calls toAilPay, so the worker
        // thread's result is delivered there and the page changes happen on that thread.
        final Handler handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Messages without a result string are ignored.
                if (msg.obj != null) {
                    String str= (String) msg.obj;
                    LogUtils.sf("支付结果Handler:"+str);
                    PayResult payResult = new PayResult(str);
                    // Only the status "9000" leads to the success page; any other status posts the
                    // refresh event and shows a snackbar that closes the screen when acknowledged.
                    if (payResult.getResultStatus().equals("9000")) {
                        toSuccessPage();
                    } else {
                        EventBus.getDefault().post(new DestroyActivityBean("FairFragment刷新"));
                        initErrorDialog("订单已经生成,但是没有支付成功");
                    }
                }
            }
        };

        final Runnable payRunnable=new Runnable() {
            @Override
            public void run() {
                try {
                    // dataJson is the whole response JSON, and the order string for Alipay is read
                    // from its "data" key.
                    LogUtils.sf("支付参数:"+dataJson.getString("data"));
                    PayTask alipay = new PayTask(mActivity);
                    // PayTask.pay blocks until the Alipay flow returns, which is why this runs on
                    // a separate thread instead of the caller's thread.
                    String str = alipay.pay(dataJson.getString("data"), true);
                    alipay.fetchTradeToken();
                    LogUtils.sf("支付结果:"+str);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = str;
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        // A new thread is started on each call, and its result comes back through the handler
        // above.
        Thread payThread  = new Thread(payRunnable);
        payThread.start();
    }

    // 跳转到支付成功页面
    private void toSuccessPage() {
        // The success page is opened and this activity finished, so Back does not return to the
        // paid order form.
        Intent intent = new Intent(getActivity(), ActicityDetails.class);
        intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_PAYSUCCESS);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * 提交订单
     */
    private void postData(final int payType) {

        // Submission needs a non-empty phone and name, taken from the preview address or from the
        // address screen.
        if (!StringUtil.isEmpty(phone) && !StringUtil.isEmpty(name)) {
            String strremark, strshuihao;
            // Both checks look at the same remark view, so while it still shows its prompt text
            // the remark and tax number are both sent empty.
            if (binding.tvWriteRemark.getText().toString().equals("订单备注或开票说明等")) {
                strremark = "";
            } else {
                strremark = Remark;
            }

            if (binding.tvWriteRemark.getText().toString().equals("订单备注或开票说明等")) {
                strshuihao = "";
            } else {
                strshuihao = Shuihao;
            }

            // Falls back to "1" if the package lookup fails; otherwise the app's own package name
            // is sent as PackageInfo.
            String infostr="1";
            try {
                PackageInfo info=mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
                infostr=info.packageName;

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // The loading dialog opened here is closed by both the error and the response
            // callbacks.
            mActivity.showLoadingDialog();
            // Apart from the endpoint and the absence of purchase_id, this form matches the one in
            // postImmediatelyPayData.
            PostFormBuilder postBuilder = OkHttpUtils.post().url("https://api.shop.example/market/order");
            postBuilder.headers(BaseApplication.getHeaders())
                    .addParams("pro_id", getActivity().getIntent().getStringExtra("pro_id"))
                    .addParams("pro_number", getActivity().getIntent().getStringExtra("pro_number"))
                    .addParams("order_number",order_number)
                    .addParams("order_amount", order_amount)
                    .addParams("order_freight", order_freight)
                    .addParams("total_amount", total_amount)
                    .addParams("province_id", province)
                    .addParams("city_id", city)
                    .addParams("area_id", area)
                    .addParams("invoice_info", strremark) //订单备注信息
                    .addParams("tax_no", strshuihao)
                    .addParams("order_note", "")
                    .addParams("address", binding.tvAddress.getText().toString())
                    .addParams("zipcode", "0")
                    .addParams("mobile_phone", phone)
                    .addParams("name", name)
                    .addParams("payType", payType + "")
                    .addParams("PackageInfo", infostr)
                    .build().execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {

                /**
                 * 请求失败
                 */
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    mActivity.hideLoadingDialog();
                }

                /**
                 * 请求成功
                 */
                @Override
                public void onResponse(JsonBaseBean response, int id) {
                    mActivity.hideLoadingDialog();

                    // On success the refresh event is posted first, then the pay type decides the
                    // next step: 3 sends the "data" object to WeChat, 2 passes the whole JSON to
                    // Alipay, and 4 opens the success page, while 1 gets no further step here.
                    if (response.getRet() == 0) {
                        EventBus.getDefault().post(new DestroyActivityBean("FairFragment刷新"));
                        if (payType == 3) {
                            //微信支付
                            JSONObject dataJson = response.getJsonData().optJSONObject("data");
                            toWXPay(dataJson);
                        } else if (payType==2) {
                            toAilPay(response.getJsonData());
                        }
                        //余额支付
                        if (payType == 4) {
                            toSuccessPage();
                        }

                    } else if(response.getRet() == 1){
                        // ret 1 also posts the refresh event, then shows the server message in a
                        // snackbar that closes the screen when acknowledged.
                        EventBus.getDefault().post(new DestroyActivityBean("FairFragment刷新"));
                        initErrorDialog(response.getMsg());
                    } else {
                        ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                    }
                }
            });

        } else {
            ToastUtil.toast2_bottom(getActivity(), "请先填写收货信息");
        }
    }

    /**
     * 提交订单
     */
    private void postImmediatelyPayData(final int payType) {

        // Same checks and form as postData, but posted to immediatelyPay with purchase_id added;
        // the reply is handled the same way.
        if (!StringUtil.isEmpty(phone) && !StringUtil.isEmpty(name)) {
            String strremark, strshuihao;
            // As in postData, the prompt text on the remark view blanks both the remark and the
            // tax number.
            if (binding.tvWriteRemark.getText().toString().equals("订单备注或开票说明等")) {
                strremark = "";
            } else {
                strremark = Remark;
            }

            if (binding.tvWriteRemark.getText().toString().equals("订单备注或开票说明等")) {
                strshuihao = "";
            } else {
                strshuihao = Shuihao;
            }

            // Falls back to "1" when the package lookup fails.
            String infostr="1";
            try {
                PackageInfo info=mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
                infostr=info.packageName;

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            mActivity.showLoadingDialog();
            PostFormBuilder postBuilder = OkHttpUtils.post().url("https://api.shop.example/market/immediatelyPay");
            postBuilder.headers(BaseApplication.getHeaders())
                    .addParams("pro_id", getActivity().getIntent().getStringExtra("pro_id"))
                    .addParams("pro_number", getActivity().getIntent().getStringExtra("pro_number"))
                    .addParams("order_number",order_number)
                    .addParams("order_amount", order_amount)
                    .addParams("order_freight", order_freight)
                    .addParams("province_id", province)
                    .addParams("city_id", city)
                    .addParams("area_id", area)
                    .addParams("total_amount", total_amount)
                    .addParams("invoice_info", strremark) //订单备注信息
                    .addParams("tax_no", strshuihao)
                    .addParams("order_note", "")
                    .addParams("address", binding.tvAddress.getText().toString())
                    .addParams("zipcode", "0")
                    .addParams("mobile_phone", phone)
                    .addParams("name", name)
                    .addParams("payType", payType + "")
                    .addParams("purchase_id", purchase_id + "")
                    .addParams("PackageInfo", infostr)
                    .build().execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {

                /**
                 * 请求失败
                 */
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    mActivity.hideLoadingDialog();
                }

                /**
                 * 请求成功
                 */
                @Override
                public void onResponse(JsonBaseBean response, int id) {
                    mActivity.hideLoadingDialog();

                    // ret 0 dispatches on payType exactly as in postData.
                    if (response.getRet() == 0) {

                        EventBus.getDefault().post(new DestroyActivityBean("FairFragment刷新"));
                        if (payType == 3) {
                            //微信支付
                            JSONObject dataJson = response.getJsonData().optJSONObject("data");
                            toWXPay(dataJson);
                        } else if (payType==2) {
                            toAilPay(response.getJsonData());
                        }
                        //余额支付
                        if (payType == 4) {
                            toSuccessPage();
                        }

                    } else if(response.getRet() == 1){
                        // ret 1 posts the refresh event and shows the closing snackbar.
                        EventBus.getDefault().post(new DestroyActivityBean("FairFragment刷新"));
                        initErrorDialog(response.getMsg());
                    } else {
                        ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                    }
                }
            });

        } else {
            ToastUtil.toast2_bottom(getActivity(), "请先填写收货信息");
        }
    }

    /**
     * 订单数据
     */
    private void orderData() {
        mActivity.showLoadingDialog(); //显示加载
    }

    /**
     * Collects data.list from the preview response in order; optJSONObject gives null for entries
     * that are not objects, and those nulls are kept in the list.
     */
    private List<JSONObject> anlyList(JsonBaseBean baseBean) {

        List<JSONObject> list=new ArrayList<>();
        JSONArray array=baseBean.getJsonData().optJSONObject("data").optJSONArray("list");

        for (int i=0;i<array.length();i++) {
            list.add(array.optJSONObject(i));
        }

        return list;
    }

    private void initErrorDialog(String textStr) {
        // The snackbar stays until tapped; tapping 知道了 sets GOTOPAY as the activity result and
        // finishes the activity.
        SnackbarUtil.showNoDisMiss(view, textStr,
                "知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().setResult(GOTOPAY);
                        getActivity().finish();
                    }
                });
    }

    //获取运费
    private void getFreight(String province_id) {
        // With an empty province id no request is made, so isfreight stays false and payment stays
        // blocked until another address is chosen.
        if (TextUtils.isEmpty(province_id)) {
            ToastUtil.toast1_center(mActivity,"请重新选择地址");
        } else {
            mActivity.showLoadingDialog();

            // The quote is based on the province, the goods subtotal firstTotalnum as "sum", and
            // order_number as "num".
            OkHttpUtils.post()
                    .url("https://api.shop.example/getFreight")
                    .headers(BaseApplication.getHeaders())
                    .addParams("province_id", province_id)
                    .addParams("sum", firstTotalnum)
                    .addParams("num",order_number)
                    .build().execute(new OkHttpCallBack.PostTaskCallBack(mActivity, "") {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    mActivity.hideLoadingDialog();
                }

                @Override
                public void onResponse(JsonBaseBean response, int id) {
                    mActivity.hideLoadingDialog();
                    if (response.getRet() == 0) {
                        isfreight=true;
                        // The new total is rounded to two decimals, for example 88.456 becomes
                        // "88.46", and it replaces the previewed total that is later submitted.
                        total_amount=df.format(response.getJsonData().optJSONObject("data").optDouble("total_amount"));
                        order_freight=response.getJsonData().optJSONObject("data").optString("order_freight");
                        binding.tvTotalNum.setText("¥ " + total_amount);
                        binding.yufei.setVisibility(View.VISIBLE);
                        // A freight of zero or below shows 包邮; anything higher shows the amount.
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

        // Results are routed by resultCode, and data is read without a null check in both
        // branches.
        if (resultCode == REMARK_BACK) {
            String strtext = "";
            // With remark "A" and shuihao "123", strtext becomes "单位名称:A" followed by a line break
            // and "税号:123"; an empty shuihao omits the second line.
            if (!data.getStringExtra("remark").equals("")) {
                strtext = "单位名称:" + data.getStringExtra("remark");

                if (!data.getStringExtra("shuihao").equals("")) {
                    strtext = strtext + "\n税号:" + data.getStringExtra("shuihao");
                }
            }

            // An empty remark leaves the current text in place, but Remark and Shuihao are still
            // overwritten below.
            if (!TextUtils.isEmpty(strtext))
                binding.tvWriteRemark.setText(strtext);

            Remark=data.getStringExtra("remark");
            Shuihao=data.getStringExtra("shuihao");

        }

        // 119 is the result code from the address screen; its address, contact and region ids
        // replace the current ones.
        if (resultCode == 119) {//选择了地址
            binding.tvNamePhone.setText(data.getStringExtra("people") + "  " + data.getStringExtra("phone"));
            binding.tvAddress.setText(data.getStringExtra("address"));
            tvLocation = data.getStringExtra("address");
            editAddress = data.getStringExtra("address");
            phone = data.getStringExtra("phone");
            name = data.getStringExtra("people");
            province = data.getStringExtra("province_id");
            city = data.getStringExtra("city_id");
            area = data.getStringExtra("area_id");

            // getFreight returns before its reply arrives, so the next line clears isfreight first
            // and the success callback sets it back to true later.
            getFreight(province);
            isfreight = false;
        }
    }
}
