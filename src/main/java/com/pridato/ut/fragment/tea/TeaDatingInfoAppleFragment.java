/*
 * Runs the event sign-up screen: it reads an event id and per-person fee from the host activity's
 * intent, fills in the user's name and phone from the profile endpoint, and lets the user set a
 * head count and pick one payment method. On submit it posts the application, then branches on the
 * chosen method: counter or free events go straight to the success page, WeChat gets a signed pay
 * request, and Alipay runs the SDK on a worker thread and cancels the order if payment fails. The
 * payment-choice flags, the total shown and the returned pay_id are shared state read by several
 * of these steps.
 */
package com.pridato.ut.fragment.tea;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.NumberPicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.alipay.sdk.app.PayTask;
import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.android.xlibrary.weixinPic.utils.ToastUtil;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.pridato.ut.R;
import com.pridato.ut.activity.EntranceActivity;
import com.pridato.ut.activity.FiveLevelActivity;
import com.pridato.ut.activity.TwoLevelActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.UserInfoBean;
import com.pridato.ut.databinding.DialogBtnOneBinding;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.databinding.TeaDatingInfoAppleBinding;
import com.pridato.ut.utils.DialogUtils;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.PayResult;
import com.pridato.ut.utils.SPUtils;
import com.pridato.ut.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that builds its own content inside a shared title-bar layout and handles every click on
 * this screen through a single onClick switch.
 */
public class TeaDatingInfoAppleFragment extends BaseFragment implements View.OnClickListener {

    private View view;
    private FragmentSecondaryBarBinding mDetailsBinding;
    private TeaDatingInfoAppleBinding mInfoAppleBinding;
    /**
     * Used as the Message.what when the Alipay worker thread posts its result back to the handler.
     */
    public static final int SDK_PAY_FLAG = 1;  //  阿里支付请求码

    private UserInfoBean mUserInfoBean;
    private String mEventId;
    private String mCost;
    private int sexIndex;
    /**
     * Server gateway code chosen at submit time: "3" WeChat, "2" Alipay, "4" counter or free;
     * empty means no usable method was selected.
     */
    private String pay_gateway = "";
    private boolean isChange;
    /**
     * At most one of these four flags is true at a time, because resetBtn clears the others before
     * each toggle.
     */
    private boolean isWePaySelect;
    private boolean isAilPaySelect;
    private boolean isBankPaySelect;
    private boolean isCountPaySelect;  //是否在柜台消费
    /**
     * Scratch value used only inside resetBtn to carry the tapped method's state across the
     * clearing step.
     */
    private boolean isTempPaySelect; // 是否重新选择支付方式
    /**
     * Order id returned by the apply call; applyFailure appends it to the cancel URL, so it must
     * be set before a failed payment is reported.
     */
    private String pay_id;
    /**
     * The four payment icons, in the order WeChat, Alipay, bank, counter.
     */
    private List<ImageView> pays;

    @Override
    public void initData() {
        //获取Intent输入的数据
        mEventId = getActivity().getIntent().getStringExtra("event_id");
        // Kept as a string and parsed each time it is needed; every later
        // Double.valueOf/Float.valueOf call requires this extra to be a numeric string, and a
        // missing value would throw.
        mCost = getActivity().getIntent().getStringExtra("cost");

        // Marks the loading layout as loaded right away, so the form shows before the profile
        // request returns.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);

        getUserInfo();
    }

    @Override
    public View initSuccessView() {

        // Builds the view once and returns the cached instance on later calls, so listeners and
        // default values are not set up twice.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);

            // >= android 4.4 才设置  状态栏填充
            if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
                // Shows the spacer view only on API 19 and 20, the versions where a translucent
                // status bar needs manual padding under the title.
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }

            mDetailsBinding.tvBarTitle.setText("报 名");
            mDetailsBinding.btnTitleAdvance.setVisibility(View.GONE);
            mDetailsBinding.btnTitleBack.setOnClickListener(this);

            View contentView = View.inflate(mActivity, R.layout.tea_dating_info_apple, null);
            mInfoAppleBinding = DataBindingUtil.bind(contentView);

            //金额为0 整体布局隐藏
            if (Double.valueOf(mCost) <= 0) {
                mInfoAppleBinding.costLayout.setVisibility(View.GONE);
                mInfoAppleBinding.payLayout.setVisibility(View.GONE);
                mInfoAppleBinding.btnSubmit.setText("提交报名");

            } else {
                mInfoAppleBinding.costLayout.setVisibility(View.VISIBLE);
                mInfoAppleBinding.payLayout.setVisibility(View.VISIBLE);
                mInfoAppleBinding.btnSubmit.setText("提交报名, 并支付");
            }
            //默认微信支付
            isWePaySelect = true;
            // WeChat starts selected and its icon is set to the selected image, so the default
            // pay_gateway on submit is "3".
            mInfoAppleBinding.ivWePay.setImageResource(R.mipmap.wepay2);
            DecimalFormat df = new DecimalFormat("0.00"); //保留两位小数
            // Initial total for one person; for example a cost of "25" is shown as "25.00元".
            String str = df.format(Float.valueOf(mCost) * 1.0f);  // 单个报名费 * 默认一个人
            mInfoAppleBinding.tvTotal.setText(str + "元");  // 默认总费用
            mInfoAppleBinding.tvTotalText.setText("合计: ");

            mInfoAppleBinding.Del.setOnClickListener(this);
            mInfoAppleBinding.Add.setOnClickListener(this);
            mInfoAppleBinding.ivWePay.setOnClickListener(this);
            mInfoAppleBinding.ivPayAlipay.setOnClickListener(this);
            mInfoAppleBinding.ivBankPay.setOnClickListener(this);
            mInfoAppleBinding.ivCountPay.setOnClickListener(this);
            mInfoAppleBinding.btnSubmit.setOnClickListener(this);

            pays = new ArrayList<>();
            pays.add(mInfoAppleBinding.ivWePay);
            pays.add(mInfoAppleBinding.ivPayAlipay);
            pays.add(mInfoAppleBinding.ivBankPay);
            pays.add(mInfoAppleBinding.ivCountPay);

            // The sign-up content is added into the title-bar layout's container, so the returned
            // root view holds both.
            mDetailsBinding.fragmentContainer.addView(contentView);
        }
        return view;
    }


    /**
     * 获取用户信息
     */
    private void getUserInfo() {

        // Loads the current profile using the stored token; errors are ignored and the form is
        // simply left blank.
        OkHttpUtils.get()
                .url("https://api.service.example/user/show?")
                .addParams("token", BaseApplication.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            //token失效 跳转到登录界面
                            if (jsonObject.getString("ret").equals(String.valueOf(10))) {
                                Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(mActivity, EntranceActivity.class);
                                mActivity.startActivity(intent);
                                mActivity.finish();
                            }

                            if (jsonObject.getString("ret").equals("0")) {
                                mUserInfoBean = new Gson().fromJson(jsonObject.getString("data"), UserInfoBean.class);

                                //获取姓名  //获取手机号
                                if (!mUserInfoBean.getName().isEmpty()) {
                                    mInfoAppleBinding.etAppleName.setText(mUserInfoBean.getName());
                                    mInfoAppleBinding.etAppleName.setSelection(mUserInfoBean.getName().length());
                                }
                                mInfoAppleBinding.etAppleMobile.setText(mUserInfoBean.getMobile_phone());
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    /**
     * 提交报名
     */
    private void submitTeaDatingApple() {
        //获取姓名  手机号码  人数
        String name = mInfoAppleBinding.etAppleName.getText().toString();
        String mobile = mInfoAppleBinding.etAppleMobile.getText().toString();
        // The head count is sent exactly as shown in the counter text.
        String number = mInfoAppleBinding.tvNumber.getText().toString();

        if (name.isEmpty()) {
            ToastUtil.show(mActivity, "请输入姓名");
        } else {
            pay_gateway = "";
            // Each selected flag maps to a gateway code; since only one flag can be set, at most
            // one of these assignments takes effect.
            if (isWePaySelect) {
                pay_gateway = "3";
            }

            if (isAilPaySelect) {
                pay_gateway = "2";
            }

            if (isCountPaySelect) {
                pay_gateway = "4";
            }

            // A paid event with no mapped method stops here with a prompt; a free event is forced
            // to gateway "4" and WeChat is turned off so no payment call follows.
            if (Double.valueOf(mCost) > 0) {
                if (pay_gateway.equals("")) {
                    ToastUtil.show(mActivity, "请选择支付方式");
                    return;
                }
            } else if (Double.valueOf(mCost) <= 0) {
                isWePaySelect = false;
                pay_gateway = "4";
            }

            LogUtils.sf("pay_gateway:" + pay_gateway + "-----event_id:" + mEventId);

            // The loading dialog is hidden again both in onError and in the finally block of
            // onResponse.
            mActivity.showLoadingDialog();

            OkHttpUtils.post()
                    .url("https://api.service.example/event/apply")
                    .addParams("event_id", mEventId)
                    .addParams("name", name)
                    .addParams("mobile_phone", mobile)
                    .addParams("people_number", number)
                    .addParams("pay_gateway", pay_gateway)
                    .headers(BaseApplication.getHeaders())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                            mActivity.hideLoadingDialog();

                            LogUtils.sf("RegisteredException:" + e);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                if (jsonObject.getString("ret").equals("0")) {

                                    //柜台支付直接跳转成功页
                                    if (isCountPaySelect || pay_gateway.equals("4")) {  // 柜台支付 || 零元支付
                                        toSuccessPage();
                                    }

                                    //拿到ID 作为判断期观接口线索
                                    LogUtils.sf("RegisteredException:" + jsonObject.getString("msg"));
                                    // Saves the event id and the returned pay_id in preferences
                                    // and application state before any payment screen opens, so
                                    // code that runs after payment can read them.
                                    SPUtils.put(mActivity, "sessuss_eventid", mEventId);
                                    pay_id = jsonObject.getString("pay_id");

                                    BaseApplication.setWXPayID(pay_id);
                                    BaseApplication.setEventId(mEventId);

                                    if (isWePaySelect) {
                                        // WeChat receives only the nested "data" object with the
                                        // signed fields, while Alipay below receives the whole
                                        // response and reads its "data" string itself.
                                        JSONObject dataJson = jsonObject.getJSONObject("data");
                                        //调转微信接口
                                        toWXPay(dataJson);
                                    }

                                    if (isAilPaySelect) {
                                        //调转支付宝接口
                                        toAilPay(jsonObject);
                                    }

                                } else if (jsonObject.getString("ret").equals(String.valueOf(10))) {
                                    Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(mActivity, EntranceActivity.class);
                                    mActivity.startActivity(intent);
                                    mActivity.finish();
                                } else {
                                    // Any other ret value shows the server's msg text as a toast.
                                    Toast.makeText(mActivity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            } finally {
                                mActivity.hideLoadingDialog();
                            }

                        }
                    });
        }

    }


    /**
     * 调转微信接口 并进行支付
     */
    private void toWXPay(JSONObject dataJson) {
        try {
            // Records a payment label in application-wide state before the request is sent.
            BaseApplication.setPayway("茶约报名");

            // The API object is created and registered before sendReq; each PayReq field is copied
            // from the matching key in the server's signed data, and any missing key throws
            // JSONException, so nothing is sent.
            IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "WX_APP_ID_PLACEHOLDER", false);
            api.registerApp("WX_APP_ID_PLACEHOLDER");
            PayReq req = new PayReq();

            LogUtils.sf("微信支付参数:" + dataJson.toString());

            req.appId = dataJson.getString("appid");//appid的key
            req.partnerId = dataJson.getString("partnerid");//商户号
            req.prepayId = dataJson.getString("prepayid");//预付款id
            req.nonceStr = dataJson.getString("noncestr");//随机字符串
            req.timeStamp = dataJson.getString("timestamp");//时间戳
            req.packageValue = dataJson.getString("package");
            req.sign = dataJson.getString("sign");//签名

            api.sendReq(req);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 调转支付宝接口 并进行支付
     */
    private void toAilPay(JSONObject dataJson) {
        // The handler is bound to the looper of the thread that calls toAilPay, so the result is
        // handled on that thread rather than on the worker thread.
        @SuppressLint("HandlerLeak")
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // A message without a result string is ignored.
                if (msg.obj != null) {

                    String result = (String) msg.obj;
                    LogUtils.sf("支付结果Handler:" + result);

                    //同步获取结果
                    PayResult payResult = new PayResult(result);
                    String resultStatus = payResult.getResultStatus();

                    // Only result status "9000" is treated as success; any other status cancels
                    // the server order and shows a failure toast.
                    if (resultStatus.equals("9000")) {

                        //支付成功 调转成功页面
                        toSuccessPage();

                    } else {
                        //支付失败 取消服务器订单
                        applyFailure();
                        ToastUtil.show(mActivity, "茶约报名支付失败");
                    }
                }
            }
        };

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                try {
                    LogUtils.sf("支付参数:" + dataJson.getString("data"));
                    PayTask alipay = new PayTask(mActivity);
                    // PayTask.pay blocks until the Alipay flow finishes, which is why this runs on
                    // a separate thread; the raw result string is handed back through the handler.
                    String result = alipay.pay(dataJson.getString("data"), true);
                    alipay.fetchTradeToken();

                    LogUtils.sf("支付结果:" + result);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        // A new thread is started on every call, so each Alipay submission gets its own worker.
        payThread.start();

    }


    /**
     * 调转成功页面
     */
    private void toSuccessPage() {

        // Opens the confirmation screen for this event through the shared activity host, which
        // chooses the fragment from fragment_index.
        Intent intent = new Intent(mActivity, FiveLevelActivity.class);
        intent.putExtra("event_id", mEventId);
        intent.putExtra("fragment_index", FiveLevelActivity.FRAGMENT_TEA__DATING_INFO_APPLY_OK);
        mActivity.startActivity(intent);
    }


    /**
     * 取消报名订单
     */
    private void applyFailure() {
        // Asks the server to cancel the order for the current pay_id; only a ret of "0" is logged,
        // and every other outcome is ignored.
        PostFormBuilder postFormBuilder = OkHttpUtils
                .post()
                .url("https://api.service.example/event/applyCancel/" + pay_id);

        postFormBuilder.headers(BaseApplication.getHeaders())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            if (jsonObject.getString("ret").equals("0")) {
                                LogUtils.sf("报名订单取消");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * 收到关闭报名页的事件时结束当前Activity
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void refreshList(String msg) {

        if (msg.equals("报名Activity关闭")) {
            mActivity.finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去注册订阅者
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //去注销订阅者
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onClick(View v) {

        // Shared by the add and remove cases to format the total to two decimals.
        DecimalFormat df = new DecimalFormat("0.00");  //保留两位小数

        String option = mInfoAppleBinding.tvNumber.getText().toString();
        // The count is parsed before the switch, so the number text must always hold an integer,
        // even for clicks that never use it.
        int num = Integer.valueOf(option);

        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;

            case R.id.btn_title_advance:
                // Compares the profile gender with sexIndex and shows the confirmation dialog only
                // when they differ.
                if (!mUserInfoBean.getGender().equals(String.valueOf(sexIndex))) {
                    newDetermineDialog(String.valueOf(sexIndex));
                }
                break;

            case R.id._del:
                num = num - 1;

                // The count cannot go below 1; for example, at 1 a tap computes 0, shows the
                // warning and leaves the text and total as they are.
                if (num < 1) {
                    com.pridato.ut.callback.ToastUtil.toast2_bottom(mActivity, "报名人数不能少于1");
                } else {
                    mInfoAppleBinding.tvNumber.setText(Integer.toString(num));
                    mInfoAppleBinding.tvTotal.setText(df.format(Float.valueOf(mCost) * num) + "元");
                }

                break;

            case R.id._add:
                // There is no upper limit here; at 3 people and a cost of 25 the total becomes
                // "75.00元".
                num = num + 1;

                mInfoAppleBinding.tvNumber.setText(Integer.toString(num));
                mInfoAppleBinding.tvTotal.setText(df.format(Float.valueOf(mCost) * num) + "元");
                break;

            case R.id.btn_submit:

                //提交报名
                DialogUtils dialogUtils = new DialogUtils() {
                    @Override
                    public void determineTask() {
                        submitTeaDatingApple();
                    }
                };

                if (Double.valueOf(mCost) <= 0) {
                    dialogUtils.newTwoBtnDialog(mActivity, "确认要报名?");
                } else {
                    dialogUtils.newTwoBtnDialog(mActivity, "确认要前往支付?");
                }
                break;

            case R.id.ivWePay:
                // resetBtn first clears every other method, then the flag is flipped, so a tap
                // selects an unselected method or deselects the selected one. The same pattern is
                // repeated for each icon below.
                resetBtn(mInfoAppleBinding.ivWePay);
                if (isWePaySelect) {
                    mInfoAppleBinding.ivWePay.setImageResource(R.mipmap.wepay1);
                } else {
                    mInfoAppleBinding.ivWePay.setImageResource(R.mipmap.wepay2);
                }
                isWePaySelect = !isWePaySelect;
                break;

            case R.id.ivPayAlipay:
                resetBtn(mInfoAppleBinding.ivPayAlipay);
                if (isAilPaySelect) {
                    mInfoAppleBinding.ivPayAlipay.setImageResource(R.mipmap.alipay1);
                } else {
                    mInfoAppleBinding.ivPayAlipay.setImageResource(R.mipmap.alipay2);
                }
                isAilPaySelect = !isAilPaySelect;
                break;

            case R.id.ivCountPay:
                resetBtn(mInfoAppleBinding.ivCountPay);
                if (isCountPaySelect) {
                    mInfoAppleBinding.ivCountPay.setImageResource(R.mipmap.countpay1);
                } else {
                    mInfoAppleBinding.ivCountPay.setImageResource(R.mipmap.countpay2);
                }
                isCountPaySelect = !isCountPaySelect;
                break;

            case R.id.ivBankPay:
                resetBtn(mInfoAppleBinding.ivBankPay);
                if (isBankPaySelect) {
                    mInfoAppleBinding.ivBankPay.setImageResource(R.mipmap.bankpay1);
                } else {
                    mInfoAppleBinding.ivBankPay.setImageResource(R.mipmap.bankpay2);
                }
                isBankPaySelect = !isBankPaySelect;
                break;

            default:
                break;
        }
    }


    /**
     * 重新选择支付方式
     */
    private void resetBtn(ImageView iv) {
        // Every icon is set to its unselected image first; the caller then sets the tapped one's
        // image from the state it had before the tap.
        mInfoAppleBinding.ivWePay.setImageResource(R.mipmap.wepay1);
        mInfoAppleBinding.ivPayAlipay.setImageResource(R.mipmap.alipay1);
        mInfoAppleBinding.ivBankPay.setImageResource(R.mipmap.bankpay1);
        mInfoAppleBinding.ivCountPay.setImageResource(R.mipmap.countpay1);

        if (iv == mInfoAppleBinding.ivWePay)
            isTempPaySelect = isWePaySelect;
        if (iv == mInfoAppleBinding.ivPayAlipay)
            isTempPaySelect = isAilPaySelect;
        if (iv == mInfoAppleBinding.ivBankPay)
            isTempPaySelect = isBankPaySelect;
        if (iv == mInfoAppleBinding.ivCountPay)
            isTempPaySelect = isCountPaySelect;

        // All flags are cleared and only the tapped method gets back its previous value, which the
        // caller then inverts; this is what keeps the selection to one method at most.
        isWePaySelect = false;
        isAilPaySelect = false;
        isBankPaySelect = false;
        isCountPaySelect = false;

        if (iv == mInfoAppleBinding.ivWePay)
            isWePaySelect = isTempPaySelect;
        if (iv == mInfoAppleBinding.ivPayAlipay)
            isAilPaySelect = isTempPaySelect;
        if (iv == mInfoAppleBinding.ivBankPay)
            isBankPaySelect = isTempPaySelect;
        if (iv == mInfoAppleBinding.ivCountPay)
            isCountPaySelect = isTempPaySelect;
    }


    /**
     * 数字Picker
     */
    private void newNumberPicker() {
        // Picker for 1 to 100 people, starting at 1; picking a value sets the count and recomputes
        // the total the same way the add and remove buttons do.
        final NumberPicker picker = new NumberPicker(mActivity);
        picker.setOffset(2);//偏移量
        picker.setRange(1, 100);//数字范围
        picker.setSelectedItem(1);
        picker.setTitleText("报名人数");
        picker.setLabel("人");

        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                mInfoAppleBinding.tvNumber.setText(option);

                DecimalFormat df = new DecimalFormat("0.00");  //保留两位小数
                // For example, option "4" with a cost of "12.5" gives "50.00".
                String str = df.format(Float.valueOf(mCost) * Integer.valueOf(option));

                mInfoAppleBinding.tvTotal.setText(str + "元");
            }
        });

        picker.show();
    }


    /**
     * 编辑资料成功，点击确定
     */
    private void newDetermineDialog(final String gender) {

        // A small title-less dialog that, when confirmed, returns the gender to the calling
        // activity with result code 7 and closes this activity.
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = View.inflate(UIUtils.getContext(), R.layout.dialog_btn_one, null);
        DialogBtnOneBinding dialogBtnOneBinding = DataBindingUtil.bind(dialogView);
        dialogBtnOneBinding.tvMessage.setText("设置成功");
        dialogBtnOneBinding.btnDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, TwoLevelActivity.class);
                intent.putExtra("gender", gender);
                mActivity.setResult(7, intent);
                dialog.hide();
                mActivity.finish();
            }
        });

        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Gravity LEFT|TOP makes lp.x and lp.y absolute offsets from the top-left, so the dialog
        // is centred by hand below.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);

        // 屏幕宽高
        int screenWidth = BaseApplication.getScreenWidth();
        int screenHeight = BaseApplication.getScreenHeight();
        LogUtils.sf("screenWidth:" + screenWidth + "screenHeight:" + screenHeight);

        // For example, a 1080-pixel-wide screen at density 3 gives 300dp = 900px, so x = (1080 -
        // 900) / 2 = 90; on a 1920-pixel-high screen, 160dp = 480px, so y = 720.
        lp.x = (screenWidth - UIUtils.dip2Px(300)) / 2; // 新位置X坐标
        lp.y = (screenHeight - UIUtils.dip2Px(160)) / 2; // 新位置Y坐标
        lp.width = UIUtils.dip2Px(300); // 宽度
        lp.height = UIUtils.dip2Px(160); // 高度
        lp.alpha = 1.0f; // 透明度
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();//显示对话框
    }

}
