/*
 * Shows a paged list of articles filtered by category, with a three-column grid of categories
 * above it. initSuccessView builds the views and listeners once; loadData fetches the first page
 * for the current category_id, replaces mDetailData and refills the category list in place.
 * Reaching the end of the list makes the adapter append a null placeholder row and call
 * loadMoreData, which appends the next page requested at offset mIndex. A pull-to-refresh or a
 * category tap calls loadData again. A more-page response is applied only if mDetailData is still
 * the same list object it was requested for.
 */
package com.pridato.ut.fragment.user;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridato.ut.R;
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.adapter.ArticleTypeAdapter;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.CateBean;
import com.pridato.ut.bean.Home3Bean;
import com.pridato.ut.databinding.FragArticleBinding;
import com.pridato.ut.databinding.FragmentHomeMainArticlesItemBinding;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.UIUtils;
import com.pridato.ut.utils.UnixUtils;
import com.pridato.ut.view.CustomXRecyclerView;
import com.pridato.ut.view.RecyclerAdapter;
import com.pridato.ut.view.xRecyclerView.OnItemClickListener;
import com.pridato.ut.view.xRecyclerView.XBaseViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TeaDatingArticlesFragment extends BaseFragment implements View.OnClickListener {

    private View view;
    private List<Home3Bean> mDetailData = new ArrayList<>();
    /**
     * Offset of the next page to request. loadData resets it to 20, and it grows by 20 after each
     * successful extra page.
     */
    private int mIndex = 20;
    /**
     * Sent as type_id with every request. It holds "0" until a category in the grid is tapped.
     */
    private String category_id = "0";
    private ArticleTypeAdapter mArticleTypeAdapter;
    private RecyclerView typeRecyclerView;
    private FragArticleBinding mDetailsBinding;
    private CustomXRecyclerView rvContent;
    private ImagesAdapter mTeaFriendAdapter;
    /**
     * The same list object is handed to ArticleTypeAdapter, so loadData refills it with clear and
     * addAll instead of assigning a new list.
     */
    private List<CateBean> mCateList = new ArrayList<>();

    @Override
    public View initSuccessView() {
        // The inflated view is cached, so later calls return it without inflating again or
        // registering the listeners a second time.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.frag_article, null);
            mDetailsBinding = DataBindingUtil.bind(view);
            // The extra title bar is made visible only on API levels 19 and 20.
            if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }

            typeRecyclerView = mDetailsBinding.typeRecycler;
            typeRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
            mArticleTypeAdapter = new ArticleTypeAdapter(mActivity, mCateList);
            typeRecyclerView.setAdapter(mArticleTypeAdapter);
            mArticleTypeAdapter.addOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                    // The position indexes mCateList directly. A tap stores the category id,
                    // passes its name to the adapter and reloads from the first page.
                    CateBean cateBean = mCateList.get(position);
                    TeaDatingArticlesFragment.this.category_id = cateBean.getCategory_id();
                    mArticleTypeAdapter.setSelectName(cateBean.getCategory_name());
                    loadData();
                }
            });

            rvContent = mDetailsBinding.customXRecyclerView;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvContent.setLayoutManager(linearLayoutManager);
            mTeaFriendAdapter = new ImagesAdapter(mActivity, rvContent);
            rvContent.setAdapter(mTeaFriendAdapter);
            // The adapter starts with the current list, which is empty before any response.
            // loadData later gives it the parsed list.
            mTeaFriendAdapter.setData(mDetailData);
            refreshAndLoadData();
            // With fewer than 20 items there is no further page, so load more is switched off. An
            // empty list before the first response also meets this condition.
            if (mDetailData.size() < 20) {
                mTeaFriendAdapter.setNoLoadMore();
            }
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
        }
        return view;
    }
    
    public void refreshAndLoadData() {
        // The view's own onLoadMore does nothing; paging is driven by the adapter's listener
        // below. onRefresh stops the indicator at once, and loadData stops it again when its
        // request finishes.
        rvContent.setLoadingListener(new CustomXRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                rvContent.refreshComplete();
                loadData();
            }

            @Override
            public void onLoadMore() {

            }
        });

        mTeaFriendAdapter.setOnMoreDataLoadListener(new RecyclerAdapter.LoadMoreDataListener() {
            @Override
            public void onLoadMoreData() {
                mTeaFriendAdapter.setLoaded();
                // The null entry is a placeholder row shown while the next page loads.
                // loadMoreData's success path removes it, and removeLoadingItem drops it on error
                // or on a failed parse.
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

    private void loadData() {
        // a fresh first page; further pages start after it
        mIndex = 20;
        // The position is always 0 here, and mIndex was just reset, so the next more-page request
        // starts at item 20.
        OkHttpUtils.get().url("https://api.service.example/article")
                .addParams("type_id", category_id)
                .addParams("pos", String.valueOf(0))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure switches the whole fragment to the error state and
                        // stops the refresh indicator.
                        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                        if (rvContent != null) {
                            rvContent.refreshComplete();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String ret = jsonObject.getString("ret");
                            if (ret.equals("0")) {
                                // The data field is read as text and parsed again into its own
                                // object before its list and types fields are read.
                                JSONObject data = new JSONObject(jsonObject.getString("data"));
                                Gson gson = new Gson();
                                // The parsed list is a new object. Assigning it makes any pending
                                // loadMoreData response fail its identity check and be dropped.
                                mDetailData = gson.fromJson(data.getString("list"), new TypeToken<List<Home3Bean>>(){}.getType());
                                if (mTeaFriendAdapter != null) {
                                    mTeaFriendAdapter.setData(mDetailData);
                                    mTeaFriendAdapter.notifyDataSetChanged();
                                    if (mDetailData.size() < 20) {
                                        mTeaFriendAdapter.setNoLoadMore();
                                    }
                                }

                                // 文章类型
                                // the type adapter holds mCateList, so its contents are replaced in place
                                List<CateBean> types = gson.fromJson(data.getString("types"), new TypeToken<List<CateBean>>(){}.getType());
                                // The parsed types replace the category list in place. The grid is
                                // notified only when at least one category arrived.
                                mCateList.clear();
                                mCateList.addAll(types);
                                if (mArticleTypeAdapter != null && mCateList.size() > 0) {
                                    mArticleTypeAdapter.notifyDataSetChanged();
                                }

                                // The success state is set only when ret is "0". Another ret value
                                // or a JSONException leaves the loading layout as it was; only the
                                // refresh indicator is stopped in finally.
                                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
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

    private void loadMoreData() {
        // Requests the page starting at mIndex. The first call after loadData asks for pos 20, the
        // next for 40. A reload or another type that answers first replaces mDetailData; this
        // page then belongs to the old list and is dropped.
        final List<Home3Bean> pageList = mDetailData;
        OkHttpUtils.get().url("https://api.service.example/article")
                .addParams("type_id", category_id)
                .addParams("pos", String.valueOf(mIndex))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A stale request must not touch the current list, so even its placeholder
                        // is left for the newer load to deal with.
                        if (pageList != mDetailData) {
                            return;
                        }
                        removeLoadingItem();
                        if (rvContent != null) {
                            rvContent.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (pageList != mDetailData) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String ret = jsonObject.getString("ret");
                            if (ret.equals("0")) {
                                JSONObject data = new JSONObject(jsonObject.getString("data"));
                                Gson gson = new Gson();
                                List<Home3Bean> result = gson.fromJson(data.getString("list"), new TypeToken<List<Home3Bean>>(){}.getType());
                                if (mTeaFriendAdapter != null) {
                                    // Drops the trailing null placeholder before appending. For
                                    // example, 20 items plus the placeholder make 21; removing it
                                    // leaves 20, and a full page of 20 brings the list to 40.
                                    mDetailData.remove(mDetailData.size() - 1);
                                    mTeaFriendAdapter.notifyDataSetChanged();

                                    mDetailData.addAll(result);
                                    mTeaFriendAdapter.notifyDataSetChanged();
                                    mTeaFriendAdapter.setLoaded();
                                }
                                // A page shorter than 20 is taken as the last one, so no further
                                // pages are requested.
                                if (result.size() < 20) {
                                    mTeaFriendAdapter.setNoLoadMore();
                                }
                                // The offset moves on only after a page with ret "0" is applied.
                                // After a failure, the next attempt asks for the same position
                                // again.
                                mIndex += 20;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // After a successful page the placeholder is already gone, so this
                            // step only acts when ret was not "0" or parsing failed and the null
                            // still trails the list.
                            removeLoadingItem();
                            if (rvContent != null) {
                                rvContent.loadMoreComplete();
                            }
                        }
                    }
                });
    }

    private void removeLoadingItem() {
        // Removes the last entry only when it is the null placeholder. The isEmpty check keeps get
        // from being called on an empty list.
        if (!mDetailData.isEmpty() && mDetailData.get(mDetailData.size() - 1) == null) {
            mDetailData.remove(mDetailData.size() - 1);
            mTeaFriendAdapter.notifyDataSetChanged();
            mTeaFriendAdapter.setLoaded();
        }
    }

    /**
     * Builds the article rows from Home3Bean items, using the paging support of the
     * RecyclerAdapter base class bound to rvContent.
     */
    class ImagesAdapter extends RecyclerAdapter<Home3Bean, XBaseViewHolder> {

        public ImagesAdapter(Context context, CustomXRecyclerView recyclerView) {
            super(context, recyclerView);
        }

        @Override
        protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            // Each row inflates the article item layout with no parent view.
            return new ImagesViewHolder(View.inflate(UIUtils.getContext(), R.layout.fragment_home_main_articles_item, null));
        }

        @Override
        protected void convert(XBaseViewHolder holder, Home3Bean item) {
            // convert expects holders created by onCreateDefViewHolder, which returns
            // ImagesViewHolder.
            ImagesViewHolder imagesViewHolder = (ImagesViewHolder) holder;
            imagesViewHolder.bind(item);
        }

        class ImagesViewHolder extends XBaseViewHolder {

            private Intent mIntent;
            private FragmentHomeMainArticlesItemBinding mBinding;

            public ImagesViewHolder(View view) {
                super(view);
                mBinding = DataBindingUtil.bind(view);
            }

            public void bind(final Home3Bean item) {
                mBinding.tvTitle.setText(item.getArticle_title());
                // The creation time is turned into a date string by UnixUtils.timestamp2StringYMD.
                mBinding.tvTime.setText(UnixUtils.timestamp2StringYMD(item.getCreate_time()));
                BitmapUtil.display(mBinding.svTeaDatingPhoto, item.getArticle_cover());
                // The listener is set again on each bind, so it always refers to the item
                // currently shown in this holder.
                mBinding.superContainer.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Opens ThreeLevelActivity with the article id under the key "ad_id" and a
                        // fragment selector. It is started through the host activity with request
                        // code 24.
                        mIntent = new Intent(UIUtils.getContext(), ThreeLevelActivity.class);
                        mIntent.putExtra("ad_id", item.getArticle_id());
                        mIntent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TAE_DATING_ARTICLES_INFO);
                        mActivity.startActivityForResult(mIntent, 24);
                    }
                });
            }
        }
    }
}
