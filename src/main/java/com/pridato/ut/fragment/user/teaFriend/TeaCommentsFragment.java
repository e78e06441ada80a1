/*
 * Lists all comments for one project event, identified by project_id and event_id read from the
 * host activity's intent, under a title showing the comment count. initData reads the ids and
 * calls loadData, which fetches the first page without a position and hands it to the adapter.
 * initSuccessView builds the view once and, through refreshAndLoadData, wires pull-to-refresh back
 * to loadData and the adapter's load-more callback to loadMoreData. Paging works on the shared
 * mData and mIndex: load-more appends a null placeholder to mData, and loadMoreData removes it,
 * appends the page fetched at pos = mIndex and advances mIndex by 20.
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

/**
 * 功能：评论列表
 */
public class TeaCommentsFragment extends BaseFragment implements View.OnClickListener {

    private FragmentSecondaryBarBinding mDetailsBinding;
    private View view;
    /**
     * List shared with the adapter. It ends in a null placeholder while a load-more request is in
     * flight.
     */
    private List<TeaFriendCommentsBean> mData;
    private CustomXRecyclerView mRecyclerView;
    private TeaCommentsAdapter mTeaFriendAdapter;

    private String project_id;
    private String event_id;
    /**
     * The pos value for the next load-more. It starts at 20 because the first page is requested
     * without pos and holds up to 20 comments, and loadData resets it to 20.
     */
    private int mIndex = 20;

    /**
     * 创建View
     */
    @Override
    public View initSuccessView() {
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // Only on API levels 19 and 20, the container is padded down by the status bar
                // height.
                mDetailsBinding.supremoContainer.setPadding(0, BaseApplication.getStatusHeight(), 0, 0);
            }
            // The count is taken from mData at the first view build, and a null list gives "0条评论";
            // nothing in this class updates the title afterwards.
            int count = 0;
            if (mData != null) {
                count = mData.size();
            }
            mDetailsBinding.tvBarTitle.setText(count + "条评论");
            mDetailsBinding.btnTitleAdvance.setVisibility(View.GONE);
            mDetailsBinding.btnTitleAdvance.setTextColor(UIUtils.getColor(R.color.red));
            mDetailsBinding.btnTitleBack.setOnClickListener(this);

            View inflate = View.inflate(mActivity, R.layout.fragment_comments, null);
            FragmentCommentsBinding fragmentCommentsBinding = DataBindingUtil.bind(inflate);

            mRecyclerView = RecyclerViewFactory.createVerticalXRecyclerView(mActivity);
            mTeaFriendAdapter = new TeaCommentsAdapter(mActivity, mRecyclerView);
            mRecyclerView.setAdapter(mTeaFriendAdapter);
            fragmentCommentsBinding.supremoContainer.addView(mRecyclerView);
            mDetailsBinding.fragmentContainer.addView(inflate);

            // The listeners are attached here, after the recycler and adapter exist, because both
            // are dereferenced inside.
            refreshAndLoadData();
        }
        return view;
    }

    /**
     * 刷新和加载数据
     */
    public void refreshAndLoadData() {
        mRecyclerView.setLoadingListener(new CustomXRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The refresh indicator is ended at once while loadData reloads the first page and
                // resets mIndex.
                mRecyclerView.refreshComplete();
                loadData();
            }

            @Override
            public void onLoadMore() {
                // The recycler's own load-more is only ended here; paging runs through the
                // adapter's listener below.
                mRecyclerView.loadMoreComplete();
            }
        });
        mTeaFriendAdapter.setOnMoreDataLoadListener(new RecyclerAdapter.LoadMoreDataListener() {
            @Override
            public void onLoadMoreData() {
                // A null is appended as a placeholder row before the request. loadMoreData removes
                // it on success, on error and in its finally block.
                mData.add(null);
                mTeaFriendAdapter.notifyDataSetChanged();
                loadMoreData();
            }
        });
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // The ids are read before loadData because it builds the URL from them.
        project_id = getActivity().getIntent().getStringExtra("project_id");
        event_id = getActivity().getIntent().getStringExtra("event_id");
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Resets the paging offset so that after a reload the next load-more asks for pos 20
        // again.
        mIndex = 20;
        String url = "https://api.host.example/user/" + project_id + "/" + event_id + "/allcomments";
        GetBuilder getBuilder = OkHttpUtils.get().url(url);

        // The first page is requested without a pos parameter.
        getBuilder.headers(BaseApplication.getHeaders()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.sf("RegisteredException:" + e);
                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.getString("ret").equals("0")) {
                        Gson gson = new Gson();
                        JSONObject data = jsonObject.getJSONObject("data");
                        mData = gson.fromJson(data.getString("list"), new TypeToken<List<TeaFriendCommentsBean>>() {
                        }.getType());
                        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
                        // The adapter receives the list only if the view has already been built;
                        // otherwise the list waits in mData.
                        if (mTeaFriendAdapter != null) {
                            mTeaFriendAdapter.setData(mData);
                            mTeaFriendAdapter.notifyDataSetChanged();
                            // Fewer than 20 comments marks the last page, for example 12 stops
                            // further loading, while exactly 20 calls setLoaded so another page
                            // may be requested.
                            if (mData.size() < 20) {
                                mTeaFriendAdapter.setNoLoadMore();
                            } else {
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
        String url = "https://api.host.example/user/" + project_id + "/" + event_id + "/allcomments";
        // Requests the page at mIndex, for example pos 20 for the second page and 40 for the
        // third.
        GetBuilder getBuilder = OkHttpUtils.get().url(url).addParams("pos", String.valueOf(mIndex));

        getBuilder.headers(BaseApplication.getHeaders()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.sf("RegisteredException:" + e);
                // On failure the trailing placeholder is removed and the adapter unlocked, so
                // scrolling again retries the same mIndex.
                if (mTeaFriendAdapter != null && mData != null && !mData.isEmpty() && mData.get(mData.size() - 1) == null) {
                    mData.remove(mData.size() - 1);
                    mTeaFriendAdapter.notifyDataSetChanged();
                    mTeaFriendAdapter.setLoaded();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.getString("ret").equals("0")) {
                        Gson gson = new Gson();
                        JSONObject data = jsonObject.getJSONObject("data");
                        List<TeaFriendCommentsBean> data1 = gson.fromJson(data.getString("list"), new TypeToken<List<TeaFriendCommentsBean>>() {
                        }.getType());
                        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
                        if (mTeaFriendAdapter != null) {
                            // Removes the placeholder before the new page is appended, so it does
                            // not stay in the middle of the list.
                            mData.remove(mData.size() - 1);
                            mTeaFriendAdapter.notifyDataSetChanged();
                            mData.addAll(data1);
                            mTeaFriendAdapter.notifyDataSetChanged();
                            mTeaFriendAdapter.setLoaded();
                        }
                        // For example, pos 20 returning 7 comments calls setNoLoadMore, and mIndex
                        // still moves to 40.
                        if (data1 == null || data1.size() < 20) {
                            mTeaFriendAdapter.setNoLoadMore();
                        } else {
                            mTeaFriendAdapter.setLoaded();
                        }
                        // The offset advances only when ret is "0", so a failed page is asked for
                        // again at the same position.
                        mIndex = mIndex + 20;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Clears a placeholder that is still present, for example when ret is not "0"
                    // or the JSON is malformed, and unlocks loading.
                    if (mTeaFriendAdapter != null && mData != null && !mData.isEmpty() && mData.get(mData.size() - 1) == null) {
                        mData.remove(mData.size() - 1);
                        mTeaFriendAdapter.notifyDataSetChanged();
                        mTeaFriendAdapter.setLoaded();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back button finishes the host activity.
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            default:
                break;
        }
    }
}
