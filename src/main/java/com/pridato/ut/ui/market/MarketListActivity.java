/*
 * Shows a two-column grid of goods fetched from a path passed in the launching Intent, and offers
 * sharing from the toolbar menu. init reads the "title" and "url" extras and initialises ShareSDK.
 * initData shows a loading dialog and calls loadData. Its callback hides the dialog, parses the
 * JSON into MarketListBean and keeps its share link; on ret 0 with a non-empty list it installs
 * the adapter and an item click that opens the details screen. The share item needs a login token.
 * On API 23 and above it first requests storage permissions with code 999 and builds the share
 * dialog only in the grant callback; below 23 it builds the dialog directly.
 */
package com.pridato.ut.ui.market;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.google.gson.Gson;
import com.pridato.ut.R;
import com.pridato.ut.activity.ActicityDetails;
import com.pridato.ut.adapter.GoodsMarketAdapter;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.bean.GoodsBean;
import com.pridato.ut.bean.MarketListBean;
import com.pridato.ut.callback.StringUtil;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.utils.DialogUtils;
import com.pridato.ut.utils.SharePopwind;
import com.pridato.ut.utils.UIUtils;
import com.pridato.ut.view.xRecyclerView.OnItemClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class MarketListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_title_bar)
    TextView mTitleBar;

    @BindView(R.id.root_layout)
    LinearLayout root_layout;

    /**
     * mUrl is appended to the API base to form the list request; mTitle is shown in the title bar.
     */
    String mTitle = "", mUrl = "";

    private GoodsMarketAdapter mGoodsMarketAdapter;
    private List<GoodsBean> mList = new ArrayList<>();
    /**
     * Replaced by a new object on every response, whether or not ret is 0.
     */
    private MarketListBean marketListBean = new MarketListBean();

    /**
     * share_url comes from the last list response; the three ad_ fields are set in share() and
     * read when the share dialog is created.
     */
    private String share_url;
    private String ad_title;
    private String ad_excerpt;
    private String ad_poster;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);
        mTitle = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBar.setText(mTitle);
        // Runs during init, before the share menu item can open a share dialog.
        ShareSDK.initSDK(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_market;
    }

    @Override
    public String returnToolBarTitle() {
        return "";
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        showLoadingDialog();
        loadData();
    }

    private void loadData() {
        // The request URL is the base plus the "url" extra, so for an extra "a/b" the GET goes to
        // base + "a/b".
        String url = "https://api.teahouse.example/" + mUrl;
        OkHttpUtils
                .get()
                .url(url)
                .headers(BaseApplication.getHeaders())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Closes the dialog that initData opened before showing the failure toast.
                        hideLoadingDialog();
                        ToastUtil.toast2_bottom(MarketListActivity.this, "网络请求失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideLoadingDialog();
                        // share_url is taken before ret is checked, so a failed response still
                        // replaces the share link.
                        marketListBean = new Gson().fromJson(response, MarketListBean.class);
                        share_url = marketListBean.getShare();
                        // ret 0 means success; any other value shows the server's msg as a toast
                        // and leaves the grid untouched.
                        if (marketListBean.getRet() == 0) {
                            mList = marketListBean.getData();
                            // An empty list installs no layout manager or adapter, so the grid
                            // stays blank.
                            if (mList.size() > 0) {
                                mRecyclerView.setLayoutManager(new GridLayoutManager(MarketListActivity.this, 2));
                                mGoodsMarketAdapter = new GoodsMarketAdapter(mContext, mList);
                                mRecyclerView.setAdapter(mGoodsMarketAdapter);
                                mGoodsMarketAdapter.addOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                                        // position indexes into mList, the same list the adapter
                                        // was built from, so item and data stay aligned.
                                        GoodsBean bean = mList.get(position);

                                        Intent intent = new Intent(mContext, ActicityDetails.class);
                                        intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_MARKET);
                                        // Concatenating with "" turns the id and thumb into
                                        // strings, so the details screen receives them as String
                                        // extras.
                                        intent.putExtra("pro_id", "" + bean.getPro_id());
                                        intent.putExtra("pro_thumb", "" + bean.getPro_thumb());
                                        // Opens the details screen with request code 1 and a
                                        // slide-in transition, which must be set right after the
                                        // start call.
                                        startActivityForResult(intent, 1);
                                        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                                    }
                                });
                            }
                        } else {
                            Toast.makeText(UIUtils.getContext(), marketListBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }


                    }


                });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated share menu visible.
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Only the share item is handled here; every item is still passed on to super.
            case R.id.action_share:
                share();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /* 分享 */
    PlatformActionListener Plistener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            ToastUtil.toast2_bottom(MarketListActivity.this, "分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(Platform platform, int i) {

        }
    };


    private void share() {
        // Users without a token get the not-logged-in dialog instead of the share flow.
        if (StringUtil.isEmpty(BaseApplication.getToken())) {
            DialogUtils.newNotLoginDialog(this);
        } else {
            // Title, excerpt and poster are fixed; only the link comes from the loaded list via
            // share_url.
            ad_title = "UT有茶有趣";
            ad_excerpt = "倡导有茶生活，分享有趣人生！轻松购茶，自在约茶，乐享生活。";
            ad_poster = "http://media-bucket.img.example/assets/160819_7cbd1a2601da84fda10258423573b231.png";
            // On API 23 and above storage access is requested at runtime, and the dialog is built
            // later in requestSdcardSuccess when the proxy reports a grant.
            if (Build.VERSION.SDK_INT >= 23) {
                MPermissions.requestPermissions(MarketListActivity.this, 999, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                SharePopwind window = new SharePopwind(root_layout, MarketListActivity.this, Plistener);
                if (!TextUtils.isEmpty(ad_title)) {
                    window.createShareModalDialog(ad_title, ad_excerpt, share_url, ad_poster);
                }
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermissions, which dispatches through the generated proxy to the
        // @PermissionGrant or @PermissionDenied method for code 999.
        MPermissions.onRequestPermissionsResult(MarketListActivity.this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(999)
    public void requestSdcardSuccess() {
        SharePopwind window = new SharePopwind(root_layout, MarketListActivity.this, Plistener);
        if (!TextUtils.isEmpty(ad_title)) {
            window.createShareModalDialog(ad_title, ad_excerpt, share_url, ad_poster);
        }
    }

    @PermissionDenied(999)
    public void requestSdcardFailed() {
        ToastUtil.toast2_bottom(MarketListActivity.this, "获取权限失败");
    }
}
