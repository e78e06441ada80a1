/*
 * Shows a paged list of users for one event, fetched from an income-detail endpoint in pages of
 * ten, with pull-to-refresh and load-more. loadData posts the event id and the current offset POS.
 * Its callback either appends the page to the existing adapter (load-more) or builds a new adapter
 * from it (first load or refresh), and otherwise shows a no-data or error state. onRefresh resets
 * POS to zero and onLoadMore advances it by ten, each after an 800 ms delay. The two share the
 * isRefresh, isLoadMore and isHasData flags and the totalCount taken from the last response.
 */
package com.pridato.ut.app.ui.activity.user.manage.income;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.AppleUserBean;
import com.pridato.ut.app.bean.resp.AppleUserResponse;
import com.pridato.ut.app.core.base.BaseListActivity;
import com.pridato.ut.app.core.base.BaseXRecyclerViewAdapter;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;
import com.pridato.ut.app.ui.activity.master.ProfileInfoActivity;
import com.pridato.ut.app.ui.adapter.IncomeUserListAdapter;
import com.ut.third.view.empty.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益明细
 */
public class IncomeDetailActivity extends BaseListActivity {
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    /**
     * Holds only the most recent page: each successful response replaces the list instead of
     * adding to it.
     */
    private List<AppleUserBean> mList = new ArrayList<>();
    private IncomeUserListAdapter mAdapter;
    /**
     * Paging offset for this screen. Only onRefresh resets it.
     */
    private int POS = 0;
    /**
     * isRefresh is set by onRefresh and cleared when a non-empty page is shown as a fresh list.
     * isLoadMore tells the callback to append instead of rebuilding the adapter.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * Becomes true on the first onLoadMore and is never reset, so after that an empty page no
     * longer shows the no-data layout.
     */
    private boolean isHasData = false;
    /**
     * Size of the last returned page, not a grand total; onLoadMore uses it to decide whether
     * another page may exist.
     */
    private int totalCount = 0;
    /**
     * Replaced in initData by the intent's "event_id" extra, which is null when the extra is
     * absent.
     */
    private String event_id = "0";

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(R.string.income_detail);
        configRecycleView(mRecyclerView,new LinearLayoutManager(this),false);
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initData() {
        event_id = getIntent().getStringExtra("event_id");
        // The progress dialog is dismissed in both the success and the failure callback of
        // loadData.
        hud.show();
        loadData();
    }

    private void loadData() {
        String url = "https://www.app-host.example/api/v2/eventmanage/event/income/detail";
        RequestParams params = new RequestParams();
        params.put("event_id", event_id);
        params.put("pos", Integer.toString(POS));
        // The page size is fixed at ten, matching both the step onLoadMore adds to POS and the
        // threshold it checks against totalCount.
        params.put("perPageNum", Integer.toString(10));
        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hud.dismiss();
                mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                AppleUserResponse resp = GsonHelper.GsonToBean(result.toString(), AppleUserResponse.class);
                // A ret of 0 marks success; any other value puts the server's message in the
                // network-error state.
                if (resp.getRet() == 0) {
                    List<AppleUserBean> tempList = resp.getData();
                    totalCount = tempList.size();
                    mList = tempList;
                    if (mList.size() > 0) {
                        // Appending needs both an existing adapter and a pending load-more.
                        // Otherwise the page becomes a new adapter, which also attaches the row
                        // click handler again.
                        if (mAdapter != null && isLoadMore) {
                            //加载更多
                            isLoadMore = false;
                            mAdapter.addItem(mList);
                        } else {
                            if (isRefresh) {
                                //刷新
                                isRefresh = false;
                            }
                            mAdapter = new IncomeUserListAdapter(mList);
                            mRecyclerView.setAdapter(mAdapter);
                            // Tapping a row opens that user's profile, passing the row's user id
                            // as the "id" extra.
                            mAdapter.setOnItemClickListener(new BaseXRecyclerViewAdapter.OnRecyclerViewItemClickListener<AppleUserBean>() {
                                @Override
                                public void onItemClick(View view, AppleUserBean data, int position) {
                                    Intent intent = new Intent(IncomeDetailActivity.this, ProfileInfoActivity.class);
                                    intent.putExtra("id", data.getUser_id());
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                                }
                            });
                        }
                    } else if (!isHasData) {
                        // An empty first page shows the no-data message. An empty page after a
                        // load-more leaves the current list as it is.
                        mEmptyLayout.setVisibility(View.VISIBLE);
                        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                        mEmptyLayout.setNoDataContent(getString(R.string.txt_no_income_data));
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

    @Override
    public void onRefresh() {
        // The reset and the request run only after an 800 ms delay, posted on the RecyclerView.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                isRefresh = true;
                POS = 0;
                // The list is cleared only when it holds more than ten items; the next successful
                // response replaces mList in any case.
                if (mList.size() > 10) {
                    mList.clear();
                }
                // Unless a load-more is pending, the footer's no-more state is reset so paging can
                // continue after the refresh.
                if (!isLoadMore) {
                    mRecyclerView.setNoMore(false);
                    mRecyclerView.loadMoreComplete();
                }
                loadData();
                // refreshComplete runs right after the request is sent, not when its response
                // arrives.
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
                // A full page suggests more data. With totalCount 10 and POS 0, POS becomes 10 and
                // the next request starts there. A page of 7 items instead marks the list as
                // having no more.
                if (totalCount >= 10) {
                    isLoadMore = true;
                    POS += 10;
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
