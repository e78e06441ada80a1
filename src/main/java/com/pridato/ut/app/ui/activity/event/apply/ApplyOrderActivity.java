/*
 * Shows a summary of an event enrollment built from intent extras, posts it to the server as an
 * order, then opens the next screen for the chosen payment method. initData reads the extras and
 * sets free_flag from the cost item's amount, which decides whether the payment section is shown.
 * The three check box listeners in initView keep pay_type in step with the user's choice. submit
 * reads both fields: it stops a paid order that has no method chosen and sends the request. On a
 * ret of 0 it routes a paid order to a balance, Alipay or WeChat payment screen, or for a free
 * order posts a MessageEvent and opens ApplySuccessActivity.
 */
package com.pridato.ut.app.ui.activity.event.apply;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ut.third.tools.toasty.Toasty;
import com.ut.third.utils.HideSoftInputUtil;
import com.ut.third.widget.smoothcheckbox.SmoothCheckBox;
import com.pridato.ut.R;
import com.pridato.ut.app.bean.ApplyOrderSuccessBean;
import com.pridato.ut.app.bean.CostItemBean;
import com.pridato.ut.app.bean.resp.ApplyOrderSuccessResponse;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.app.core.eventbus.MessageEvent;
import com.pridato.ut.app.core.helper.GlideLoaderHelper;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;
import com.pridato.ut.app.ui.activity.pay.apply.AlipayActivity;
import com.pridato.ut.app.ui.activity.pay.apply.BalanceActivity;
import com.pridato.ut.app.ui.activity.pay.apply.WeChatPayActivity;

import org.greenrobot.eventbus.EventBus;

public class ApplyOrderActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_img_url)
    ImageView ivImgUrl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_cost_item_name)
    TextView tvCostItemName;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.cb_wechat)
    SmoothCheckBox cbWechat;
    @BindView(R.id.cb_alipay)
    SmoothCheckBox cbAlipay;
    @BindView(R.id.cb_cash)
    SmoothCheckBox cbCash;
    @BindView(R.id.pay_layout)
    LinearLayout payLayout;

    /**
     * Enrollment details copied from the intent extras in initData; name and phone are both
     * displayed and sent with the order.
     */
    private String event_id;
    private String title;
    private String img_url;
    private String time;
    private String address;
    /**
     * The cost item chosen before this screen. initData replaces this default with the "cost_item"
     * parcelable extra, whose id is posted and whose cost is shown as both the unit price and the
     * total.
     */
    private CostItemBean mSelectCostItemBean = new CostItemBean();
    private String name;
    private String phone;
    /**
     * Payment code sent as pay_type. It stays "0" until a check box is checked, and returns to "0"
     * when the checked box is cleared.
     */
    private String pay_type = "0"; //0-无需支付, 1-余额支付, 2-支付宝支付, 3-微信支付
    /**
     * True when the order needs payment, that is when the cost item's amount is anything other
     * than the string "0". It decides both the check in submit and which screen a successful order
     * opens next.
     */
    private boolean free_flag = false;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(R.string.apply_order);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_apply_order;
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {

        // The three boxes act as one radio group: checking one unchecks the other two and sets
        // pay_type. Unchecking the selected box sets pay_type back to "0".
        cbWechat.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                // pay_type is assigned after the other two boxes are cleared, so whatever their
                // listeners do while being unchecked, the final value is "3".
                if(isChecked){
                    cbAlipay.setChecked(false);
                    cbCash.setChecked(false);
                    pay_type = "3"; //3-微信支付
                }else if(pay_type.equals("3")){
                    pay_type = "0";
                }
            }
        });
        cbAlipay.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                if(isChecked){
                    cbWechat.setChecked(false);
                    cbCash.setChecked(false);
                    pay_type = "2"; //2-支付宝支付
                }else if(pay_type.equals("2")){
                    pay_type = "0";
                }
            }
        });
        cbCash.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                if(isChecked){
                    cbWechat.setChecked(false);
                    cbAlipay.setChecked(false);
                    pay_type = "1"; //1-余额支付
                }else if(pay_type.equals("1")){
                    pay_type = "0";
                }
            }
        });

    }

    @Override
    public void initData() {
        event_id = getIntent().getStringExtra("event_id");
        title = getIntent().getStringExtra("title");
        img_url = getIntent().getStringExtra("img_url");
        time = getIntent().getStringExtra("time");
        address = getIntent().getStringExtra("address");
        mSelectCostItemBean = getIntent().getParcelableExtra("cost_item");
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");

        // The amount is compared as text, so only the exact string "0" counts as free; "0.00"
        // would show the payment section and require a method.
        if(mSelectCostItemBean.getAmount().equals("0")){
            payLayout.setVisibility(View.GONE);
            free_flag = false; //是否需要支付
        }else{
            payLayout.setVisibility(View.VISIBLE);
            free_flag = true; //是否需要支付
        }

        tvName.setText(name);
        tvPhone.setText(phone);
        GlideLoaderHelper.getInstance().loadUrlImage(this, img_url, ivImgUrl);
        tvTitle.setText(title);
        tvTime.setText(time);
        tvAddress.setText(address);
        tvCostItemName.setText(mSelectCostItemBean.getName());
        tvAmount.setText(mSelectCostItemBean.getCost());
        // Quantity is fixed at one, so the total amount shown is the single cost item's cost.
        tvCount.setText("1");
        tvTotalCount.setText("1");
        tvTotalAmount.setText(mSelectCostItemBean.getCost());

    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        submit();
    }

    private void submit() {
        // A paid order (free_flag true) must have a method chosen before it is sent; a free order
        // skips this check, since its payment boxes are hidden.
        if(free_flag && pay_type.equals("0")){
            Toasty.warning(this, "请选择支付方式").show();
        }else{
            // hud is shown before the request, and both callbacks dismiss it as their first step.
            hud.show();
            String url = "https://www.app-host.example/api/v2/event/make/enrollment/order";
            // The posted form fields are event id, cost item id, payment code, name and phone, all
            // taken from fields set in initData or by the check boxes.
            RequestParams params = new RequestParams();
            params.put("event_id", event_id);
            params.put("cost_item_id", mSelectCostItemBean.getId());
            params.put("pay_type", pay_type);
            params.put("name", name);
            params.put("mobile_phone", phone);
            OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    hud.dismiss();
                    ApplyOrderSuccessResponse resp = GsonHelper.GsonToBean(result.toString(), ApplyOrderSuccessResponse.class);
                    // A ret of 0 means the order was created. Any other value shows the server's
                    // msg and keeps the user on this screen, so they can submit again.
                    if (resp.getRet() == 0) {
                        final ApplyOrderSuccessBean bean = resp.getData();
                        Toasty.success(ApplyOrderActivity.this, "报名订单提交成功").show();
                        if(free_flag){
                            // pay_type picks the payment screen: "1" balance, "2" Alipay, "3"
                            // WeChat. Each screen receives the order bean as "apply_order", and
                            // this activity then finishes. In the default case no screen is opened
                            // and this one stays open.
                            switch (pay_type){
                                case "1":
                                    Intent intent3 = new Intent(ApplyOrderActivity.this, BalanceActivity.class);
                                    intent3.putExtra("apply_order", bean);
                                    startActivity(intent3);
                                    finish();
                                    break;
                                case "2":
                                    Intent intent2 = new Intent(ApplyOrderActivity.this, AlipayActivity.class);
                                    intent2.putExtra("apply_order", bean);
                                    startActivity(intent2);
                                    finish();
                                    break;
                                case "3":
                                    Intent intent = new Intent(ApplyOrderActivity.this, WeChatPayActivity.class);
                                    intent.putExtra("apply_order", bean);
                                    startActivity(intent);
                                    finish();
                                    break;
                                default:
                                    break;
                            }
                        }else{
                            // The MessageEvent lets EventBus subscribers react to a free
                            // enrollment before the success screen opens; paid orders do not post
                            // it here.
                            EventBus.getDefault().post(new MessageEvent("EVENT_FREE_APPLY_SUCCESS"));
                            Intent intent = new Intent(ApplyOrderActivity.this, ApplySuccessActivity.class);
                            intent.putExtra("apply_order", bean);
                            startActivity(intent);
                            finish();
                        }
                        // Applies the slide animation after the next screen has been started and
                        // this one finished.
                        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);

                    } else {
                        Toasty.error(ApplyOrderActivity.this, resp.getMsg()).show();
                    }
                }
                
                @Override
                public void onFailure(Object result) {
                    hud.dismiss();
                    // The failure result is shown to the user as text, through toString.
                    Toasty.error(ApplyOrderActivity.this, (result.toString())).show();
                }
            }));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, the focused view and the touch are passed to HideSoftInputUtil to
        // decide whether the keyboard should close. The event is always passed on to normal
        // dispatch afterwards, so taps still reach their views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideSoftInputUtil.isShouldHideInput(v, ev)) {
                HideSoftInputUtil.hideSoftInput(v.getWindowToken(), this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
