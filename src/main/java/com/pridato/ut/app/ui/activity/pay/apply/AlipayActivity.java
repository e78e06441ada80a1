/*
 * Pays an enrollment order through Alipay. initData shows the order passed in the intent extra
 * "apply_order", and a tap on the pay button posts its id to the server. A reply with ret 0 hands
 * the returned order string to AlipayHelper. The bean field links initData to pay. On a reported
 * success the screen broadcasts APPLY_ORDER_SUCCESS, opens ApplyPaySuccessActivity with the pay
 * data and closes; cancel, failure and wait only show a toast.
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
import com.pridato.ut.app.core.helper.AlipayHelper;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;
import com.pridato.ut.app.ui.activity.event.apply.ApplyPaySuccessActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付宝支付
 */

public class AlipayActivity extends BaseActivity {

    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.tv_order_remark)
    TextView tvOrderRemark;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;

    /**
     * Placeholder until initData replaces it with the intent extra; pay reads its id, so pay must
     * not run before initData.
     */
    private ApplyOrderSuccessBean bean = new ApplyOrderSuccessBean();

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);

        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(R.string.txt_alipay);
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
        // The key "apply_order" must match the key the launching screen used when it put the
        // parcelable.
        bean = getIntent().getParcelableExtra("apply_order");
        tvOrderNo.setText(bean.getOrder_no());
        tvPayAmount.setText(bean.getAmount());
        tvOrderRemark.setText(bean.getRemarks());
    }

    @OnClick(R.id.btn_pay)
    public void onClick() {
        pay();
    }

    private void pay() {
        // Both callbacks below dismiss the HUD first, so the progress indicator ends on success
        // and failure alike.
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
                        // The callback result is turned into a string and parsed as JSON into
                        // ApplyOrderPayResponse.
                        ApplyOrderPayResponse resp = GsonHelper.GsonToBean(result.toString(), ApplyOrderPayResponse.class);
                        // A ret of 0 is the only case that starts payment; any other value shows
                        // the server's msg and leaves the screen open for another try.
                        if (resp.getRet() == 0) {
                            final ApplyOrderPayBean payBean = resp.getData();
                            aliPay(payBean);
                        } else {
                            Toasty.error(AlipayActivity.this, resp.getMsg()).show();
                        }
                    }

                    @Override
                    public void onFailure(Object result) {
                        hud.dismiss();
                        Toasty.error(AlipayActivity.this, result.toString()).show();
                    }
                }));
    }

    /**
     * A new AlipayHelper is built on each call, and the outcome comes back only through the
     * OnAlipayListener set on that same instance.
     */
    private void aliPay(final ApplyOrderPayBean payBean) {
        //初始化支付宝支付
        AlipayHelper alipayHelper = new AlipayHelper(this);
        //调用支付
        alipayHelper.aliPay(payBean.getAlipay_order());
        alipayHelper.setAlipayListener(new AlipayHelper.OnAlipayListener() {
            @Override
            public void onSuccess() {
                //发送消息
                EventBus.getDefault().post(new MessageEvent("APPLY_ORDER_SUCCESS"));
                Toasty.success(AlipayActivity.this, getString(R.string.apply_pay_success)).show();
                //付款成功
                Intent intent = new Intent(AlipayActivity.this, ApplyPaySuccessActivity.class);
                intent.putExtra("pay_order", payBean);
                startActivity(intent);
                // Closing this screen means Back from the success page does not return to the
                // already-paid order.
                finish();
            }

            @Override
            public void onCancel() {
                Toasty.error(AlipayActivity.this, getString(R.string.pay_cancel)).show();
            }

            @Override
            public void onFail() {
                Toasty.error(AlipayActivity.this, getString(R.string.pay_fail)).show();
            }

            @Override
            public void onWait() {
                // Waiting uses the error toast style too; like cancel and fail, it keeps this
                // screen open.
                Toasty.error(AlipayActivity.this, "等待支付").show();
            }
        });
    }
}
