/*
 * Pays an enrollment order through WeChat Pay, where success comes back as an EventBus message
 * rather than a callback. A tap on the pay button posts the enrollment id. A reply with ret 0 is
 * stored in the payBean field, and its fields are passed to WxpayHelper. The activity registers
 * with EventBus in init and unregisters in onDestroy. While registered, a WECHAT_PAY_SUCCESS
 * message opens ApplyPaySuccessActivity with the stored payBean and closes this screen; no cancel
 * or failure outcome is handled here.
 */
package com.pridato.ut.app.ui.activity.pay.apply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ut.third.tools.toasty.Toasty;
import com.pridato.ut.R;
import com.pridato.ut.app.bean.ApplyOrderPayBean;
import com.pridato.ut.app.bean.ApplyOrderSuccessBean;
import com.pridato.ut.app.bean.resp.ApplyOrderPayResponse;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.app.core.eventbus.MessageEvent;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.helper.WxpayHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;
import com.pridato.ut.app.ui.activity.event.apply.ApplyPaySuccessActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 微信支付
 */

public class WeChatPayActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.tv_order_remark)
    TextView tvOrderRemark;

    /**
     * Placeholder until initData stores the "apply_order" extra; pay sends this bean's id.
     */
    private ApplyOrderSuccessBean bean = new ApplyOrderSuccessBean();
    /**
     * Shared by pay's callback and onMessageEvent. It must be assigned from the server reply
     * before the success message arrives, or the success screen receives this empty bean.
     */
    private ApplyOrderPayBean payBean = new ApplyOrderPayBean();

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);
        // Paired with the unregister in onDestroy, so the bus stops delivering messages to this
        // activity once it is destroyed.
        EventBus.getDefault().register(this);

        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(R.string.txt_wechat);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_apply_order_pay;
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
        bean = getIntent().getParcelableExtra("apply_order");
        tvOrderNo.setText(bean.getOrder_no());
        tvPayAmount.setText(bean.getAmount());
        tvOrderRemark.setText(bean.getRemarks());
    }

    /**
     * POSTING runs this handler on the thread that posted the message. Messages other than
     * WECHAT_PAY_SUCCESS, including APPLY_ORDER_SUCCESS, pass through with no effect.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MessageEvent msg) {
        if (msg.getMsgEvent().equals("WECHAT_PAY_SUCCESS")) {//微信支付成功
            //付款成功
            Intent intent = new Intent(this, ApplyPaySuccessActivity.class);
            intent.putExtra("pay_order", payBean);
            startActivity(intent);
            finish();
        }
    }

    @OnClick(R.id.btn_pay)
    public void onClick() {
        pay();
    }

    private void pay() {
        hud.show();
        String url = "https://www.shop.example/api/v2/event/enrollment/pay";
        RequestParams params = new RequestParams();
        //参数
        params.put("enrollment_id", bean.getId());

        OkHttpClientHelper.post(
                OkHttpRequest.createPostRequest(url, params),
                new ResultCallbackHandle(new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        hud.dismiss();
                        ApplyOrderPayResponse resp = GsonHelper.GsonToBean(result.toString(), ApplyOrderPayResponse.class);
                        // Only ret 0 starts WeChat Pay; any other value shows the server's msg.
                        if (resp.getRet() == 0) {
                            // Stored in the field rather than a local variable so onMessageEvent
                            // can forward it later.
                            payBean = resp.getData();
                            weChatPay(payBean);
                        } else {
                            Toasty.error(WeChatPayActivity.this, resp.getMsg()).show();
                        }
                    }

                    @Override
                    public void onFailure(Object result) {
                        hud.dismiss();
                        Toasty.error(WeChatPayActivity.this, result.toString()).show();
                    }
                }));
    }

    /**
     * Forwards the seven fields from the server reply in the order wxPay takes them. Nothing is
     * returned here; success is detected only later by onMessageEvent.
     */
    private void weChatPay(final ApplyOrderPayBean payBean) {
        WxpayHelper wxpayHelper = new WxpayHelper(this);
        wxpayHelper.wxPay(
                payBean.getAppid(),
                payBean.getPartnerid(),
                payBean.getPrepayid(),
                payBean.getNoncestr(),
                payBean.getTimestamp(),
                payBean.getPackage_string(),
                payBean.getSign());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the subscription made in init, after the superclass teardown.
        EventBus.getDefault().unregister(this);
    }
}
