/*
 * Shows a two-column grid of cover images fetched from the server and returns the tapped one to
 * the caller. initData shows the progress hud and calls loadData. loadData posts an empty
 * parameter set and either fills the grid or switches the empty layout to a no-data or error
 * state. Pull-to-refresh reloads after a short delay, and load-more only ends its spinner.
 */
package com.pridato.ut.app.ui.activity.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.EventPublishFodderBean;
import com.pridato.ut.app.bean.resp.EventPublishFodderResponse;
import com.pridato.ut.app.core.base.BaseListActivity;
import com.pridato.ut.app.core.base.BaseXRecyclerViewAdapter;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;
import com.pridato.ut.app.ui.adapter.PublishFodderListAdapter;
import com.ut.third.view.empty.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：发布招募 --> 选择素材封面
 */

public class PublishChooseFodderActivity extends BaseListActivity {

    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    private List<EventPublishFodderBean> mList = new ArrayList<>();//存放素材
    private PublishFodderListAdapter mAdapter;//素材适配器

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(R.string.choose_fodder);
        // A GridLayoutManager with span 2 lays the items out in two columns.
        configRecycleView(mRecyclerView, new GridLayoutManager(this, 2), false);
        // The server list arrives in one response, so paging is turned off.
        mRecyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initData() {
        // The hud is dismissed in both onSuccess and onFailure.
        hud.show();
        loadData();
    }

    /**
     * 获取服务器数据
     */
    private void loadData() {

        String url = "https://api.example/api/v2/event/photos";
        RequestParams params;
        params = new RequestParams();
        // The request has no parameters; the response is parsed from result.toString().
        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hud.dismiss();
                // The empty layout is hidden first, then shown again only if the list is empty or
                // ret is not 0.
                mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                EventPublishFodderResponse resp = GsonHelper.GsonToBean(result.toString(), EventPublishFodderResponse.class);
                // A ret of 0 means success. Any other value shows the server's msg as a
                // network-error state.
                if (resp.getRet() == 0) {
                    mList = resp.getData();
                    if (mList.size() > 0) {
                        // A new adapter is made on every load, so a refresh replaces the old list
                        // instead of merging into it.
                        mAdapter = new PublishFodderListAdapter(mList);
                        mRecyclerView.setAdapter(mAdapter);
                        mAdapter.setOnItemClickListener(new BaseXRecyclerViewAdapter.OnRecyclerViewItemClickListener<EventPublishFodderBean>() {
                            @Override
                            public void onItemClick(View view, EventPublishFodderBean data, int position) {
                                // The tapped EventPublishFodderBean goes back under "fodder" with
                                // RESULT_OK, and the screen closes at once.
                                Intent intent = new Intent();
                                intent.putExtra("fodder", data);
                                setResult(Activity.RESULT_OK,intent);
                                finish();
                            }
                        });
                    } else {
                        mEmptyLayout.setVisibility(View.VISIBLE);
                        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                        mEmptyLayout.setNoDataContent(getString(R.string.txt_no_fodder_data));
                    }
                } else {
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    mEmptyLayout.setErrorMessage(resp.getMsg());
                }
            }

            @Override
            public void onFailure(Object result) {
                hud.dismiss();
                // On a failed request only the error type is set, and the hud is dismissed so the
                // screen does not stay blocked.
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }));
    }


    @Override
    public void onRefresh() {
        // After 800 ms the refresh indicator is stopped and the list is fetched again.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.refreshComplete();
                loadData();
            }
        }, 800);
    }

    @Override
    public void onLoadMore() {
        // Load-more is disabled in init, so this only ends the loading state.
        mRecyclerView.loadMoreComplete();
    }
}
