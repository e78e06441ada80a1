/*
 * Collects reply settings for an event and returns them to the caller: whether registration has a
 * deadline, the deadline itself, a contact phone and whether that phone is required. The switch
 * toggles the deadline row and enrollment_status, the check box sets enrollment_phone, and tapping
 * the end-time field opens a date-time picker that writes into tvEndTime. getReplyData checks
 * these values and returns them as extras.
 */
package com.pridato.ut.app.ui.activity.publish;

import android.content.Intent;
import android.os.Bundle;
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
 * 发布活动回复设置页面
 */

public class PublishReplySetActivity extends BaseActivity{
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;  //标题
    @BindView(R.id.tv_submit)
    TextView tvSubmit;  //完成按钮
    @BindView(R.id.switchButton)
    SwitchButton switchButton; //回复是否截止的开关
    @BindView(R.id.end_time_layout)
    LinearLayout endTimeLayout;  //回复截止时间
    @BindView(R.id.et_phone)
    ClearEditText etPhone;  //输入的报名电话
    @BindView(R.id.cb_phone)
    SmoothCheckBox cbPhone;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    private TimePickerView pvTime;
    /**
     * Set to 1 when a deadline is required (switch off) and 0 otherwise. It starts at 0, changes
     * only when the switch fires, and is not returned itself.
     */
    private int enrollment_status = 0; //是否报名截止
    /**
     * "1" when the phone check box is ticked, otherwise "0"; sent as the "enrollment_phone" extra.
     */
    private String enrollment_phone  = "0"; //是否需要设置报名电话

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
        tvTitleBar.setText(R.string.reply_set);
        tvSubmit.setVisibility(View.VISIBLE);
        tvSubmit.setText(R.string.complete);

        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {//选中 表示不截止 所有隐藏报名截止时间的布局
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
            public void onCheckedChanged(SmoothCheckBox smoothCheckBox, boolean b) {
                if (b){
                    enrollment_phone = "1";
                }else {
                    enrollment_phone = "0";
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tv_submit, R.id.tv_end_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_end_time:
                optionsTime();
                break;
            case R.id.tv_submit:
                getReplyData();
                break;
        }
    }

    /**
     * @desc 回复截止日期选择器
     */
    private void optionsTime(){
        // A new picker is built on each tap. It starts at the current time, does not wrap around,
        // and can be dismissed without choosing.
        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Formats the choice to the minute in 24-hour time; for example, 2:30 pm is
                // written with the time part "14:30".
                tvEndTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
            }
        });
        //弹出选择器
        pvTime.show();
    }
    /**
     * @desc 获取回复参数
     */
    private void getReplyData(){

        String telephone = etPhone.getText().toString();
        String enrollment_time = tvEndTime.getText().toString();

        if (telephone.isEmpty()){
            telephone = "";
        }

        // With a deadline, the time is required. Without one, any time picked earlier is cleared,
        // so the caller tells the two cases apart by an empty "enrollment_time".
        if (enrollment_status == 1){
            if (enrollment_time.isEmpty()){
                Toasty.warning(this,"报名截止时间不能为空").show();
                return;
            }
        }else {
            enrollment_time = "";
        }

        // The telephone may be empty; it is returned as typed, along with the deadline text and
        // the phone flag.
        Intent intent = new Intent();
        intent.putExtra("telephone",telephone);
        intent.putExtra("enrollment_time",enrollment_time);
        intent.putExtra("enrollment_phone",enrollment_phone);
        setResult(RESULT_OK,intent);
        finish();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideSoftInputUtil.isShouldHideInput(v, ev)) {
                HideSoftInputUtil.hideSoftInput(v.getWindowToken(), this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
