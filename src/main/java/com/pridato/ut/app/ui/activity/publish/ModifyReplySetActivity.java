/*
 * Edits the sign-up settings of an event: contact phone, whether phone sign-up is allowed, and
 * whether sign-up runs until the event ends or to a chosen end time. initData fills the controls
 * from intent extras. The switch and checkbox listeners set up in initView keep enrollment_status
 * and enrollment_phone in step with the controls. A tv_submit click checks the end time and
 * returns telephone, enrollment_time and enrollment_phone with RESULT_OK.
 */
package com.pridato.ut.app.ui.activity.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ut.third.tools.toasty.Toasty;
import com.ut.third.utils.HideSoftInputUtil;
import com.ut.third.view.pickerview.TimePickerView;
import com.ut.third.widget.other.ClearEditText;
import com.ut.third.widget.smoothcheckbox.SmoothCheckBox;
import com.ut.third.widget.switchbutton.SwitchButton;
import com.pridato.ut.R;
import com.pridato.ut.app.core.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 功能：次级页面 --> 修改报名设置
 */

public class ModifyReplySetActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;//右上角的完成
    @BindView(R.id.et_phone)
    ClearEditText etPhone;//电话号码
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;//报名截止时间
    @BindView(R.id.end_time_layout)
    LinearLayout endTimeLayout;//活动截止时间整体
    @BindView(R.id.switchButton)
    SwitchButton switchButton;
    @BindView(R.id.cb_phone)
    SmoothCheckBox cbPhone;

    /**
     * A new picker is created on each tap of the end-time field.
     */
    private TimePickerView pvTime;//时间选择器
    private int enrollment_status = 0;//报名状态：1.设定截止时间  0.直达活动结束
    private String telephone;//报名电话
    private String enrollment_time;//报名截至时间
    /**
     * Read only in initData, where "1" selects the until-end mode.
     */
    private String enrollment_until_end;//报名到活动结束
    /**
     * "1" allows sign-up by phone and "0" does not; the checkbox listener keeps it current.
     */
    private String enrollment_phone;//电话报名方式

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_reply_setting;
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(R.string.reply_set_modify);
        tvSubmit.setVisibility(View.VISIBLE);
        tvSubmit.setText(R.string.complete);

        // Checked means sign-up lasts until the event ends, so the end-time row is hidden and the
        // status becomes 0. Unchecked shows the row and sets the status to 1.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    endTimeLayout.setVisibility(View.GONE);
                    enrollment_status = 0;
                } else {
                    endTimeLayout.setVisibility(View.VISIBLE);
                    enrollment_status = 1;
                }
            }
        });

        cbPhone.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                if (isChecked) {
                    enrollment_phone = "1";
                } else {
                    enrollment_phone = "0";
                }
            }
        });
    }

    /**
     * Restores the caller's values. enrollment_status is set directly as well as through the
     * switch, so the status matches the switch whether or not the listener fires on setChecked.
     */
    @Override
    public void initData() {
        telephone = getIntent().getStringExtra("telephone");
        enrollment_time = getIntent().getStringExtra("enrollment_time");
        enrollment_until_end = getIntent().getStringExtra("enrollment_until_end");
        enrollment_phone = getIntent().getStringExtra("enrollment_phone");

        if (!TextUtils.isEmpty(telephone)) {
            etPhone.setText(telephone);
        }

        if (enrollment_until_end.equals("1")) {
            switchButton.setChecked(true);
            endTimeLayout.setVisibility(View.GONE);
            enrollment_status = 0;
        } else {
            switchButton.setChecked(false);
            endTimeLayout.setVisibility(View.VISIBLE);
            enrollment_status = 1;
            // The caller's end time is shown only in the custom-end-time mode.
            tvEndTime.setText(enrollment_time);

        }

        // When the extra is empty, the checkbox keeps its layout state and enrollment_phone keeps
        // the value read from the intent until the user toggles it.
        if (!TextUtils.isEmpty(enrollment_phone)) {
            if (enrollment_phone.equals("1")) {
                cbPhone.setChecked(true);
            } else {
                cbPhone.setChecked(false);
            }
        }
    }

    @OnClick({R.id.tv_submit, R.id.tv_end_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                getReplyData();
                break;
            case R.id.tv_end_time:
                optionsTime();
                break;
        }
    }

    /**
     * 弹出报名截止时间选择器
     */
    private void optionsTime() {
        // The picker opens at the current time, does not wrap around its wheels, and can be
        // dismissed without a choice.
        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The chosen date is shown at minute precision, and getReplyData later reads it
                // back from this view as the end time.
                tvEndTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
            }
        });
        pvTime.show();
    }

    /**
     * 获取数据，并回传
     */
    private void getReplyData() {

        // Values are read from the views, not the fields, so edits made on screen are what get
        // returned.
        String telephone = etPhone.getText().toString();
        String enrollment_time = tvEndTime.getText().toString();

        if (telephone.isEmpty()) {
            telephone = "";
        }

        // In custom-end-time mode an empty end time blocks the submit with a warning. In until-end
        // mode the time is sent as "". So the returned enrollment_time is empty exactly when the
        // status is 0.
        if (enrollment_status == 1) {
            if (enrollment_time.isEmpty()) {
                Toasty.warning(this, "报名截止时间不能为空").show();
                return;
            }
        } else {
            enrollment_time = "";
        }

        // The result carries the phone number, the end time and the phone sign-up flag, and the
        // screen closes.
        Intent intent = new Intent();
        intent.putExtra("telephone", telephone);
        intent.putExtra("enrollment_time", enrollment_time);
        intent.putExtra("enrollment_phone", enrollment_phone);

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the soft keyboard when a touch-down lands outside the focused input, then passes
        // the event on as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideSoftInputUtil.isShouldHideInput(v, ev)) {
                HideSoftInputUtil.hideSoftInput(v.getWindowToken(), this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
