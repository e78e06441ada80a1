/*
 * Shows the user's favorited tea events in a pull-to-refresh list that loads 20 items per page.
 * loadData fetches the first page and replaces mDetailData. loadMoreData requests the next page
 * from offset mIndex and appends it. While a page is in flight, a null entry at the end of
 * mDetailData stands for the progress row, and either the response or removeLoadingItem takes it
 * out. EventBus events carrying a TeaDatingDetailBean remove the matching event from the list. The
 * inner adapter binds each bean to a row and opens the edit or detail screens.
 */
package com.pridato.ut.fragment.user.teaCollect;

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
import com.pridato.ut.activity.FourLevelActivity;
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.base.BaseActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BasePagerFragment;
import com.pridato.ut.bean.TeaDatingDetailBean;
import com.pridato.ut.databinding.UserTeaDatingItemBinding;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.RecyclerViewFactory;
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
 * The lint check is suppressed because the type comes in through a constructor argument; a
 * fragment the system recreates goes through the no-arg constructor, so mType keeps its default of
 * 0 in that case.
 */
@SuppressLint("ValidFragment")
public class CollectTeaDatingAboutFragment extends BasePagerFragment {
    private CustomXRecyclerView rvContent;
    private TeaDatingCollectAdapter mTeaFriendAdapter;
    /**
     * Offset sent as "pos" for the next page: it is reset to 20 on every full load and grows by 20
     * after each successful extra page, so the second page asks for 20, the third for 40.
     */
    private int mIndex = 20;
    private int mType;
    /**
     * Null until the first successful load; it is handed to the adapter with setData, changed in
     * place here and followed by notifyDataSetChanged, and may end with a null progress
     * placeholder.
     */
    private List<TeaDatingDetailBean> mDetailData;

    public CollectTeaDatingAboutFragment(int type){
        mType=type;
    }

    public CollectTeaDatingAboutFragment() {
    }

    @Override
    public void initData() {
        // Guards against repeated fetches, since initData runs from onActivityCreated and again
        // from the parent pager's scroll-state listener.
        if(mDetailData==null) {
            loadData();
        }
    }

    @Override
    public View initSuccessView() {
        LogUtils.sf("初始化即将开始");
        // Views and listeners are built once; later calls return the same rvContent.
        if (rvContent == null) {
            rvContent = RecyclerViewFactory.createVerticalXRecyclerView(mActivity);
            // The 5 becomes the adapter's mTeaDatingType and is passed on as the "teaDatingType"
            // extra when a row is opened.
            mTeaFriendAdapter = new TeaDatingCollectAdapter(
                    mActivity, rvContent,
                    5);
            rvContent.setAdapter(mTeaFriendAdapter);
            mTeaFriendAdapter.setData(mDetailData);
            // A first page with fewer than 20 items means there is nothing further, so load-more
            // is switched off. This reads mDetailData, so the first load must already have filled
            // it.
            if (mDetailData.size() < 20) {
                mTeaFriendAdapter.setNoLoadMore();
            }
            refreshAndLoadData();
        }

        return rvContent;
    }


    public void refreshAndLoadData() {
        // Pull-to-refresh reloads the first page. The recycler's own onLoadMore stays empty
        // because paging runs through the adapter's LoadMoreDataListener below.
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
                // The null placeholder is added before the request starts; loadMoreData's success
                // path removes the last element, expecting it to be this placeholder.
                mDetailData.add(null);
                mTeaFriendAdapter.notifyDataSetChanged();
                loadMoreData();
            }
        });
    }

    private void loadData() {
        // Resetting the offset means a load-more after a refresh continues from pos 20 again.
        mIndex = 20;
        OkHttpUtils
                .get()
                .url("https://api.teaapp.example/events/openning/favorite")
                .headers(BaseApplication.getHeaders())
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
                            // When ret is "10", a login prompt is shown, EntranceActivity is
                            // started and the host activity is finished; the "0" check below then
                            // does not match.
                            if(jsonObject.getString("ret").equals(String.valueOf(10))){
                                Toast.makeText(mActivity,"请先登录",Toast.LENGTH_SHORT).show();
                                Intent intent=new Intent(mActivity, EntranceActivity.class);
                                mActivity.startActivity(intent);
                                mActivity.finish();
                            }
                            // When ret is "0", the "data" field is parsed as a nested object and
                            // its "list" field is deserialized by Gson into a new list, which
                            // replaces mDetailData and is given to the adapter if it exists.
                            if (jsonObject.getString("ret").equals("0")) {
                                JSONObject data = new JSONObject(jsonObject.getString("data"));
                                Gson gson = new Gson();
                                mDetailData = gson.fromJson(data.getString("list"), new TypeToken<List<TeaDatingDetailBean>>() {
                                }.getType());
                                if (mTeaFriendAdapter != null) {
                                    mTeaFriendAdapter.setData(mDetailData);
                                    mTeaFriendAdapter.notifyDataSetChanged();
                                }
                                checkState(mDetailData);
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
        OkHttpUtils
                .get()
                .url("https://api.teaapp.example/events/openning/favorite")
                .headers(BaseApplication.getHeaders())
                .addParams("pos", String.valueOf(mIndex))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                        // On a network error the placeholder is dropped so the progress row does
                        // not stay.
                        removeLoadingItem();
                        if (rvContent != null) {
                            rvContent.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if(jsonObject.getString("ret").equals(String.valueOf(10))){
                                Toast.makeText(mActivity,"请先登录",Toast.LENGTH_SHORT).show();
                                Intent intent=new Intent(mActivity, EntranceActivity.class);
                                mActivity.startActivity(intent);
                                mActivity.finish();
                            }
                            if (jsonObject.getString("ret").equals("0")) {
                                JSONObject data = new JSONObject(jsonObject.getString("data"));
                                Gson gson = new Gson();
                                List<TeaDatingDetailBean> result = gson.fromJson(data.getString("list"), new TypeToken<List<TeaDatingDetailBean>>() {
                                }.getType());
                                // The removal expects the last element to be the placeholder added
                                // in onLoadMoreData; the new items go in after it, so they follow
                                // the existing rows.
                                if (mTeaFriendAdapter != null) {
                                    //转圈的进度图
                                    mDetailData.remove(mDetailData.size() - 1);
                                    mTeaFriendAdapter.notifyDataSetChanged();
                                    //加上从服务端获得的更多数据源
                                    mDetailData.addAll(result);
                                    mTeaFriendAdapter.notifyDataSetChanged();
                                    mTeaFriendAdapter.setLoaded();
                                }
                                // A short page, for example 7 items, ends paging.
                                if (result.size() < 20) {
                                    mTeaFriendAdapter.setNoLoadMore();
                                }
                                // The offset only advances on success, so a failed page is
                                // requested again from the same pos.
                                mIndex += 20;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // On success the placeholder is already gone and this does nothing; it
                            // matters when parsing failed or ret was not "0".
                            removeLoadingItem();
                            if (rvContent != null) {
                                rvContent.loadMoreComplete();
                            }
                        }
                    }
                });
    }

    private void removeLoadingItem() {
        // Only a trailing null is removed, so real items are never dropped, a second call does
        // nothing, and a null or empty list is left alone.
        if (mDetailData != null && !mDetailData.isEmpty() && mDetailData.get(mDetailData.size() - 1) == null) {
            mDetailData.remove(mDetailData.size() - 1);
            mTeaFriendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * POSTING delivers the event on the poster's thread. Only the first item with the same event
     * id is removed.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void refreshList(TeaDatingDetailBean event) {
        if (mDetailData == null) {
            return;
        }
        for (TeaDatingDetailBean city : mDetailData) {
                if (city.getEvent_id().equals(event.getEvent_id())) {
                    LogUtils.sf("执行了");
                    mDetailData.remove(city);
                    mTeaFriendAdapter.notifyDataSetChanged();
                    // stop iterating after removal to avoid ConcurrentModificationException
                    break;
                }
            }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so events are only received
        // between the two.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds TeaDatingDetailBean rows to user_tea_dating_item views and opens the edit or detail
     * screen when a row is tapped.
     */
    class TeaDatingCollectAdapter extends RecyclerAdapter<TeaDatingDetailBean, XBaseViewHolder> {

        public BaseActivity mBaseActivity;
        private Intent mIntent;
        /**
         * Value passed as the "teaDatingType" extra when the detail screen opens.
         */
        private int mTeaDatingType;

        public TeaDatingCollectAdapter(BaseActivity mActivity, CustomXRecyclerView recyclerView, int type) {
            super(mActivity, recyclerView);
            mBaseActivity = mActivity;
            this.mTeaDatingType = type;
        }

        @Override
        protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            View mView = View.inflate(mBaseActivity, R.layout.user_tea_dating_item, null);
            return new TeaDatingHolder(mView);
        }

        @Override
        protected void convert(XBaseViewHolder holder, final TeaDatingDetailBean item) {
            // Relies on onCreateDefViewHolder creating TeaDatingHolder instances for data rows.
            TeaDatingHolder teaDatingHolder = (TeaDatingHolder) holder;
            teaDatingHolder.bind(item);
        }

        class TeaDatingHolder extends XBaseViewHolder {
            private UserTeaDatingItemBinding mItemBinding;



            public TeaDatingHolder(View itemView) {
                super(itemView);
                // Attaches the generated binding to the inflated row so its views can be reached
                // by field.
                mItemBinding = DataBindingUtil.bind(itemView);
            }

            public void bind(final TeaDatingDetailBean item) {
                BitmapUtil.displayRoundImage(mItemBinding.svUserHead, item.getAvatar(), mItemBinding.headView);
                mItemBinding.tvTeaDatingTitle.setText(item.getTitle());
                // The time text comes from both start and end times through UnixUtils.compareTime.
                mItemBinding.tvTeaDatingTime.setText(UnixUtils.compareTime(item.getStart_time(), item.getEnd_time()));
                mItemBinding.tvPrice.setText(item.getCost());
                mItemBinding.tvUserName.setText(item.getName());
                    // Started from the fragment with request code 5, so the result returns to this
                    // fragment's onActivityResult, not the activity's.
                    mItemBinding.btnEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mIntent = new Intent(CollectTeaDatingAboutFragment.this.mActivity, FourLevelActivity.class);
                            mIntent.putExtra("event_id",item.getEvent_id());
                            mIntent.putExtra("fragment_index", FourLevelActivity.FRAGMENT_TEA_MANAGE_DRAFTS_RELEASE);
                            startActivityForResult(mIntent, 5);
                        }
                    });
                    // The edit button is shown on every row.
                    mItemBinding.btnEdit.setVisibility(View.VISIBLE);
                mItemBinding.photoContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIntent = new Intent(mBaseActivity, ThreeLevelActivity.class);
                        mIntent.putExtra("teaDatingType", mTeaDatingType);
                        mIntent.putExtra("event_id",item.getEvent_id());
                        mIntent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_DATING_INFO);
                        // Started from the activity with request code 10, so the result goes to
                        // the host activity rather than this fragment.
                        mBaseActivity.startActivityForResult(mIntent, 10);
                    }
                });

                BitmapUtil.display(mItemBinding.svTeaDatingPhoto, item.getPosters());
            }



        }
    }
}
