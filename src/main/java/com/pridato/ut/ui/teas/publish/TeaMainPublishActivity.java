/*
 * Shows the entry screen for publishing, with three tappable views. A tap on one of them either
 * opens the free-form publish screen, opens the template chooser, or closes this screen. All three
 * cases end with the same slide transition. The toolbar is set up by the base class and then
 * hidden at once, so the layout supplies its own close control.
 */
package com.pridato.ut.ui.teas.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridato.ut.R;
import com.pridato.ut.app.core.base.BaseActivity;

public class TeaMainPublishActivity extends BaseActivity {
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.tv_template)
    TextView tvTemplate;
    @BindView(R.id.close_layout)
    LinearLayout fabuClose;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initToolBar must run before hideToolBar, since there is no toolbar to hide until it has
        // been set up.
        initToolBar();
        hideToolBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_tea_main_publish;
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

    @OnClick({R.id.tv_publish,R.id.close_layout,R.id.tv_template})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_publish:
                startActivity(new Intent(mContext, TeaPublishActivity.class));
                break;
            case R.id.close_layout:
                finish();
                break;
            case R.id.tv_template:
                startActivity(new Intent(mContext, ChooseTemplateActivity.class));
                break;
        }
        // This runs after every case, including finish(), so closing this screen also uses the
        // right-slide animation.
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
    }
}
