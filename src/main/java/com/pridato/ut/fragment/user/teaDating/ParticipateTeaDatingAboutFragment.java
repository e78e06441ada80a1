/*
 * Lists the upcoming tea events the user has joined, fetched from the openning/user endpoint, with
 * pull-to-refresh and offset paging. The flow matches the adapter-driven pattern: loadData fills
 * mDetailData, initSuccessView builds the recycler and TeaDatingHeaderDetailAdapter once, and the
 * adapter's load-more listener appends a null placeholder and calls loadMoreData. The offset is
 * reset only when a refresh succeeds. Each load-more remembers the list it started on and drops
 * its reply if a refresh has replaced that list. onActivityCreated also calls initData, which
 * fetches only while no list exists.
 */
package com.pridato.ut.fragment.user.teaDating;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridato.ut.activity.EntranceActivity;
import com.pridato.ut.adapter.TeaDatingHeaderDetailAdapter;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BasePagerFragment;
import com.pridato.ut.bean.TeaDatingDetailBean;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.RecyclerViewFactory;
import com.pridato.ut.view.CustomXRecyclerView;
import com.pridato.ut.view.RecyclerAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述 参加的茶聚即将开始
 */
public class ParticipateTeaDatingAboutFragment extends BasePagerFragment {

    /**
     * Offset of the next page sent as "pos". It goes 20, 40, 60 as pages arrive and returns to 20
     * after each successful refresh.
     */
    private int mIndex = 20;
    private CustomXRecyclerView rvContent;
    /**
     * Null until the first response with ret "0". A trailing null is the load-more placeholder
     * row.
     */
    private List<TeaDatingDetailBean> mDetailData;
    private TeaDatingHeaderDetailAdapter mTeaFriendAdapter;

    @Override
    public void initData() {
        if (mDetailData == null) {
            loadData();
        }
    }

    @Override
    public View initSuccessView() {
        LogUtils.sf("初始化即将开始");
        if (rvContent == null) {
            rvContent = RecyclerViewFactory.createVerticalXRecyclerView(mActivity);
            // The adapter is given type 4 and shares the placeholder convention used by
            // loadMoreData.
            mTeaFriendAdapter = new TeaDatingHeaderDetailAdapter(mActivity, rvContent, 4);
            rvContent.setAdapter(mTeaFriendAdapter);
            mTeaFriendAdapter.setData(mDetailData);
            // Fewer than 20 items disables paging. Otherwise setLoaded leaves load-more ready for
            // the first scroll to the end.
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
        rvContent.setLoadingListener(new CustomXRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Only ends the recycler's own footer, because pages are fetched through the
                // adapter listener below.
                rvContent.loadMoreComplete();
            }
        });

        mTeaFriendAdapter.setOnMoreDataLoadListener(new RecyclerAdapter.LoadMoreDataListener() {
            @Override
            public void onLoadMoreData() {
                // The null is a placeholder row that loadMoreData or removeLoadMorePlaceholder
                // takes off again.
                mDetailData.add(null);
                mTeaFriendAdapter.notifyDataSetChanged();
                loadMoreData();
            }
        });
    }

    /**
     * Reloads the first page and resets the offset to 20 once it arrives, so later pages follow the fresh list.
     */
    private void loadData() {
        OkHttpUtils
                .get()
                .url("https://api.teaapp.example/events/openning/user")
                .headers(BaseApplication.getHeaders())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                        if (rvContent != null) {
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
                                JSONObject data = new JSONObject(jsonObject.getString("data"));
                                Gson gson = new Gson();
                                // The offset is reset only on ret "0", so a failed refresh keeps
                                // the offset that matches the list still on screen.
                                mIndex = 20;
                                mDetailData = gson.fromJson(data.getString("list"), new TypeToken<List<TeaDatingDetailBean>>() {
                                }.getType());
                                if (mTeaFriendAdapter != null) {
                                    mTeaFriendAdapter.setData(mDetailData);
                                    mTeaFriendAdapter.notifyDataSetChanged();
                                    // Paging is re-evaluated after each refresh. A list that
                                    // shrank to 15 stops load-more, and one that is back at 20
                                    // turns it on again.
                                    if (mDetailData.size() < 20) {
                                        mTeaFriendAdapter.setNoLoadMore();
                                    } else {
                                        mTeaFriendAdapter.setLoaded();
                                    }
                                }
                                checkState(mDetailData);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Malformed JSON shows the error state as well as logging the
                            // exception.
                            mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                        } finally {
                            if (rvContent != null) {
                                rvContent.refreshComplete();
                            }
                        }
                    }
                });
    }

    private void loadMoreData() {
        // Captures the list that received the placeholder. A refresh assigns a new list to
        // mDetailData, so comparing identities later shows whether this reply is stale.
        final List<TeaDatingDetailBean> pending = mDetailData;
        OkHttpUtils
                .get()
                .url("https://api.teaapp.example/events/openning/user")
                .headers(BaseApplication.getHeaders())
                .addParams("pos", String.valueOf(mIndex))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        removeLoadMorePlaceholder(pending);
                        if (rvContent != null) {
                            rvContent.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // If a refresh has replaced the list, the page is discarded without
                            // touching mIndex. The finally block still ends the footer.
                            if (pending != mDetailData) {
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
                                JSONObject data = new JSONObject(jsonObject.getString("data"));
                                Gson gson = new Gson();
                                List<TeaDatingDetailBean> result = gson.fromJson(data.getString("list"), new TypeToken<List<TeaDatingDetailBean>>() {
                                }.getType());
                                if (mTeaFriendAdapter != null) {
                                    // Removes the placeholder before appending, so 20 items plus
                                    // the null become 20 and then 40.
                                    mDetailData.remove(mDetailData.size() - 1);
                                    mTeaFriendAdapter.notifyDataSetChanged();
                                    mDetailData.addAll(result);
                                    mTeaFriendAdapter.notifyDataSetChanged();
                                    mTeaFriendAdapter.setLoaded();
                                }
                                if (result.size() < 20) {
                                    mTeaFriendAdapter.setNoLoadMore();
                                } else {
                                    mTeaFriendAdapter.setLoaded();
                                }
                                mIndex += 20;
                            } else {
                                removeLoadMorePlaceholder(pending);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            removeLoadMorePlaceholder(pending);
                        } finally {
                            if (rvContent != null) {
                                rvContent.loadMoreComplete();
                            }
                        }
                    }
                });
    }

    /**
     * Acts only when the list is still the current one and ends with the placeholder, so a stale
     * request never changes a list that replaced it.
     */
    private void removeLoadMorePlaceholder(List<TeaDatingDetailBean> list) {
        if (list == mDetailData && !list.isEmpty() && list.get(list.size() - 1) == null) {
            list.remove(list.size() - 1);
            mTeaFriendAdapter.notifyDataSetChanged();
            mTeaFriendAdapter.setLoaded();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData only fetches while mDetailData is null, so calling it here as well does not
        // reload a list that is already loaded.
        initData();
    }
}
