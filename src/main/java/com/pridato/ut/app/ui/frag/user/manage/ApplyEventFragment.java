/*
 * Fetches and shows the list of events the user has signed up for, one page of up to 10 at a time.
 * initData sets up the recycler and shows the progress indicator, then loadData posts the static
 * offset POS and the page size. The callback parses the JSON reply into an EventListBeanResponse
 * and then fills the list, shows a no-data message or shows the server's error message.
 * Pull-to-refresh sets POS back to 0 and reloads after 800 ms. Tapping a row opens
 * ApplyVoucherActivity for that event.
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
import com.pridato.ut.app.ui.activity.user.manage.ApplyVoucherActivity;
import com.pridato.ut.app.ui.adapter.ManageEventListAdapter;
import com.ut.third.view.empty.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class ApplyEventFragment extends BaseListFragment {

    /**
     * Replaced with a new adapter on every successful load that does not append, so it holds only
     * the latest page's rows.
     */
    private ManageEventListAdapter mAdapter;
    private List<EventBean> mList = new ArrayList<>();
    /**
     * Static, so the offset is shared by every instance of this class; refresh resets it to 0 and
     * loadData sends it as "pos".
     */
    public static int POS = 0;
    private EventListBeanResponse resp;
    /**
     * Set by refresh and cleared on the next successful non-empty load.
     */
    private boolean isRefresh = false;
    /**
     * Only when this is true and an adapter already exists is a new page appended instead of
     * replacing the list.
     */
    private boolean isLoadMore = false;

    @Override
    public void initData() {
        // Must run before loadData, because the success callback sets the adapter on this
        // recycler.
        configRecycleView(mRecyclerView, new LinearLayoutManager(mActivity), false);
        mRecyclerView.setLoadingMoreEnabled(true);
        // Both callbacks dismiss this indicator.
        hud.show();
        loadData();
    }

    private void loadData() {
        String url = "https://www.events.example/api/v2/eventmanage/enrolled";
        RequestParams params = new RequestParams();
        // Both values are sent as strings; for example, POS 0 with perPageNum 10 asks for the
        // first ten events.
        params.put("pos", Integer.toString(POS));
        params.put("perPageNum", Integer.toString(10));
        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hud.dismiss();
                // Hides the empty/error layout first, so an earlier error state does not stay over
                // fresh rows.
                mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                resp = GsonHelper.GsonToBean(result.toString(), EventListBeanResponse.class);
                if (resp.getRet() == 0) {
                    // Takes the page's list as it is, without merging it with earlier rows.
                    mList = resp.getData();
                    if (mList.size() > 0) {
                        // On the first load mAdapter is null, so a new adapter is always built;
                        // appending needs both an adapter and the flag.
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
                        // Set after either branch, so both an appended and a new adapter get the
                        // click handler.
                        mAdapter.setOnItemClickListener(new BaseXRecyclerViewAdapter.OnRecyclerViewItemClickListener<EventBean>() {
                            @Override
                            public void onItemClick(View view, EventBean data, int position) {
                                Intent intent = new Intent(mActivity, ApplyVoucherActivity.class);
                                // The voucher screen reads the event under the key "event_id".
                                intent.putExtra("event_id", data.getId());
                                startActivity(intent);
                                mActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                            }
                        });
                    } else {
                        // A successful but empty page shows the no-data state with the
                        // event-specific text.
                        mEmptyLayout.setVisibility(View.VISIBLE);
                        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                        mEmptyLayout.setNoDataContent(getString(R.string.txt_no_event_data));
                    }
                } else {
                    // A non-zero ret shows the server's msg through the error layout.
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    mEmptyLayout.setErrorMessage(resp.getMsg());
                }
            }

            @Override
            public void onFailure(Object result) {
                // Sets the error type but does not call setVisibility here.
                hud.dismiss();
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }));

    }

    /**
     * After an 800 ms delay, sets POS to 0 and reloads. refreshComplete stops the spinner as soon
     * as loadData returns, without waiting for the callback.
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
     * Only ends the load-more indicator; it sends no request and leaves POS unchanged.
     */
    @Override
    public void onLoadMore() {
        // 加载更多
        mRecyclerView.loadMoreComplete();
    }

}
