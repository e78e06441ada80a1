/*
 * Loads a list of TeaManageDetailsItem from the server and shows it in a CustomXRecyclerView with
 * pull-to-refresh and paging in steps of 20. initData, called from onActivityCreated, runs
 * loadData; this replaces mDetails and resets the page offset. initSuccessView builds the view
 * once and reads mDetails, so that list must already be set. When the adapter asks for more, a
 * null placeholder row is appended and loadMoreData sends the current offset; it then swaps the
 * placeholder for the new rows, or takes it away on failure. A matching EventBus string message
 * also reloads the list, and the scan button opens CaptureActivity.
 */
package com.pridato.ut.fragment.user.teaManage;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridato.ut.R;
import com.pridato.ut.activity.CaptureActivity;
import com.pridato.ut.activity.EntranceActivity;
import com.pridato.ut.adapter.SoonStartAdapter;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BasePagerFragment;
import com.pridato.ut.bean.TeaManageDetailsItem;
import com.pridato.ut.databinding.UserTeaManageSoonBinding;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.view.CustomXRecyclerView;
import com.pridato.ut.view.RecyclerAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.m.permission.MPermissions;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 即将开始的茶约
 */

public class TeaManageAboutFragment extends BasePagerFragment implements View.OnClickListener {

    /**
     * Root view built on the first initSuccessView call; later calls return this same instance
     * instead of inflating again.
     */
    private View mView;
    private SoonStartAdapter mSoonStartAdapter;
    /**
     * Rows shown by the adapter; a trailing null element marks a load-more in progress, and
     * removeLoadingItem relies on that marker.
     */
    private List<TeaManageDetailsItem> mDetails;
    private UserTeaManageSoonBinding mBinding;
    /**
     * Offset sent as "pos" for the next page; the first page is fetched without it, so paging
     * starts at 20.
     */
    private int mIndex = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("TeaManageAboutFragment", "1111111111111");
        // Registered here and unregistered in onDestroy, so modeEventBus only receives events
        // between those two callbacks.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        LogUtils.sf("初始即将开始化数据");
        // Fetches the first page; called on every onActivityCreated.
        loadData();
    }

    @Override
    public View initSuccessView() {
        LogUtils.sf("初始化即将开始");
        // Guard keeps the binding, adapter and listeners from being created twice.
        if (mView == null) {
            mView = View.inflate(mActivity, R.layout.user_tea_manage_soon, null);
            mBinding = DataBindingUtil.bind(mView);
            // The adapter is given the recycler as well as the fragment, so it can drive the
            // load-more state on it.
            mSoonStartAdapter = new SoonStartAdapter(this, mBinding.contentContainer);
            mBinding.scanCode.setOnClickListener(this);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mBinding.contentContainer.setLayoutManager(layoutManager);
            //添加FootView
            mBinding.contentContainer.addFootView(new View(mActivity));
            //设置RefreshProgressStyle
            mBinding.contentContainer.setRefreshProgressStyle(22);
            mBinding.contentContainer.setLoadingMoreProgressStyle(7);
            //设置Adapter
            mBinding.contentContainer.setAdapter(mSoonStartAdapter);
            // mDetails is read here without a null check, so a successful loadData must have run
            // before this view is built.
            mSoonStartAdapter.setData(mDetails);
            // A first page of 13 items disables paging; exactly 20 leaves it open, since a full
            // page may have more behind it.
            if (mDetails.size() < 20) {
                mSoonStartAdapter.setNoLoadMore();
            } else {
                mSoonStartAdapter.setLoaded();
            }
            // On API 23 and above the camera permission is asked for at runtime with request code
            // 9090; the answer comes back through onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                MPermissions.requestPermissions(mActivity, 9090, "android.permission.CAMERA");
            }
            //下拉刷新和加载更多监听
            refreshAndLoadData();
        }
        return mView;
    }

    /**
     * Two separate hooks: the recycler's listener handles pull-to-refresh, while paging is started
     * by the adapter's own load-more listener.
     */
    public void refreshAndLoadData() {
        mBinding.contentContainer.setLoadingListener(new CustomXRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Only ends the recycler's footer loading state; the actual next-page fetch goes
                // through the adapter listener below.
                mBinding.contentContainer.loadMoreComplete();
            }
        });

        mSoonStartAdapter.setOnMoreDataLoadListener(new RecyclerAdapter.LoadMoreDataListener() {
            @Override
            public void onLoadMoreData() {
                // The null row is the loading placeholder; loadMoreData and removeLoadingItem both
                // expect it to be the last element.
                mDetails.add(null);
                mSoonStartAdapter.notifyDataSetChanged();
                loadMoreData();
            }
        });
    }

    private void loadMoreData() {
                // Requests the next page from the current mIndex offset; a refresh in between
                // resets the offset to 20.
                OkHttpUtils.get()
                .url("https://api.teahouse.example/event/publishing")
                .headers(BaseApplication.getHeaders())
                .addParams("pos", String.valueOf(mIndex))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(final Call call, final Exception e, final int id) {
                        // On failure the placeholder row is taken away so the list returns to its
                        // previous contents.
                        removeLoadingItem();
                        if (mBinding != null) {
                            mBinding.contentContainer.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onResponse(final String response, final int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A "ret" of "10" shows a login prompt, opens EntranceActivity and
                            // finishes the host activity; the "0" check below then does not match.
                            if (jsonObject.getString("ret").equals(String.valueOf(10))) {
                                Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(mActivity, EntranceActivity.class);
                                mActivity.startActivity(intent);
                                mActivity.finish();
                            }
                            if (jsonObject.getString("ret").equals("0")) {
                                Gson gson = new Gson();
                                // The "data" field holds a JSON array of items in this response.
                                List<TeaManageDetailsItem> result = gson.fromJson(jsonObject.getString("data"),
                                        new TypeToken<List<TeaManageDetailsItem>>() {
                                        }.getType());
                                if (mSoonStartAdapter != null) {
                                    // Drops the placeholder before appending, so the new rows
                                    // follow the real items directly.
                                    mDetails.remove(mDetails.size() - 1);
                                    mSoonStartAdapter.notifyDataSetChanged();
                                    mDetails.addAll(result);
                                    mSoonStartAdapter.notifyDataSetChanged();
                                    mSoonStartAdapter.setLoaded();
                                }
                                // For example, a page of 7 results marks the end of the list,
                                // while 20 results keep paging enabled.
                                if (result.size() < 20) {
                                    mSoonStartAdapter.setNoLoadMore();
                                } else {
                                    mSoonStartAdapter.setLoaded();
                                }
                                // After the first extra page, mIndex goes from 20 to 40, so the
                                // next request asks for pos 40.
                                mIndex = mIndex + 20;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Runs for every outcome; after a successful swap the last row is no
                            // longer null, so removeLoadingItem does nothing.
                            removeLoadingItem();
                            if (mBinding != null) {
                                mBinding.contentContainer.loadMoreComplete();
                            }
                        }
                    }
                });
    }

    /**
     * Removes the last row only when it is the null placeholder, and does nothing for an empty
     * list.
     */
    private void removeLoadingItem() {
        if (!mDetails.isEmpty() && mDetails.get(mDetails.size() - 1) == null) {
            mDetails.remove(mDetails.size() - 1);
            mSoonStartAdapter.notifyDataSetChanged();
            mSoonStartAdapter.setLoaded();
        }
    }

    private void loadData() {
        // A refresh restarts paging, so the next load-more asks again for offset 20.
        mIndex = 20;
        OkHttpUtils.get()
                .url("https://api.teahouse.example/event/publishing")
                .headers(BaseApplication.getHeaders())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(final Call call, final Exception e, final int id) {
                        if (mBinding != null) {
                            mBinding.contentContainer.refreshComplete();
                            mBinding.contentContainer.loadMoreComplete();
                        }
                        // The error page is shown only when nothing has loaded yet; an existing
                        // list stays visible after a failed refresh.
                        if (mDetails == null) {
                            mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                        }
                    }

                    @Override
                    public void onResponse(final String response, final int id) {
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
                                // Replaces the whole list with a new one, so any rows added by
                                // earlier paging are dropped.
                                mDetails = gson.fromJson(jsonObject.getString("data"),
                                        new TypeToken<List<TeaManageDetailsItem>>() {
                                        }.getType());
                                if (mSoonStartAdapter != null) {
                                    mSoonStartAdapter.setData(mDetails);
                                    mSoonStartAdapter.notifyDataSetChanged();
                                }
                                // Switches the loading layout to its success state, which lets the
                                // content view be shown.
                                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse error turns into the error page only if no earlier load
                            // succeeded.
                            if (mDetails == null) {
                                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                            }
                        } finally {
                            // Both the refresh and load-more indicators are stopped whatever the
                            // outcome.
                            if (mBinding != null) {
                                mBinding.contentContainer.refreshComplete();
                                mBinding.contentContainer.loadMoreComplete();
                            }
                        }
                    }
                });
    }

    /**
     * POSTING delivers the event on the thread that posted it; only an exact match of this message
     * string triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void modeEventBus(String msg) {

        if (msg.equals("编辑茶约成功关闭Activity")) {
            loadData();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this call the bus would keep delivering events to this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    //刷新页面
    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the first fetch each time the host activity is created.
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scan_code:
                Intent intent = new Intent();
                intent.setClass(mActivity, CaptureActivity.class);
                // Started from the activity, so the result with request code 1 reaches the
                // activity's onActivityResult, not this fragment.
                mActivity.startActivityForResult(intent, 1);
                break;
        }
    }
}
