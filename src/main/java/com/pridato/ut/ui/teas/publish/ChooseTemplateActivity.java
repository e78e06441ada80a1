/*
 * Shows invitation templates fetched from the server in a two-column grid and opens the publishing
 * screen for the one tapped. init shows a loading dialog and starts the request, and both
 * callbacks dismiss it. A parsed response builds the grid and its click listener, which passes on
 * the tapped template's id and image URL. A static field exposes the running instance to other
 * code until it is destroyed.
 */
package com.pridato.ut.ui.teas.publish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pridato.ut.R;
import com.pridato.ut.adapter.TemplateAdapter;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.bean.TemplateBean;
import com.pridato.ut.view.xRecyclerView.OnItemClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ChooseTemplateActivity extends BaseActivity {
    /**
     * Set in init and cleared in onDestroy only while it still points to this instance, so
     * destroying an older instance never clears a newer one.
     */
    public static ChooseTemplateActivity mChooseTemplateActivity;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title_bar)
    TextView mTitleBar;

    private TemplateAdapter templateAdapter;
    private List<TemplateBean.DataBean.ListBean> mList = new ArrayList<>();


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBar.setText("选择请柬");

        mChooseTemplateActivity = this;

        showLoadingDialog();

        loadData();
    }

    @Override
    protected void onDestroy() {
        if (mChooseTemplateActivity == this) {
            mChooseTemplateActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_market;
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


    private void loadData() {


        String url = "https://api.teaapp.example/event/templets";

        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error only the dialog is dismissed; the grid stays empty
                        // and no message is shown.
                        hideLoadingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideLoadingDialog();
                        // The whole response replaces mList. Text that is not JSON, or JSON without
                        // its data part, leaves the grid empty as an error does; a missing list
                        // leaves mList null and the grid empty.
                        TemplateBean templateBean;
                        try {
                            templateBean = new Gson().fromJson(response, TemplateBean.class);
                        } catch (JsonSyntaxException e) {
                            return;
                        }
                        if (templateBean == null || templateBean.getData() == null) {
                            return;
                        }
                        mList = templateBean.getData().getList();
                        // Two columns; the adapter gets the same mList that the click handler
                        // indexes, so adapter positions match list entries.
                        mRecyclerView.setLayoutManager(new GridLayoutManager(ChooseTemplateActivity.this, 2));
                        templateAdapter = new TemplateAdapter(mContext, mList);
                        mRecyclerView.setAdapter(templateAdapter);
                        templateAdapter.addOnItemClickListener(new OnItemClickListener(){
                            @Override
                            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                                TemplateBean.DataBean.ListBean item = mList.get(position);
                                Intent intent = new Intent(ChooseTemplateActivity.this, TemplatePublishActivity.class);
                                Bundle bundle = new Bundle();
                                // The extras go out as int "id" and string "img_url", and the
                                // receiving screen must read the same keys and types.
                                bundle.putInt("id", item.getTemplet_id());
                                bundle.putString("img_url", item.getImg());
                                intent.putExtras(bundle);
                                startActivity(intent);
                                // Slide animations replace the default transition; this screen is
                                // not finished, so it stays beneath the publishing screen.
                                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);

                            }
                        });




                    }
                });

    }



}
