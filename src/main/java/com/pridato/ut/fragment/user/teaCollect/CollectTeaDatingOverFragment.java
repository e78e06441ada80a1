/*
 * Shows the user's favorited tea events that have already ended, fetched from the closed/favorite
 * endpoint, in a pull-to-refresh list that pages by offset. initData calls loadData the first
 * time, and loadData parses the "list" array into mDetailData and passes it to checkState.
 * initSuccessView then builds the recycler view and the adapter once, and relies on mDetailData
 * already being set by a successful load. Pull-to-refresh runs loadData again. The adapter's
 * load-more listener appends a null placeholder row and calls loadMoreData, which sends
 * pos=mIndex, swaps the placeholder for the new items and moves mIndex on by 20. Pages are taken
 * to hold 20 items, so a shorter page turns load-more off.
 */
package com.pridato.ut.fragment.user.teaCollect;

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
import com.pridato.ut.activity.FourLevelActivity;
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
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述 收藏的茶聚已结束
 */
@SuppressLint("ValidFragment")
public class CollectTeaDatingOverFragment extends BasePagerFragment {

    /**
     * Offset sent as "pos" for the next page. The first request sends no pos and fills the first
     * 20 items, so paging starts at 20 and each successful load-more adds 20 (20, then 40, then
     * 60).
     */
    private int mIndex = 20;
    private CustomXRecyclerView rvContent;
    /**
     * Stays null until a response with ret "0" arrives, and initData uses that null to decide
     * whether to load. While a load-more is in flight, its last element is a null placeholder row.
     */
    private List<TeaDatingOverItemBean> mDetailData;
    private TeaDatingOverAdapter mTeaFriendAdapter;
    private int mType;

    /**
     * This constructor takes the item type, which is why the ValidFragment lint check is
     * suppressed on the class.
     */
    public CollectTeaDatingOverFragment(int type) {
        mType = type;
    }

    /**
     * Android re-creates fragments through the public no-argument constructor, and in that case
     * mType keeps its default of 0.
     */
    public CollectTeaDatingOverFragment() {
    }

    @Override
    public void initData() {
        // Only the first call fetches; later calls keep the list that is already loaded.
        if (mDetailData == null) {
            LogUtils.sf("初始化已过期");
            loadData();
        }
    }

    @Override
    public View initSuccessView() {
        // The view is built only once, so later calls return the same recycler without creating a
        // second adapter or attaching the listeners again.
        if (rvContent == null) {
            rvContent = RecyclerViewFactory.createVerticalXRecyclerView(mActivity);
            // The 3 becomes mTeaDatingType, which is sent as the "teaDatingType" extra when an
            // item's photo is tapped.
            mTeaFriendAdapter = new TeaDatingOverAdapter(mActivity, rvContent, 3);
            rvContent.setAdapter(mTeaFriendAdapter);
            mTeaFriendAdapter.setData(mDetailData);
            // A first page with fewer than 20 items is the whole list, so load-more is switched
            // off. For example, 12 items disables it, while exactly 20 leaves it on.
            if (mDetailData.size() < 20) {
                mTeaFriendAdapter.setNoLoadMore();
            }
            refreshAndLoadData();
        }
        return rvContent;
    }

    /**
     * Pull-to-refresh reloads the first page. The recycler's own load-more callback only ends its
     * footer at once, because paging goes through the adapter's listener.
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
                // The null is a placeholder row shown while the next page loads. loadMoreData and
                // removeLoadingItem find it by checking that the last element is null.
                mDetailData.add(null);
                mTeaFriendAdapter.notifyDataSetChanged();
                loadMoreData();
            }
        });
    }

    /**
     * Inflates user_tea_dating_item for each row and fills it from a TeaDatingOverItemBean through
     * data binding.
     */
    class TeaDatingOverAdapter extends RecyclerAdapter<TeaDatingOverItemBean, XBaseViewHolder> {
        public BaseActivity mBaseActivity;
        /**
         * Shared by both click handlers in every row and overwritten on each click.
         */
        private Intent mIntent;
        private int mTeaDatingType;

        public TeaDatingOverAdapter(BaseActivity activity, CustomXRecyclerView recyclerView, int type) {
            super(activity, recyclerView);
            mBaseActivity = activity;
            mTeaDatingType = type;
        }

        @Override
        protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(mBaseActivity, R.layout.user_tea_dating_item, null);
            return new TeaDatingOverAdapter.TeaDatingHolder(view);
        }

        @Override
        protected void convert(XBaseViewHolder holder, TeaDatingOverItemBean item) {
            // The cast holds for default rows because onCreateDefViewHolder returns a
            // TeaDatingHolder.
            TeaDatingOverAdapter.TeaDatingHolder teaDatingHolder = (TeaDatingOverAdapter.TeaDatingHolder) holder;
            teaDatingHolder.bind(item);
        }

        class TeaDatingHolder extends XBaseViewHolder {
            private UserTeaDatingItemBinding mItemBinding;

            public TeaDatingHolder(View view) {
                super(view);
                // Ties the generated binding to the inflated view, so user_tea_dating_item must be
                // a data-binding layout.
                mItemBinding = DataBindingUtil.bind(view);
            }

            public void bind(final TeaDatingOverItemBean item) {
                BitmapUtil.displayRoundImage(mItemBinding.svUserHead, item.getAvatar(), mItemBinding.headView);

                mItemBinding.tvTeaDatingTitle.setText(item.getTitle());
                mItemBinding.tvTeaDatingTime.setText(UnixUtils.compareTime(item.getStart_time(), item.getEnd_time()));
                mItemBinding.tvPrice.setText(item.getCost());
                mItemBinding.tvUserName.setText(item.getName());
                BitmapUtil.display(mItemBinding.svTeaDatingPhoto, item.getPosters());

                // Edit opens FourLevelActivity on its drafts-release screen for this event. It is
                // started from the fragment with request code 5.
                mItemBinding.btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIntent = new Intent(mActivity, FourLevelActivity.class);
                        mIntent.putExtra("event_id", item.getEvent_id());
                        mIntent.putExtra("fragment_index", FourLevelActivity.FRAGMENT_TEA_MANAGE_DRAFTS_RELEASE);
                        startActivityForResult(mIntent, 5);
                    }
                });

                // Set on every bind, so a reused row also shows the button.
                mItemBinding.btnEdit.setVisibility(View.VISIBLE);
                // Tapping the photo opens the event detail in ThreeLevelActivity. It is started
                // through the activity with request code 10, so the result goes to the activity's
                // onActivityResult, not the fragment's.
                mItemBinding.photoContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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

    /**
     * Resets the offset before the request, so paging after a refresh starts again at the second
     * page.
     */
    private void loadData() {
        mIndex = 20;
        OkHttpUtils
                .get()
                .url("https://api.teaapp.example/events/closed/favorite")
                .headers(BaseApplication.getHeaders())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure shows the error state and stops the refresh spinner if
                        // the list exists.
                        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                        if (rvContent != null) {
                            rvContent.refreshComplete();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A ret of 10 shows a login prompt, opens EntranceActivity and
                            // finishes the host activity. There is no return here, but the "0"
                            // check that follows cannot match as well.
                            if (jsonObject.getString("ret").equals(String.valueOf(10))) {
                                Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(mActivity, EntranceActivity.class);
                                mActivity.startActivity(intent);
                                mActivity.finish();
                            }
                            // On ret "0" the parsed list replaces mDetailData. If the adapter
                            // already exists, it is handed the new list and redrawn.
                            if (jsonObject.getString("ret").equals("0")) {
                                JSONObject data = new JSONObject(jsonObject.getString("data"));
                                Gson gson = new Gson();
                                mDetailData = gson.fromJson(data.getString("list"), new TypeToken<List<TeaDatingOverItemBean>>() {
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
                            // The finally block runs after success, after a non-zero ret and after
                            // a parse error, so the spinner always stops. The error state appears
                            // whenever no list has ever loaded, for example when the first
                            // response has ret 10.
                            if (rvContent != null) {
                                rvContent.refreshComplete();
                            }
                            if (mDetailData == null) {
                                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                            }
                        }
                    }
                });
    }

    /**
     * Requests the page that starts at mIndex. For example, with mIndex 20 it asks for pos=20.
     */
    private void loadMoreData() {
        OkHttpUtils
                .get()
                .url("https://api.teaapp.example/events/closed/favorite")
                .headers(BaseApplication.getHeaders())
                .addParams("pos", String.valueOf(mIndex))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure drops the placeholder so the list ends on a real item
                        // again.
                        removeLoadingItem();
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
                                List<TeaDatingOverItemBean> result = gson.fromJson(data.getString("list"), new TypeToken<List<TeaDatingOverItemBean>>() {
                                }.getType());
                                if (mTeaFriendAdapter != null) {
                                    // Removes the placeholder before appending. For example, 20
                                    // items plus the null become 20, and adding a full page gives
                                    // 40.
                                    mDetailData.remove(mDetailData.size() - 1);
                                    mTeaFriendAdapter.notifyDataSetChanged();
                                    mDetailData.addAll(result);
                                    mTeaFriendAdapter.notifyDataSetChanged();
                                    mTeaFriendAdapter.setLoaded();
                                }
                                // Fewer than 20 new items means this was the last page.
                                if (result.size() < 20) {
                                    mTeaFriendAdapter.setNoLoadMore();
                                }
                                // The offset only moves after a successful page, so a failed
                                // request asks for the same pos next time.
                                mIndex += 20;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // After a success the last element is already a real item, so this
                            // call changes nothing. It clears the placeholder when the ret was not
                            // "0" or the JSON failed to parse.
                            removeLoadingItem();
                            if (rvContent != null) {
                                rvContent.loadMoreComplete();
                            }
                        }
                    }
                });
    }

    private void removeLoadingItem() {
        // Only a trailing null is removed, so calling this after the placeholder is already gone
        // leaves the list as it is.
        if (!mDetailData.isEmpty() && mDetailData.get(mDetailData.size() - 1) == null) {
            mDetailData.remove(mDetailData.size() - 1);
            mTeaFriendAdapter.notifyDataSetChanged();
            mTeaFriendAdapter.setLoaded();
        }
    }
}
