/*
 * Shows tea-dating events from the theme endpoint in a pull-to-refresh RecyclerView, under a title
 * bar with a back button. initData runs loadData, which fetches the first page, replaces
 * mDetailData and hands it to the adapter. initSuccessView builds the view once and wires the
 * listeners in refreshAndLoadData. Paging goes through the adapter's load-more callback: a null
 * placeholder is appended to mDetailData, loadMoreData requests the page at offset mIndex, and
 * removeLoadingItem strips the placeholder when the request ends. A response whose ret is 10 sends
 * the user to EntranceActivity.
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

public class TeaDatingThemeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Cached root view; initSuccessView builds the layout only while this is null, so later calls
     * return the same view.
     */
    private View view;
    private FragmentDetailsBinding mDetailsBinding;
    private CustomXRecyclerView rvContent;
    private TeaDatingDetailAdapter mTeaFriendAdapter;
    /**
     * Rows shown by the adapter; loadData replaces the whole list and loadMoreData extends it, and
     * while a page is loading it ends in a null placeholder.
     */
    private List<TeaDatingDetailBean> mDetailData;
    /**
     * Offset sent as pos for the next page. The first page covers 20 items, so it starts at 20, is
     * reset to 20 on each refresh and grows by 20 after each page, e.g. pos=20, then 40, then 60.
     */
    private int mIndex = 20;

    @Override
    public View initSuccessView() {
        if (null == view) {
            view = View.inflate(getActivity(), R.layout.fragment_details, null);
            mDetailsBinding = DataBindingUtil.bind(view);
            // The title bar view is made visible only on API levels from KitKat up to but not
            // including Lollipop.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mDetailsBinding.tvBarTitle.setText("主题");

            rvContent = RecyclerViewFactory.createVerticalXRecyclerView(mActivity);
            mTeaFriendAdapter = new TeaDatingDetailAdapter(mActivity, rvContent, 0, false);
            rvContent.setAdapter(mTeaFriendAdapter);
            // Relies on loadData having already set mDetailData, as the size check below also
            // does.
            mTeaFriendAdapter.setData(mDetailData);
            refreshAndLoadData();
            // Fewer than 20 rows means the first page was not full, so the adapter is told that no
            // further pages exist.
            if (mDetailData.size() < 20) {
                mTeaFriendAdapter.setNoLoadMore();
            }
            mDetailsBinding.fragmentContainer.addView(rvContent);

            mDetailsBinding.tvBarTitle.setOnClickListener(this);
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
        }
        return view;
    }

    public void refreshAndLoadData() {
        // Pull-to-refresh reloads the first page; the list view's own load-more hook is left
        // empty, because paging is driven by the adapter's listener below.
        rvContent.setLoadingListener(new CustomXRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadMore() {
            }
        });

        mTeaFriendAdapter.setOnMoreDataLoadListener(new RecyclerAdapter.LoadMoreDataListener() {
            @Override
            public void onLoadMoreData() {
                // Placeholder entry, removed once the next page arrives
                mDetailData.add(null);
                // Shows the placeholder row before the request starts; loadMoreData and
                // removeLoadingItem depend on the null being the last element.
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
        // Only the back button acts, closing the hosting activity; the title text also uses this
        // listener but falls to the default branch.
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            default:
                break;
        }

    }

    private void loadData() {
        // A refresh restarts paging, so the next load-more asks for pos=20 again.
        mIndex = 20;
        OkHttpUtils
                .get()
                .url("https://api.teaapp.example/events/theme?")
                .headers(BaseApplication.getHeaders())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed first load puts the loading layout into its error state, and
                        // the refresh indicator is stopped if the list view exists.
                        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                        if (null != rvContent) {
                            rvContent.refreshComplete();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // For ret 10, a toast is shown and the current activity is replaced by
                            // EntranceActivity; the ret check below still runs on the same object.
                            if (jsonObject.getString("ret").equals(String.valueOf(10))) {
                                Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(mActivity, EntranceActivity.class);
                                mActivity.startActivity(intent);
                                mActivity.finish();
                            }
                            if (jsonObject.getString("ret").equals("0")) {
                                JSONObject data = new JSONObject(jsonObject.getString("data"));
                                Gson gson = new Gson();
                                // The rows come from the list field inside data; the adapter is
                                // updated only if it already exists, otherwise initSuccessView
                                // picks up mDetailData later.
                                mDetailData = gson.fromJson(data.getString("list"), new TypeToken<List<TeaDatingDetailBean>>() {
                                }.getType());
                                if (null != mTeaFriendAdapter) {
                                    mTeaFriendAdapter.setData(mDetailData);
                                    mTeaFriendAdapter.notifyDataSetChanged();
                                }
                                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Runs after success, a JSON error and any ret value alike, so the
                            // refresh indicator is always stopped once a response arrives.
                            if (null != rvContent) {
                                rvContent.refreshComplete();
                            }
                        }
                    }
                });

    }

    private void loadMoreData() {
        // Requests the page starting at mIndex; the placeholder added by onLoadMoreData is still
        // the last row while this request is pending.
        OkHttpUtils.get()
                .url("https://api.teaapp.example/events/theme?")
                .headers(BaseApplication.getHeaders())
                .addParams("pos", String.valueOf(mIndex))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On network failure the placeholder is dropped and the adapter is marked
                        // loaded, so another load-more can be triggered.
                        removeLoadingItem();
                        if (null != rvContent) {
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
                                List<TeaDatingDetailBean> detailData = gson.fromJson(data.getString("list"), new TypeToken<List<TeaDatingDetailBean>>() {
                                }.getType());

                                if (null != mTeaFriendAdapter) {
                                    // Drops the trailing null placeholder before appending, so the
                                    // new page follows directly after the previous last real row.
                                    mDetailData.remove(mDetailData.size()-1);
                                    mTeaFriendAdapter.notifyDataSetChanged();
                                    mDetailData.addAll(detailData);
                                    mTeaFriendAdapter.notifyDataSetChanged();
                                    mTeaFriendAdapter.setLoaded();
                                }
                                // A page with fewer than 20 rows is taken as the end of the list;
                                // mIndex still advances by 20, e.g. from 40 to 60.
                                if (detailData.size() < 20) {
                                    mTeaFriendAdapter.setNoLoadMore();
                                }
                                mIndex += 20;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Runs after every response. On success the placeholder is already
                            // gone, so this acts only when the last row is still null, as after a
                            // JSON error or a ret other than 0.
                            removeLoadingItem();
                            if (null != rvContent) {
                                rvContent.loadMoreComplete();
                            }
                        }

                    }
                });
    }

    private void removeLoadingItem() {
        // Removes the last row only when it is the null placeholder, so a call after it is gone
        // leaves the list unchanged, and an empty list is left alone.
        if (!mDetailData.isEmpty() && mDetailData.get(mDetailData.size() - 1) == null) {
            mDetailData.remove(mDetailData.size() - 1);
            mTeaFriendAdapter.notifyDataSetChanged();
            mTeaFriendAdapter.setLoaded();
        }
    }
}
