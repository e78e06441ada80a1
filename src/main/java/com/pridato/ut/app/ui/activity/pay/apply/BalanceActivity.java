/*
 * Pays an enrollment order from the account balance with a single server request and no payment
 * SDK. The order comes from the intent extra "apply_order" and is displayed, and a tap on the pay
 * button posts its enrollment id. A reply with ret 0 counts as a completed payment. The screen
 * then shows a toast, broadcasts APPLY_ORDER_SUCCESS over EventBus, opens ApplyPaySuccessActivity
 * with the returned pay data and finishes. Any other reply or a request failure only shows an
 * error toast.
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
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;
import com.pridato.ut.app.ui.activity.event.apply.ApplyPaySuccessActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 余额支付
 */

public class BalanceActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.tv_order_remark)
    TextView tvOrderRemark;

    /**
     * Replaced by the intent extra in initData; pay reads its id from here, so it depends on
     * initData having run.
     */
    private ApplyOrderSuccessBean bean = new ApplyOrderSuccessBean();

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);

        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(R.string.balance_pay);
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
        // The extra key must be the same "apply_order" that the launching screen used.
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
        // Dismissed as the first step of both callbacks, so the HUD never outlives the request's
        // outcome.
        hud.show();
        // The Alipay and WeChat screens post to this same endpoint with only enrollment_id, so
        // this request does not carry the payment method.
        String url = "https://www.shop.example/api/v2/event/enrollment/pay";
        RequestParams params = new RequestParams();
        params.put("enrollment_id", bean.getId());

        OkHttpClientHelper.post(
                OkHttpRequest.createPostRequest(url, params),
                new ResultCallbackHandle(new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        hud.dismiss();
                        ApplyOrderPayResponse resp = GsonHelper.GsonToBean(result.toString(), ApplyOrderPayResponse.class);

                        // Only ret 0 is treated as paid; other values show the server's msg text
                        // and keep the user here.
                        if (resp.getRet() == 0) {
                            ApplyOrderPayBean payBean = resp.getData();
                            Toasty.success(BalanceActivity.this, getString(R.string.apply_pay_success)).show();
                            //发送消息
                            EventBus.getDefault().post(new MessageEvent("APPLY_ORDER_SUCCESS"));
                            //付款成功
                            Intent intent = new Intent(BalanceActivity.this, ApplyPaySuccessActivity.class);
                            intent.putExtra("pay_order", payBean);
                            startActivity(intent);
                            // Finishing removes the paid order screen from the back stack.
                            finish();
                        } else {
                            Toasty.error(BalanceActivity.this, resp.getMsg()).show();
                        }
                    }

                    @Override
                    public void onFailure(Object result) {
                        hud.dismiss();
                        // A request-layer failure shows result.toString() directly as the toast
                        // text.
                        Toasty.error(BalanceActivity.this, result.toString()).show();
                    }
                }));
    }
}
