/*
 * Presents three refund options as tappable rows. Tapping one returns RESULT_OK with a
 * "drawback_id" code and the option's display text under "drawback", then closes the screen. The
 * fee settings screen opens it for a result, keeps the code as its refund type and shows the text.
 */
package com.pridato.ut.app.ui.activity.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridato.ut.R;
import com.pridato.ut.app.core.base.BaseActivity;

/**
 * 发布活动退款设置页面
 */

public class PublishDrawBackActivity extends BaseActivity{
    @BindView(R.id.draw_back_layout_1)
    LinearLayout drawBackLayout1;
    @BindView(R.id.draw_back_layout_2)
    LinearLayout drawBackLayout2;
    @BindView(R.id.draw_back_layout_3)
    LinearLayout drawBackLayout3;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);

    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_drawback;
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    /**
     * The heading is shown through tvTitleBar here, because returnToolBarTitle returns null.
     */
    @Override
    public void initView() {
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(R.string.txt_event_draw_back);

    }

    @Override
    public void initData() {

    }

    /**
     * Each row maps to a fixed id code that does not follow the row order: row 1 returns "2", row
     * 2 returns "3" and row 3 returns "1". The returned label comes from the matching string
     * resource, so the caller can display it without looking it up again.
     */
    @OnClick({R.id.draw_back_layout_1, R.id.draw_back_layout_2, R.id.draw_back_layout_3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.draw_back_layout_1:
                Intent intent_1=new Intent();
                intent_1.putExtra("drawback_id","2");
                intent_1.putExtra("drawback",getString(R.string.draw_back_1));
                setResult(RESULT_OK,intent_1);
                finish();
                break;
            case R.id.draw_back_layout_2:
                Intent intent_2=new Intent();
                intent_2.putExtra("drawback_id","3");
                intent_2.putExtra("drawback",getString(R.string.draw_back_2));
                setResult(RESULT_OK,intent_2);
                finish();
                break;
            case R.id.draw_back_layout_3:
                Intent intent_3=new Intent();
                intent_3.putExtra("drawback_id","1");
                intent_3.putExtra("drawback",getString(R.string.draw_back_3));
                setResult(RESULT_OK,intent_3);
                finish();
                break;
        }
    }
}
