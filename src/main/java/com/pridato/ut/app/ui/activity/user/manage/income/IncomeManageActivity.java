/*
 * Shows the income total for one event and enables or disables a withdrawal button according to
 * the server's reply. loadData posts the event id to an income-info endpoint and fills the amount
 * and the apply button from the response. It runs on start, on pull-to-refresh and whenever an
 * EventBus BALANCE_SUCCESS message arrives. onClick opens either the withdrawal screen or the
 * income-detail list and forwards the event id to both. The activity registers with EventBus in
 * init and unregisters in onDestroy.
 */
package com.pridato.ut.app.ui.activity.user.manage.income;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ut.third.tools.toasty.Toasty;
import com.ut.third.widget.uitrarefresh.UTRefreshLayout;
import com.ut.third.widget.uitrarefresh.ptr.PtrDefaultHandler;
import com.ut.third.widget.uitrarefresh.ptr.PtrFrameLayout;
import com.pridato.ut.R;
import com.pridato.ut.app.bean.IncomeBean;
import com.pridato.ut.app.bean.resp.IncomeResponse;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.app.core.eventbus.MessageEvent;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收益管理
 */
public class IncomeManageActivity extends BaseActivity {
    @BindView(R.id.utRefreshLayout)
    UTRefreshLayout mUtRefreshLayout;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Starts as an empty bean and is replaced by each successful response.
     */
    private IncomeBean mBean = new IncomeBean();
    /**
     * Read from the "id" extra, but passed on to the child screens under the key "event_id".
     */
    private String event_id;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);
        // Paired with the unregister in onDestroy; together they limit event delivery to the
        // activity's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_income_manage;
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(getString(R.string.income_manage));
        tvSubmit.setVisibility(View.VISIBLE);
        tvSubmit.setText(R.string.income_detail);
        mUtRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // After 200 ms the pull indicator is closed first and then the reload starts, so
                // the indicator does not wait for the network.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mUtRefreshLayout.refreshComplete();
                        loadData();
                    }
                }, 200);
            }
        });
    }

    @Override
    public void initData() {
        event_id = getIntent().getStringExtra("id");
        hud.show();
        loadData();
    }

    /**
     * 获取消息
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MessageEvent msg) {
        // With POSTING the handler runs on whichever thread posted the event. Only the
        // BALANCE_SUCCESS message triggers a reload of the income figures.
        if (msg.getMsgEvent().equals("BALANCE_SUCCESS")) {
            loadData();
        }
    }

    private void loadData() {
        String url = "https://www.app-host.example/api/v2/eventmanage/event/income/info";
        RequestParams params = new RequestParams();
        params.put("event_id", event_id);
        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hud.dismiss();
                IncomeResponse resp = GsonHelper.GsonToBean(result.toString(), IncomeResponse.class);
                if (resp.getRet() == 0) {
                    mBean = resp.getData();
                    tvAmount.setText(mBean.getIncome());
                    // A settle_button of "0" disables the apply button and any other value enables
                    // it. In both cases the label comes from settle_button_text.
                    if (mBean.getSettle_button().equals("0")) {
                        tvApply.setEnabled(false);
                        tvApply.setText(mBean.getSettle_button_text());
                    } else {
                        tvApply.setEnabled(true);
                        tvApply.setText(mBean.getSettle_button_text());
                    }
                } else {
                    // A non-zero ret shows the server message as an error toast and leaves the
                    // previous values on screen.
                    Toasty.error(IncomeManageActivity.this, resp.getMsg()).show();
                }
            }

            @Override
            public void onFailure(Object result) {
                hud.dismiss();
                // The toast shows the failure payload's string form.
                Toasty.error(IncomeManageActivity.this, result.toString()).show();
            }
        }));
    }

    @OnClick({R.id.tv_submit, R.id.tv_apply})
    public void onClick(View view) {
        Intent intent;
        // Both cases pass event_id under the same key; IncomeDetailActivity reads it in initData.
        switch (view.getId()) {
            case R.id.tv_apply: //申请提现
                intent = new Intent(IncomeManageActivity.this, IncomeBalanceActivity.class);
                intent.putExtra("event_id", event_id);
                startActivity(intent);
                break;
            case R.id.tv_submit: //查看收益明细
                intent = new Intent(IncomeManageActivity.this, IncomeDetailActivity.class);
                intent.putExtra("event_id", event_id);
                startActivity(intent);
                break;
        }
        // The slide-in transition is applied after whichever activity was started.
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
