/*
 * Shows the user's events from the noComments endpoint in a pull-to-refresh list, fetched twenty
 * at a time and drawn by TeaManageCommentAdapter. loadData replaces mDetails with the first page
 * and resets the offset, and loadMoreData appends the page at mIndex. While a load-more request
 * runs, a null entry sits at the end of mDetails. removeLoadingItem reports whether it took that
 * entry off, and the caller then decides whether to notify the adapter.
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
import com.pridato.ut.adapter.TeaManageCommentAdapter;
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

import org.json.JSONException;
import org.json.JSONObject;

public class CommentTeaFragment extends BasePagerViewFragment {


    @BindView(R.id.recyclerView)
    CustomXRecyclerView mRecyclerView;

    private Activity mActivity;

    private LoadingDialog loadingDialog;

    private List<TeaManageDetailsItem> mDetails = new ArrayList<>();

    private TeaManageCommentAdapter mTeaManageAdapter;

    /**
     * Next page offset, sent as pos. It is reset to 20 only after a successful first-page reply
     * and raised by 20 after each successful load-more.
     */
    private int mIndex = 20;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_user_tea_manage_soon, container, false);
        ButterKnife.bind(this, view);
        mActivity = getActivity();
        loadingDialog = new LoadingDialog(mActivity);
        initView();
        // loadData also runs from onActivityCreated and from initData, so creating the fragment
        // issues more than one first-page request.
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
        mTeaManageAdapter = new TeaManageCommentAdapter(mActivity, mRecyclerView);
        mRecyclerView.setAdapter(mTeaManageAdapter);
        mTeaManageAdapter.setData(mDetails);
        // mDetails is still empty on a first creation, so load-more starts disabled.
        if (mDetails.size() < 20) {
            mTeaManageAdapter.setNoLoadMore();
        } else {
            mTeaManageAdapter.setLoaded();
        }
        refreshAndLoadData();

    }


    public void refreshAndLoadData() {
        //数据刷新与加载
        mRecyclerView.setLoadingListener(new CustomXRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            // Left empty; paging is driven by the adapter's LoadMoreDataListener.
            @Override
            public void onLoadMore() {
            }
        });
        mTeaManageAdapter.setOnMoreDataLoadListener(new RecyclerAdapter.LoadMoreDataListener() {
            @Override
            public void onLoadMoreData() {
                // Null placeholder for the loading row; removeLoadingItem strips it when the
                // request ends.
                mDetails.add(null);
                mTeaManageAdapter.notifyDataSetChanged();
                loadMoreData();
            }
        });
    }


    public void loadData() {

        OkHttpUtils.get().url("https://api.teaapp.example/events/noComments/user")
                .headers(BaseApplication.getHeaders()).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // On network failure the dialog is dismissed and both the refresh and load-more
                // indicators are stopped, while the list is left unchanged.
                loadingDialog.dismiss();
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
                    // ret 10 shows a "log in first" toast, opens the entrance screen and finishes
                    // the host activity. Only ret 0 updates the list.
                    if (jsonObject.getString("ret").equals(String.valueOf(10))) {
                        Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(mActivity, EntranceActivity.class);
                        mActivity.startActivity(intent);
                        mActivity.finish();
                    }
                    if (jsonObject.getString("ret").equals("0")) {
                        Gson gson = new Gson();
                        // Here data is the item array itself, parsed straight into a new list that
                        // replaces mDetails and is handed to the adapter below.
                        mDetails = gson.fromJson(jsonObject.getString("data"), new TypeToken<List<TeaManageDetailsItem>>() {
                        }.getType());
                        mIndex = 20;
                        if (mTeaManageAdapter != null) {
                            mTeaManageAdapter.setData(mDetails);
                            mTeaManageAdapter.notifyDataSetChanged();
                            // Fewer than 20 items is taken as the last page and turns load-more
                            // off.
                            if (mDetails.size() < 20) {
                                mTeaManageAdapter.setNoLoadMore();
                            } else {
                                mTeaManageAdapter.setLoaded();
                            }
                        }
                    }
                } catch (JSONException e) {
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

        OkHttpUtils.get().url("https://api.teaapp.example/events/noComments/user").headers(BaseApplication.getHeaders())
                .addParams("pos", String.valueOf(mIndex)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The adapter is notified only when a placeholder was actually removed. mIndex
                // stays the same, so a retry asks for the same offset.
                if (mTeaManageAdapter != null && removeLoadingItem()) {
                    mTeaManageAdapter.notifyDataSetChanged();
                    mTeaManageAdapter.setLoaded();
                }
                if (mRecyclerView != null) {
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
                    }
                    if (jsonObject.getString("ret").equals("0")) {
                        Gson gson = new Gson();
                        List<TeaManageDetailsItem> result = gson.fromJson(jsonObject.getString("data"), new TypeToken<List<TeaManageDetailsItem>>() {
                        }.getType());

                        if (mTeaManageAdapter != null) {
                            // The placeholder comes off before the new page is appended, so no
                            // null is left among real items.
                            removeLoadingItem();
                            mTeaManageAdapter.notifyDataSetChanged();
                            mDetails.addAll(result);
                            mTeaManageAdapter.notifyDataSetChanged();
                            mTeaManageAdapter.setLoaded();
                        }
                        // Example: with mIndex 20, a reply of 20 items keeps load-more on and
                        // moves mIndex to 40, while a reply of 12 turns load-more off.
                        if (result.size() < 20) {
                            mTeaManageAdapter.setNoLoadMore();
                        } else {
                            mTeaManageAdapter.setLoaded();
                        }
                        mIndex = mIndex + 20;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Catches the placeholder when ret is not 0 or parsing fails. After a
                    // successful append the list ends with a real item, and this does nothing.
                    if (mTeaManageAdapter != null && removeLoadingItem()) {
                        mTeaManageAdapter.notifyDataSetChanged();
                        mTeaManageAdapter.setLoaded();
                    }
                    if (mRecyclerView != null) {
                        mRecyclerView.loadMoreComplete();
                    }
                }

            }
        });

    }

    private boolean removeLoadingItem() {
        // Checks for null and emptiness before reading the last element. It returns true only when
        // a trailing null was removed and leaves notifying the adapter to the caller.
        if (mDetails != null && !mDetails.isEmpty() && mDetails.get(mDetails.size() - 1) == null) {
            mDetails.remove(mDetails.size() - 1);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    @Override
    public void initData() {
        loadData();

    }

    @Override
    public View initSuccessView() {
        return null;
    }
}
