/*
 * Receives WeChat payment results and shows them to the user. init creates the API handle and
 * passes it the launching intent. onNewIntent does the same for later intents, so onResp is called
 * back with each result. onResp acts only on pay responses. On success it posts two MessageEvents
 * on the default EventBus, sets the icon and text, shows a toast and finishes. On failure or
 * cancel it only updates the view and shows a toast.
 */
package com.pridato.ut.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ut.third.tools.toasty.Toasty;
import com.pridato.ut.R;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.app.core.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_pay_result)
    TextView tvPayResult;
    @BindView(R.id.iv_pay_icon)
    ImageView ivPayIcon;

    /**
     * Set in init and reused by onNewIntent to send later intents back to this handler.
     */
    private IWXAPI api;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_wx_pay_result;
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(R.string.txt_wechat);
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.tv_complete)
    public void onClick() {
        this.finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent, the same one handled on the next
        // line.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Non-pay responses, and error codes other than 0, -1 and -2, leave the view unchanged.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case 0:
                    // Both events are posted before finish, so subscribers elsewhere learn of the
                    // payment even though this screen closes at once.
                    EventBus.getDefault().post(new MessageEvent("APPLY_ORDER_SUCCESS"));
                    EventBus.getDefault().post(new MessageEvent("WECHAT_PAY_SUCCESS"));
                    ivPayIcon.setImageResource(R.mipmap.fabu_fabuchenggong);
                    tvPayResult.setText(R.string.apply_pay_success);
                    Toasty.success(this, getString(R.string.apply_pay_success)).show();
                    finish();
                    break;
                // The -1 and -2 branches keep the screen open, so the user sees the result and
                // leaves through the complete button.
                case -1:
                    ivPayIcon.setImageResource(R.mipmap.cw_shibai);
                    tvPayResult.setText(R.string.pay_fail);
                    Toasty.error(this, getString(R.string.pay_fail)).show();
                    break;
                case -2:
                    ivPayIcon.setImageResource(R.mipmap.cw_quxiao);
                    tvPayResult.setText(R.string.pay_cancel);
                    Toasty.normal(this, getString(R.string.pay_cancel)).show();
                    break;
            }
        }
    }

}
