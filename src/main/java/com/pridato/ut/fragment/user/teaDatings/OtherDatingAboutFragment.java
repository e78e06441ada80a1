/*
 * Shows a paged list of tea-dating events, fetched over HTTP for the user identified by open_id,
 * as one page inside a pager. onActivityCreated triggers the first load through initData. The
 * parsed list is held in mDetailData, which the adapter displays and later steps change in place.
 * Pull-to-refresh reruns loadData, which replaces the list and resets the offset. Load-more
 * appends a null placeholder row, waits two seconds, then asks for the next 20 items at offset
 * mIndex. Deferred and async steps compare the list they started with against the current
 * mDetailData and give up if a refresh swapped it out.
 */
package com.pridato.ut.fragment.user.teaDatings;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridato.ut.R;
import com.pridato.ut.activity.EntranceActivity;
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.base.BaseActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BasePagerFragment;
import com.pridato.ut.bean.TeaDatingDetailBean;
import com.pridato.ut.databinding.UserTeaDatingItemBinding;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.RecyclerViewFactory;
import com.pridato.ut.utils.UIUtils;
import com.pridato.ut.utils.UnixUtils;
import com.pridato.ut.view.CustomXRecyclerView;
import com.pridato.ut.view.RecyclerAdapter;
import com.pridato.ut.view.xRecyclerView.XBaseViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * open_id arrives only through the one-argument constructor rather than through fragment
 * arguments, so lint's ValidFragment check is suppressed.
 */
@SuppressLint("ValidFragment")
public class OtherDatingAboutFragment extends BasePagerFragment {


    private CustomXRecyclerView rvContent;
    /**
     * Offset sent as "pos" with the next load-more request. It starts at 20 because the first page
     * holds items 0 to 19, and it grows by 20 after each successful page: 20, 40, 60.
     */
    private int mIndex = 20;
    private TeaDatingCollectAdapter mTeaFriendAdapter;
    /**
     * Null until the first successful load. It is both the adapter's backing list and the identity
     * token that stale callbacks compare against, since loadData assigns a fresh list rather than
     * clearing this one.
     */
    private List<TeaDatingDetailBean> mDetailData;
    private String open_id;

    public OtherDatingAboutFragment(String open_id) {
        this.open_id = open_id;
    }

    public OtherDatingAboutFragment() {
    }


    /**
     * Loads only when no list is held yet, so repeated calls from the pager's scroll listener do
     * not refetch a page that is already shown.
     */
    @Override
    public void initData() {
        if (mDetailData == null) {
            loadData();
        }
    }

    /**
     * Builds the recycler view once and reuses it on later calls. It reads mDetailData.size(), so
     * it depends on loadData having set mDetailData before the base class asks for this view.
     */
    @Override
    public View initSuccessView() {
        LogUtils.sf("初始化即将开始");
        if (rvContent == null) {
            rvContent = RecyclerViewFactory.createVerticalXRecyclerView(mActivity);
            mTeaFriendAdapter = new TeaDatingCollectAdapter(mActivity, rvContent, 0);
            rvContent.setAdapter(mTeaFriendAdapter);
            mTeaFriendAdapter.setData(mDetailData);
            // Fewer than 20 rows means the server returned its last page, so load-more is switched
            // off; 20 or more leaves it enabled.
            if (mDetailData.size() < 20) {
                mTeaFriendAdapter.setNoLoadMore();
            } else {
                mTeaFriendAdapter.setLoaded();
            }
            // Listeners are attached only here, once per view creation.
            refreshAndLoadData();
        }
        return rvContent;
    }

    /*
     * 刷新网络数据
     */
    public void refreshAndLoadData() {
        rvContent.setLoadingListener(new CustomXRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from the start and resets the offset.
                loadData();
            }

            @Override
            public void onLoadMore() {
            }
        });
        // The adapter's listener, not the view's empty onLoadMore, drives paging.
        mTeaFriendAdapter.setOnMoreDataLoadListener(new RecyclerAdapter.LoadMoreDataListener() {
            @Override
            public void onLoadMoreData() {
                // 添加空项作为加载中的占位，加载完成后移除
                mDetailData.add(null);
                mTeaFriendAdapter.notifyDataSetChanged();
                // Captures the current list so that a load-more made stale by a refresh during the
                // two-second delay is dropped instead of appending to the new list.
                final List<TeaDatingDetailBean> pendingData = mDetailData;
                UIUtils.postTaskDelay(new Runnable() {
                    @Override
                    public void run() {
                        if (pendingData != mDetailData) {
                            return;
                        }
                        loadMoreData();
                    }
                }, 2000);
            }
        });
    }

    /**
     * Fetches the first page with no pos parameter and replaces mDetailData with the parsed list.
     * A ret of "10" sends the user to EntranceActivity and finishes the host activity; a ret of
     * "0" parses data.list with Gson. Network errors and parse failures both switch the loading
     * layout to ERROR.
     */
    private void loadData() {
        // Reset so that the first load-more after a refresh asks for offset 20 again.
        mIndex = 20;
        OkHttpUtils
                .get()
                .url("https://api.teahouse.example/view/"+open_id+"/openning")
                .headers(BaseApplication.getHeaders())
                .build().execute(new StringCallback() {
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
                    JSONObject jsonObject  = new JSONObject(response);
                    if(jsonObject.getString("ret").equals(String.valueOf(10))){
                        Toast.makeText(mActivity,"请先登录",Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(mActivity, EntranceActivity.class);
                        mActivity.startActivity(intent);
                        mActivity.finish();
                    }
                    if (jsonObject.getString("ret").equals("0")){
                        // "data" is read as a string and parsed a second time, so it must hold a
                        // JSON object.
                        JSONObject data = new JSONObject(jsonObject.getString("data"));
                        Gson gson = new Gson();
                        mDetailData = gson.fromJson(data.getString("list"), new TypeToken<List<TeaDatingDetailBean>>() {
                        }.getType());
                        // The adapter is still null on the first load, before initSuccessView has
                        // run; in that case only checkState receives the list.
                        if (mTeaFriendAdapter != null) {
                            mTeaFriendAdapter.setData(mDetailData);
                            mTeaFriendAdapter.notifyDataSetChanged();
                            //校验数据是否少于20条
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
                    mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                }finally {
                    if (rvContent != null) {
                        rvContent.refreshComplete();
                    }
                }
            }
        });
    }

    /**
     * Requests the next page at offset mIndex. On a ret of "0" it swaps the trailing null
     * placeholder for the new items, appended in place, and advances mIndex by 20; after one
     * successful page, mIndex goes from 20 to 40. The reply is ignored if a refresh replaced the
     * list in the meantime.
     */
    private void loadMoreData() {
        final List<TeaDatingDetailBean> pendingData = mDetailData;
        OkHttpUtils
                .get()
                .url("https://api.teahouse.example/view/"+open_id+"/openning")
                .headers(BaseApplication.getHeaders())
                .addParams("pos", String.valueOf(mIndex))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        removeLoadingItem(pendingData);
                        if (rvContent != null) {
                            rvContent.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // A refresh between request and reply replaced mDetailData; appending
                            // here would mix pages from two different loads.
                            if (pendingData != mDetailData) {
                                return;
                            }
                            JSONObject jsonObject  = new JSONObject(response);
                            if(jsonObject.getString("ret").equals(String.valueOf(10))){
                                Toast.makeText(mActivity,"请先登录",Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(mActivity, EntranceActivity.class);
                                mActivity.startActivity(intent);
                                mActivity.finish();
                            }
                            if (jsonObject.getString("ret").equals("0")){
                                JSONObject data = new JSONObject(jsonObject.getString("data"));
                                Gson gson = new Gson();
                                List<TeaDatingDetailBean> result = gson.fromJson(data.getString("list"), new TypeToken<List<TeaDatingDetailBean>>() {
                                }.getType());
                                if (mTeaFriendAdapter != null) {
                                    // Drops the null placeholder added in onLoadMoreData before
                                    // appending, relying on it being the last element.
                                    mDetailData.remove(mDetailData.size() - 1);
                                    mTeaFriendAdapter.notifyDataSetChanged();
                                    mDetailData.addAll(result);
                                    mTeaFriendAdapter.notifyDataSetChanged();
                                    mTeaFriendAdapter.setLoaded();
                                }
                                // Twenty items returned keeps load-more on; seven returned turns
                                // it off.
                                if (result.size() < 20) {
                                    //如果一次性请求的条目小于20条(也就是全部请求完毕)就不允许再加载了
                                    mTeaFriendAdapter.setNoLoadMore();
                                } else {
                                    mTeaFriendAdapter.setLoaded();
                                }
                                mIndex = mIndex + 20;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // removeLoadingItem acts only while the last item is still null. After
                            // the success path it normally does nothing, while after a parse error
                            // or a non-zero ret it clears the leftover placeholder.
                            removeLoadingItem(pendingData);
                            if (rvContent != null) {
                                rvContent.loadMoreComplete();
                            }
                        }
                    }
                });
    }

    private void removeLoadingItem(List<TeaDatingDetailBean> requestData) {
        // All three checks must hold: the same list as the request, not empty, and a trailing
        // null. Any other case leaves the list untouched, so a second call is harmless.
        if (requestData == mDetailData && !mDetailData.isEmpty() && mDetailData.get(mDetailData.size() - 1) == null) {
            mDetailData.remove(mDetailData.size() - 1);
            mTeaFriendAdapter.notifyDataSetChanged();
            mTeaFriendAdapter.setLoaded();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the first load once the host activity exists.
        initData();

    }

    /**
     * Runs on the posting thread. It removes the first row whose event id matches the event's. The
     * break is needed because continuing a for-each after removing from the list can throw
     * ConcurrentModificationException.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void refreshList(TeaDatingDetailBean event) {
        if (mDetailData == null) {
            return;
        }
        for (TeaDatingDetailBean item : mDetailData) {
            if (item.getEvent_id().equals(event.getEvent_id())) {
                LogUtils.sf("执行了");
                mDetailData.remove(item);
                mTeaFriendAdapter.setData(mDetailData);
                break;
            }
        }
    }


    /**
     * Renders each event with the data-bound user_tea_dating_item layout and opens the detail
     * screen when a row's container is clicked.
     */
    class TeaDatingCollectAdapter extends RecyclerAdapter<TeaDatingDetailBean, XBaseViewHolder> {
        public BaseActivity mBaseActivity;
        /**
         * Type sent to the detail screen. The constructor argument is 0 here, and it becomes 1
         * when open_id equals the logged-in user's id.
         */
        private int mTeaDatingType;
        private Intent mIntent;

        public TeaDatingCollectAdapter(BaseActivity activity, CustomXRecyclerView recyclerView, int type) {
            super(activity, recyclerView);
            this.mBaseActivity = activity;
            this.mTeaDatingType = type;
            if (open_id.equals(BaseApplication.getOpenId())) {
                mTeaDatingType = 1;
            }
        }
        @Override
        protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(mBaseActivity, R.layout.user_tea_dating_item, null);
            return new TeaDatingHolder(view);
        }

        @Override
        protected void convert(XBaseViewHolder holder, TeaDatingDetailBean item) {
            // The cast relies on onCreateDefViewHolder returning a TeaDatingHolder.
            TeaDatingHolder teaDatingHolder = (TeaDatingHolder) holder;
            teaDatingHolder.bind(item);
        }

        class TeaDatingHolder extends XBaseViewHolder {
            private UserTeaDatingItemBinding mItemBinding;

            public TeaDatingHolder(View view) {
                super(view);
                // Attaches the generated binding to the view already inflated in
                // onCreateDefViewHolder.
                mItemBinding = DataBindingUtil.bind(view);
            }

            public void bind(final TeaDatingDetailBean item) {

                BitmapUtil.displayRoundImage(mItemBinding.svUserHead, item.getAvatar(), mItemBinding.headView);
                mItemBinding.tvTeaDatingTitle.setText(item.getTitle());
                mItemBinding.tvUserName.setText(item.getName());
                mItemBinding.tvTeaDatingTime.setText(UnixUtils.compareTime(item.getStart_time(), item.getEnd_time()));
                mItemBinding.tvPrice.setText(item.getCost());
                BitmapUtil.display(mItemBinding.svTeaDatingPhoto, item.getPosters());
                mItemBinding.supremoContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the event id and type. Because startActivityForResult is called
                        // on the activity, the result with request code 10 goes to the host
                        // activity.
                        mIntent = new Intent(mBaseActivity, ThreeLevelActivity.class);
                        mIntent.putExtra("teaDatingType", mTeaDatingType);
                        mIntent.putExtra("event_id", item.getEvent_id());
                        mIntent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_DATING_INFO);
                        mBaseActivity.startActivityForResult(mIntent, 10);
                    }
                });

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy limits event delivery to the fragment's
        // lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
