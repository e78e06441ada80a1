/*
 * Shows one merchant's detail screen. initData reads the "id" extra and loadData posts it as
 * merchant_id. On success the parsed response fills the photo, name, address, phone, share fields
 * and event list; otherwise an error state is shown. The bean and share_* fields keep the last
 * successful response, and the call/address click handler and the share menu action read them
 * later. Pull-to-refresh and tapping the empty layout both rerun loadData, and until a load
 * succeeds bean is a freshly constructed BusinessDetailBean.
 */
package com.pridato.ut.app.ui.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ut.third.tools.toasty.Toasty;
import com.ut.third.view.empty.EmptyLayout;
import com.ut.third.widget.uitrarefresh.UTRefreshLayout;
import com.ut.third.widget.uitrarefresh.ptr.PtrDefaultHandler;
import com.ut.third.widget.uitrarefresh.ptr.PtrFrameLayout;
import com.pridato.ut.R;
import com.pridato.ut.app.bean.BusinessDetailBean;
import com.pridato.ut.app.bean.EventBean;
import com.pridato.ut.app.bean.resp.BusinessDetailResponse;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.app.core.base.BaseRecyclerViewAdapter;
import com.pridato.ut.app.core.helper.GlideLoaderHelper;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.helper.ShareDialogHelper;
import com.pridato.ut.app.core.helper.TokenHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;
import com.pridato.ut.app.ui.activity.amap.AmapAddressActivity;
import com.pridato.ut.app.ui.activity.event.EventDetailActivity;
import com.pridato.ut.app.ui.activity.user.LoginActivity;
import com.pridato.ut.app.ui.adapter.MySendEventListAdapter;
import com.pridato.ut.app.ui.utils.TDeviceUtil;

import java.util.List;

public class BusinessDetailActivity extends BaseActivity {

    @BindView(R.id.iv_publish_photo)
    ImageView ivPublishPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.launchRecyclerView)
    RecyclerView launchRecyclerView;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.utRefreshLayout)
    UTRefreshLayout mUtRefreshLayout;
    @BindView(R.id.emptyLayout)
    public EmptyLayout mEmptyLayout;
    @BindView(R.id.my_send_event_layout)
    LinearLayout mySendEventLayout;


    private String id;
    /**
     * Created up front so the click handlers have an object before the first response arrives.
     * Each successful load replaces it with the response's data.
     */
    private BusinessDetailBean bean = new BusinessDetailBean();
    /**
     * These share fields are copied from the last successful response and stay null until then.
     * share() passes them on as they are.
     */
    private String share_title;
    private String share_content;
    private String share_icon;
    private String share_url;
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_business_detail;
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(R.string.business_detail);
        // On refresh, after a 200 ms delay the indicator is completed first and only then does
        // loadData run. The hud is not shown on this path.
        mUtRefreshLayout. setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mUtRefreshLayout.refreshComplete();
                        loadData();
                    }
                }, 200);
            }
        });

        configRecycleView(launchRecyclerView, new LinearLayoutManager(this), false);

        // Tapping the empty or error layout retries the load with the progress hud shown.
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hud.show();
                loadData();
            }
        });
    }

    @Override
    public void initData() {
        // id must be set before loadData runs, because the request sends it as merchant_id. A
        // missing extra leaves it null.
        id = getIntent().getStringExtra("id");
        hud.show();
        loadData();
    }
    private void loadData(){
        String url = "https://www.merchant-app.example/api/v2/role/merchant/detail";
        RequestParams params = new RequestParams();
        params.put("merchant_id",id);
        // Both callbacks dismiss the hud before doing anything else, so it is taken down on
        // success and on failure alike.
        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hud.dismiss();
                BusinessDetailResponse resp = GsonHelper.GsonToBean(result.toString(),BusinessDetailResponse.class);
                // A ret of 0 counts as success. Any other value shows the server's msg both as an
                // error toast and in the error layout.
                if (resp.getRet() == 0){
                    mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    bean = resp.getData();
                    // Only the first photo is shown, and only when the response carries at least
                    // one photo.
                    if (!bean.getPhotos().isEmpty()) {
                        GlideLoaderHelper.getInstance().loadUrlImage(mContext,bean.getPhotos().get(0),ivPublishPhoto);
                    }
                    tvName.setText(bean.getName());
                    tvAddress.setText(bean.getAddress());
                    tvPhoneNumber.setText(bean.getPhone());
                    share_title = bean.getShare_title();
                    share_content = bean.getShare_content();
                    share_icon = bean.getShare_icon();
                    share_url = bean.getShare_url();

                    // The event section is only made visible when the list is non-empty. A new
                    // adapter is built on every successful load, replacing the previous one.
                    List<EventBean> eventList = bean.getEvents();
                    if (eventList.size() > 0){
                        mySendEventLayout.setVisibility(View.VISIBLE);

                        MySendEventListAdapter sendEventListAdapter = new MySendEventListAdapter(eventList);
                        launchRecyclerView.setAdapter(sendEventListAdapter);
                        sendEventListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener<EventBean>() {
                            @Override
                            public void onItemClick(View view, EventBean data, int position) {
                                //点击跳转活动详情
                                Intent intent = new Intent(BusinessDetailActivity.this, EventDetailActivity.class);
                                // The tapped event's id is forwarded as the "id" extra that the
                                // event detail screen reads.
                                intent.putExtra("id", data.getId());
                                startActivity(intent);
                                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                            }
                        });
                    }
                }else{
                    Toasty.error(BusinessDetailActivity.this,resp.getMsg()).show();
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    mEmptyLayout.setErrorMessage(resp.getMsg());
                }
            }

            // On a transport failure only the error type is set. Unlike the ret != 0 branch, the
            // layout's visibility is not set explicitly and no message is given.
            @Override
            public void onFailure(Object result) {
                hud.dismiss();
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);

            }
        }));
    }

    /**
     * Both actions read from bean, so before a successful load they pass whatever the freshly
     * constructed bean returns.
     */
    @OnClick({ R.id.address_layout,R.id.tv_call })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_call:
                TDeviceUtil.openDial(BusinessDetailActivity.this,bean.getPhone());
                break;
            case R.id.address_layout:
                Intent intent = new Intent(this, AmapAddressActivity.class);
                intent.putExtra("address", bean.getAddress());
                // Coordinates are passed with whatever types BusinessDetailBean's getters return,
                // under the "latitude" and "longitude" keys.
                intent.putExtra("latitude", bean.getLatitude());
                intent.putExtra("longitude", bean.getLongitude());
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share:
                // Sharing needs a token. When there is none, LoginActivity opens instead, and the
                // user has to tap share again after logging in.
                if (TokenHelper.getToken() == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                    overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                } else {
                    share();
                }
                break;
        }
        // super is called for every item, including after action_share has been handled.
        return super.onOptionsItemSelected(item);
    }
    private void share() {
        ShareDialogHelper.shareToWechatOrFriend(this,share_title,share_content,share_url,share_icon);
    }
}
