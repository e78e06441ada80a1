/*
 * Lists the people enrolled in one event and opens a profile when a row is tapped. initData reads
 * the event id from the intent extra "id", shows hud and calls loadData, which posts the id as
 * event_id. The reply is parsed with Gson. A ret of 0 either fills the recycler view through a new
 * ApplyManageListAdapter or shows the empty layout with a no-data text. Any other ret shows the
 * server's msg as a network error, and a failed request sets the same error type. Pull-to-refresh
 * repeats loadData after a short delay, and there is no paging.
 */
package com.pridato.ut.app.ui.activity.user.manage.control;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.AppleManageUserBean;
import com.pridato.ut.app.bean.resp.AppleManageUserResponse;
import com.pridato.ut.app.core.base.BaseListActivity;
import com.pridato.ut.app.core.base.BaseXRecyclerViewAdapter;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;
import com.pridato.ut.app.ui.activity.master.ProfileInfoActivity;
import com.pridato.ut.app.ui.adapter.ApplyManageListAdapter;
import com.ut.third.view.empty.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 报名管理
 */
public class ApplyManageActivity extends BaseListActivity {

    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;

    private String id;//活动id

    /**
     * Replaced, not updated: each successful load with rows builds a new adapter around the new
     * list.
     */
    private ApplyManageListAdapter mAdapter;

    /**
     * Starts empty and is swapped for response.getData() on each reply whose ret is 0.
     */
    private List<AppleManageUserBean> mList = new ArrayList<>();

    /**
     * super.init runs first, before the toolbar and list are set up here. The toolbar's own title
     * stays empty because returnToolBarTitle returns null, so tvTitleBar shows the apply-manage
     * string instead.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(R.string.apply_manage);
        configRecycleView(mRecyclerView, new LinearLayoutManager(this), false);
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initData() {
        // Must be set before loadData, which sends it as event_id. If the extra is missing, the
        // value is null.
        id = getIntent().getStringExtra("id");
        hud.show();
        loadData();
    }

    private void loadData() {
        String url = "https://www.events-app.example/api/v2/eventmanage/event/enrollments";
        RequestParams params = new RequestParams();
        params.put("event_id", id);
        // Both callbacks dismiss hud first, so the progress display is cleared whichever way the
        // reply arrives.
        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params),
                new ResultCallbackHandle(new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        hud.dismiss();
                        // The empty layout is hidden before parsing. It is shown again only for an
                        // empty list or a non-zero ret.
                        mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        AppleManageUserResponse response = GsonHelper.GsonToBean(result.toString(), AppleManageUserResponse.class);
                        if (response.getRet() == 0) {
                            mList = response.getData();
                            if (mList.size() > 0) {
                                // A new adapter is installed each time, so a refresh replaces the
                                // old rows rather than adding to them.
                                mAdapter = new ApplyManageListAdapter(mList);
                                mRecyclerView.setAdapter(mAdapter);
                                mAdapter.setOnItemClickListener(new BaseXRecyclerViewAdapter.OnRecyclerViewItemClickListener<AppleManageUserBean>() {
                                    @Override
                                    public void onItemClick(View view, AppleManageUserBean data, int position) {
                                        // Opens the tapped user's profile, passing that row's user
                                        // id as "id", with the right slide-in animation.
                                        Intent intent = new Intent(ApplyManageActivity.this, ProfileInfoActivity.class);
                                        intent.putExtra("id", data.getUser_id());
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                                    }
                                });

                            } else {
                                // The adapter is rebuilt around the empty list only when an
                                // earlier load installed one, which clears the old rows. On a
                                // first load that comes back empty, no adapter is set.
                                if (mAdapter != null) {
                                    mAdapter = new ApplyManageListAdapter(mList);
                                    mRecyclerView.setAdapter(mAdapter);
                                }
                                mEmptyLayout.setVisibility(View.VISIBLE);
                                mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                                mEmptyLayout.setNoDataContent(getString(R.string.txt_no_apply_data));
                            }
                        } else {
                            // A non-zero ret is shown as a network error that carries the server's
                            // msg text.
                            mEmptyLayout.setVisibility(View.VISIBLE);
                            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            mEmptyLayout.setErrorMessage(response.getMsg());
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
        // Waits 800 ms on the recycler view's message queue, then reloads and ends the refresh
        // indicator.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
                mRecyclerView.refreshComplete();
            }
        }, 800);
    }

    /**
     * loadData sends no page argument, so there is nothing further to fetch and load-more ends at
     * once.
     */
    @Override
    public void onLoadMore() {
        mRecyclerView.loadMoreComplete();
    }
}
