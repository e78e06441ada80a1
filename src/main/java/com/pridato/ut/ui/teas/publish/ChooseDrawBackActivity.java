/*
 * Offers three refund rules for a tea event; tapping one returns its id and label to the caller
 * with result code 2 and closes the screen.
 */
package com.pridato.ut.ui.teas.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridato.ut.R;
import com.pridato.ut.app.core.base.BaseActivity;

public class ChooseDrawBackActivity extends BaseActivity {
    @BindView(R.id.draw_back_layout_1)
    RelativeLayout drawBackLayout1;
    @BindView(R.id.draw_back_layout_2)
    RelativeLayout drawBackLayout2;
    @BindView(R.id.draw_back_layout_3)
    RelativeLayout drawBackLayout3;

    @BindView(R.id.tv_title_bar)
    TextView mTitleBar;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        // The visible title is set on tv_title_bar, since returnToolBarTitle returns null.
        showOrHideToolBarNavigation(true);
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBar.setText("退款设置");
    }
    @Override
    public int getLayoutId() {
        return R.layout.acty_drawback;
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
     * Each option sends its id as a string from "1" to "3", in layout order, together with the
     * label shown for it, then finishes; the caller must read result code 2.
     */
    @OnClick({R.id.draw_back_layout_1, R.id.draw_back_layout_2, R.id.draw_back_layout_3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.draw_back_layout_1:
                Intent intent = new Intent();
                intent.putExtra("drawback_id", "1");
                intent.putExtra("drawback", "不支持退款");
                setResult(2, intent);
                finish();
                break;
            case R.id.draw_back_layout_2:
                Intent intent2 = new Intent();
                intent2.putExtra("drawback_id", "2");
                intent2.putExtra("drawback", "茶约开始前24小时可退款");
                setResult(2, intent2);
                finish();
                break;
            case R.id.draw_back_layout_3:
                Intent intent3 = new Intent();
                intent3.putExtra("drawback_id", "3");
                intent3.putExtra("drawback", "茶约开始前均可退款");
                setResult(2, intent3);
                finish();
                break;
        }
    }

}
