/*
 * Shows the user's growth center as two RecyclerViews: roles the server reports as already held,
 * and roles not yet held. init sets up the title bar, adds a rule button that opens WebActivity,
 * and registers with EventBus. initView wires up pull-to-refresh and the empty-layout retry, and
 * initData shows the hud and calls loadData. loadData posts to the role-center endpoint and, on
 * success, replaces both lists and builds new adapters. Tapping a role that is not yet held routes
 * by its code to an application screen or a dialog, and any of four EventBus messages reloads the
 * page.
 */
package com.pridato.ut.app.ui.activity.user.growth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ut.third.tools.toasty.Toasty;
import com.ut.third.view.empty.EmptyLayout;
import com.ut.third.widget.uitrarefresh.UTRefreshLayout;
import com.ut.third.widget.uitrarefresh.ptr.PtrDefaultHandler;
import com.ut.third.widget.uitrarefresh.ptr.PtrFrameLayout;
import com.pridato.ut.R;
import com.pridato.ut.app.bean.RoleBean;
import com.pridato.ut.app.bean.RoleCenterBean;
import com.pridato.ut.app.bean.resp.RoleResponse;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.app.core.base.BaseRecyclerViewAdapter;
import com.pridato.ut.app.core.eventbus.MessageEvent;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;
import com.pridato.ut.app.tools.SweetAlertDialogTools;
import com.pridato.ut.app.ui.activity.WebActivity;
import com.pridato.ut.app.ui.adapter.RoleCloseListAdapter;
import com.pridato.ut.app.ui.adapter.RoleOpenListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Function: 成长中心
 */

public class GrowthCenterActivity extends BaseActivity {
    /**
     * Overlay that is set to HIDE_LAYOUT when a load succeeds and to NETWORK_ERROR when it fails;
     * tapping it triggers a retry.
     */
    @BindView(R.id.emptyLayout)
    public EmptyLayout mEmptyLayout;
    @BindView(R.id.utRefreshLayout)
    UTRefreshLayout mUtRefreshLayout;
    @BindView(R.id.openRecyclerView)
    RecyclerView openRecyclerView;
    @BindView(R.id.closeRecyclerView)
    RecyclerView closeRecyclerView;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    /**
     * A new adapter is built only when a load returns a non-empty list. When a reload returns an
     * empty list, the RecyclerView keeps the adapter it already had.
     */
    private RoleOpenListAdapter roleOpenListAdapter;
    private RoleCloseListAdapter roleCloseListAdapter;
    //已开通
    private List<RoleBean> roleOpenList = new ArrayList<>();
    //未开通
    private List<RoleBean> roleCloseList = new ArrayList<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);
        EventBus.getDefault().register(this);

        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(getString(R.string.txt_growth_center));

        tvSubmit.setVisibility(View.VISIBLE);
        tvSubmit.setText(R.string.rule_info);
        // Opens WebActivity, passing the "title" and "url" extras it reads.
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GrowthCenterActivity.this, WebActivity.class);
                intent.putExtra("title", "规则说明");
                intent.putExtra("url", "http://www.app-host.example/front/app/rule");
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_growth_center;
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {
        // After a 200 ms delay, the refresh animation is ended first and loadData runs afterwards,
        // so a pull-to-refresh reload runs without the hud; its result arrives later.
        mUtRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //结束刷新
                        mUtRefreshLayout.refreshComplete();
                        loadData();
                    }
                }, 200);
            }
        });

        // Both lists use a vertical LinearLayoutManager.
        configRecycleView(openRecyclerView, new LinearLayoutManager(this), true);
        configRecycleView(closeRecyclerView, new LinearLayoutManager(this), true);

        //重新加载
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hud.show();
                loadData();
            }
        });
    }

    @Override
    public void initData() {
        // Every hud.show before loadData is matched by a dismiss in either onSuccess or onFailure.
        hud.show();
        loadData();
    }

    /**
     * POSTING runs this on the poster's thread. "DOYEN", "BUSINESS", "PARTNER" and "MEDIA" all
     * cause the same full reload, and any other message is ignored. MasterActivity posts
     * "BUSINESS" after a successful submit, so this page refreshes when that screen finishes.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void modeEventBus(MessageEvent msg) {
        if (msg.getMsgEvent().equals("DOYEN")) {
            initData();
        } else if (msg.getMsgEvent().equals("BUSINESS")) {
            initData();
        } else if (msg.getMsgEvent().equals("PARTNER")) {
            initData();
        } else if (msg.getMsgEvent().equals("MEDIA")) {
            initData();
        }
    }

    private void loadData() {
        String url = "https://www.app-host.example/api/v2/user/roleCenter";
        // The request carries no parameters.
        RequestParams params = new RequestParams();

        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hud.dismiss();
                // The raw response is parsed into RoleResponse. A ret of 0 means success; any
                // other value leads to the error branch below.
                RoleResponse roleResp = GsonHelper.GsonToBean(response.toString(), RoleResponse.class);
                if (roleResp.getRet() == 0) {
                    // The empty layout is hidden whenever ret is 0, even if data turns out to be
                    // null and the lists stay unchanged.
                    mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    // Declared final so the click listener can later read
                    // getDistributionPartnerMsg from this same response.
                    final RoleCenterBean role = roleResp.getData();
                    if (role != null) {
                        roleOpenList = role.getMyRoles();
                        if (roleOpenList.size() > 0) {
                            roleOpenListAdapter = new RoleOpenListAdapter(roleOpenList);
                            openRecyclerView.setAdapter(roleOpenListAdapter);
                        }
                        roleCloseList = role.getOtherRoles();
                        if (roleCloseList.size() > 0) {
                            final List<RoleBean> closeList = roleCloseList;
                            roleCloseListAdapter = new RoleCloseListAdapter(closeList);
                            closeRecyclerView.setAdapter(roleCloseListAdapter);
                            // The listener reads closeList by position. That is the same list
                            // the adapter was built from on this load.
                            roleCloseListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
                                @Override
                                public void onItemClick(View view, Object data, int position) {
                                    RoleBean roleItem = closeList.get(position);
                                    String role_status = roleItem.getRole_status();
                                    String role_code = roleItem.getRole_code();
                                    // Only roles with status "0" or "3" react to a tap; taps on
                                    // any other status do nothing. MasterActivity reloads the
                                    // earlier application when it receives status "3", and shows a
                                    // blank form for "0".
                                    if (role_status.equals("0")||role_status.equals("3")) {
                                        // Each screen that is opened receives role_code and
                                        // role_status as extras. DISTRIBUTION_PARTNER only shows a
                                        // tip dialog with the server's message, and unknown codes
                                        // are ignored.
                                        switch (role_code) {
                                            case "EVENT_DOYEN":
                                                Intent intent0 = new Intent(GrowthCenterActivity.this, MasterActivity.class);
                                                intent0.putExtra("role_code", role_code);
                                                intent0.putExtra("role_status", role_status);
                                                startActivity(intent0);
                                                // The slide animation is applied right after
                                                // startActivity so that it affects this transition.
                                                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out); //进场动画
                                                break;
                                            case "BUSINESS":
                                                Intent intent = new Intent(GrowthCenterActivity.this, BusinessActivity.class);
                                                intent.putExtra("role_code", role_code);
                                                intent.putExtra("role_status", role_status);
                                                startActivity(intent);
                                                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out); //进场动画
                                                break;
                                            case "DISTRIBUTION_PARTNER":
                                                String title = getString(R.string.tip);
                                                String msg = role.getDistributionPartnerMsg();
                                                SweetAlertDialogTools.SweetAlertDialogType(GrowthCenterActivity.this, 0, title, msg);
                                                break;
                                            case "CITY_PARTNER":
                                                Intent intent1 = new Intent(GrowthCenterActivity.this, CityPartnerActivity.class);
                                                intent1.putExtra("role_code", role_code);
                                                intent1.putExtra("role_status", role_status);
                                                startActivity(intent1);
                                                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out); //进场动画
                                                break;
                                            case "NEW_MEDIA":
                                                Intent intent2 = new Intent(GrowthCenterActivity.this, MediaPeopleActivity.class);
                                                intent2.putExtra("role_code", role_code);
                                                intent2.putExtra("role_status", role_status);
                                                startActivity(intent2);
                                                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out); //进场动画
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                            });
                        }
                    }
                } else {
                    // The server's msg is shown both in a toast and in the empty layout, which is
                    // made visible.
                    Toasty.error(GrowthCenterActivity.this, roleResp.getMsg()).show();
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    mEmptyLayout.setErrorMessage(roleResp.getMsg());
                }
            }

            @Override
            public void onFailure(Object error) {
                hud.dismiss();
                // On a transport failure the error type is set, but no message or visibility
                // change is applied, unlike the ret-not-0 branch.
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so the bus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
