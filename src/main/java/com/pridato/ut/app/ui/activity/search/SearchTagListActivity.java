/*
 * Lists events for a city and tag from the city_id and id extras, posting tag_id, pos and
 * perPageNum 10 to the tag listing endpoint. The title extra becomes the title bar text. loadData
 * serves the first load, pull-to-refresh and load-more, and onSuccess appends to the adapter when
 * a load-more is pending or otherwise builds a new one. totalCount, the size of the last page,
 * decides whether load-more asks for another page.
 */
package com.pridato.ut.app.ui.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.EventBean;
import com.pridato.ut.app.bean.resp.EventListBeanResponse;
import com.pridato.ut.app.core.base.BaseListActivity;
import com.pridato.ut.app.core.base.BaseXRecyclerViewAdapter;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;
import com.pridato.ut.app.ui.activity.event.EventDetailActivity;
import com.pridato.ut.app.ui.adapter.EventListAdapter;
import com.ut.third.view.empty.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists events for one tag in pages of 10, fetched by item offset mPos.
 */
public class SearchTagListActivity extends BaseListActivity {
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;

    /**
     * Static and only reset to 0 in init; requests use mPos.
     */
    public static int POS = 0;
    // Per-instance item offset used for requests.
    private int mPos = 0;
    private EventListAdapter mAdapter;
    private EventListBeanResponse resp;
    private List<EventBean> mList = new ArrayList<>();
    /**
     * Replaced from the extras in initData; the id extra becomes tag_id.
     */
    private String city_id = "0", tag_id = "0";
    private String title = "";
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * Set by the first load-more and never cleared, so later empty pages no longer show the
     * no-data layout.
     */
    private boolean isHasData = false;
    /**
     * Size of the last page only; under 10 stops further load-more.
     */
    private int totalCount = 0;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);
        tvTitleBar.setVisibility(View.VISIBLE);
        configRecycleView(mRecyclerView, new LinearLayoutManager(this), false);
        POS = 0;
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initData() {
        city_id = getIntent().getStringExtra("city_id");
        tag_id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        tvTitleBar.setText(title);
        hud.show();
        loadData();
    }

    private void loadData() {
        String url = "https://www.events-host.example/api/v2/event/listByTag";
        RequestParams params = new RequestParams();
        params.put("city_id", city_id);//地区id
        params.put("tag_id", tag_id);
        params.put("pos", Integer.toString(mPos));
        params.put("perPageNum", Integer.toString(10));
        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hud.dismiss();
                // Hidden on any success before ret is checked, then shown again for no data or a
                // ret error.
                mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                resp = GsonHelper.GsonToBean(result.toString(), EventListBeanResponse.class);
                if (resp.getRet() == 0) {
                    List<EventBean> tempList = resp.getData();
                    totalCount = tempList.size();
                    mList = tempList;
                    if (mList.size() > 0) {
                        // Unlike the keyword search, isRefresh is not checked here. onRefresh
                        // clears isLoadMore before its request, so a refresh still takes the
                        // replace branch.
                        if (mAdapter != null && isLoadMore) {
                            isLoadMore = false;
                            mAdapter.addItem(mList);
                        } else {
                            if (isRefresh) {
                                isRefresh = false;
                            }
                            // A new adapter over this page alone, which drops every page loaded
                            // before it.
                            mAdapter = new EventListAdapter(mList);
                            mRecyclerView.setAdapter(mAdapter);

                        }
                        // Set again on every non-empty page, for a new or a reused adapter.
                        mAdapter.setOnItemClickListener(new BaseXRecyclerViewAdapter.OnRecyclerViewItemClickListener<EventBean>() {
                            @Override
                            public void onItemClick(View view, EventBean data, int position) {
                                Intent intent = new Intent(SearchTagListActivity.this, EventDetailActivity.class);
                                intent.putExtra("id", data.getId());
                                startActivity(intent);
                                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                            }
                        });
                    } else if (!isHasData) {
                        mEmptyLayout.setVisibility(View.VISIBLE);
                        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                        mEmptyLayout.setNoDataContent(getString(R.string.txt_no_search_data));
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
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }));
    }

    /*下拉刷新*/
    @Override
    public void onRefresh() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                isRefresh = true;
                mPos = 0;
                // mList is only the last page, requested at 10 items, so this clear applies only
                // when the server returned more than 10.
                if (mList.size() > 10) {
                    mList.clear();
                }
                if (!isLoadMore) {
                    mRecyclerView.setNoMore(false);
                    mRecyclerView.loadMoreComplete();
                }
                // Cleared so that the response takes the replace branch in onSuccess.
                isLoadMore = false;
                loadData();
                mRecyclerView.refreshComplete();
            }
        }, 800);

    }

    @Override
    public void onLoadMore() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                isHasData = true;
                // For example, a last page of 7 items sets no-more instead of requesting.
                if (totalCount >= 10) {
                    isLoadMore = true;
                    loadData();
                    mRecyclerView.loadMoreComplete();
                } else {
                    isLoadMore = false;
                    mRecyclerView.setNoMore(true);
                }
            }
        }, 800);
        // Runs at once, before the delayed block, so that block's request already uses the new
        // offset. It also advances when the block sets no-more: the first load-more asks for pos
        // 10.
        mPos += 10;
    }
}
