/*
 * Shows a paged list of entries fetched from an event endpoint, with pull-to-refresh and
 * load-more. onCreateView binds the views, sets up the list and its listeners through initView and
 * refreshAndLoadData, and requests the first page; onActivityCreated requests it again through
 * initData. loadData replaces mDetailData with the first page, while loadMoreData appends the page
 * found at offset mIndex. A reply shorter than 20 entries turns further loading off. During a
 * load-more, a trailing null in mDetailData stands for the loading row until removeLoadingItem
 * takes it out.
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
import com.pridato.ut.adapter.TeaAlreadyAdapter;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BasePagerViewFragment;
import com.pridato.ut.bean.TeaDatingDetailBean;
import com.pridato.ut.view.CustomXRecyclerView;
import com.pridato.ut.view.LoadingDialog;
import com.pridato.ut.view.RecyclerAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AlreadyTeaFragment extends BasePagerViewFragment {


    @BindView(R.id.recyclerView)
    CustomXRecyclerView mRecyclerView;

    private Activity mActivity;
    private TeaAlreadyAdapter mTeaFriendAdapter;
    private List<TeaDatingDetailBean> mDetailData = new ArrayList<>();
    /**
     * Offset sent as "pos" for the next load-more; the first page covers positions 0 to 19, so it
     * starts at 20.
     */
    private int mIndex = 20;
    private LoadingDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_user_tea_manage_soon, container, false);
        ButterKnife.bind(this, view);
        mActivity = getActivity();
        loadingDialog = new LoadingDialog(mActivity);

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

        mTeaFriendAdapter = new TeaAlreadyAdapter(mActivity, mRecyclerView);
        mRecyclerView.setAdapter(mTeaFriendAdapter);

        // mDetailData is still empty here, so 0 < 20 selects setNoLoadMore until the first reply
        // arrives.
        mTeaFriendAdapter.setData(mDetailData);
        if (mDetailData.size() < 20) {
            mTeaFriendAdapter.setNoLoadMore();
        } else {
            mTeaFriendAdapter.setLoaded();
        }

        refreshAndLoadData();
    }

    @Override
    public void initData() {
        loadData();
    }
    @Override
    public View initSuccessView() {
        // Returns null; the layout is inflated in onCreateView instead.
        return null;
    }

    public void refreshAndLoadData() {
        mRecyclerView.setLoadingListener(new CustomXRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadMore() {
                // The recycler's own load-more only ends its indicator; paging is driven by the
                // adapter listener below.
                mRecyclerView.loadMoreComplete();
            }
        });


        mTeaFriendAdapter.setOnMoreDataLoadListener(new RecyclerAdapter.LoadMoreDataListener() {

            @Override
            public void onLoadMoreData() {
                // The null entry is the placeholder for the loading row; it must be appended
                // before the request so removeLoadingItem finds it at the end.
                mDetailData.add(null);
                mTeaFriendAdapter.notifyDataSetChanged();
                loadMoreData();
            }
        });
    }

    //刷新第一页数据
    private void loadData() {
        // A refresh starts over, so the next load-more asks for pos=20 again.
        mIndex = 20;
        GetBuilder builder = OkHttpUtils.get().url("https://api.teahouse.example/event/join");
        builder.headers(BaseApplication.getHeaders())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if(mRecyclerView!=null){
                    mRecyclerView.refreshComplete();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    // ret "10" sends the user to EntranceActivity and finishes this activity; the
                    // check for "0" below then fails, so the list stays as it was.
                    if (jsonObject.getString("ret").equals(String.valueOf(10))) {
                        Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(mActivity, EntranceActivity.class);
                        mActivity.startActivity(intent);
                        mActivity.finish();
                    }
                    if (jsonObject.getString("ret").equals("0")) {
                        JSONObject data = new JSONObject(jsonObject.getString("data"));
                        Gson gson = new Gson();
                        // The parsed list replaces mDetailData, so later load-more calls append to
                        // this new list.
                        mDetailData = gson.fromJson(data.getString("list"), new TypeToken<List<TeaDatingDetailBean>>() {
                        }.getType());
                        if(mTeaFriendAdapter!=null){
                            mTeaFriendAdapter.setData(mDetailData);
                            mTeaFriendAdapter.notifyDataSetChanged();
                            if (mDetailData.size() < 20) {
                                mTeaFriendAdapter.setNoLoadMore();
                            } else {
                                mTeaFriendAdapter.setLoaded();
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    if(mRecyclerView!=null){
                        // Runs however the try block ends, so the refresh indicator stops even
                        // when parsing throws.
                        mRecyclerView.refreshComplete();
                    }
                }
            }
        });
    }

    //上拉加载更多
    private void loadMoreData() {
        GetBuilder builder = OkHttpUtils.get().url("https://api.teahouse.example/event/join");
        builder.headers(BaseApplication.getHeaders())
                .addParams("pos", String.valueOf(mIndex))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Takes the placeholder out so a failed request leaves no loading row behind.
                removeLoadingItem();
                if(mRecyclerView!=null){
                    mRecyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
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
                        if(mTeaFriendAdapter!=null){
                            // Removes the placeholder before appending, so the new entries follow
                            // the last real entry rather than a null.
                            removeLoadingItem();
                            mTeaFriendAdapter.notifyDataSetChanged();
                            mDetailData.addAll(result);
                            mTeaFriendAdapter.notifyDataSetChanged();
                            mTeaFriendAdapter.setLoaded();
                        }
                        // Example: a reply of 20 entries keeps loading enabled, while a reply of 7
                        // turns it off.
                        if (result.size() < 20) {
                            mTeaFriendAdapter.setNoLoadMore();
                        } else {
                            mTeaFriendAdapter.setLoaded();
                        }
                        // Advances by one page only when ret is "0"; after pos=20 succeeds, the
                        // next request uses pos=40.
                        mIndex = mIndex + 20;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    // removeLoadingItem acts only when the last entry is null, so calling it again
                    // after the success path changes nothing.
                    removeLoadingItem();
                    if(mRecyclerView!=null){
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        });
    }

    private void removeLoadingItem() {
        // The isEmpty check keeps get(size - 1) from being called on an empty list.
        if (!mDetailData.isEmpty() && mDetailData.get(mDetailData.size() - 1) == null) {
            mDetailData.remove(mDetailData.size() - 1);
            if (mTeaFriendAdapter != null) {
                mTeaFriendAdapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initData calls loadData, so the first page is requested here as well as in onCreateView.
        initData();
    }

}
