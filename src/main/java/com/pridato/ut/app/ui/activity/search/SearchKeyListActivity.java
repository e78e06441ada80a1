/*
 * Runs a keyword event search for a city from the city_id and key_word extras, posting keyword,
 * pos and perPageNum 10 to the search endpoint. One loadData serves the first load,
 * pull-to-refresh and load-more. The isRefresh and isLoadMore flags, set by the pull handlers,
 * tell onSuccess whether to append the page to the adapter or replace it. totalCount, the size of
 * the last page, decides whether load-more asks for another page.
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
 * Shows keyword search results in pages of 10, fetched by item offset mPos.
 */
public class SearchKeyListActivity extends BaseListActivity {
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;

    /**
     * Static and only reset to 0 in init; requests use mPos instead.
     */
    public static int POS = 0;
    /**
     * Reset to 0 by onRefresh and advanced by 10 in onLoadMore just before that request.
     */
    private int mPos = 0;
    private EventListAdapter mAdapter;
    private EventListBeanResponse resp;
    private List<EventBean> mList = new ArrayList<>();
    private String city_id = "0";
    private String key_word;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * Set by the first load-more and never cleared, so after that an empty page no longer shows
     * the no-data layout, even after a refresh.
     */
    private boolean isHasData = false;
    /**
     * A value under 10 means the server had no full page left, and the next load-more stops.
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
        // These replace the field defaults; a missing extra leaves null.
        city_id = getIntent().getStringExtra("city_id");
        key_word = getIntent().getStringExtra("key_word");
        tvTitleBar.setText(R.string.search_result);
        hud.show();
        loadData();
    }

    private void loadData() {
        String url = "https://www.events-host.example/api/v2/event/eventSearch";
        RequestParams params = new RequestParams();
        params.put("city_id", city_id);//地区id
        params.put("keyword", key_word);//搜索内容关键字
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
                    // Holds only this page's size, not a running total.
                    totalCount = tempList.size();
                    mList = tempList;
                    if (mList.size() > 0) {
                        // Appends only for a load-more that is not a refresh. The first load or a
                        // refresh builds a new adapter over this page alone, so after two
                        // load-mores (30 items) a refresh leaves the first 10.
                        if (mAdapter != null && isLoadMore && !isRefresh) {
                            isLoadMore = false;
                            mAdapter.addItem(mList);
                        } else {
                            if (isRefresh) {
                                isRefresh = false;
                                isLoadMore = false;
                            }
                            mAdapter = new EventListAdapter(mList);
                            mRecyclerView.setAdapter(mAdapter);

                        }
                        // Set again on every non-empty page, for a new or a reused adapter.
                        mAdapter.setOnItemClickListener(new BaseXRecyclerViewAdapter.OnRecyclerViewItemClickListener<EventBean>() {
                            @Override
                            public void onItemClick(View view, EventBean data, int position) {
                                Intent intent = new Intent(SearchKeyListActivity.this, EventDetailActivity.class);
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
                // Only the error type changes here; the layout's visibility is left as it was.
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }));
    }

    /*下拉刷新*/
    @Override
    public void onRefresh() {
        // postDelayed runs the block 800 ms later on the main thread.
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
                // If a load-more is pending, isLoadMore stays true; the refresh still takes the
                // replace path because isRefresh is set, and onSuccess then clears both flags.
                if (!isLoadMore) {
                    mRecyclerView.setNoMore(false);
                    mRecyclerView.loadMoreComplete();
                }
                loadData();
                // Called right after the request is sent, not when its response arrives.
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
                // Only a full last page asks for another; for example a page of 7 sets no-more
                // instead.
                if (totalCount >= 10) {
                    isLoadMore = true;
                    // Advanced just before the request. A failed page is fetched again by the
                    // error layout's retry (initData), which keeps this offset and isLoadMore.
                    mPos += 10;
                    loadData();
                    mRecyclerView.loadMoreComplete();
                } else {
                    isLoadMore = false;
                    mRecyclerView.setNoMore(true);
                }
            }
        }, 800);
    }
}
