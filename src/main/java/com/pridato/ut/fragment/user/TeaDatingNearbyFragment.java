/*
 * Shows a pull-to-refresh list of entries from the nearby endpoint, filtered by the coordinates
 * held in BaseApplication, and lets the user share it. initData starts loadData, which replaces
 * mDetailData with the first page and records the share link. initSuccessView builds the list
 * once, connects refresh to loadData, and connects the adapter's load-more hook to loadMoreData.
 * Paging sends mIndex as the pos offset and marks the loading footer with a null entry at the end
 * of the list, which the load-more callbacks remove again. Sharing first checks login; on API 23
 * and up it asks for storage permissions and opens the share popup only after MPermissions reports
 * the grant.
 */
package com.pridato.ut.fragment.user;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridato.ut.R;
import com.pridato.ut.activity.EntranceActivity;
import com.pridato.ut.adapter.TeaDatingDetailAdapter;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.TeaDatingDetailBean;
import com.pridato.ut.callback.StringUtil;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentDetailsBinding;
import com.pridato.ut.utils.DialogUtils;
import com.pridato.ut.utils.RecyclerViewFactory;
import com.pridato.ut.utils.SharePopwind;
import com.pridato.ut.view.CustomXRecyclerView;
import com.pridato.ut.view.RecyclerAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附近的茶约
 */
public class TeaDatingNearbyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Binding for the inflated layout; it also supplies supremoContainer, which every share popup
     * is anchored to.
     */
    private FragmentDetailsBinding mDetailsBinding;
    /**
     * Root view, built once; a non-null value makes initSuccessView return it as it is.
     */
    private View view;

    private CustomXRecyclerView rvContent;

    private TeaDatingDetailAdapter mTeaFriendAdapter;
    /**
     * Rows backing the adapter. loadData replaces this with a new list object, and while a page
     * loads its last entry is a null placeholder.
     */
    private List<TeaDatingDetailBean> mDetailData;
    /**
     * Offset sent as pos for the next load-more page. It starts at 20 because the first page fills
     * the first 20 rows, and loadData resets it on each refresh.
     */
    private int mIndex = 20;  //分页偏移量
    /**
     * Share texts and image URL, set by share() and read again by requestSdcardSuccess after the
     * permission grant arrives.
     */
    private String ad_title;
    private String ad_excerpt;
    private String ad_poster;
    /**
     * Coordinates captured by loadData and reused by loadMoreData, so later pages use the same
     * position as the refresh that started them; "0" until the first load.
     */
    private String longitude = "0";
    private String latitude = "0";
    /**
     * Share link from the latest loadData response; it stays null until a response arrives.
     */
    private String share_url;

    @Override
    public View initSuccessView() {
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_details, null)
            ;
            mDetailsBinding = (FragmentDetailsBinding) DataBindingUtil
                    .bind(view);
            /**版本4.4到 5.0 */
            if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
                // The separate title-bar view is made visible only on API 19 and 20.
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mDetailsBinding.tvBarTitle.setText("附近茶约");
            mDetailsBinding.iBtnTitleAdvance.setVisibility(View.VISIBLE);
            mDetailsBinding.iBtnTitleAdvance.setOnClickListener(this);
            rvContent = RecyclerViewFactory.createVerticalXRecyclerView(mActivity);
            mTeaFriendAdapter = new TeaDatingDetailAdapter(mActivity, rvContent, 0, true);
            rvContent.setAdapter(mTeaFriendAdapter);
            // mDetailData must already hold a list here, because its size is read below without a
            // null check; loadData's response supplies it.
            mTeaFriendAdapter.setData(mDetailData);
            refreshAndLoadData();
            // A first page under 20 rows means there is nothing more to fetch, so load-more is
            // turned off; otherwise the adapter is ready for the next page.
            if (mDetailData.size() < 20) {
                mTeaFriendAdapter.setNoLoadMore();
            } else {
                mTeaFriendAdapter.setLoaded();
            }


            // The list is built in code, so it is added to the layout's container here.
            mDetailsBinding.fragmentContainer.addView(rvContent);

            mDetailsBinding.tvBarTitle.setOnClickListener(this);
            mDetailsBinding.btnTitleBack.setOnClickListener(this);

        }
        return view;
    }

    /**
     * Pull-to-refresh reloads the first page. Paging comes only from the adapter's load-more hook,
     * and the list view's own onLoadMore does nothing.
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
        mTeaFriendAdapter.setOnMoreDataLoadListener(new RecyclerAdapter.LoadMoreDataListener() {
            @Override
            public void onLoadMoreData() {
                // Appends a null placeholder at the end; loadMoreData and removeLoadMoreFooter
                // treat a trailing null as the footer and remove it.
                mDetailData.add(null);
                mTeaFriendAdapter.notifyDataSetChanged();
                loadMoreData();
            }
        });
    }

    @Override
    public void initData() {
        /**初始化分享SDK*/
        ShareSDK.initSDK(mActivity);
        // Starts the first-page request; its response assigns mDetailData and share_url.
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            case R.id.iBtnTitleAdvance:
                share();
                break;
        }
    }

    //加载数据
    private void loadData() {
        // A refresh starts paging over, so the next load-more asks for pos=20 again.
        mIndex = 20;
        // Stored in fields here so that loadMoreData reuses the same coordinates.
        longitude = BaseApplication.getLongitude();
        latitude = BaseApplication.getLatitude();
        OkHttpUtils.get().url("https://api.teaapp.example/events/nearby?")
                .headers(BaseApplication.getHeaders())
                .addParams("longitude", longitude)
                .addParams("latitude", latitude)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure marks the whole page as failed and ends both list
                        // indicators.
                        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                        if (rvContent != null) {
                            rvContent.refreshComplete();
                            rvContent.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // ret "10" shows a please-log-in toast, opens EntranceActivity and
                            // finishes this activity; parsing still continues below.
                            if (jsonObject.getString("ret").equals(String.valueOf(10))) {
                                Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(mActivity, EntranceActivity.class);
                                mActivity.startActivity(intent);
                                mActivity.finish();
                            }
                            // Read before ret is checked. If "share" is missing, getString throws,
                            // and the catch marks the page as failed even when ret is "0".
                            share_url = jsonObject.getString("share");
                            if (jsonObject.getString("ret").equals("0")) {
                                // data is parsed from its string form before list is read out of
                                // it.
                                JSONObject data = new JSONObject(jsonObject.getString("data"));
                                Gson gson = new Gson();
                                // Assigns a new list object, so any load-more still in flight sees
                                // that its snapshot differs and drops its response.
                                mDetailData = gson.fromJson(data.getString("list"), new TypeToken<List<TeaDatingDetailBean>>() {
                                }.getType());
                                // If the response arrives before initSuccessView has made the
                                // adapter, initSuccessView later reads mDetailData itself.
                                if (mTeaFriendAdapter != null) {
                                    mTeaFriendAdapter.setData(mDetailData);
                                    mTeaFriendAdapter.notifyDataSetChanged();
                                    if (mDetailData.size() < 20) {
                                        mTeaFriendAdapter.setNoLoadMore();
                                    } else {
                                        mTeaFriendAdapter.setLoaded();
                                    }
                                }
                                // Any ret other than "0" leaves the loading layout unchanged.
                                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                        } finally {
                            // Runs after success, after a ret other than "0" and after a parse
                            // failure, ending both the refresh and load-more indicators.
                            if (rvContent != null) {
                                rvContent.refreshComplete();
                                rvContent.loadMoreComplete();
                            }
                        }
                    }
                });
    }

    //加载更多数据
    private void loadMoreData() {
        // Snapshot of the list that received this request's footer. If loadData replaces
        // mDetailData before the response arrives, the response is stale and is not merged.
        final List<TeaDatingDetailBean> requestList = mDetailData;
        OkHttpUtils.get().url("https://api.teaapp.example/events/nearby?")
                .headers(BaseApplication.getHeaders())
                .addParams("longitude", longitude)
                .addParams("latitude", latitude)
                .addParams("pos", String.valueOf(mIndex))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only the list that still holds this request's footer has it removed; a
                        // list swapped in by a refresh has no footer from this request.
                        if (requestList == mDetailData) {
                            removeLoadMoreFooter();
                        }
                        if (rvContent != null) {
                            rvContent.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Stale page: a refresh has already replaced the list that got the
                            // footer, so appending here would mix pages from two loads.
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
                                List<TeaDatingDetailBean> result = gson.fromJson(data.getString("list"), new TypeToken<List<TeaDatingDetailBean>>() {
                                }.getType());
                                if (mTeaFriendAdapter != null) {
                                    // Removes the null footer before appending. Example: 20 rows
                                    // plus the footer make 21 entries; removing it leaves 20, and
                                    // a full page of 20 brings the list to 40.
                                    mDetailData.remove(mDetailData.size() - 1);
                                    mTeaFriendAdapter.notifyDataSetChanged();
                                    mDetailData.addAll(result);
                                    mTeaFriendAdapter.notifyDataSetChanged();
                                    mTeaFriendAdapter.setLoaded();
                                }
                                // A page under 20 rows is the last one, so load-more is turned
                                // off.
                                if (result.size() < 20) {
                                    mTeaFriendAdapter.setNoLoadMore();
                                } else {
                                    mTeaFriendAdapter.setLoaded();
                                }
                                // The offset advances only when a page arrives. The first
                                // load-more sends pos=20, the next pos=40.
                                mIndex += 20;
                            } else {
                                // A ret other than "0" appends nothing, so only the footer is
                                // dropped and paging can be tried again at the same offset.
                                removeLoadMoreFooter();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            if (rvContent != null) {
                                rvContent.loadMoreComplete();
                            }
                        }
                    }
                });
    }

    /**
     * Removes an entry only when the last one is the null placeholder, so real rows are kept;
     * setLoaded runs in both cases so paging can fire again.
     */
    private void removeLoadMoreFooter() {
        if (!mDetailData.isEmpty() && mDetailData.get(mDetailData.size() - 1) == null) {
            mDetailData.remove(mDetailData.size() - 1);
            mTeaFriendAdapter.notifyDataSetChanged();
        }
        mTeaFriendAdapter.setLoaded();
    }

    private void share() {
        // Without a token, the not-logged-in dialog is shown and nothing is shared.
        if (StringUtil.isEmpty(BaseApplication.getToken())) {
            DialogUtils.newNotLoginDialog(mActivity);
        } else {
            ad_title = "UT有茶有趣";
            ad_excerpt = "一个自由买茶、平等社交、有趣分享的平台！";
            ad_poster = "http://img.teaapp.example/assets/160819_7cbd1a2601da84fda10258423573b231.png";
            // Below API 23 the popup opens at once. From API 23 on, storage access is requested
            // first, and the popup opens in requestSdcardSuccess.
            if (Build.VERSION.SDK_INT < 23) {
                SharePopwind popwind = new SharePopwind(mDetailsBinding.supremoContainer, mActivity,Plistener);
                if (!TextUtils.isEmpty(ad_title)) {
                    popwind.createShareModalDialog(ad_title, ad_excerpt, share_url, ad_poster);
                }
            } else {
                // Request code 999 must match the @PermissionGrant and @PermissionDenied values
                // below and the permission proxy's switch.
                MPermissions.requestPermissions(this, 999,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    /**
     * Passed to each share popup. Only a completed share gives feedback, a toast; errors and
     * cancels are ignored.
     */
    PlatformActionListener Plistener =new PlatformActionListener() {
        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
            ToastUtil.toast2_bottom(mActivity,"分享成功");
        }
        public void onError(Platform platform, int action, Throwable throwable) {
        }
        public void onCancel(Platform platform, int action) {
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions receives the result first and dispatches it to the method annotated with
        // the matching request code.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Reached through MPermissions when request 999 is granted; it relies on share() having
     * already set ad_title and the other share fields.
     */
    @PermissionGrant(999)
    public void requestSdcardSuccess() {
        SharePopwind popwind = new SharePopwind(mDetailsBinding.supremoContainer, mActivity,Plistener);
        if (!TextUtils.isEmpty(ad_title)) {
            popwind.createShareModalDialog(ad_title, ad_excerpt, share_url, ad_poster);
        }
    }

    /**
     * Reached when request 999 is refused; only a toast is shown, and nothing is shared.
     */
    @PermissionDenied(999)
    public void requestSdcardFailed() {
        ToastUtil.toast2_bottom(mActivity,"获取权限失败");
    }
}
