/*
 * Shows the user's wallet balance and coin count fetched from the server, with pull-to-refresh, a
 * tap-to-retry empty layout and entries to the cash account and currency screens. init registers
 * the activity on the default EventBus and onDestroy unregisters it, so a "BALANCE_SUCCESS" event
 * posted while this screen lives triggers a reload. Every reload goes through loadData, whose
 * callbacks dismiss the shared hud. initData and the retry tap show hud first, while
 * pull-to-refresh and event-driven reloads do not. On ret 0 the empty layout is hidden and the
 * text views are filled. Otherwise the empty layout switches to its network-error state.
 */
package com.pridato.ut.app.ui.activity.user.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ut.third.tools.toasty.Toasty;
import com.ut.third.view.empty.EmptyLayout;
import com.ut.third.widget.uitrarefresh.UTRefreshLayout;
import com.ut.third.widget.uitrarefresh.ptr.PtrDefaultHandler;
import com.ut.third.widget.uitrarefresh.ptr.PtrFrameLayout;
import com.pridato.ut.R;
import com.pridato.ut.app.bean.WalletBean;
import com.pridato.ut.app.bean.resp.WalletResponse;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.app.core.eventbus.MessageEvent;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;
import com.pridato.ut.app.ui.activity.user.wallet.balance.CashAccountActivity;
import com.pridato.ut.app.ui.activity.user.wallet.currency.CurrencyActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 我的钱包
 */
public class WalletActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_u_bi)
    TextView tvUBi;
    @BindView(R.id.cash_account_layout)
    LinearLayout cashAccountLayout;
    @BindView(R.id.ucurrency_layout)
    LinearLayout currencyLayout;
    @BindView(R.id.emptyLayout)
    public EmptyLayout mEmptyLayout;
    @BindView(R.id.utRefreshLayout)
    UTRefreshLayout mUtRefreshLayout;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);

        // The unregister call in onDestroy must match this registration, or the bus would keep
        // holding and notifying a destroyed activity.
        EventBus.getDefault().register(this);

        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(getString(R.string.txt_user_money));
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_wallet;
    }

    @Override
    public String returnToolBarTitle() {
        return "";
    }

    @Override
    public void initView() {

        // After a 200 ms delay the refresh indicator is closed before loadData starts, so it never
        // waits for the network result. The outcome appears only through the text views or the
        // empty layout.
        mUtRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mUtRefreshLayout.refreshComplete();
                        loadData();
                    }
                }, 200);
            }
        });

        // hud is shown here because loadData never shows it itself, yet its callbacks always
        // dismiss it.
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hud.show();
                loadData();
            }
        });

    }

    @Override
    public void initData() {
        hud.show();
        loadData();
    }

    /**
     * ThreadMode.POSTING runs this on whatever thread posted the event. The comparison is exact
     * and case-sensitive, other event texts are ignored, and a null event text would throw on
     * equals.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MessageEvent msg) {
        if (msg.getMsgEvent().equals("BALANCE_SUCCESS")) {
            loadData();
        }
    }

    private void loadData() {
        // The request is a POST with an empty parameter set. Any identification of the user must
        // therefore come from the shared OkHttp helper.
        String url = "https://api.shop.example/api/v2/wallet/myWallet";
        RequestParams params = new RequestParams();

        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hud.dismiss();

                WalletResponse response = GsonHelper.GsonToBean(result.toString(), WalletResponse.class);
                if (response.getRet() == 0) {
                    mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    WalletBean bean = response.getData();

                    // The balance is formatted through the rmb_en_format string resource, and the
                    // coin value is handed to setText as getUcoin returns it.
                    tvAmount.setText(String.format(getString(R.string.rmb_en_format), bean.getBalance()));
                    tvUBi.setText(bean.getUcoin());

                } else {
                    Toasty.error(WalletActivity.this, response.getMsg()).show();
                    // The layout is made visible before its error type is set, because an earlier
                    // success may have switched it to HIDE_LAYOUT.
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    // 加载出错
                    mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    mEmptyLayout.setErrorMessage(response.getMsg());
                }
            }

            @Override
            public void onFailure(Object result) {
                hud.dismiss();

                // A transport failure only switches the empty layout to its network-error state,
                // with no toast and no error message text.
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }));
    }

    @OnClick({R.id.ucurrency_layout, R.id.cash_account_layout})
    public void onClick(View view) {
        Intent intent;
        // The view id picks the target screen. Only the two ids bound by the annotation reach this
        // method.
        switch (view.getId()) {
            case R.id.cash_account_layout:
                intent = new Intent(this, CashAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.ucurrency_layout:
                intent = new Intent(this, CurrencyActivity.class);
                startActivity(intent);
                break;
        }
        // 切换时添加动画效果
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
    }

    /**
     * super.onDestroy runs first, and then the activity is removed from the bus so it receives no
     * further MessageEvent posts.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
