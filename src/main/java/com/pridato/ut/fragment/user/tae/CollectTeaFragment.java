/*
 * Shows the current user's favourited tea events in a pull-to-refresh list, fetched twenty at a
 * time from the favourites endpoint. onCreateView builds the list and adapter and wires the
 * refresh and load-more listeners. loadData then replaces mDetails with the first page, and
 * loadMoreData appends the page found at offset mIndex. While a load-more request is in flight, a
 * null entry sits at the end of mDetails, and removeLoadingItem strips it when the request ends.
 * An EventBus subscription, registered in onCreate and dropped in onDestroy, removes events from
 * the list when another screen posts one.
 */
package com.pridato.ut.fragment.user.tae;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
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
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BasePagerViewFragment;
import com.pridato.ut.bean.TeaDatingDetailBean;
import com.pridato.ut.databinding.UserTeaDatingItemBinding;
import com.pridato.ut.ui.teas.TeaTemplateDetailActivity;
import com.pridato.ut.ui.teas.publish.EditTeaPublishActivity;
import com.pridato.ut.ui.teas.publish.EditTemplatePublishActivity;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.UnixUtils;
import com.pridato.ut.view.CustomXRecyclerView;
import com.pridato.ut.view.LoadingDialog;
import com.pridato.ut.view.RecyclerAdapter;
import com.pridato.ut.view.xRecyclerView.XBaseViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the list state shared by both request callbacks: mDetails is the adapter's data, replaced
 * whole on refresh and appended to on load-more, and mIndex is the offset of the next page.
 */
@SuppressLint("ValidFragment")
public class CollectTeaFragment extends BasePagerViewFragment {


    @BindView(R.id.recyclerView)
    CustomXRecyclerView mRecyclerView;

    private Activity mActivity;
    private int mType;
    private LoadingDialog loadingDialog;

    /**
     * Handed to the adapter by reference. loadData swaps in a new list and so must call setData
     * again, while loadMoreData and refreshList change this list in place and only notify.
     */
    private List<TeaDatingDetailBean> mDetails = new ArrayList<>();

    private TeaDatingCollectAdapter mTeaDatingCollectAdapter;

    /**
     * Offset of the next load-more page, sent as pos. It starts at 20 because loadData fetches the
     * first twenty, and each successful load-more adds 20, so requests go 20, 40, 60.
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
        // loadData also runs from onActivityCreated through initData, so the first page is
        // requested twice when the fragment is created.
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
        mTeaDatingCollectAdapter = new TeaDatingCollectAdapter(mActivity, mRecyclerView, 5);
        mRecyclerView.setAdapter(mTeaDatingCollectAdapter);
        mTeaDatingCollectAdapter.setData(mDetails);
        // mDetails is empty on a first creation, so load-more starts disabled; loadData turns it
        // back on once a full page of 20 arrives.
        if (mDetails.size() < 20) {
            mTeaDatingCollectAdapter.setNoLoadMore();
        } else {
            mTeaDatingCollectAdapter.setLoaded();
        }
        // Must run after the adapter is created, because it registers the load-more listener on
        // mTeaDatingCollectAdapter.
        refreshAndLoadData();

    }

    @Override
    public void initData() {

        // Called from onActivityCreated, after onCreateView has already started a load.
        loadData();
    }

    @Override
    public View initSuccessView() {
        return null;
    }

    public void refreshAndLoadData() {
        //数据刷新与加载
        mRecyclerView.setLoadingListener(new CustomXRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the first page instead of appending to the list.
                loadData();
            }

            // Left empty; paging is driven by the adapter's LoadMoreDataListener below.
            @Override
            public void onLoadMore() {
            }
        });
        mTeaDatingCollectAdapter.setOnMoreDataLoadListener(new RecyclerAdapter.LoadMoreDataListener() {
            @Override
            public void onLoadMoreData() {
                // Appends a null placeholder as the loading row before the request goes out;
                // removeLoadingItem takes it off the end when the response or error arrives.
                mDetails.add(null);
                mTeaDatingCollectAdapter.notifyDataSetChanged();
                loadMoreData();
            }
        });
    }


    private void loadData() {
        // The offset is reset before the request, so a refresh restarts paging at 20 even if that
        // request then fails.
        mIndex = 20;
        OkHttpUtils.get().url("https://api.teaapp.example/events/favorite")
                .headers(BaseApplication.getHeaders()).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                if (mRecyclerView != null) {
                    // On network failure only the refresh spinner is stopped; the list keeps its
                    // current rows.
                    mRecyclerView.refreshComplete();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // ret 10 shows a "log in first" toast, opens the entrance screen and finishes
                    // the host activity. Only ret 0 is treated as success, and any other code
                    // leaves the list as it was.
                    if (jsonObject.getString("ret").equals(String.valueOf(10))) {
                        Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(mActivity, EntranceActivity.class);
                        mActivity.startActivity(intent);
                        mActivity.finish();
                    }
                    if (jsonObject.getString("ret").equals("0")) {
                        // data is a JSON object whose list field holds the event array. Gson
                        // parses it into a fresh list that replaces mDetails, which is why the
                        // adapter is given the new reference.
                        JSONObject data = new JSONObject(jsonObject.getString("data"));
                        Gson gson = new Gson();
                        mDetails = gson.fromJson(data.getString("list"), new TypeToken<List<TeaDatingDetailBean>>() {
                        }.getType());

                        if (mTeaDatingCollectAdapter != null) {
                            mTeaDatingCollectAdapter.setData(mDetails);
                            mTeaDatingCollectAdapter.notifyDataSetChanged();
                            // A page shorter than 20 is taken as the last one and load-more is
                            // disabled; a full page switches it back on.
                            if (mDetails.size() < 20) {
                                mTeaDatingCollectAdapter.setNoLoadMore();
                            } else {
                                mTeaDatingCollectAdapter.setLoaded();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs for success, other ret codes and parse failures alike, so the refresh
                    // spinner stops whatever the reply held.
                    if (mRecyclerView != null) {
                        mRecyclerView.refreshComplete();
                    }
                }
            }
        });

    }

    private void loadMoreData() {

        OkHttpUtils.get().url("https://api.teaapp.example/events/favorite").headers(BaseApplication.getHeaders())
                .addParams("pos", String.valueOf(mIndex)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the placeholder is removed and mIndex is left as it is, so the next
                // attempt asks for the same offset.
                removeLoadingItem();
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
                        JSONObject data = new JSONObject(jsonObject.getString("data"));
                        Gson gson = new Gson();
                        List<TeaDatingDetailBean> result = gson.fromJson(data.getString("list"), new TypeToken<List<TeaDatingDetailBean>>() {
                        }.getType());

                        if (mTeaDatingCollectAdapter != null) {
                            // The placeholder must come off before addAll; otherwise the null
                            // would sit between the old and new items.
                            removeLoadingItem();
                            mTeaDatingCollectAdapter.notifyDataSetChanged();
                            mDetails.addAll(result);
                            mTeaDatingCollectAdapter.notifyDataSetChanged();
                            mTeaDatingCollectAdapter.setLoaded();
                        }
                        // Example: with mIndex 40, a reply of 7 items is taken as the last page,
                        // load-more is disabled and mIndex still moves on to 60.
                        if (result.size() < 20) {
                            mTeaDatingCollectAdapter.setNoLoadMore();
                        }
                        mIndex = mIndex + 20;
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                } finally {
                    // Does nothing after a successful append, because the list then ends with a
                    // real item; it covers ret codes other than 0 and parse failures.
                    removeLoadingItem();
                    if (mRecyclerView != null) {
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        });

    }

    private void removeLoadingItem() {
        // Removes only a trailing null, so a second call or a call with no load-more pending
        // changes nothing. The emptiness check comes first to avoid get(-1).
        if (!mDetails.isEmpty() && mDetails.get(mDetails.size() - 1) == null) {
            mDetails.remove(mDetails.size() - 1);
            if (mTeaDatingCollectAdapter != null) {
                mTeaDatingCollectAdapter.notifyDataSetChanged();
                mTeaDatingCollectAdapter.setLoaded();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Second call to loadData during creation; onCreateView has already made the first.
        initData();
    }


    /**
     * Adapter for the favourites rows. mTeaDatingType, which the fragment fixes at 5, is passed on
     * unchanged as the teaDatingType extra when a row opens its detail screen.
     */
    class TeaDatingCollectAdapter extends RecyclerAdapter<TeaDatingDetailBean, XBaseViewHolder> {
        private int mTeaDatingType;
        public Activity mBaseActivity;
        /**
         * Shared by every click handler; each click overwrites it before starting an activity.
         */
        private Intent mIntent;

        public TeaDatingCollectAdapter(Activity context, CustomXRecyclerView recyclerView, int type) {
            super(context, recyclerView);
            this.mBaseActivity = context;
            this.mTeaDatingType = type;
        }


        class TeaDatingHolder extends XBaseViewHolder {

            private UserTeaDatingItemBinding mItemBinding;

            public TeaDatingHolder(View view) {
                super(view);
                mItemBinding = DataBindingUtil.bind(view);
            }

            /**
             * Fills one row from the bean and wires its two click targets. A templet_id of 0 sends
             * both clicks to the plain-event screens, and any other value sends them to the
             * template screens.
             */
            public void bind(final TeaDatingDetailBean item) {
                BitmapUtil.displayRoundImage(mItemBinding.svUserHead, item.getAvatar(), mItemBinding.headView);
                mItemBinding.tvTeaDatingTitle.setText(item.getTitle());
                mItemBinding.tvTeaDatingTime.setText(UnixUtils.timestamp2StringMD(item.getStart_time()));
                mItemBinding.tvAddress.setText(item.getAddress());
                mItemBinding.tvPrice.setText(item.getCost());
                mItemBinding.tvUserName.setText(item.getName());
                // Status 3 or 4 shows ivJiesu. Nothing sets it back to hidden, which works only
                // because convert turns recycling off for these holders.
                if ("3".equals(item.getStatus()) || "4".equals(item.getStatus())) {
                    mItemBinding.ivJiesu.setVisibility(View.VISIBLE);
                }

                mItemBinding.btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.getTemplet_id() == 0) {
                            mIntent = new Intent(mActivity, EditTeaPublishActivity.class);
                            mIntent.putExtra("event_id", item.getEvent_id());
                            mIntent.putExtra("published", "1");
                            mActivity.startActivity(mIntent);
                        } else {
                            mIntent = new Intent(mActivity, EditTemplatePublishActivity.class);
                            mIntent.putExtra("event_id", item.getEvent_id());
                            mIntent.putExtra("published", "1");
                            mActivity.startActivity(mIntent);
                        }
                    }
                });
                mItemBinding.btnEdit.setVisibility(View.VISIBLE);


                mItemBinding.photoContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (item.getTemplet_id() == 0) {
                            mIntent = new Intent(mBaseActivity, ThreeLevelActivity.class);
                            mIntent.putExtra("teaDatingType", mTeaDatingType);
                            mIntent.putExtra("event_id", item.getEvent_id());
                            mIntent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_DATING_INFO);
                            // Started from the host activity with request code 10, so the result
                            // is delivered to the activity's onActivityResult rather than to this
                            // fragment.
                            mBaseActivity.startActivityForResult(mIntent, 10);
                        } else {
                            mIntent = new Intent(mBaseActivity, TeaTemplateDetailActivity.class);
                            mIntent.putExtra("event_id", item.getEvent_id());
                            mIntent.putExtra("teaDatingType", mTeaDatingType);
                            // The template detail screen is started through the fragment and no
                            // result is requested.
                            startActivity(mIntent);
                        }

                    }
                });

                BitmapUtil.display(mItemBinding.svTeaDatingPhoto, item.getPosters());
            }
        }

        @Override
        protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(mBaseActivity, R.layout.user_tea_dating_item, null);
            return new TeaDatingHolder(view);
        }

        @Override
        protected void convert(XBaseViewHolder holder, TeaDatingDetailBean item) {
            TeaDatingHolder teaDatingHolder = (TeaDatingHolder) holder;
            // With recycling off, a holder is never rebound to another row, so state set in bind
            // cannot carry over; each row inflates its own view.
            holder.setIsRecyclable(false);
            teaDatingHolder.bind(item);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events are received for the fragment's
        // whole lifetime, including while its view is destroyed.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void refreshList(TeaDatingDetailBean event) {
        Iterator<TeaDatingDetailBean> iterator = mDetails.iterator();
        while (iterator.hasNext()) {
            TeaDatingDetailBean item = iterator.next();
            if (item.getEvent_id().equals(event.getEvent_id())) {
                LogUtils.sf("执行了");
                iterator.remove();
                mTeaDatingCollectAdapter.notifyDataSetChanged();
            }
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
