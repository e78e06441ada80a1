/*
 * Shows a user's enrollment certificate for one event. initData reads the "event_id" extra, shows
 * the progress indicator hud, and posts event_id to a certificate endpoint. The reply is parsed
 * with Gson. When ret is 0, its data fills the event picture, title, start time, address, four
 * counters, the sign-in QR code image and the sign-in code; otherwise the reply's msg is shown as
 * an error toast. Both the success and the failure paths dismiss hud first. Tapping the event
 * layout opens EventDetailActivity with the same id.
 */
package com.pridato.ut.app.ui.activity.user.manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ut.third.tools.toasty.Toasty;
import com.pridato.ut.R;
import com.pridato.ut.app.bean.ApplyCertificateBean;
import com.pridato.ut.app.bean.resp.ApplyCertificateResponse;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.app.core.helper.GlideLoaderHelper;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;
import com.pridato.ut.app.ui.activity.event.EventDetailActivity;

public class ApplyVoucherActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_voucher)
    TextView tvVoucher;
    @BindView(R.id.iv_img_url)
    ImageView ivImgUrl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_apply_count)
    TextView tvApplyCount;
    @BindView(R.id.tv_look_count)
    TextView tvLookCount;
    @BindView(R.id.tv_share_count)
    TextView tvShareCount;
    @BindView(R.id.tv_collect_count)
    TextView tvCollectCount;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.verification_code)
    TextView verificationCode;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.iv_right_arrow)
    ImageView ivRightArrow;
    /**
     * Set once in initData from the launching intent. It is used both as the request parameter and
     * as the "id" extra for the detail screen.
     */
    private String event_id;


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The toolbar is set up after the base init, with the back navigation shown.
        initToolBar();
        showOrHideToolBarNavigation(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_apply_voucher;
    }

    @Override
    public String returnToolBarTitle() {
        // Gives no toolbar title. initView shows the custom tvTitleBar with the apply_detail text
        // instead.
        return null;
    }

    @Override
    public void initView() {
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(R.string.apply_detail);
    }

    @Override
    public void initData() {
        // hud is shown before the request, and both callbacks dismiss it, so it stays up until the
        // server answers or the request fails.
        hud.show();
        // Must be read before loadData, because loadData sends it.
        event_id = getIntent().getStringExtra("event_id");
        loadData();
    }

    private void loadData() {
        String url = "https://www.service.example/api/v2/event/enrollment/certificate";
        RequestParams params = new RequestParams();
        params.put("event_id", event_id);
        // A POST whose only parameter is event_id.
        OkHttpRequest okHttpRequest = OkHttpRequest.createPostRequest(url, params);
        OkHttpClientHelper.post(okHttpRequest, new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hud.dismiss();
                // The raw result is turned into a string and parsed as ApplyCertificateResponse. A
                // ret of 0 means the data is filled in; any other value shows the server's msg.
                ApplyCertificateResponse response = GsonHelper.GsonToBean(result.toString(), ApplyCertificateResponse.class);
                if (response.getRet() == 0) {
                    ApplyCertificateBean applyCertificateBean = response.getData();
                    // The Glide helper loads the main picture into ivImgUrl using mContext. The QR
                    // code below is loaded the same way into ivQrCode.
                    GlideLoaderHelper.getInstance().loadUrlImage(mContext, applyCertificateBean.getMain_picture(), ivImgUrl);
                    tvTitle.setText(applyCertificateBean.getTitle());
                    tvTime.setText(applyCertificateBean.getStart_time());
                    tvAddress.setText(applyCertificateBean.getAddress());
                    tvApplyCount.setText(applyCertificateBean.getEnrollment_number());
                    tvLookCount.setText(applyCertificateBean.getRead_number());
                    tvShareCount.setText(applyCertificateBean.getShare_number());
                    tvCollectCount.setText(applyCertificateBean.getFollowers_number());
                    //二维码
                    GlideLoaderHelper.getInstance().loadUrlImage(mContext, applyCertificateBean.getSign_in_qrcode(), ivQrCode);
                    verificationCode.setText(applyCertificateBean.getSign_in_code());
                } else {
                    // When ret is not 0, the views keep their layout defaults and only the error
                    // toast appears.
                    Toasty.error(ApplyVoucherActivity.this, response.getMsg()).show();
                }
            }

            @Override
            public void onFailure(Object result) {
                hud.dismiss();
                // On a request failure, the callback's result text is shown as it is.
                Toasty.error(ApplyVoucherActivity.this, result.toString()).show();
            }
        }));
    }

    /**
     * Only the event_layout id is acted on. Any other id that reaches here falls to default and
     * does nothing.
     */
    @OnClick({2131624219, 2131624233})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.event_layout:
                Intent intent = new Intent(this, EventDetailActivity.class);
                // The detail screen receives the event under the key "id", not "event_id".
                intent.putExtra("id", event_id);
                startActivity(intent);
                // Runs the right-in and right-out animations for the screen change.
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                break;
            default:
                break;
        }
    }

}
