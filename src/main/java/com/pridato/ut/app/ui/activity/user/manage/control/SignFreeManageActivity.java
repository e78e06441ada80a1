/*
 * Shows the sign-in state of one event and lets the user trigger one-tap sign-in for it. initData
 * takes the event id from the intent extra "id" and calls loadData, which posts the id. On a ret
 * of 0, loadData writes the status text and decides whether sign_layout is clickable and which
 * icon ivSign shows. Tapping sign_layout calls sign(), which posts the same id to a second
 * endpoint. On success it locks the layout and switches to the gl_yijianqiandao2 icon. Errors from
 * either request appear as error toasts.
 */
package com.pridato.ut.app.ui.activity.user.manage.control;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ut.third.tools.toasty.Toasty;
import com.pridato.ut.R;
import com.pridato.ut.app.bean.SignStatusBean;
import com.pridato.ut.app.bean.resp.SignStatusResponse;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.app.core.base.BaseResponse;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;

/**
 * 一键签到管理
 */
public class SignFreeManageActivity extends BaseActivity  {

    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;

    @BindView(R.id.tv_sign_status)
    TextView tvSignStatus;
    @BindView(R.id.sign_layout)
    LinearLayout signLayout;
    @BindView(R.id.iv_sign)
    ImageView ivSign;

    private String event_id;//活动id


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_manage_event_sign_free;
    }

    /**
     * Returns null so the toolbar's built-in title stays empty; initView puts the sign-manage
     * string in tvTitleBar instead.
     */
    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(R.string.sign_manage);
    }

    @Override
    public void initData() {
        // Uses the same extra key "id" as the enrollment screen. Both loadData and sign() send it
        // as event_id.
        event_id = getIntent().getStringExtra("id");
        hud.show();
        loadData();
    }

    private void loadData() {
        String url = "https://www.events-app.example/api/v2/eventmanage/event/signin/status";
        RequestParams params = new RequestParams();
        params.put("event_id", event_id);
        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params),
                new ResultCallbackHandle(new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        hud.dismiss();
                        // Gson maps the raw reply. A ret of 0 means success; any other value
                        // toasts the server's msg.
                        SignStatusResponse response = GsonHelper.GsonToBean(result.toString(), SignStatusResponse.class);
                        if (response.getRet() == 0) {
                            SignStatusBean bean = response.getData();

                            // The status string is shown exactly as the server sends it.
                            tvSignStatus.setText(bean.getStatus());
                            //签到状态
                            if (bean.getFinished().equals("1")) {
                                signLayout.setClickable(false);
                                ivSign.setImageResource(R.mipmap.gl_yijianqiandao2);
                            } else {
                                signLayout.setClickable(true);
                                ivSign.setImageResource(R.mipmap.gl_yijianqiandao);
                            }
                            //是否支持一键签到
                            if (bean.getAllow_sign_in().equals("0") || bean.getFinished().equals("1")) {
                                // This check runs after the finished check and sets the final
                                // state. The layout ends up clickable with the gl_yijianqiandao
                                // icon only when finished is not "1" and allow_sign_in is not "0".
                                // For example, finished "0" with allow_sign_in "0" gives a locked
                                // layout with the gl_yijianqiandao2 icon.
                                signLayout.setClickable(false);
                                ivSign.setImageResource(R.mipmap.gl_yijianqiandao2);
                            } else {
                                signLayout.setClickable(true);
                                ivSign.setImageResource(R.mipmap.gl_yijianqiandao);
                            }
                        } else {
                            Toasty.error(SignFreeManageActivity.this, response.getMsg()).show();
                        }
                    }

                    @Override
                    public void onFailure(Object result) {
                        hud.dismiss();
                        // On a transport failure, the toast shows result.toString() as it is.
                        Toasty.error(SignFreeManageActivity.this, result.toString()).show();
                    }
                }));
    }


    /**
     * Called from the binding's listener, which takes no view argument. Taps reach this method
     * only while sign_layout is clickable, and both loadData and a successful sign() can switch
     * that off.
     */
    @OnClick(R.id.sign_layout)
    public void onClick() {
        sign();
    }

    private void sign() {
        // hud stays up until the reply arrives, and both callbacks dismiss it first.
        hud.show();
        String url = "https://www.events-app.example/api/v2/event/shortcut";
        RequestParams params = new RequestParams();
        params.put("event_id",event_id);
        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params),
                new ResultCallbackHandle(new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        hud.dismiss();
                        BaseResponse response = GsonHelper.GsonToBean(result.toString(), BaseResponse.class);
                        if (response.getRet() == 0){
                            // On success, the layout is locked the same way loadData locks it for
                            // a finished event, so the screen matches what a reload would show.
                            signLayout.setClickable(false);
                            ivSign.setImageResource(R.mipmap.gl_yijianqiandao2);
                            Toasty.success(SignFreeManageActivity.this,"一键签到成功").show();
                        } else {
                            Toasty.error(SignFreeManageActivity.this, response.getMsg()).show();
                        }
                    }

                    @Override
                    public void onFailure(Object result) {
                        hud.dismiss();
                        Toasty.error(SignFreeManageActivity.this, result.toString()).show();
                    }
                }));
    }
}
