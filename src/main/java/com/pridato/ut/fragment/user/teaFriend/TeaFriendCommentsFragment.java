/*
 * Lists the comments on a project in a paged recycler view under the shared title bar, whose title
 * shows the comment count. initData reads project_id from the Intent, and loadData fetches the
 * first page and replaces mData; pull to refresh repeats this. When the adapter asks for more, a
 * null entry is appended as a footer placeholder. loadMoreData then fetches the next page at
 * offset mIndex, removes the placeholder and appends the results. Pages hold 20 items, so any page
 * shorter than 20 turns further loading off.
 */
package com.pridato.ut.fragment.user.teaFriend;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.view.View;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridato.ut.R;
import com.pridato.ut.adapter.TeaCommentsAdapter;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.TeaFriendCommentsBean;
import com.pridato.ut.databinding.FragmentCommentsBinding;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.RecyclerViewFactory;
import com.pridato.ut.utils.UIUtils;
import com.pridato.ut.view.CustomXRecyclerView;
import com.pridato.ut.view.RecyclerAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TeaFriendCommentsFragment extends BaseFragment implements View.OnClickListener {

    private FragmentSecondaryBarBinding mDetailsBinding;
    private View view;
    /**
     * List shared with the adapter through setData; a trailing null marks the load-more footer
     * while a page is being fetched.
     */
    private List<TeaFriendCommentsBean> mData;
    private CustomXRecyclerView mRecyclerView;
    private TeaCommentsAdapter mTeaFriendAdapter;

    private String project_id;
    /**
     * Offset sent as pos for the next extra page. The first request carries no pos, so loadData
     * resets this to 20, and each successful extra page raises it by 20: 20, 40, 60.
     */
    private int mIndex = 20;

    @Override
    public void initData() {
        project_id = getActivity().getIntent().getStringExtra("project_id");
        loadData();
    }

    @Override
    public View initSuccessView() {
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // On API 19 to 20 the content is padded down by the status bar height.
                mDetailsBinding.supremoContainer.setPadding(0, BaseApplication.getStatusHeight(), 0, 0);
            }
            // The title count comes from whatever mData holds when the view is first built, 0 if
            // no list has arrived yet; later loads do not change it.
            int number = 0;
            if (mData != null) {
                number = mData.size();
            }
            mDetailsBinding.tvBarTitle.setText(number + "条评论");
            // Only back is used here, so the advance button is hidden.
            mDetailsBinding.btnTitleAdvance.setVisibility(View.GONE);
            mDetailsBinding.btnTitleAdvance.setTextColor(UIUtils.getColor(R.color.red));

            mDetailsBinding.btnTitleBack.setOnClickListener(this);

            View contentView = View.inflate(mActivity, R.layout.fragment_comments, null);
            FragmentCommentsBinding commentsBinding = DataBindingUtil.bind(contentView);

            // The recycler and adapter exist only after this block runs, which is why the network
            // callbacks check the adapter for null.
            mRecyclerView = RecyclerViewFactory.createVerticalXRecyclerView(mActivity);
            mTeaFriendAdapter = new TeaCommentsAdapter(mActivity , mRecyclerView);
            mRecyclerView.setAdapter(mTeaFriendAdapter);

            commentsBinding.supremoContainer.addView(mRecyclerView);

            mDetailsBinding.fragmentContainer.addView(contentView);

            // The loading listeners need both mRecyclerView and mTeaFriendAdapter, so they are
            // attached only after both are created.
            refreshAndLoadData();
        }
        return view;
    }

    public void refreshAndLoadData() {
        mRecyclerView.setLoadingListener(new CustomXRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mRecyclerView.refreshComplete();
                loadData();
            }

            @Override
            public void onLoadMore() {
                mRecyclerView.loadMoreComplete();
            }
        });
        // When the adapter asks for more rows, a null item is appended so it can show a loading
        // row. The list is redrawn and loadMoreData fetches the next page; the null is removed on
        // success or by removeLoadMoreFooter.
        mTeaFriendAdapter.setOnMoreDataLoadListener(new RecyclerAdapter.LoadMoreDataListener() {
            @Override
            public void onLoadMoreData() {
                // loadMoreData
                mData.add(null);
                mTeaFriendAdapter.notifyDataSetChanged();
                loadMoreData();
            }
        });
    }

    private void loadData() {
        // Resetting the offset makes paging after a refresh start again right after the first 20.
        mIndex = 20;
        String url = "https://api.sample.example/user/" + project_id + "/allcomments";
        OkHttpUtils.get().url(url).headers(BaseApplication.getHeaders()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.sf("RegisteredException:" + e);
                        // A failed first load switches the whole screen to the loading layout's
                        // error state.
                        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only ret 0 is handled; any other ret leaves the list and the loading
                            // state as they were.
                            if (jsonObject.getString("ret").equals("0")) {
                                Gson gson = new Gson();
                                JSONObject data = jsonObject.getJSONObject("data");
                                mData = gson.fromJson(data.getString("list"), new TypeToken<List<TeaFriendCommentsBean>>() {
                                }.getType());
                                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);

                                // If the adapter does not exist yet, the list is only stored in
                                // mData, which the title count reads when the view is built.
                                if (mTeaFriendAdapter != null) {
                                    mTeaFriendAdapter.setData(mData);
                                    mTeaFriendAdapter.notifyDataSetChanged();

                                    // A first page shorter than 20, e.g. 7 comments, means there
                                    // is nothing more to load, so load-more is turned off; a full
                                    // page of 20 enables it.
                                    if (mData.size() < 20) {
                                        mTeaFriendAdapter.setNoLoadMore();
                                    } else {
                                        // 开启加载更多
                                        mTeaFriendAdapter.setLoaded();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void loadMoreData() {
        String url = "https://api.sample.example/user/" + project_id + "/allcomments";
        // Same endpoint as loadData, with pos giving the offset of the next page.
        OkHttpUtils.get().url(url).addParams("pos", String.valueOf(mIndex)).headers(BaseApplication.getHeaders()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.sf("RegisteredException:" + e);
                        removeLoadMoreFooter();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("ret").equals("0")) {
                                Gson gson = new Gson();
                                JSONObject data = jsonObject.getJSONObject("data");
                                List<TeaFriendCommentsBean> newData = gson.fromJson(data.getString("list"), new TypeToken<List<TeaFriendCommentsBean>>() {
                                }.getType());
                                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
                                if (mTeaFriendAdapter != null) {
                                    // The last entry is the null placeholder added by the
                                    // load-more listener, and it is removed before the new page is
                                    // appended.
                                    mData.remove(mData.size() - 1);
                                    mTeaFriendAdapter.notifyDataSetChanged();
                                    mData.addAll(newData);
                                    mTeaFriendAdapter.notifyDataSetChanged();
                                    mTeaFriendAdapter.setLoaded();
                                }

                                // A short page ends paging: pos 40 returning 12 items disables
                                // load-more, while 20 items keep it on.
                                if (newData.size() < 20) {
                                    mTeaFriendAdapter.setNoLoadMore();
                                } else {
                                    // 开启加载更多
                                    mTeaFriendAdapter.setLoaded();
                                }

                                // The offset moves forward by 20 whatever number of items came
                                // back.
                                mIndex += 20;
                            } else {
                                // On a non-zero ret, a JSON error or a network error, the
                                // placeholder is removed so the loading row does not stay on
                                // screen.
                                removeLoadMoreFooter();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            removeLoadMoreFooter();
                        }
                    }
                });
    }

    private void removeLoadMoreFooter() {
        // The last item is removed only if it is the null placeholder, so real comments are left
        // intact when no footer is present. setLoaded runs in every case so a later scroll can ask
        // for more again.
        if (mData != null && !mData.isEmpty() && mData.get(mData.size() - 1) == null) {
            mData.remove(mData.size() - 1);
            mTeaFriendAdapter.notifyDataSetChanged();
        }
        mTeaFriendAdapter.setLoaded();
    }

    @Override
    public void onClick(View v) {
        // Only the back button has this listener; it closes the hosting activity.
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
        }
    }
}
