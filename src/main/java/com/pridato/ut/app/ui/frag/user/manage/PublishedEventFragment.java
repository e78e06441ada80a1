/*
 * Lists the events the user has published and keeps the list current through EventBus messages.
 * initData registers with EventBus, configures the recycler, shows the progress indicator and
 * loads a page of 10 from the "published" endpoint at offset POS. The reply is parsed into an
 * EventListBeanResponse and drives the list, a no-data message or an error message. A
 * publish-success or close-success message triggers a reload, and pull-to-refresh resets POS to 0
 * and reloads after 800 ms. onDestroy unregisters from EventBus, pairing with the register call in
 * initData. A tapped row opens EventManageDetailActivity.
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
import com.pridato.ut.app.core.eventbus.MessageEvent;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;
import com.pridato.ut.app.ui.activity.user.manage.EventManageDetailActivity;
import com.pridato.ut.app.ui.adapter.ManageEventListAdapter;
import com.ut.third.view.empty.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishedEventFragment extends BaseListFragment {

    /**
     * Replaced by a new adapter on each successful load that does not append.
     */
    private ManageEventListAdapter mAdapter;
    private List<EventBean> mList = new ArrayList<>();
    /**
     * Static, so the offset is shared by all instances of this class; refresh resets it to 0,
     * while bus-triggered reloads keep its current value.
     */
    public static int POS = 0;
    private EventListBeanResponse resp;
    /**
     * Set by refresh and cleared by the next non-empty successful load.
     */
    private boolean isRefresh = false;
    /**
     * When true with an existing adapter, the next page is appended instead of replacing the list.
     */
    private boolean isLoadMore = false;

    @Override
    public void initData() {
        // 初始化EventBus
        EventBus.getDefault().register(this);

        // Set up before loadData, because the callback attaches the adapter to this recycler.
        configRecycleView(mRecyclerView, new LinearLayoutManager(mActivity), false);
        mRecyclerView.setLoadingMoreEnabled(true);
        hud.show();
        loadData();
    }

    /**
     * Reloads from offset 0 after an 800 ms delay. The spinner is stopped as soon as loadData
     * returns, before the reply arrives.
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
     * Only stops the load-more indicator; it sends no request and leaves POS unchanged.
     */
    @Override
    public void onLoadMore() {
        // 加载更多
        mRecyclerView.loadMoreComplete();
    }

    /**
     * With POSTING the handler runs on the thread that posted the message. Either matching string
     * causes a plain reload; no flags are set, so the reply replaces the list unless isLoadMore is
     * already true.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MessageEvent msg) {
        if (msg.getMsgEvent().equals("EVENT_PUBLISH_SUCCESS")) {
            loadData();
        }
        if (msg.getMsgEvent().equals("EVENT_CLOSE_SUCCESS")) {
            loadData();
        }
    }


    private void loadData() {
        // The same request shape as the other event lists, sent to the published endpoint with pos
        // and perPageNum.
        String url = "https://www.events.example/api/v2/eventmanage/published";
        RequestParams params = new RequestParams();
        // For example, POS 0 with perPageNum 10 asks for the first ten published events.
        params.put("pos", Integer.toString(POS));
        params.put("perPageNum", Integer.toString(10));
        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hud.dismiss();
                // Clears any earlier empty/error state before the new reply is shown.
                mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                resp = GsonHelper.GsonToBean(result.toString(), EventListBeanResponse.class);
                if (resp.getRet() == 0) {
                    mList = resp.getData();
                    if (mList.size() > 0) {
                        // On the first load mAdapter is null, so a new adapter is built whatever
                        // the flag says.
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
                        // Attached after either branch, so whichever adapter is current gets the
                        // handler.
                        mAdapter.setOnItemClickListener(new BaseXRecyclerViewAdapter.OnRecyclerViewItemClickListener<EventBean>() {
                            @Override
                            public void onItemClick(View view, EventBean data, int position) {
                                // Opens the management detail screen, passing the event id under
                                // "id".
                                Intent intent = new Intent(mActivity, EventManageDetailActivity.class);
                                intent.putExtra("id", data.getId());
                                startActivity(intent);
                                mActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                            }
                        });
                    } else {
                        // A successful empty page shows the no-data text.
                        mEmptyLayout.setVisibility(View.VISIBLE);
                        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                        mEmptyLayout.setNoDataContent(getString(R.string.txt_no_event_data));
                    }
                } else {
                    // A non-zero ret shows the server's msg in the error layout.
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    mEmptyLayout.setErrorMessage(resp.getMsg());
                }
            }

            @Override
            public void onFailure(Object result) {
                // Sets the error type without calling setVisibility.
                hud.dismiss();
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initData, so this fragment stops receiving bus messages
        // once it is destroyed.
        EventBus.getDefault().unregister(this);//反注册EventBus
    }

}
