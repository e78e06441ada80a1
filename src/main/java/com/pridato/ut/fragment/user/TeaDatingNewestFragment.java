/*
 * Shows a pull-to-refresh list from the newest endpoint, with the same layout and paging scheme as
 * the nearby list but without sharing. initData calls loadData, which resets mIndex and replaces
 * mDetailData with the first page. initSuccessView builds the list once and connects refresh to
 * loadData and the adapter's load-more hook to loadMoreData. Each load-more appends a null footer
 * entry, requests the page at offset mIndex, appends the result and advances mIndex by 20.
 * removeLoadingFooter clears a footer left behind by a failed or rejected page.
 */
package com.pridato.ut.fragment.user;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridato.ut.R;
import com.pridato.ut.activity.EntranceActivity;
import com.pridato.ut.adapter.TeaDatingDetailAdapter;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.TeaDatingDetailBean;
import com.pridato.ut.databinding.FragmentDetailsBinding;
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
 * 最新
 */
public class TeaDatingNewestFragment extends BaseFragment implements View.OnClickListener {
    private FragmentDetailsBinding mDetailsBinding;
    private View view;

    private CustomXRecyclerView rvContent;

    private TeaDatingDetailAdapter mTeaFriendAdapter;
    /**
     * Rows backing the adapter. Each first-page load replaces this list, and during a load-more
     * its last entry is a null placeholder.
     */
    private List<TeaDatingDetailBean> mDetailData;
    /**
     * Offset sent as pos for the next page: 20 after a refresh, plus 20 for each page that arrives
     * with ret "0".
     */
    private int mIndex = 20;  //分页偏移量

    @Override
    public View initSuccessView() {
        // Built once; later calls return the cached view with its adapter and listeners.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_details, null)
            ;
            mDetailsBinding = (FragmentDetailsBinding) DataBindingUtil
                    .bind(view);
            /**版本4.4到 5.0 */
            if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mDetailsBinding.tvBarTitle.setText("最新");
            rvContent = RecyclerViewFactory.createVerticalXRecyclerView(mActivity);
            mTeaFriendAdapter = new TeaDatingDetailAdapter(mActivity, rvContent, 0,false);
            rvContent.setAdapter(mTeaFriendAdapter);
            // mDetailData must already hold a list here, because its size is read just below
            // without a null check.
            mTeaFriendAdapter.setData(mDetailData);
            refreshAndLoadData();
            // A first page under 20 rows turns load-more off; otherwise the adapter is ready for
            // the next page.
            if (mDetailData.size() < 20) {
                mTeaFriendAdapter.setNoLoadMore();
            } else {
                mTeaFriendAdapter.setLoaded();
            }


            mDetailsBinding.fragmentContainer.addView(rvContent);

            mDetailsBinding.tvBarTitle.setOnClickListener(this);
            mDetailsBinding.btnTitleBack.setOnClickListener(this);

        }
        return view;
    }



    /**
     * Pull-to-refresh reloads the first page. The list view's own load-more only ends its
     * indicator at once, because paging comes from the adapter's load-more hook.
     */
    public void refreshAndLoadData() {
        rvContent.setLoadingListener(new CustomXRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadMore() {
                rvContent.loadMoreComplete();
            }
        });
        mTeaFriendAdapter.setOnMoreDataLoadListener(new RecyclerAdapter.LoadMoreDataListener() {
            @Override
            public void onLoadMoreData() {
                // Null placeholder at the end of the list; it is removed when the page merges, or
                // by removeLoadingFooter.
                mDetailData.add(null);
                mTeaFriendAdapter.notifyDataSetChanged();
                loadMoreData();
            }
        });
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
        }
    }

    //加载数据
    private void loadData() {
        // A refresh starts paging over at offset 20.
        mIndex = 20;
        OkHttpUtils.get().url("https://api.teaapp.example/events/newest?")
                .headers(BaseApplication.getHeaders())
                .addParams("longitude", BaseApplication.getLongitude())
                .addParams("latitude", BaseApplication.getLatitude())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure marks the page as failed and ends the refresh
                        // indicator.
                        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                        if (rvContent != null) {
                            rvContent.refreshComplete();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // ret "10" shows a please-log-in toast, opens EntranceActivity and
                            // finishes this activity; parsing still continues.
                            if (jsonObject.getString("ret").equals(String.valueOf(10))) {
                                Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(mActivity, EntranceActivity.class);
                                mActivity.startActivity(intent);
                                mActivity.finish();
                            }
                            if (jsonObject.getString("ret").equals("0")) {
                                JSONObject data = new JSONObject(jsonObject.getString("data"));
                                Gson gson = new Gson();
                                // Assigns a new list object that replaces the old rows entirely.
                                mDetailData = gson.fromJson(data.getString("list"), new TypeToken<List<TeaDatingDetailBean>>() {
                                }.getType());
                                // If the response arrives before the adapter exists,
                                // initSuccessView later reads mDetailData itself.
                                if (mTeaFriendAdapter != null) {
                                    mTeaFriendAdapter.setData(mDetailData);
                                    mTeaFriendAdapter.notifyDataSetChanged();
                                    if (mDetailData.size() < 20) {
                                        mTeaFriendAdapter.setNoLoadMore();
                                    } else {
                                        mTeaFriendAdapter.setLoaded();
                                    }
                                }
                                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Runs after every response, ending both indicators whether or not the
                            // page was accepted.
                            if (rvContent != null) {
                                rvContent.refreshComplete();
                                rvContent.loadMoreComplete();
                            }
                        }
                    }
                });
    }

    //加载更多数据
    private void loadMoreData() {
        // Requests the page at offset mIndex; only the headers and pos are sent.
        OkHttpUtils.get().url("https://api.teaapp.example/events/newest?")
                .headers(BaseApplication.getHeaders())
                .addParams("pos", String.valueOf(mIndex))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed page marks the whole loading layout as failed and also drops
                        // the footer.
                        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                        removeLoadingFooter();
                        if (rvContent != null) {
                            rvContent.loadMoreComplete();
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
                                List<TeaDatingDetailBean> result = gson.fromJson(data.getString("list"), new TypeToken<List<TeaDatingDetailBean>>() {
                                }.getType());
                                if (mTeaFriendAdapter != null) {
                                    // Example: after the first page, 20 rows plus the footer make
                                    // 21 entries; removing the footer leaves 20, a full result
                                    // brings the list to 40, and mIndex moves from 20 to 40.
                                    mDetailData.remove(mDetailData.size() - 1);
                                    mTeaFriendAdapter.notifyDataSetChanged();
                                    mDetailData.addAll(result);
                                    mTeaFriendAdapter.notifyDataSetChanged();
                                    mTeaFriendAdapter.setLoaded();
                                }
                                // A page under 20 rows is the last one, so load-more is turned
                                // off.
                                if (result.size() < 20) {
                                    mTeaFriendAdapter.setNoLoadMore();
                                } else {
                                    mTeaFriendAdapter.setLoaded();
                                }
                                // Advances only when ret is "0", so a rejected page is requested
                                // again at the same offset.
                                mIndex=mIndex+20;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // After a merged page the last entry is a real row, so nothing is
                            // removed here; after a rejected or unparsable page, the footer is
                            // removed.
                            removeLoadingFooter();
                            if (rvContent != null) {
                                rvContent.loadMoreComplete();
                            }
                        }
                    }
                });
    }

    // Drops a loading footer that is still at the end of the list and lets paging try again.
    private void removeLoadingFooter() {
        // mDetailData may be null or empty here. Only a trailing null entry is removed, and the
        // adapter is notified and setLoaded is called only in that case.
        if (mDetailData != null && !mDetailData.isEmpty()
                && mDetailData.get(mDetailData.size() - 1) == null) {
            mDetailData.remove(mDetailData.size() - 1);
            if (mTeaFriendAdapter != null) {
                mTeaFriendAdapter.notifyDataSetChanged();
                mTeaFriendAdapter.setLoaded();
            }
        }
    }
}
