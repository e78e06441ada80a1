/*
 * Fetches the user's closed events from one endpoint in pages of 20 and shows them in a
 * pull-to-refresh list, each row with a poster, time span, sign-up count, up to five applicant
 * avatars and three navigation buttons. initData calls loadData, which stores the first page in
 * mDetails. initSuccessView then builds the list around that same list object and wires the
 * listeners, so it expects mDetails to be filled first. Pull-to-refresh reruns loadData and
 * replaces mDetails. Reaching the end appends a null placeholder and calls loadMoreData, which
 * appends the next page from offset mIndex.
 */
package com.pridato.ut.fragment.user.teaManage;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridato.ut.R;
import com.pridato.ut.activity.EntranceActivity;
import com.pridato.ut.activity.FourLevelActivity;
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BasePagerFragment;
import com.pridato.ut.bean.TeaManageOverDetailsItem;
import com.pridato.ut.databinding.UserTeaManageOverItemBinding;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.RecyclerViewFactory;
import com.pridato.ut.utils.UIUtils;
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

/***
 * 茶约管理——已结束
 */

public class TeaManageOverFragment extends BasePagerFragment {
    /**
     * Created once in initSuccessView and kept across refreshes; loadData only repoints its data.
     */
    private TeaDatingAdapter mTeaDatingAdapter;
    /**
     * Null until the first successful load, which initData treats as "never loaded". Each refresh
     * replaces it with a new list, while load-more appends to it in place, so callbacks compare
     * references to spot responses that no longer apply.
     */
    private List<TeaManageOverDetailsItem> mDetails;
    /**
     * Offset sent as "pos" for the next page. It starts at 20 because the first request sends no
     * pos and gets the first 20 rows; each successful page adds 20, giving 20, 40, 60.
     */
    private int mIndex = 20;

    /**
     * Built lazily; callbacks check it for null because a response can arrive before the view
     * exists.
     */
    private CustomXRecyclerView rvContent;


    /**
     * 复写加载数据方法
     */
    @Override
    public void initData() {
        // Skips the network call when the fragment is shown again after data is already held.
        if(mDetails == null) {
            loadData();
        }
    }

    /**
     * 视图初始化
     * @return 布局
     */
    @Override
    public View initSuccessView() {
        LogUtils.sf("初始化茶约管理已结束");

        // Guards against building a second list and registering the listeners twice; later calls
        // return the same view.
        if(rvContent == null) {
            rvContent = RecyclerViewFactory.createVerticalXRecyclerView(mActivity);
            mTeaDatingAdapter = new TeaDatingAdapter(mActivity, rvContent);
            rvContent.setAdapter(mTeaDatingAdapter);
            // The adapter holds the same list object as mDetails, so appends to mDetails show
            // after a notify call.
            mTeaDatingAdapter.setData(mDetails);


            // Fewer than 20 rows means the first page was also the last, for example 12 rows, so
            // load-more is switched off.
            if (mDetails.size() < 20) {
                mTeaDatingAdapter.setNoLoadMore();
            } else {
                mTeaDatingAdapter.setLoaded();
            }
            refreshAndLoadData();
        }
        return rvContent;
    }

    public void refreshAndLoadData() {
        // The list's own onLoadMore just ends its indicator at once; paging runs through the
        // adapter's listener below.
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
        mTeaDatingAdapter.setOnMoreDataLoadListener(new RecyclerAdapter.LoadMoreDataListener() {
            @Override
            public void onLoadMoreData() {
                // a null item acts as the loading placeholder until the next page arrives
                mDetails.add(null);
                mTeaDatingAdapter.notifyDataSetChanged();
                // loadMoreData expects this null to be the last entry: a successful page drops the
                // last item, and otherwise removeLoadingItem takes it off.
                loadMoreData();
            }
        });
    }

    class TeaDatingAdapter extends RecyclerAdapter<TeaManageOverDetailsItem, XBaseViewHolder> {
        /**
         * One Intent field shared by all three click handlers of every row, overwritten on each
         * click.
         */
        private Intent mIntent;

        public TeaDatingAdapter(Context context, CustomXRecyclerView recyclerView) {
            super(context, recyclerView);
        }

        @Override
        protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return new TeaManageHolder(View.inflate(mActivity, R.layout.user_tea_manage_over_item, null));
        }

        @Override
        protected void convert(XBaseViewHolder holder, final TeaManageOverDetailsItem item) {
            // The cast holds because onCreateDefViewHolder only ever creates TeaManageHolder.
            TeaManageHolder teaManageHolder = (TeaManageHolder) holder;
            teaManageHolder.bind(item);

        }

        class TeaManageHolder extends XBaseViewHolder {
            private UserTeaManageOverItemBinding mBinding;

            public TeaManageHolder(View view) {
                super(view);
                // The binding is made once per inflated row and reused each time the holder is
                // bound to another item.
                mBinding = DataBindingUtil.bind(view);
            }

            public void bind(final TeaManageOverDetailsItem item) {
                mBinding.tvTitle.setText(item.getTitle());
                BitmapUtil.display(mBinding.svTeaDatingPhoto, item.getPosters());
                mBinding.tvDifferTime.setText(UnixUtils.compareTime(item.getStart_time(), item.getEnd_time()));
                // For 3 sign-ups out of 8 places this reads "报名 | 3/8人".
                mBinding.tvApplyNumber.setText("报名 | " + item.getReg_number() + "/" + item.getPeople_number() + "人");

                mBinding.btnAgainRelease.setText("复制\n发布");

                // The avatar row and its arrow only appear when the event has at least one
                // applicant.
                if (item.getApply_avatar().size() > 0){
                    mBinding.headContainer.setVisibility(View.VISIBLE);
                    mBinding.ivArrowRight.setVisibility(View.VISIBLE);

                }else {
                    mBinding.headContainer.setVisibility(View.GONE);
                    mBinding.ivArrowRight.setVisibility(View.GONE);
                }

                //跳到报名列表
                mBinding.toTeaFriendList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIntent = new Intent(mActivity, ThreeLevelActivity.class);
                        mIntent.putExtra("event_id", item.getEvent_id());
                        mIntent.putExtra("type", 6);
                        mIntent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_APPLY_TEA_FRIEND);
                        // Opens the applicant list for this event with type 6, under request code
                        // 9.
                        startActivityForResult(mIntent, 9);
                    }
                });

                //跳到详情图
                mBinding.photoContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIntent = new Intent(mActivity, ThreeLevelActivity.class);
                        mIntent.putExtra("event_id", item.getEvent_id());
                        mIntent.putExtra("teaDatingType", 1);
                        mIntent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_DATING_INFO);
                        // Opens the event details with teaDatingType 1, under request code 10.
                        startActivityForResult(mIntent, 10);
                    }
                });

                //跳到发布组局页面
                mBinding.btnAgainRelease.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIntent = new Intent(mActivity, FourLevelActivity.class);
                        mIntent.putExtra("event_id", item.getEvent_id());
                        mIntent.putExtra("fragment_index", FourLevelActivity.FRAGMENT_TEA_MANAGE_DRAFTS_RELEASE);
                        // Opens the release page seeded with this event's id, under request code
                        // 5.
                        startActivityForResult(mIntent, 5);
                    }
                });

                // Lets the parent keep intercepting touches, so scrolling the list still works
                // when a touch starts on the avatar row.
                mBinding.headContainer.getParent().requestDisallowInterceptTouchEvent(false);

                // One rounding setting and one layout-params object are shared by every avatar
                // view built in this call.
                RoundingParams roundingParams = RoundingParams.fromCornersRadius(180);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIUtils.dip2Px(45), UIUtils.dip2Px(45));
                layoutParams.setMargins(UIUtils.dip2Px(10), 0, 0, 0);
                // Rows are recycled, so without clearing, the previous item's avatars would stay
                // and new ones would pile up.
                mBinding.headContainer.removeAllViews();
                // show at most 5 applicant avatars
                for (int j = 0; j < item.getApply_avatar().size() && j < 5; j++) {
                    // With 7 applicants only the first 5 get a view.
                    SimpleDraweeView svHead = new SimpleDraweeView(UIUtils.getContext());
                    svHead.getHierarchy().setRoundingParams(roundingParams);
                    svHead.setLayoutParams(layoutParams);
                    BitmapUtil.display(svHead,item.getApply_avatar().get(j));
                    mBinding.headContainer.addView(svHead);
                }

            }
        }
    }



    /**
     * 加载更多数据
     */
    private void loadMoreData() {
        // Keeps the list this request belongs to, so a refresh that replaces mDetails before the
        // reply arrives can be detected.
        final List<TeaManageOverDetailsItem> pendingData = mDetails;
        // Same endpoint as loadData, but with the current offset as "pos".
        GetBuilder getBuilder = OkHttpUtils.get().url("https://api.app.example/event/closed");
        getBuilder.headers(BaseApplication.getHeaders())
                .addParams("pos", String.valueOf(mIndex))
                        .build()
                        .execute(new StringCallback() {

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // On a network failure the placeholder comes off and the footer
                                // indicator stops, so paging can be tried again.
                                removeLoadingItem(pendingData);
                                if (rvContent != null) rvContent.loadMoreComplete();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    // The reply belongs to a list that a refresh has replaced, so
                                    // it is dropped. The finally block still stops the indicator,
                                    // and removeLoadingItem does nothing because the lists differ.
                                    if (pendingData != mDetails) {
                                        return;
                                    }
                                    JSONObject jsonObject = new JSONObject(response);
                                    // A ret of "10" sends the user to the entrance screen and
                                    // finishes the activity; the check for "0" below still runs.
                                    if (jsonObject.getString("ret").equals(String.valueOf(10))) {
                                        Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(mActivity, EntranceActivity.class);
                                        mActivity.startActivity(intent);
                                        mActivity.finish();
                                    }
                                    if (jsonObject.getString("ret").equals("0")) {
                                        Gson gson = new Gson();
                                        List<TeaManageOverDetailsItem> result = gson.fromJson(jsonObject.getString("data"), new TypeToken<List<TeaManageOverDetailsItem>>() {
                                        }.getType());

                                        if (mTeaDatingAdapter != null) {
                                            // Removes the null placeholder before appending the
                                            // real rows.
                                            mDetails.remove(mDetails.size() - 1);
                                            mTeaDatingAdapter.notifyDataSetChanged();
                                            mDetails.addAll(result);
                                            mTeaDatingAdapter.notifyDataSetChanged();
                                            mTeaDatingAdapter.setLoaded();
                                        }
                                        // A short page, for example 7 rows, marks the end of the
                                        // data and stops further load-more calls.
                                        if (result.size() < 20) {
                                            mTeaDatingAdapter.setNoLoadMore();
                                        } else {
                                            mTeaDatingAdapter.setLoaded();
                                        }
                                        // The offset only moves after a page has been applied, so
                                        // a failed page is retried from the same pos.
                                        mIndex = mIndex + 20;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } finally {
                                    // After a successful page the placeholder is already gone, so
                                    // this only acts when ret was not "0" or the JSON parse threw.
                                    removeLoadingItem(pendingData);
                                    if (rvContent != null) rvContent.loadMoreComplete();
                                }
                            }
                        });

    }

    /**
     * Removes the last entry only when it is the null placeholder and the list is still the one
     * the request was made for; otherwise it leaves the list as it is.
     */
    private void removeLoadingItem(List<TeaManageOverDetailsItem> requestData) {
        if (requestData == mDetails && !mDetails.isEmpty() && mDetails.get(mDetails.size() - 1) == null) {
            mDetails.remove(mDetails.size() - 1);
            mTeaDatingAdapter.notifyDataSetChanged();
            mTeaDatingAdapter.setLoaded();
        }
    }

    /**
     *
     * 加载数据逻辑
     */
    private void loadData() {
        // A refresh starts paging over: this request sends no pos, and the next load-more asks
        // from 20.
        mIndex = 20;
        GetBuilder getBuilder = OkHttpUtils.get().url("https://api.app.example/event/closed");
        getBuilder.headers(BaseApplication.getHeaders())
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Shows the error screen only when nothing has loaded yet; after a failed
                        // refresh the old rows stay visible.
                        if (mDetails == null) {
                            mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                        }
                        if (rvContent != null) rvContent.refreshComplete();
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
                                Gson gson = new Gson();
                                // A new list object, so any load-more reply still pending no
                                // longer matches mDetails and is discarded.
                                mDetails = gson.fromJson(jsonObject.getString("data"), new TypeToken<List<TeaManageOverDetailsItem>>() {
                                }.getType());

                                if (mTeaDatingAdapter != null) {
                                    // Points the adapter at the new list, since it still holds the
                                    // old one.
                                    mTeaDatingAdapter.setData(mDetails);
                                    mTeaDatingAdapter.notifyDataSetChanged();
                                }

                                // The inherited checkState is given the fresh list.
                                checkState(mDetails);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Stops the pull-to-refresh indicator whether parsing succeeded or
                            // threw.
                            if (rvContent != null) rvContent.refreshComplete();
                        }
                    }
                });
    }

}
