/*
 * Shows the items for one date, taken from the host activity's "time" intent extra, in a vertical
 * CustomXRecyclerView that is added to the layout's fragmentContainer. initData reads that date
 * and runs loadData; a successful response stores the list and sets the loading layout to SUCCESS.
 * initSuccessView then builds the view once around that list. The colored title bar view is made
 * visible only on API 19 and 20, pull-to-refresh runs loadData again, and the back button finishes
 * the activity.
 */
package com.pridato.ut.fragment.user.teaManage;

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
import com.pridato.ut.adapter.CalendarAdapter;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.TeaManageDetailsItem;
import com.pridato.ut.databinding.FragmentDetailsBinding;
import com.pridato.ut.utils.RecyclerViewFactory;
import com.pridato.ut.view.CustomXRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.m.permission.MPermissions;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TeaManageCalendarFragment extends BaseFragment implements View.OnClickListener {

    private CalendarAdapter mTeaFriendAdapter;
    /**
     * Date key from the intent; it is appended to the request path.
     */
    private String mTime;
    private int mIndex = 20;
    /**
     * Current rows; initSuccessView reads its size, so it must be set by a successful loadData
     * first.
     */
    private List<TeaManageDetailsItem> mDetailData;
    /**
     * Root view, inflated once and returned again on later calls.
     */
    private View view;

    private FragmentDetailsBinding mDetailsBinding;
    private CustomXRecyclerView rvContent;

    @Override
    public View initSuccessView() {
        // Guard keeps the recycler, adapter and listeners from being created twice.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_details, null);
            mDetailsBinding = DataBindingUtil.bind(view);
            //判断是否是安卓4.4的版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                //显示颜色
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mDetailsBinding.tvBarTitle.setText("我的茶席列表");
            // The recycler is made in code and only attached to the layout further down through
            // addView.
            rvContent = RecyclerViewFactory.createVerticalXRecyclerView(mActivity);
            mTeaFriendAdapter = new CalendarAdapter(this, rvContent);
            rvContent.setAdapter(mTeaFriendAdapter);
            mTeaFriendAdapter.setData(mDetailData);
            // Must run after rvContent is assigned, since it sets the refresh listener on that
            // recycler.
            refreshAndLoadData();
            // For example, 12 items disables load-more, while a full page of 20 keeps it open.
            if (mDetailData.size() < 20) {
                mTeaFriendAdapter.setNoLoadMore();
            } else {
                mTeaFriendAdapter.setLoaded();
            }
            // On API 23 and above the camera permission is asked for with request code 9090.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                MPermissions.requestPermissions(mActivity, 9090, "android.permission.CAMERA");
            }
            // Without this addView the recycler would never appear on screen.
            mDetailsBinding.fragmentContainer.addView(rvContent);
            mDetailsBinding.tvBarTitle.setOnClickListener(this);
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
        }
        return view;
    }

    /**
     * Pull-to-refresh simply reruns loadData, which replaces the whole list.
     */
    public void refreshAndLoadData() {
        rvContent.setLoadingListener(new CustomXRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    public void initData() {
        // getStringExtra returns null when the extra is missing, and string concatenation then
        // puts the text "null" into the path.
        mTime = getActivity().getIntent().getStringExtra("time");
        loadData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Back finishes the whole host activity.
            case R.id.btn_title_back:
                getActivity().finish();
                break;

        }
    }

    /**
     * Fetches all items for mTime; the same URL is used for the first load and for each refresh.
     */
    private void loadData() {
        OkHttpUtils.get()
                .url("https://api.teahouse.example/events/date/" + mTime)
                .headers(BaseApplication.getHeaders())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(final Call call, final Exception e, final int id) {
                        // Any network error switches the loading layout to its error state, even
                        // when rows are already shown.
                        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                        if (rvContent != null) {
                            rvContent.refreshComplete();
                            rvContent.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onResponse(final String response, final int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A "ret" of "10" shows a login prompt, opens EntranceActivity and
                            // finishes the host activity.
                            if (jsonObject.getString("ret").equals(String.valueOf(10))) {
                                Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(mActivity, EntranceActivity.class);
                                mActivity.startActivity(intent);
                                mActivity.finish();
                            }
                            if (jsonObject.getString("ret").equals("0")) {
                                // Here "data" is a JSON object, and the rows sit in its "list"
                                // field.
                                JSONObject data = new JSONObject(jsonObject.getString("data"));
                                Gson gson = new Gson();
                                mDetailData = gson.fromJson(data.getString("list"),
                                        new TypeToken<List<TeaManageDetailsItem>>() {
                                        }.getType());
                                // The adapter is still null before the view is built; then only
                                // mDetailData is stored and initSuccessView picks it up.
                                if (mTeaFriendAdapter != null) {
                                    mTeaFriendAdapter.setData(mDetailData);
                                    mTeaFriendAdapter.notifyDataSetChanged();
                                    // Exactly 20 rows leave load-more enabled; fewer rows mark the
                                    // end of the list.
                                    if (mDetailData.size() < 20) {
                                        mTeaFriendAdapter.setNoLoadMore();
                                    } else {
                                        mTeaFriendAdapter.setLoaded();
                                    }
                                }
                                // Setting SUCCESS is what lets the content view be shown the first
                                // time.
                                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
                            }
                        } catch (JSONException e) {
                            // A parse error is only logged; the loading layout keeps whatever
                            // state it had.
                            e.printStackTrace();
                        } finally {
                            // Stops both recycler indicators whatever the outcome.
                            if (rvContent != null) {
                                rvContent.refreshComplete();
                                rvContent.loadMoreComplete();
                            }
                        }
                    }
                });
    }

    private void loadMoreData() {
        OkHttpUtils.get()
                .url("https://api.teahouse.example/events/date/" + mTime)
                .headers(BaseApplication.getHeaders())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(final Call call, final Exception e, final int id) {
                        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                        if (rvContent != null) {
                            rvContent.refreshComplete();
                            rvContent.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onResponse(final String response, final int id) {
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
                                List<TeaManageDetailsItem> result = gson.fromJson(data.getString("list"),
                                        new TypeToken<List<TeaManageDetailsItem>>() {
                                        }.getType());
                                if (mTeaFriendAdapter != null) {
                                    mDetailData.remove(mDetailData.size() - 1);
                                    mTeaFriendAdapter.notifyDataSetChanged();
                                    mDetailData.addAll(result);
                                    mTeaFriendAdapter.notifyDataSetChanged();
                                    mTeaFriendAdapter.setLoaded();
                                }
                                if (result.size() < 20) {
                                    mTeaFriendAdapter.setNoLoadMore();
                                } else {
                                    mTeaFriendAdapter.setLoaded();
                                }
                                mIndex = mIndex + 20;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            if (rvContent != null) {
                                rvContent.refreshComplete();
                                rvContent.loadMoreComplete();
                            }
                        }
                    }
                });
    }

    /**
     * The result is passed to MPermissions first, so handlers for request code 9090 on this
     * fragment are called.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions, final int[] grantResults) {
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
