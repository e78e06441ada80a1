/*
 * Shows a title bar above one fragment chosen by the "type" intent extra. Type 1 shows
 * SearchFragment, and every other type shows EventFragment. The back button only finishes the
 * activity, and EaseUIHelper registration runs from onResume to onStop.
 */
package com.pridato.ut.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pridato.ut.R;
import com.pridato.ut.app.ui.frag.main.EventFragment;
import com.pridato.ut.app.ui.frag.main.SearchFragment;
import com.pridato.ut.base.BaseActivity;
import com.pridato.ut.utils.EaseUIHelper;

//带标题栏Activity
public class HomeBarActivity extends BaseActivity implements View.OnClickListener {
    private ImageButton mTitleBtnBack;
    private TextView mTvBarTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_bar);

        mTitleBtnBack = (ImageButton) findViewById(R.id.btn_title_back);
        mTvBarTitle = (TextView) findViewById(R.id.tv_bar_title);


        //根据类型设置标题
        int type = getIntent().getIntExtra("type", 0);
        // Titles are set only for types 1 and 2. For type 0, the default when the extra is
        // missing, the layout's own title stays in place.
        switch (type) {
            case 1:
                mTvBarTitle.setText("搜索");
                break;
            case 2:
                mTvBarTitle.setText("筛选");
                break;
        }
        // The ternary tests only for 1, so type 2 and any unknown type both get EventFragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ha_container, type == 1 ? new SearchFragment() : new EventFragment()).commit();

        mTitleBtnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the popActivity call in onStop.
        EaseUIHelper sdkHelper = EaseUIHelper.getInstance();
        sdkHelper.pushActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EaseUIHelper sdkHelper = EaseUIHelper.getInstance();
        sdkHelper.popActivity(this);
    }
}
