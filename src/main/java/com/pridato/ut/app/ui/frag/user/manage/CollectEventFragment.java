/*
 * Fetches and shows the events the user follows, from the "followed" endpoint, in pages of 10.
 * initData configures the recycler, shows the progress indicator and calls loadData. The reply is
 * parsed into an EventListBeanResponse: ret 0 with rows fills the list, ret 0 with no rows shows a
 * no-data message, and any other ret shows the server message. Pull-to-refresh sets POS to 0 and
 * reloads after 800 ms. A tapped row opens EventDetailActivity for that event.
 */
package com.pridato.ut.app.ui.frag.user.manage;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.EventBean;
import com.pridato.ut.app.bean.resp.EventListBeanResponse;
import com.pridato.ut.app.confing.AppConfig;
import com.pridato.ut.app.core.base.BaseListFragment;
import com.pridato.ut.app.core.base.BaseXRecyclerViewAdapter;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;
import com.pridato.ut.app.ui.activity.event.EventDetailActivity;
import com.pridato.ut.app.ui.adapter.ManageEventListAdapter;
import com.ut.third.view.empty.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class CollectEventFragment extends BaseListFragment {

    /**
     * A new adapter replaces this one on every successful load that does not append.
     */
    private ManageEventListAdapter mAdapter;
    private List<EventBean> mList = new ArrayList<>();
    /**
     * Static, so every instance of this class shares one offset; loadData sends it and refresh
     * resets it to 0.
     */
    public static int POS = 0;
    /**
     * Raised by refresh and cleared after the next non-empty successful page.
     */
    private boolean isRefresh = false;
    /**
     * Appending a page needs this flag plus an existing adapter; otherwise the list is replaced.
     */
    private boolean isLoadMore = false;
    private EventListBeanResponse resp;

    @Override
    public void initData() {


        // Configured before loadData, since the callback attaches the adapter to this recycler.
        configRecycleView(mRecyclerView, new LinearLayoutManager(mActivity), false);
        mRecyclerView.setLoadingMoreEnabled(true);
        // Dismissed in both onSuccess and onFailure.
        hud.show();
        loadData();
    }

    private void loadData() {
        String url = "https://www.events.example/api/v2/eventmanage/followed";
        RequestParams params = new RequestParams();
        // For example, POS 0 and perPageNum 10 request the first ten followed events.
        params.put("pos", Integer.toString(POS));
        params.put("perPageNum", Integer.toString(10));
        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hud.dismiss();
                // Clears any earlier empty/error state before the reply is handled.
                mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                resp = GsonHelper.GsonToBean(result.toString(), EventListBeanResponse.class);
                if (resp.getRet() == 0) {
                    // The page list replaces mList rather than being merged into it.
                    mList = resp.getData();
                    if (mList.size() > 0) {
                        // With mAdapter still null, as on the first load, this falls through to
                        // building a new adapter.
                        if (mAdapter != null && isLoadMore) {
                            isLoadMore = false;
                            mAdapter.addItem(mList);
                        } else {
                            if (isRefresh) {
                                isRefresh = false;
                            }
                            mAdapter = new ManageEventListAdapter(mList);
                            mRecyclerView.setAdapter(mAdapter);
                        }
                        // Attached after both branches, so the current adapter always carries the
                        // click handler.
                        mAdapter.setOnItemClickListener(new BaseXRecyclerViewAdapter.OnRecyclerViewItemClickListener<EventBean>() {
                            @Override
                            public void onItemClick(View view, EventBean data, int position) {
                                Intent intent = new Intent(mActivity, EventDetailActivity.class);
                                // Event detail receives the id under the key "id".
                                intent.putExtra("id", data.getId());
                                startActivity(intent);
                                mActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                            }
                        });
                    } else {
                        // An empty successful page shows the no-data message.
                        mEmptyLayout.setVisibility(View.VISIBLE);
                        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                        mEmptyLayout.setNoDataContent(getString(R.string.txt_no_event_data));
                    }
                } else {
                    // A non-zero ret reports the server's msg as a network error.
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    mEmptyLayout.setErrorMessage(resp.getMsg());
                }
            }

            @Override
            public void onFailure(Object result) {
                // Only dismisses the indicator and sets the error type; visibility is not changed
                // here.
                hud.dismiss();
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }));

    }

    /**
     * Waits 800 ms, sets POS to 0 and reloads. refreshComplete runs right after loadData returns,
     * before the reply is handled.
     */
    @Override
    public void onRefresh() {
        // 下拉刷新
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                isRefresh = true;
                POS = 0;
                loadData();
                mRecyclerView.refreshComplete();
            }
        }, 800);
    }

    /**
     * Only stops the load-more indicator; no page is requested and POS stays as it is.
     */
    @Override
    public void onLoadMore() {
        // 加载更多
        mRecyclerView.loadMoreComplete();
    }

}
