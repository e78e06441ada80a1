/*
 * Shows the user's published tea entries in a pull-to-refresh list, paged 20 at a time from a
 * server. loadData fetches the first page, replaces mDetails and resets mIndex to 20; loadMoreData
 * requests the page at pos=mIndex, appends it and moves mIndex on by 20. Before loadMoreData runs,
 * the adapter's load-more callback adds a null placeholder that is removed again on success, error
 * or parse failure. A "ret" of "10" sends the user to EntranceActivity and finishes the host
 * activity, while "0" carries the list in "data". loadData runs from onCreateView,
 * onActivityCreated, onResume and on a matching EventBus string.
 */
package com.pridato.ut.fragment.user.tae;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridato.ut.R;
import com.pridato.ut.activity.EntranceActivity;
import com.pridato.ut.adapter.TeaManageAdapter;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BasePagerViewFragment;
import com.pridato.ut.bean.TeaManageDetailsItem;
import com.pridato.ut.view.CustomXRecyclerView;
import com.pridato.ut.view.LoadingDialog;
import com.pridato.ut.view.RecyclerAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishedTeaFragment extends BasePagerViewFragment {
    @BindView(R.id.recyclerView)
    CustomXRecyclerView mRecyclerView;
    private List<TeaManageDetailsItem> mDetails = new ArrayList<>();
    /**
     * Offset sent as the pos parameter of the next load-more request; a full reload sets it back
     * to 20.
     */
    private int mIndex = 20;
    private Activity mActivity;
    private TeaManageAdapter mTeaManageAdapter;
    private LoadingDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_user_tea_manage_soon, container, false);
        // Binding has to come before initView, which uses mRecyclerView straight away.
        ButterKnife.bind(this, view);
        mActivity = getActivity();
        loadingDialog = new LoadingDialog(mActivity);
        // Posts the same string that modeEventBus checks for, so any registered instance of this
        // fragment reloads its first page.
        EventBus.getDefault().post("编辑茶约成功关闭Activity");
        initView();
        loadData();
        return view;
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addFootView(new View(mActivity));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mTeaManageAdapter = new TeaManageAdapter(mActivity, mRecyclerView);
        mRecyclerView.setAdapter(mTeaManageAdapter);
        mTeaManageAdapter.setData(mDetails);
        // On first creation mDetails is still empty, so 0 < 20 and load-more stays off until a
        // full page of 20 arrives.
        if (mDetails.size() < 20) {
            mTeaManageAdapter.setNoLoadMore();
        } else {
            mTeaManageAdapter.setLoaded();
        }
        refreshAndLoadData();
    }

    public void refreshAndLoadData() {
        // Pull-to-refresh reloads the first page; the view's own onLoadMore is left empty because
        // paging is driven by the adapter's listener below.
        mRecyclerView.setLoadingListener(new CustomXRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadMore() {
            }
        });
        mTeaManageAdapter.setOnMoreDataLoadListener(new RecyclerAdapter.LoadMoreDataListener() {
            @Override
            public void onLoadMoreData() {
                // Placeholder item while the next page loads; removed when it arrives
                mDetails.add(null);
                mTeaManageAdapter.notifyDataSetChanged();
                loadMoreData();
            }
        });
    }

    private void loadData() {
        // No pos parameter is sent, so this always asks for the first page.
        OkHttpUtils.get().url("https://api.teahouse.example/event/publishing").headers(BaseApplication.getHeaders()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                // The callback can arrive after the view is gone, so the bound view is checked
                // before it is used.
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // "ret" is compared as text; "10" means the user has to log in again.
                    if (jsonObject.getString("ret").equals(String.valueOf(10))) {

                        Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(mActivity, EntranceActivity.class);
                        mActivity.startActivity(intent);
                        mActivity.finish();
                    } else if (jsonObject.getString("ret").equals("0")) {
                        Gson gson = new Gson();
                        // mDetails is replaced by a new list rather than refilled, so the adapter
                        // must be given the new reference. mIndex goes back to the second page.
                        mDetails = gson.fromJson(jsonObject.getString("data"), new TypeToken<List<TeaManageDetailsItem>>() {
                        }.getType());
                        mIndex = 20;
                        if (mTeaManageAdapter != null) {
                            mTeaManageAdapter.setData(mDetails);
                            mTeaManageAdapter.notifyDataSetChanged();
                            // Example: 15 items (fewer than 20) turn load-more off, while exactly
                            // 20 leave it on for another page.
                            if (mDetails.size() < 20) {
                                mTeaManageAdapter.setNoLoadMore();
                            } else {
                                mTeaManageAdapter.setLoaded();
                            }
                        }
                    }
                } catch (JSONException e) {
                    // On a parse failure the list stays as it was, and the finally block still
                    // ends the refresh and load-more spinners.
                    e.printStackTrace();
                } finally {
                    if (mRecyclerView != null) {
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        });
    }

    private void loadMoreData() {
        // Same endpoint as loadData, with mIndex as pos so the server returns the following page.
        OkHttpUtils.get().url("https://api.teahouse.example/event/publishing").headers(BaseApplication.getHeaders()).addParams("pos", String.valueOf(mIndex)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mRecyclerView != null) {
                    // Drops the null placeholder on a network error so it does not stay in the
                    // list.
                    removeLoadingPlaceholder();
                    mRecyclerView.loadMoreComplete();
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
                    } else if (jsonObject.getString("ret").equals("0")) {
                        Gson gson = new Gson();
                        List<TeaManageDetailsItem> result = gson.fromJson(jsonObject.getString("data"), new TypeToken<List<TeaManageDetailsItem>>() {
                        }.getType());
                        if (mTeaManageAdapter != null) {
                            // Removes the last element, which is the null placeholder added by
                            // onLoadMoreData, before the new items are appended after it.
                            mDetails.remove(mDetails.size() - 1);
                            mTeaManageAdapter.notifyDataSetChanged();
                            mDetails.addAll(result);
                            mTeaManageAdapter.notifyDataSetChanged();
                            mTeaManageAdapter.setLoaded();
                        }
                        // A page shorter than 20 is taken as the last one, so load-more is turned
                        // off.
                        if (result.size() < 20) {
                            mTeaManageAdapter.setNoLoadMore();
                        } else {
                            mTeaManageAdapter.setLoaded();
                        }
                        // Example: the first appended page moves mIndex from 20 to 40, the second
                        // from 40 to 60.
                        mIndex = mIndex + 20;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mRecyclerView != null) {
                        // Once the placeholder has been removed the last item is real, so this
                        // call changes nothing; it only takes effect on the error-free failure
                        // path, when the placeholder is still there.
                        removeLoadingPlaceholder();
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        });
    }

    private void removeLoadingPlaceholder() {
        // Removes only a trailing null, so a real item is never dropped and an empty list is left
        // alone.
        if (!mDetails.isEmpty() && mDetails.get(mDetails.size() - 1) == null) {
            mDetails.remove(mDetails.size() - 1);
            mTeaManageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Left empty: loading is started from onCreateView and the lifecycle methods, not by the pager
     * host.
     */
    @Override
    public void initData() {
    }

    @Override
    public View initSuccessView() {
        // Returns null; the content view comes from onCreateView instead.
        return null;
    }

    /**
     * POSTING delivers the event on the thread that posted it, with no thread switch.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void modeEventBus(String msg) {
        if (msg.equals("编辑茶约成功关闭Activity")) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume fetches the first page again, so any appended pages are replaced and mIndex
        // returns to 20.
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Another first-page fetch, on top of the ones in onCreateView and onResume.
        loadData();
    }
}
