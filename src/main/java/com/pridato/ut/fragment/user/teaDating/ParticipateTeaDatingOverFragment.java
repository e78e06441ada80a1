/*
 * Shows the user's ended events in a pull-to-refresh recycler list, fetched from a GET endpoint in
 * pages of 20. initData loads the first page only while no data is held. initSuccessView reads
 * mDetailData's size, so the list must already be loaded when it runs. A refresh replaces the
 * whole list and resets the paging offset. A load-more first appends a null placeholder row, then
 * requests the next page at offset mIndex; on success it removes the placeholder, appends the
 * results and advances the offset. Each load-more captures the list it started from, and a
 * response that arrives after a refresh has swapped in a new list is dropped.
 */
package com.pridato.ut.fragment.user.teaDating;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridato.ut.activity.EntranceActivity;
import com.pridato.ut.adapter.TeaDatingOverDetailAdapter;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BasePagerFragment;
import com.pridato.ut.bean.TeaDatingDetailBean;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.RecyclerViewFactory;
import com.pridato.ut.view.CustomXRecyclerView;
import com.pridato.ut.view.RecyclerAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 已举办的茶约
 **/
public class ParticipateTeaDatingOverFragment extends BasePagerFragment {
    private CustomXRecyclerView rvContent;
    private TeaDatingOverDetailAdapter mTeaFriendAdapter; //封装的Adapter
    private List<TeaDatingDetailBean> mDetailData; //数据的装载类
    /**
     * Offset sent as pos for the next load-more. The first page covers items 0–19, so it starts at
     * 20, then becomes 40, 60 and so on after each successful page.
     */
    private int mIndex = 20;

    @Override
    public void initData() {
        LogUtils.sf("初始化已结束");
        // Later calls, including the repeated ones from the parent pager's scroll listener, do
        // nothing once a list is held.
        if (mDetailData == null) {
            loadData();
        }
    }

    @Override
    public View initSuccessView() {
        if (rvContent == null) {
            rvContent = RecyclerViewFactory.createVerticalXRecyclerView(mActivity);
            mTeaFriendAdapter = new TeaDatingOverDetailAdapter(mActivity, rvContent, 2);
            rvContent.setAdapter(mTeaFriendAdapter);
            mTeaFriendAdapter.setData(mDetailData);

            // A first page shorter than 20, for example 12 items, means the server has no more, so
            // load-more is switched off.
            if (mDetailData.size() < 20) {
                mTeaFriendAdapter.setNoLoadMore();
            } else {
                mTeaFriendAdapter.setLoaded();
            }

            refreshAndLoadData();
        }
        return rvContent;
    }

    public void refreshAndLoadData() {
        //下拉刷新和加载更多数据
        rvContent.setLoadingListener(new CustomXRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            // The recycler's own load-more callback only ends its loading state; paging is driven
            // by the adapter's listener below.
            @Override
            public void onLoadMore() {
                rvContent.loadMoreComplete();
            }
        });

        //设置加载更多的接口进行加载更多的数据
        mTeaFriendAdapter.setOnMoreDataLoadListener(new RecyclerAdapter.LoadMoreDataListener() {
            @Override
            public void onLoadMoreData() {
                // The null entry is the loading-row placeholder; it is removed when a page arrives
                // or by removeLoadingRow on failure.
                mDetailData.add(null);
                mTeaFriendAdapter.notifyDataSetChanged();
                loadMoreData();
            }
        });
    }

    //请求网络下拉刷新
    private void loadData() {
        // A refresh restarts paging, so the next load-more asks for pos 20 again.
        mIndex = 20;
        GetBuilder getBuilder = OkHttpUtils.get().url("https://api.teadate.example/events/closed/user");
        getBuilder.headers(BaseApplication.getHeaders())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed first load switches the loading layout to its error state;
                // refreshComplete is skipped until the recycler exists.
                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                if (rvContent!=null) {
                    rvContent.refreshComplete();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("ret").equals(String.valueOf(10))) {
                        Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(mActivity, EntranceActivity.class);
                        mActivity.startActivity(intent);
                        mActivity.finish();
                    }
                    if (jsonObject.getString("ret").equals("0")) {
                        Gson gson = new Gson();
                        // "data" is the JSON array of events, for a refresh and a load-more alike.
                        mDetailData = gson.fromJson(jsonObject.getString("data"), new TypeToken<List<TeaDatingDetailBean>>() {
                        }.getType());
                        // On the first load the adapter does not exist yet; initSuccessView hands
                        // it the data once the view is built.
                        if (mTeaFriendAdapter != null) {
                            mTeaFriendAdapter.setData(mDetailData);
                            mTeaFriendAdapter.notifyDataSetChanged();
                            if (mDetailData.size() < 20) {
                                mTeaFriendAdapter.setNoLoadMore();
                            } else {
                                mTeaFriendAdapter.setLoaded();
                            }
                        }
                        // The parsed list is passed to checkState whether or not the adapter
                        // exists.
                        checkState(mDetailData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (rvContent != null) {
                        rvContent.refreshComplete();
                    }
                }
            }
        });
    }

    //请求网络加载更多数据
    private void loadMoreData() {
        // Capturing the list instance lets both callbacks detect that a refresh replaced
        // mDetailData while this request was in flight.
        final List<TeaDatingDetailBean> requestData = mDetailData;
        OkHttpUtils.get().url("https://api.teadate.example/events/closed/user")
                .headers(BaseApplication.getHeaders())
                .addParams("pos", String.valueOf(mIndex))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        removeLoadingRow(requestData);
                        if (rvContent != null) {
                            rvContent.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // A stale response is dropped; the fresh list from the refresh has no
                            // placeholder to remove, and the finally block still ends the
                            // load-more state.
                            if (requestData != mDetailData) {
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("ret").equals(String.valueOf(10))) {
                                Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(mActivity, EntranceActivity.class);
                                mActivity.startActivity(intent);
                                mActivity.finish();
                            }
                            if (jsonObject.getString("ret").equals("0")) {
                                Gson gson = new Gson();
                                //这里是分页加载更多的设置
                                List<TeaDatingDetailBean> teaDatingOverDetail = gson.fromJson(jsonObject.getString("data"),
                                        new TypeToken<List<TeaDatingDetailBean>>() {
                                        }.getType());
                                if (mTeaFriendAdapter != null) {
                                    // Removes the trailing null placeholder before the new items
                                    // are appended.
                                    mDetailData.remove(mDetailData.size() - 1);
                                    mTeaFriendAdapter.notifyDataSetChanged();
                                    mDetailData.addAll(teaDatingOverDetail);
                                    mTeaFriendAdapter.notifyDataSetChanged();
                                    mTeaFriendAdapter.setLoaded();
                                }
                                // The decision uses the new batch's size: 7 items means the end
                                // was reached, while exactly 20 allows another load-more.
                                if (teaDatingOverDetail.size() < 20) {
                                    //说明数据已经加载完毕
                                    mTeaFriendAdapter.setNoLoadMore();
                                } else {
                                    mTeaFriendAdapter.setLoaded();
                                }
                                // The offset grows only after a successful page, so a failed
                                // request retries the same pos next time.
                                mIndex = mIndex + 20;
                            } else {
                                // A non-zero ret leaves the list as it was, apart from dropping
                                // the placeholder.
                                removeLoadingRow(requestData);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            removeLoadingRow(requestData);
                        } finally {
                            if (rvContent != null) {
                                rvContent.loadMoreComplete();
                            }
                        }
                    }
                });
    }

    /**
     * Removes the placeholder only when the list is still the one the request started from and its
     * last entry is null. This leaves a refreshed list, or one already cleaned up, unchanged.
     */
    private void removeLoadingRow(List<TeaDatingDetailBean> requestData) {
        if (requestData == mDetailData && mDetailData != null && !mDetailData.isEmpty()
                && mDetailData.get(mDetailData.size() - 1) == null) {
            mDetailData.remove(mDetailData.size() - 1);
            mTeaFriendAdapter.notifyDataSetChanged();
            mTeaFriendAdapter.setLoaded();
        }
    }
}
