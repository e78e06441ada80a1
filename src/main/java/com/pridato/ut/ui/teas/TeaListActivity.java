/*
 * Shows a vertical list of tea events, fetched from an endpoint path passed in the intent, and
 * lets the user share the list. init reads the title and path extras and initView sets the layout
 * manager. initData then reads the stored coordinates and calls loadData, whose callback parses
 * the response, fills the adapter and wires item clicks to one of two detail screens. Sharing
 * needs a login token. From API 23 it first asks for storage permissions under request code 999,
 * and the share dialog opens in requestSdcardSuccess once the proxy relays the grant.
 */
package com.pridato.ut.ui.teas;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.adapter.HotChaYueListAdapter;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.bean.ChaYueBean;
import com.pridato.ut.bean.TeaListBean;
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

public class TeaListActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView mTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.root_layout)
    LinearLayout root_layout;

    /**
     * mUrl is a path appended to the base API address in loadData. init overwrites both values
     * from intent extras, so a missing extra leaves null here.
     */
    String mTitle = "", mUrl = "";
    /**
     * Replaced by the parsed list on each successful load. The click handler reads it at click
     * time, so adapter positions index into this list.
     */
    private List<ChaYueBean> mList = new ArrayList<>();
    private TeaListBean teaListBean = new TeaListBean();
    private HotChaYueListAdapter mAdapter;
    private String ad_title;
    private String ad_excerpt;
    private String ad_poster;
    /**
     * Set from every parsed response, even one whose ret is non-zero, and passed as the link to
     * the share dialog.
     */
    private String share_url;

    /**
     * These defaults apply only until initData overwrites them, which happens before the request
     * is built.
     */
    String longitude = "0", latitude = "0";

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);
        mTitle = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");

        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBar.setText(mTitle);

        // Initialised here so the SDK is ready before share() builds a dialog.
        ShareSDK.initSDK(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_tea;
    }

    @Override
    public String returnToolBarTitle() {
        return "";
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initData() {
        // Both callbacks in loadData hide this dialog again.
        showLoadingDialog();

        // Read before loadData so the request carries the current coordinates instead of the "0"
        // defaults.
        longitude = BaseApplication.getLongitude();
        latitude = BaseApplication.getLatitude();
        loadData();
    }

    private void loadData() {
        // For example, a url extra of "event/list" produces the base address followed by
        // "event/list".
        String url = "https://api.teahouse.example/" + mUrl;
        OkHttpUtils.get().url(url)
                .headers(BaseApplication.getHeaders())
                .addParams("longitude", longitude)
                .addParams("latitude", latitude)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only hides the dialog. The list stays empty and no
                        // message is shown.
                        hideLoadingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideLoadingDialog();
                        teaListBean = new Gson().fromJson(response, TeaListBean.class);
                        share_url = teaListBean.getShare();

                        // ret 0 marks success; any other value shows the server's msg as a toast.
                        if (teaListBean.getRet() == 0) {
                            mList = teaListBean.getData();
                            // An adapter is created only for a non-empty list, so an empty result
                            // leaves the RecyclerView without one.
                            if (mList.size() > 0) {
                                mAdapter = new HotChaYueListAdapter(mContext, mList);
                                mRecyclerView.setAdapter(mAdapter);
                                mAdapter.addOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                                        ChaYueBean item = mList.get(position);
                                        // templet_id 0 opens the event info fragment in
                                        // ThreeLevelActivity and waits for a result under request
                                        // code 10. Any other value opens TeaTemplateDetailActivity
                                        // without a result.
                                        if (item.getTemplet_id() == 0) {
                                            Intent mIntent = new Intent(TeaListActivity.this, ThreeLevelActivity.class);
                                            mIntent.putExtra("event_id", item.getEvent_id());
                                            // teaDatingType is 1 when the event's open_id equals
                                            // the signed-in user's, matching teaDatingTypeOneself
                                            // in TeaTemplateDetailActivity. Otherwise it is 0,
                                            // matching teaDatingTypeNormal.
                                            if (item.getOpen_id().equals(BaseApplication.getOpenId())) {
                                                mIntent.putExtra("teaDatingType", 1);
                                            } else {
                                                mIntent.putExtra("teaDatingType", 0);
                                            }
                                            mIntent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_DATING_INFO);
                                            startActivityForResult(mIntent, 10);
                                        } else {
                                            Intent mIntent = new Intent(TeaListActivity.this, TeaTemplateDetailActivity.class);
                                            mIntent.putExtra("event_id", item.getEvent_id());
                                            if (item.getOpen_id().equals(BaseApplication.getOpenId())) {
                                                mIntent.putExtra("teaDatingType", 1);
                                            } else {
                                                mIntent.putExtra("teaDatingType", 0);
                                            }
                                            startActivity(mIntent);
                                        }
                                        // Applies the same slide-in animation to either target
                                        // screen.
                                        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                                    }
                                });
                            }
                        } else {
                            Toast.makeText(UIUtils.getContext(), teaListBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // After share() runs, control still falls through to the base class handler below.
            case R.id.action_share:
                share();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void share() {
        // Without a token the user gets the not-logged-in dialog and nothing is shared.
        if (StringUtil.isEmpty(BaseApplication.getToken())) {
            DialogUtils.newNotLoginDialog(this);
        } else {
            // The title, excerpt and poster are fixed for this list; only share_url comes from the
            // server.
            ad_title = "UT有茶有趣";
            ad_excerpt = "倡导有茶生活，分享有趣人生！轻松购茶，自在约茶，乐享生活。";
            ad_poster = "http://img.teahouse.example/assets/160819_7cbd1a2601da84fda10258423573b231.png";

            // From API 23 the dialog opens only after the grant reaches requestSdcardSuccess.
            // Older versions open it here directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                MPermissions.requestPermissions(this, 999, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                SharePopwind popwind = new SharePopwind(root_layout, this, Plistener);
                if (!TextUtils.isEmpty(ad_title)) {
                    popwind.createShareModalDialog(ad_title, ad_excerpt, share_url, ad_poster);
                }
            }
        }
    }

    /**
     * Handed to each SharePopwind. A completed share shows a toast; errors and cancels are silent.
     */
    PlatformActionListener Plistener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            ToastUtil.toast2_bottom(TeaListActivity.this, "分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
        }

        @Override
        public void onCancel(Platform platform, int i) {
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions dispatches the result through TeaListActivity$$PermissionProxy to the
        // methods annotated with 999.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Builds the same dialog as the pre-API-23 branch of share(), using the fields share() has
     * just filled.
     */
    @PermissionGrant(999)
    public void requestSdcardSuccess() {
        SharePopwind popwind = new SharePopwind(root_layout, this, Plistener);
        if (!TextUtils.isEmpty(ad_title)) {
            popwind.createShareModalDialog(ad_title, ad_excerpt, share_url, ad_poster);
        }
    }

    /**
     * A denial ends the share flow with a toast.
     */
    @PermissionDenied(999)
    public void requestSdcardFailed() {
        ToastUtil.toast2_bottom(TeaListActivity.this, "获取权限失败");
    }
}
