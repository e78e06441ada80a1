/*
 * Feedback form screen. init shows the title bar and a submit text button. Tapping submit checks
 * that the title and content fields are not empty and warns about the first empty one; otherwise
 * it shows a success toast and closes the screen.
 */
package com.pridato.ut.app.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ut.third.tools.toasty.Toasty;
import com.ut.third.widget.other.ClearEditText;
import com.pridato.ut.R;
import com.pridato.ut.app.core.base.BaseActivity;

/**
 * 发送反馈消息
 */

public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_title)
    ClearEditText etTitle;
    @BindView(R.id.etReportContent)
    EditText etReportContent;


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(R.string.feedback);
        // The submit action is this title-bar text view, made visible here.
        tvSubmit.setVisibility(View.VISIBLE);
        tvSubmit.setText(R.string.submit);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_feedback;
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
    }

    /**
     * Title is checked before content, so with both fields empty only the title warning appears.
     */
    @OnClick(R.id.tv_submit)
    public void onClick() {
        String content = etReportContent.getText().toString();
        String title = etTitle.getText().toString();
        if (title.isEmpty()) {
            Toasty.normal(this, "投诉标题不能为空").show();
        } else if (content.isEmpty()) {
            Toasty.normal(this, "投诉内容不能为空").show();
        } else {
            Toasty.success(this, "提交成功").show();
            finish();
        }
    }
}
