/*
 * Shows the user's event drafts in pages of 20 and lets each draft be reopened for editing or
 * deleted. onCreateView builds the list and its adapter, then starts the first load.
 * Pull-to-refresh and initData reload page one and replace mDetails. The adapter's load-more
 * callback appends a null placeholder row and fetches the next page, using mIndex as the pos
 * offset. loadData and loadMoreData stop their progress indicator on both the error path and the
 * response path, and deleting asks for confirmation before posting the draft's event_id.
 */
package com.pridato.ut.fragment.user.tae;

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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridato.ut.R;
import com.pridato.ut.activity.EntranceActivity;
import com.pridato.ut.activity.FourLevelActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BasePagerViewFragment;
import com.pridato.ut.bean.TeaDatingDetailBean;
import com.pridato.ut.databinding.UserTeaDatingItemDraftsBinding;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.DialogUtils;
import com.pridato.ut.utils.UnixUtils;
import com.pridato.ut.view.CustomXRecyclerView;
import com.pridato.ut.view.LoadingDialog;
import com.pridato.ut.view.RecyclerAdapter;
import com.pridato.ut.view.xRecyclerView.XBaseViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 茶约管理“草稿箱”：草稿列表，每页 20 条。点草稿继续编辑发布，删除按钮删掉草稿。
 */
public class DraftsTeaFragment extends BasePagerViewFragment {

    /**
     * Both page one and later pages come from this address; later pages only add a pos parameter.
     */
    private static final String DRAFTS_URL = "https://api.teahouse.example/event/drafts";

    /**
     * Looked up by id in onCreateView and null until then, which is why initData and the request
     * callbacks check it.
     */
    CustomXRecyclerView mRecyclerView;

    private Activity mActivity;
    private LoadingDialog loadingDialog;
    /**
     * Backing list shared with the adapter: loadData swaps in a new list and hands it to the
     * adapter, while load-more and delete change it in place. A trailing null element is the
     * loading placeholder row.
     */
    private List<TeaDatingDetailBean> mDetails = new ArrayList<>();
    private TeaDatingDraftsAdapter mDraftsAdapter;
    /**
     * 下一页的起始位置，第一页不带 pos
     */
    private int mIndex = 20;

    /**
     * Order matters: mActivity must be set before the dialog and initView use it, and loadData
     * runs last because its callbacks use the adapter that initView creates.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_user_tea_manage_soon, container, false);
        mRecyclerView = (CustomXRecyclerView) view.findViewById(R.id.recyclerView);
        mActivity = getActivity();
        loadingDialog = new LoadingDialog(mActivity);
        initView();
        loadData();
        return view;
    }

    /**
     * Sets up a vertical list whose pull-to-refresh reloads page one. Paging is driven by the
     * adapter's load-more listener; the recycler's own onLoadMore is left empty.
     */
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addFootView(new View(mActivity));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mDraftsAdapter = new TeaDatingDraftsAdapter(mActivity, mRecyclerView);
        mRecyclerView.setAdapter(mDraftsAdapter);
        // The list starts empty with load-more switched off; loadData turns it back on only after
        // a full page of 20 arrives.
        mDraftsAdapter.setData(mDetails);
        mDraftsAdapter.setNoLoadMore();
        mRecyclerView.setLoadingListener(new CustomXRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadMore() {
            }
        });
        mDraftsAdapter.setOnMoreDataLoadListener(new RecyclerAdapter.LoadMoreDataListener() {
            @Override
            public void onLoadMoreData() {
                // 末尾的 null 显示为“正在加载”，数据回来后移除
                mDetails.add(null);
                // The placeholder is added before the request starts, so removeLoadingItem can
                // strip it however the request ends.
                mDraftsAdapter.notifyDataSetChanged();
                loadMoreData();
            }
        });
    }

    /**
     * Reloads only after onCreateView has run; before that mRecyclerView is null, and onCreateView
     * does the first load itself.
     */
    @Override
    public void initData() {
        if (mRecyclerView != null) {
            loadData();
        }
    }

    @Override
    public View initSuccessView() {
        return null;
    }

    /**
     * Fetches page one without pos and resets mIndex, so the next load-more asks for pos 20.
     */
    private void loadData() {
        mIndex = 20;
        OkHttpUtils.get().url(DRAFTS_URL).headers(BaseApplication.getHeaders()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A ret of "10" shows a log-in toast, opens EntranceActivity and finishes the
                    // host activity. A ret of "0" carries the page. Any other ret leaves the list
                    // unchanged, but the finally block still ends the refresh.
                    if (jsonObject.getString("ret").equals("10")) {
                        Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                        mActivity.startActivity(new Intent(mActivity, EntranceActivity.class));
                        mActivity.finish();
                    } else if (jsonObject.getString("ret").equals("0")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        mDetails = new Gson().fromJson(data.getString("list"), new TypeToken<List<TeaDatingDetailBean>>() {
                        }.getType());
                        mDraftsAdapter.setData(mDetails);
                        // Example: 20 drafts back gives setLoaded, so reaching the end can request
                        // pos 20; 7 back gives setNoLoadMore, because a short page is taken as the
                        // last one.
                        if (mDetails.size() < 20) {
                            mDraftsAdapter.setNoLoadMore();
                        } else {
                            mDraftsAdapter.setLoaded();
                        }
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or one missing ret, data or list, ends up here; the
                    // finally block still stops the refresh indicator.
                    e.printStackTrace();
                } finally {
                    if (mRecyclerView != null) {
                        mRecyclerView.refreshComplete();
                    }
                }
            }
        });
    }

    /**
     * Requests the page that starts at mIndex. mIndex advances only after a ret "0" reply, so a
     * failed or rejected request leaves the same offset for the next attempt.
     */
    private void loadMoreData() {
        OkHttpUtils.get().url(DRAFTS_URL).headers(BaseApplication.getHeaders())
                .addParams("pos", String.valueOf(mIndex)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Drops the placeholder, then calls setLoaded, just as after a full page, so a
                // network error does not switch paging off.
                removeLoadingItem();
                mDraftsAdapter.setLoaded();
                if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // The placeholder is removed before parsing, so it goes even when the body fails
                // to parse.
                removeLoadingItem();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("ret").equals("0")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        List<TeaDatingDetailBean> result = new Gson().fromJson(data.getString("list"), new TypeToken<List<TeaDatingDetailBean>>() {
                        }.getType());
                        mDetails.addAll(result);
                        mDraftsAdapter.notifyDataSetChanged();
                        // Example: with mIndex 20 and 20 results, setLoaded runs and mIndex
                        // becomes 40; with 5 results, setNoLoadMore runs and mIndex still becomes
                        // 40.
                        if (result.size() < 20) {
                            mDraftsAdapter.setNoLoadMore();
                        } else {
                            mDraftsAdapter.setLoaded();
                        }
                        mIndex = mIndex + 20;
                    } else {
                        mDraftsAdapter.setLoaded();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mDraftsAdapter.setLoaded();
                } finally {
                    if (mRecyclerView != null) {
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }
        });
    }

    /**
     * Removes the last element only when it is the null placeholder, so a real draft is never
     * dropped; on an empty list it does nothing.
     */
    private void removeLoadingItem() {
        if (!mDetails.isEmpty() && mDetails.get(mDetails.size() - 1) == null) {
            mDetails.remove(mDetails.size() - 1);
            mDraftsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adapter over mDetails; each row shows one draft and carries that draft's edit and delete
     * actions.
     */
    class TeaDatingDraftsAdapter extends RecyclerAdapter<TeaDatingDetailBean, XBaseViewHolder> {

        TeaDatingDraftsAdapter(Activity context, CustomXRecyclerView recyclerView) {
            super(context, recyclerView);
        }

        @Override
        protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            // Every row is a DraftsHolder, which is what lets convert cast without checking.
            return new DraftsHolder(View.inflate(mActivity, R.layout.user_tea_dating_item_drafts, null));
        }

        @Override
        protected void convert(XBaseViewHolder holder, TeaDatingDetailBean item) {
            ((DraftsHolder) holder).bind(item);
        }

        class DraftsHolder extends XBaseViewHolder {
            private UserTeaDatingItemDraftsBinding mItemBinding;

            DraftsHolder(View itemView) {
                super(itemView);
                // Gets the data-binding object for the row layout so bind can reach the row's
                // views by name.
                mItemBinding = DataBindingUtil.bind(itemView);
            }

            /**
             * Fills the row from item. The two listeners capture item, so a click acts on the
             * draft this row showed when it was last bound.
             */
            void bind(final TeaDatingDetailBean item) {
                BitmapUtil.displayRoundImage(mItemBinding.svUserHead, item.getAvatar(), mItemBinding.headView);
                mItemBinding.tvTeaDatingTitle.setText(item.getTitle());
                // The time text is built from both the start time and the end time.
                mItemBinding.tvTeaDatingTime.setText(UnixUtils.compareTime(item.getStart_time(), item.getEnd_time()));
                mItemBinding.tvPrice.setText(item.getCost());
                BitmapUtil.display(mItemBinding.svTeaDatingPhoto, item.getPosters());
                mItemBinding.supremoContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 草稿继续编辑、发布
                        Intent intent = new Intent(mActivity, FourLevelActivity.class);
                        intent.putExtra("event_id", item.getEvent_id());
                        intent.putExtra("fragment_index", FourLevelActivity.FRAGMENT_TEA_MANAGE_DRAFTS_RELEASE);
                        // Request code 5 is the value the host activity's onActivityResult
                        // receives for this launch.
                        mActivity.startActivityForResult(intent, 5);
                    }
                });
                mItemBinding.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirmed delete starts in this subclass's determineTask;
                        // newTwoBtnDialog shows the two-button prompt.
                        DialogUtils dialogUtils = new DialogUtils() {
                            @Override
                            public void determineTask() {
                                deleteDraft(item);
                            }
                        };
                        dialogUtils.newTwoBtnDialog(mActivity, "确定要删除吗?");
                    }
                });
            }
        }
    }

    /**
     * Shows the loading dialog, posts the draft's event_id and dismisses the dialog on either
     * outcome. On ret "0" the first element of mDetails equal to item is removed. Otherwise the
     * server's msg is shown, which is empty text when msg is absent.
     */
    private void deleteDraft(final TeaDatingDetailBean item) {
        loadingDialog.show();
        OkHttpUtils.post().url("https://api.teahouse.example/event/delete")
                .headers(BaseApplication.getHeaders())
                .addParams("event_id", item.getEvent_id() + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadingDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("ret").equals("0")) {
                                mDetails.remove(item);
                                mDraftsAdapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(mActivity, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
