/*
 * Shows a paged list of another user's closed tea datings, fetched from the view/{open_id}/closed
 * endpoint. initData calls loadData only while no list is held. loadData replaces mDetailData with
 * a new list and resets the page offset, while loadMoreData sends the offset as pos and appends
 * one page to the same list. Pull-to-refresh calls loadData, and the adapter's load-more callback
 * adds a null placeholder row before calling loadMoreData. loadMoreData removes that row again on
 * success, error or a bad reply, as long as the list has not been replaced. mDetailData is shared
 * by the fragment and its adapter, so each change to it is followed by notifyDataSetChanged.
 */
package com.pridato.ut.fragment.user.teaDatings;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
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
import com.pridato.ut.bean.TeaDatingOverItemBean;
import com.pridato.ut.databinding.UserTeaDatingItemBinding;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.RecyclerViewFactory;
import com.pridato.ut.utils.UnixUtils;
import com.pridato.ut.view.CustomXRecyclerView;
import com.pridato.ut.view.RecyclerAdapter;
import com.pridato.ut.view.xRecyclerView.XBaseViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 茶约已过期  用于用户 他人中心显示
 */
@SuppressLint("ValidFragment")
public class OtherTeaDatingOverFragment extends BasePagerFragment {

    /**
     * Id of the user whose closed tea datings are shown; it goes into every request URL and is
     * compared with BaseApplication.getOpenId() in the adapter's constructor.
     */
    private String open_id;

    private CustomXRecyclerView rvContent;

    private TeaDatingOverAdapter mTeaFriendAdapter;
    /**
     * Rows shown by the adapter: null until the first successful load, and while a load-more is
     * pending its last entry is a null placeholder.
     */
    private List<TeaDatingOverItemBean> mDetailData;
    /**
     * Offset sent as pos by the next load-more request. It starts at 20 because loadData sends no
     * pos and receives the first 20 rows; after each appended page it grows by 20, giving 20, 40,
     * 60 and so on.
     */
    private int mIndex = 20;

    /**
     * Keeps the target user's id; the no-argument constructor below leaves open_id null.
     */
    public OtherTeaDatingOverFragment(String open_id) {
        this.open_id = open_id;
    }

    public OtherTeaDatingOverFragment() {
    }


    @Override
    public void initData() {
        // Fetching only while no list is held means that a later initData call after a successful
        // load does not refetch.
        if (mDetailData == null) {
            LogUtils.sf("初始化已过期");
            //加载列表数据
            loadData();
        }
    }

    @Override
    public View initSuccessView() {
        // The recycler and adapter are built once, and later calls return the same view.
        if (rvContent == null) {
            rvContent = RecyclerViewFactory.createVerticalXRecyclerView(mActivity);
            // Type 2 is passed here; the adapter's constructor switches it to 1 when open_id
            // matches BaseApplication.getOpenId().
            mTeaFriendAdapter = new TeaDatingOverAdapter(mActivity, rvContent, 2);
            //设置适配器
            rvContent.setAdapter(mTeaFriendAdapter);
            mTeaFriendAdapter.setData(mDetailData);
            //数据少于20条  不加载更多
            if (mDetailData.size() < 20) {
                mTeaFriendAdapter.setNoLoadMore();
            } else {
                mTeaFriendAdapter.setLoaded();
            }
            // Listeners are registered only after the adapter exists, because refreshAndLoadData
            // attaches one of them to mTeaFriendAdapter.
            refreshAndLoadData();

        }

        return rvContent;
    }

    /**
     * 设置刷新与加载更多监听
     */
    public void refreshAndLoadData() {
        //设置加载监听
        rvContent.setLoadingListener(new CustomXRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {//下拉刷新
                // A refresh reloads from the first page and assigns a new list to mDetailData.
                loadData();
            }

            @Override
            public void onLoadMore() {
            }
        });
        //底部加载更多
        mTeaFriendAdapter.setOnMoreDataLoadListener(new RecyclerAdapter.LoadMoreDataListener() {
            @Override
            public void onLoadMoreData() { //上拉加载更多
                // The null entry stands for the loading row; loadMoreData and
                // removeLoadingPlaceholder find it by checking the last element.
                mDetailData.add(null);
                mTeaFriendAdapter.notifyDataSetChanged();
                loadMoreData();
            }
        });
    }


    /**
     * 加载数据
     */
    private void loadData() {
        // The first page is requested without a pos parameter.
        GetBuilder builder = OkHttpUtils.get().url("https://api.teahouse.example/view/" + open_id + "/closed");
        builder.headers(BaseApplication.getHeaders())
                .build()
                .execute(new StringCallback() {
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
                            JSONObject jsonObject = new JSONObject(response);
                            // ret 10 sends the user to EntranceActivity and finishes the host
                            // activity; the else-if further down keeps this case from also showing
                            // the error state.
                            if (jsonObject.getString("ret").equals(String.valueOf(10))) {
                                Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(mActivity, EntranceActivity.class);
                                mActivity.startActivity(intent);
                                mActivity.finish();
                            }
                            if (jsonObject.getString("ret").equals("0")) {
                                JSONObject data = new JSONObject(jsonObject.getString("data"));
                                Gson gson = new Gson();
                                // A new list object is assigned here, which lets a pending
                                // loadMoreData see that its reply belongs to an older list.
                                mDetailData = gson.fromJson(data.getString("list"), new TypeToken<List<TeaDatingOverItemBean>>() {
                                }.getType());
                                // A reload starts from the beginning, so the offset goes back to
                                // the second page (20).
                                mIndex = 20;
                                // When the adapter has not been built yet, the list is only stored
                                // and handed to checkState; initSuccessView picks it up later.
                                if (mTeaFriendAdapter != null) {
                                    mTeaFriendAdapter.setData(mDetailData);
                                    mTeaFriendAdapter.notifyDataSetChanged();
                                    //数据少于20条  不加载更多
                                    if (mDetailData.size() < 20) {
                                        mTeaFriendAdapter.setNoLoadMore();
                                    } else {
                                        mTeaFriendAdapter.setLoaded();
                                    }
                                }
                                checkState(mDetailData);
                            } else if (!jsonObject.getString("ret").equals(String.valueOf(10))) {
                                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                        } finally {
                            // finally ends the pull-to-refresh indicator whether parsing succeeded
                            // or threw.
                            if (rvContent != null) {
                                rvContent.refreshComplete();
                            }
                        }

                    }
                });
    }


    /**
     * 加载更多数据
     */
    private void loadMoreData() {
        // Captures the list this page is meant for; if a refresh assigns a new mDetailData before
        // the reply arrives, the callbacks below see a different reference and leave the new list
        // alone.
        final List<TeaDatingOverItemBean> requestList = mDetailData;
        GetBuilder builder = OkHttpUtils.get().url("https://api.teahouse.example/view/" + open_id + "/closed");
        builder.headers(BaseApplication.getHeaders())
                .addParams("pos", String.valueOf(mIndex))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The placeholder is removed only from the list it was added to.
                        if (requestList == mDetailData) {
                            removeLoadingPlaceholder();
                        }
                        if (rvContent != null) {
                            rvContent.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // A stale reply that arrives after a refresh is dropped without
                            // touching mDetailData or mIndex.
                            if (requestList != mDetailData) {
                                return;
                            }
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
                                List<TeaDatingOverItemBean> result = gson.fromJson(data.getString("list"), new TypeToken<List<TeaDatingOverItemBean>>() {
                                }.getType());
                                if (mTeaFriendAdapter != null) {
                                    //移除加载更多占位条目
                                    mDetailData.remove(mDetailData.size() - 1);
                                    mTeaFriendAdapter.notifyDataSetChanged();
                                    mDetailData.addAll(result);
                                    mTeaFriendAdapter.notifyDataSetChanged();
                                    mTeaFriendAdapter.setLoaded();
                                }
                                //数据少于20条  不加载更多
                                if (result.size() < 20) {
                                    mTeaFriendAdapter.setNoLoadMore();
                                } else {
                                    mTeaFriendAdapter.setLoaded();
                                }
                                // The offset moves forward only after a successful page, so after
                                // a failure the next load-more asks for the same pos again.
                                mIndex = mIndex + 20;
                            } else {
                                // Any ret other than 0, including 10, only drops the placeholder.
                                removeLoadingPlaceholder();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            removeLoadingPlaceholder();
                        } finally {
                            if (rvContent != null) {
                                // Because this is in finally, the load-more indicator is ended on
                                // every path, including the early return for a stale reply.
                                rvContent.loadMoreComplete();
                            }
                        }
                    }
                });
    }


    /**
     * Drops the trailing null placeholder if there is one and re-enables loading. It does nothing
     * when the list is empty or its last entry is a real row, so a second call has no effect.
     */
    private void removeLoadingPlaceholder() {
        if (!mDetailData.isEmpty() && mDetailData.get(mDetailData.size() - 1) == null) {
            mDetailData.remove(mDetailData.size() - 1);
            mTeaFriendAdapter.notifyDataSetChanged();
            mTeaFriendAdapter.setLoaded();
        }
    }


    /**
     * 功能 :用户-已过期茶约
     */
    class TeaDatingOverAdapter extends RecyclerAdapter<TeaDatingOverItemBean, XBaseViewHolder> {

        private Intent mIntent;
        public BaseActivity mBaseActivity;
        /**
         * Value passed to the detail screen as teaDatingType.
         */
        private int mTeaDatingType;

        /**
         * Reads the outer fragment's open_id: when it equals BaseApplication.getOpenId() the type
         * becomes 1, otherwise it keeps the given value (2 from initSuccessView).
         */
        public TeaDatingOverAdapter(BaseActivity activity, CustomXRecyclerView recyclerView, int type) {
            super(activity, recyclerView);

                    this.mBaseActivity = activity;
                    this.mTeaDatingType = type;
                    if (open_id.equals(BaseApplication.getOpenId())) {
                        this.mTeaDatingType = 1;
                    }
                }

        @Override
        protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            // Each row inflates user_tea_dating_item without a parent.
            View view = View.inflate(mBaseActivity, R.layout.user_tea_dating_item, null);
            return new TeaDatingHolder(view);
        }

        @Override
        protected void convert(XBaseViewHolder holder, final TeaDatingOverItemBean item) {
            // 每个条目绑定数据
            TeaDatingHolder teaDatingHolder = (TeaDatingHolder) holder;
            teaDatingHolder.bind(item);
        }

        /**
         * Holds the data binding for one row; bind fills it from one bean and wires the row's
         * click.
         */
        class TeaDatingHolder extends XBaseViewHolder {

            private UserTeaDatingItemBinding mItemBinding;

            public TeaDatingHolder(View view) {
                super(view);
                mItemBinding = DataBindingUtil.bind(view);
            }

            public void bind(final TeaDatingOverItemBean item) {
                //设置头像圆角
                BitmapUtil.displayRoundImage(mItemBinding.svUserHead, item.getAvatar(), mItemBinding.headView);
                mItemBinding.tvTeaDatingTitle.setText(item.getTitle());
                mItemBinding.tvUserName.setText(item.getName());
                // The time text is built by UnixUtils.compareTime from both the start and the end
                // time.
                mItemBinding.tvTeaDatingTime.setText(UnixUtils.compareTime(item.getStart_time(), item.getEnd_time()));
                //设置价格
                mItemBinding.tvPrice.setText(item.getCost());
                //加载图片
                BitmapUtil.display(mItemBinding.svTeaDatingPhoto, item.getPosters());
                //茶约item点击进入详情
                mItemBinding.supremoContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each click builds a new intent carrying the adapter's type, the row's
                        // event_id and the info fragment index, and starts ThreeLevelActivity for
                        // result with request code 10.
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
}
