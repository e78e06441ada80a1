/*
 * Settlement screen for one event's income. loadData posts the event id, stores the returned
 * IncomeBalanceBean in mBean, and decides which withdrawal options and amounts are visible.
 * mPayType holds the chosen option ("1", "2" or "3"). Option taps, loadData and the bind callback
 * all change it, and submit sends it with event_id to the settlement endpoint. On success, submit
 * posts BALANCE_SUCCESS on EventBus, opens BalanceSuccessActivity with the type and bean, and
 * finishes. A touch outside the focused input can hide the soft keyboard.
 */
package com.pridato.ut.app.ui.activity.user.manage.income;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ut.third.tools.toasty.Toasty;
import com.ut.third.utils.HideSoftInputUtil;
import com.ut.third.widget.other.ClearEditText;
import com.pridato.ut.R;
import com.pridato.ut.app.bean.IncomeBalanceBean;
import com.pridato.ut.app.bean.resp.IncomeBalanceResponse;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.app.core.base.BaseResponse;
import com.pridato.ut.app.core.eventbus.MessageEvent;
import com.pridato.ut.app.core.helper.BindWeChatHelper;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;

import org.greenrobot.eventbus.EventBus;

public class IncomeBalanceActivity extends BaseActivity {


    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_bind_wechat)
    LinearLayout tvBindWechat;
    @BindView(R.id.wechat_panel_layout)
    LinearLayout wechatPanelLayout;
    @BindView(R.id.panel_layout)
    LinearLayout panelLayout;
    @BindView(R.id.wechat_layout)
    LinearLayout wechatLayout;
    @BindView(R.id.wechat_line_layout)
    LinearLayout wechatLineLayout;
    @BindView(R.id.alipay_account)
    ClearEditText alipayAccount;
    @BindView(R.id.alipay_panel_layout)
    LinearLayout alipayPanelLayout;
    @BindView(R.id.alipay_layout)
    LinearLayout alipayLayout;
    @BindView(R.id.alipay_line_layout)
    LinearLayout alipayLineLayout;
    @BindView(R.id.total_amount)
    TextView totalAmount;
    @BindView(R.id.balance_amount)
    TextView balanceAmount;
    @BindView(R.id.hand_fee)
    TextView handFee;
    @BindView(R.id.hand_fee_layout)
    LinearLayout handFeeLayout;
    @BindView(R.id.service_fee)
    TextView serviceFee;
    @BindView(R.id.cash_layout)
    LinearLayout cashLayout;
    @BindView(R.id.cash_line_layout)
    LinearLayout cashLineLayout;
    @BindView(R.id.tv_withdraw_pay)
    TextView tvWithdrawPay;

    private String event_id;
    /**
     * The chosen option, matching balanceType: "1" for the balance_* fields, "2" for alipay_*, "3"
     * for weixin_*. submit sends it as the "type" parameter.
     */
    private String mPayType = "0";
    /**
     * Shared by loadData, balanceType and submit. Until loadData succeeds, it is the empty default
     * bean.
     */
    private IncomeBalanceBean mBean = new IncomeBalanceBean();
    @BindView(R.id.tv_withdrawal_note)
    TextView tvWithdrawalNote;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(R.string.income_balance);
        // This preset is overwritten by loadData according to only_balance.
        mPayType = "3";
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_income_balance;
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

        // The extra key here is "event_id", unlike the "id" key read by SignManageActivity.
        event_id = getIntent().getStringExtra("event_id");
        hud.show();
        loadData();
    }

    private void loadData() {
        String url = "https://www.events.example/api/v2/eventmanage/event/apply/for/settlement";
        RequestParams params = new RequestParams();
        params.put("event_id", event_id);
        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hud.dismiss();

                IncomeBalanceResponse resp = GsonHelper.GsonToBean(result.toString(), IncomeBalanceResponse.class);
                if (resp.getRet() == 0) {
                    mBean = resp.getData();

                    // weixin_binding "0" shows wechatPanelLayout in place of panelLayout; any
                    // other value shows panelLayout.
                    if (mBean.getWeixin_binding().equals("0")) {
                        wechatPanelLayout.setVisibility(View.VISIBLE);
                        panelLayout.setVisibility(View.GONE);
                    } else {
                        wechatPanelLayout.setVisibility(View.GONE);
                        panelLayout.setVisibility(View.VISIBLE);
                    }

                    // only_balance "0" offers the wechat and cash options, hides alipay, and
                    // preselects "3". Any other value preselects "1" and shows only the cash
                    // option. That else branch sets the same amounts as balanceType("1"), but
                    // hides the wechat underline with GONE rather than INVISIBLE.
                    if (mBean.getOnly_balance().equals("0")) {
                        mPayType = "3";

                        alipayLayout.setVisibility(View.GONE);
                        wechatLayout.setVisibility(View.VISIBLE);
                        cashLayout.setVisibility(View.VISIBLE);

                        balanceType(mPayType);

                    } else {
                        mPayType = "1";

                        handFeeLayout.setVisibility(View.GONE);
                        totalAmount.setText(mBean.getTotal_income());
                        balanceAmount.setText(mBean.getBalance_actual_income());
                        handFee.setText(mBean.getBalance_fee());
                        serviceFee.setText(mBean.getPlatform_fee());

                        alipayLineLayout.setVisibility(View.GONE);
                        wechatLineLayout.setVisibility(View.GONE);
                        cashLineLayout.setVisibility(View.VISIBLE);

                        alipayLayout.setVisibility(View.GONE);
                        wechatLayout.setVisibility(View.GONE);
                        cashLayout.setVisibility(View.VISIBLE);
                    }

                    // The withdrawal note comes from time_string in both branches.
                    tvWithdrawalNote.setText(mBean.getTime_string());
                } else {
                    Toasty.error(IncomeBalanceActivity.this, resp.getMsg()).show();
                }
                // This runs on every success callback, whatever ret is.
                Log.d("1111111111", "result:" + result.toString());
            }

            @Override
            public void onFailure(Object result) {
                hud.dismiss();

                Toasty.error(IncomeBalanceActivity.this, result.toString()).show();
            }
        }));
    }

    /**
     * Besides the amounts, this moves the underline to the selected option. INVISIBLE keeps a
     * line's space in the layout, while GONE removes it. Any other type changes nothing.
     */
    private void balanceType(String pay_type) {
        switch (pay_type) {
            case "1":
                handFeeLayout.setVisibility(View.GONE);
                totalAmount.setText(mBean.getTotal_income());
                balanceAmount.setText(mBean.getBalance_actual_income());
                handFee.setText(mBean.getBalance_fee());
                serviceFee.setText(mBean.getPlatform_fee());

                alipayLineLayout.setVisibility(View.GONE);
                wechatLineLayout.setVisibility(View.INVISIBLE);
                cashLineLayout.setVisibility(View.VISIBLE);
                break;
            case "2":
                handFeeLayout.setVisibility(View.VISIBLE);
                totalAmount.setText(mBean.getTotal_income());
                balanceAmount.setText(mBean.getAlipay_actual_income());
                handFee.setText(mBean.getAlipay_fee());
                serviceFee.setText(mBean.getPlatform_fee());

                alipayLineLayout.setVisibility(View.VISIBLE);
                wechatLineLayout.setVisibility(View.INVISIBLE);
                cashLineLayout.setVisibility(View.INVISIBLE);
                break;
            case "3":
                handFeeLayout.setVisibility(View.VISIBLE);
                totalAmount.setText(mBean.getTotal_income());
                balanceAmount.setText(mBean.getWeixin_actual_income());
                handFee.setText(mBean.getWeixin_fee());
                serviceFee.setText(mBean.getPlatform_fee());

                alipayLineLayout.setVisibility(View.GONE);
                wechatLineLayout.setVisibility(View.VISIBLE);
                cashLineLayout.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * mPayType is read when submit is called, so the last option selected decides the settlement
     * type.
     */
    private void submit() {

        hud.show();
        String url = "https://www.events.example/api/v2/eventmanage/event/do/settlement";
        RequestParams params = new RequestParams();
        params.put("event_id", event_id);
        params.put("type", mPayType);

        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hud.dismiss();
                BaseResponse resp = GsonHelper.GsonToBean(result.toString(), BaseResponse.class);
                if (resp.getRet() == 0) {
                    Toasty.success(IncomeBalanceActivity.this, resp.getMsg()).show();
                    // Broadcast to every EventBus subscriber before this screen is replaced.
                    EventBus.getDefault().post(new MessageEvent("BALANCE_SUCCESS"));

                    Intent i = new Intent(IncomeBalanceActivity.this, BalanceSuccessActivity.class);
                    i.putExtra("pay_type", mPayType);
                    // mBean travels as the "balance" parcelable extra. BalanceSuccessActivity
                    // pairs it with "pay_type" to pick which fields to show.
                    i.putExtra("balance", mBean);
                    Log.d("1111111111", "pay_type:" + mPayType);
                    Log.d("1111111111", "balance:" + String.valueOf(mBean));
                    startActivity(i);
                    // Finishing removes the settlement form, so going back does not return to it
                    // after a settlement succeeds.
                    finish();
                } else {
                    Toasty.error(IncomeBalanceActivity.this, resp.getMsg()).show();
                }
                Log.d("1111111111", "result:" + result.toString());
            }

            @Override
            public void onFailure(Object result) {
                hud.dismiss();

                Toasty.error(IncomeBalanceActivity.this, result.toString()).show();
            }
        }));
    }

    @OnClick({R.id.wechat_layout, R.id.alipay_layout, R.id.cash_layout, R.id.tv_bind_wechat, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wechat_layout:
                //微信支付
                alipayLineLayout.setVisibility(View.GONE);
                wechatLineLayout.setVisibility(View.VISIBLE);
                cashLineLayout.setVisibility(View.INVISIBLE);

                mPayType = "3";

                balanceType(mPayType);
                break;
            // This branch changes only the underlines and mPayType; the amount fields keep
            // whatever the previous option displayed.
            case R.id.alipay_layout:
                //支付宝提现
                alipayLineLayout.setVisibility(View.VISIBLE);
                wechatLineLayout.setVisibility(View.INVISIBLE);
                cashLineLayout.setVisibility(View.INVISIBLE);

                mPayType = "2";
                break;
            case R.id.cash_layout:
                //现金提现
                alipayLineLayout.setVisibility(View.GONE);
                wechatLineLayout.setVisibility(View.INVISIBLE);
                cashLineLayout.setVisibility(View.VISIBLE);

                mPayType = "1";

                balanceType(mPayType);
                break;
            case R.id.tv_bind_wechat:
                bindWeChat();
                break;
            case R.id.submit:
                submit();
                break;
        }
    }

    /**
     * The callback sets type "3" and reloads, so the panels and amounts reflect the new binding
     * state.
     */
    private void bindWeChat() {
        BindWeChatHelper bindWeChatHelper = new BindWeChatHelper();
        bindWeChatHelper.authorize(this, SHARE_MEDIA.WEIXIN);
        bindWeChatHelper.setCallBack(new BindWeChatHelper.CallBack() {
            @Override
            public void callBackValue(String code) {
                mPayType = "3";
                loadData();
                Toasty.success(IncomeBalanceActivity.this, "绑定微信成功").show();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // The check runs only on ACTION_DOWN. HideSoftInputUtil decides from the focused view and
        // the touch whether to hide the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideSoftInputUtil.isShouldHideInput(v, ev)) {
                HideSoftInputUtil.hideSoftInput(v.getWindowToken(), IncomeBalanceActivity.this);
            }
        }
        // super is always called, so the touch still reaches the views after the keyboard is
        // hidden.
        return super.dispatchTouchEvent(ev);
    }
}
