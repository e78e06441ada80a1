/*
 * Shows an event's counters to its organizer and runs management actions on that event. initData
 * reads the event id from the launching intent, and loadData posts it to the manage-info endpoint.
 * The response fills the count labels and the share fields, and it turns the income,
 * close-enrollment, modify and invitation tiles on or off. The click handler sends each tile to
 * another screen with the same id, or it shares, closes enrollment or saves a QR code. Saving the
 * QR code needs write-storage permission; when that is missing, permission() asks for it and
 * onSucceed carries on with downQrCode. mBean and the share fields are shared state: loadData
 * writes them and the click handlers read them.
 */
package com.pridato.ut.app.ui.activity.user.manage;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ut.third.tools.toasty.Toasty;
import com.ut.third.view.sweetalert.SweetAlertDialog;
import com.ut.third.widget.uitrarefresh.UTRefreshLayout;
import com.ut.third.widget.uitrarefresh.ptr.PtrDefaultHandler;
import com.ut.third.widget.uitrarefresh.ptr.PtrFrameLayout;
import com.ut.third.zxing.core.BGAQRCodeUtil;
import com.ut.third.zxing.view.QRCodeEncoder;
import com.pridato.ut.R;
import com.pridato.ut.app.bean.EventManageInfoBean;
import com.pridato.ut.app.bean.resp.EventManageInfoResponse;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.app.core.base.BaseResponse;
import com.pridato.ut.app.core.eventbus.MessageEvent;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.helper.ShareDialogHelper;
import com.pridato.ut.app.core.helper.SweetAlertDialogHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;
import com.pridato.ut.app.core.permission.AndPermission;
import com.pridato.ut.app.core.permission.PermissionListener;
import com.pridato.ut.app.core.permission.Rationale;
import com.pridato.ut.app.core.permission.RationaleListener;
import com.pridato.ut.app.ui.activity.event.EventDetailActivity;
import com.pridato.ut.app.ui.activity.publish.ModifyEventActivity;
import com.pridato.ut.app.ui.activity.publish.PublishInvitationActivity;
import com.pridato.ut.app.ui.activity.user.manage.control.ApplyManageActivity;
import com.pridato.ut.app.ui.activity.user.manage.control.SignFreeManageActivity;
import com.pridato.ut.app.ui.activity.user.manage.control.SignManageActivity;
import com.pridato.ut.app.ui.activity.user.manage.income.IncomeManageActivity;
import com.pridato.ut.app.ui.utils.FileUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 管理活动详情页
 */

public class EventManageDetailActivity extends BaseActivity implements PermissionListener {

    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_apply_count)
    TextView tvApplyCount;
    @BindView(R.id.tv_browse_count)
    TextView tvBrowseCount;
    @BindView(R.id.tv_share_count)
    TextView tvShareCount;
    @BindView(R.id.tv_collect_count)
    TextView tvCollectCount;
    @BindView(R.id.tv_income_count)
    TextView tvIncomeCount;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.iv_apply)
    ImageView ivApply;
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_modify)
    ImageView ivModify;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_invitation)
    ImageView ivInvitation;
    @BindView(R.id.iv_copy)
    ImageView ivCopy;
    @BindView(R.id.iv_income)
    ImageView ivIncome;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.utRefreshLayout)
    UTRefreshLayout mUtRefreshLayout;
    @BindView(R.id.income_layout)
    LinearLayout incomeLayout;
    @BindView(R.id.apply_manage_layout)
    LinearLayout applyManageLayout;
    @BindView(R.id.sign_manage_layout)
    LinearLayout signManageLayout;
    @BindView(R.id.close_apply_layout)
    LinearLayout closeApplyLayout;
    @BindView(R.id.modify_layout)
    LinearLayout modifyLayout;
    @BindView(R.id.copy_layout)
    LinearLayout copyLayout;
    @BindView(R.id.share_layout)
    LinearLayout shareLayout;
    @BindView(R.id.save_qr_code_layout)
    LinearLayout saveQrCodeLayout;
    @BindView(R.id.income_count_layout)
    LinearLayout incomeCountLayout;
    @BindView(R.id.invitation_layout)
    LinearLayout invitationLayout;

    /**
     * Request code sent with the storage permission request; onSucceed and onFailed match on it to
     * know the result belongs to the QR-code save.
     */
    private static final int REQUEST_CODE_PERMISSION_STORAGE = 104;
    /**
     * Request code handed to the settings dialog shown when storage permission is permanently
     * denied; nothing in this class reads it back.
     */
    private static final int REQUEST_CODE_SETTING = 300;

    /**
     * Starts as an empty bean so click handlers have an object before the first load finishes;
     * each successful loadData replaces it wholesale with server data.
     */
    private EventManageInfoBean mBean = new EventManageInfoBean();
    /**
     * Set once in initData from the "id" extra; every request posts it as event_id, and every
     * launched screen receives it as the "id" extra.
     */
    private String event_id;
    /**
     * All filled from the same load response, and null until the first success; event_url and
     * share_url both come from getShare_url, with event_url used as QR content and the rest passed
     * to the share dialog.
     */
    private String event_url, share_title, share_content, share_icon, share_url;

    /**
     * Builds the base toolbar and shows its navigation control; the visible title is set
     * separately on tvTitleBar in initView.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_manage_event_detail;
    }

    @Override
    public String returnToolBarTitle() {
        // The screen title is not supplied here; initView writes it into tvTitleBar instead.
        return null;
    }

    @Override
    public void initView() {
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(R.string.event_manage);
        tvSubmit.setVisibility(View.VISIBLE);
        tvSubmit.setText(R.string.look_event);

        // Pull-to-refresh waits 200 ms, closes the refresh indicator and then starts loadData, so
        // the indicator does not stay open while the request is in flight.
        mUtRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mUtRefreshLayout.refreshComplete();
                        loadData();
                    }
                }, 200L);
            }
        });
    }

    @Override
    public void initData() {
        // The progress HUD is shown only before this first load; pull-to-refresh loads skip it,
        // but loadData's callbacks dismiss it either way.
        event_id = getIntent().getStringExtra("id");
        hud.show();
        loadData();
    }

    /**
     * 获取活动管理数据
     */
    private void loadData() {
        String url = "https://www.eventhost.example/api/v2/eventmanage/event/info";
        RequestParams params = new RequestParams();
        params.put("event_id", event_id);
        // Posts event_id and parses the body as EventManageInfoResponse; ret 0 means success, and
        // any other code only shows the server message.
        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hud.dismiss();
                EventManageInfoResponse resp = GsonHelper.GsonToBean(result.toString(), EventManageInfoResponse.class);
                if (resp.getRet() == 0) {
                    // The server data replaces mBean, and every label, share field and tile state
                    // below is derived from it.
                    mBean = resp.getData();
                    tvApplyCount.setText(mBean.getEnrollment_number());
                    tvBrowseCount.setText(mBean.getRead_number());
                    tvShareCount.setText(mBean.getShare_number());
                    tvCollectCount.setText(mBean.getFollowers_number());
                    tvIncomeCount.setText(mBean.getIncome());
                    event_url = mBean.getShare_url();
                    share_title = mBean.getShare_title();
                    share_content = mBean.getShare_content();
                    share_icon = mBean.getShare_icon();
                    share_url = mBean.getShare_url();
                    // A free value of "1" hides the income count, icon and label and makes the
                    // income tile unclickable. Otherwise, an income_button of "0" shows the grey
                    // gl_shouyi2 icon with clicks ignored, and any other value shows gl_shouyi and
                    // enables the tile.
                    if (mBean.getFree().equals("1")) {
                        incomeCountLayout.setVisibility(View.GONE);
                        ivIncome.setVisibility(View.GONE);
                        tvIncome.setVisibility(View.GONE);
                        incomeLayout.setClickable(false);
                    } else {
                        incomeCountLayout.setVisibility(View.VISIBLE);
                        ivIncome.setVisibility(View.VISIBLE);
                        tvIncome.setVisibility(View.VISIBLE);
                        if (mBean.getIncome_button().equals("0")) {
                            ivIncome.setImageResource(R.mipmap.gl_shouyi2);
                            incomeLayout.setClickable(false);
                        } else {
                            ivIncome.setImageResource(R.mipmap.gl_shouyi);
                            incomeLayout.setClickable(true);
                        }
                    }
                    // The close-enrollment, modify and invitation tiles use the same rule: a flag
                    // of "0" selects the grey "...2" icon and disables the tile, and any other
                    // value selects the active icon and enables it.
                    if (mBean.getEnrollment_button().equals("0")) {
                        ivClose.setImageResource(R.mipmap.gl_guanbibaoming2);
                        closeApplyLayout.setClickable(false);
                    } else {
                        ivClose.setImageResource(R.mipmap.gl_guanbibaoming1);
                        closeApplyLayout.setClickable(true);
                    }
                    if (mBean.getModify_button().equals("0")) {
                        ivModify.setImageResource(R.mipmap.gl_xiugai2);
                        modifyLayout.setClickable(false);
                    } else {
                        ivModify.setImageResource(R.mipmap.gl_xiugai1);
                        modifyLayout.setClickable(true);
                    }
                    if (mBean.getInvitation_button().equals("0")) {
                        ivInvitation.setImageResource(R.mipmap.gl_yaoqinghan2);
                        invitationLayout.setClickable(false);
                    } else {
                        ivInvitation.setImageResource(R.mipmap.gl_yaoqnghan);
                        invitationLayout.setClickable(true);
                    }
                } else {
                    // When ret is non-zero, the widgets keep whatever values the previous load
                    // set.
                    Toasty.error(EventManageDetailActivity.this, resp.getMsg()).show();
                }
            }

            @Override
            public void onFailure(Object result) {
                hud.dismiss();
                Toasty.error(EventManageDetailActivity.this, result.toString()).show();
            }
        }));
    }

    /**
     * One handler serves ten views; after the switch, every branch gets the slide-in transition,
     * including share, close and save-QR, which start no activity.
     */
    @OnClick({R.id.apply_manage_layout, R.id.sign_manage_layout, R.id.close_apply_layout, R.id.copy_layout, R.id.modify_layout,
            R.id.share_layout, R.id.invitation_layout, R.id.save_qr_code_layout, R.id.income_layout, R.id.tv_submit})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.apply_manage_layout:
                intent = new Intent(this, ApplyManageActivity.class);
                intent.putExtra("id", event_id);
                startActivity(intent);
                break;
            case R.id.sign_manage_layout:
                // The free flag from the last load decides the screen: free events open
                // SignFreeManageActivity, and all others open SignManageActivity.
                if (mBean.getFree().equals("1")) {
                    intent = new Intent(this, SignFreeManageActivity.class);
                } else {
                    intent = new Intent(this, SignManageActivity.class);
                }
                intent.putExtra("id", event_id);
                startActivity(intent);
                break;
            case R.id.close_apply_layout:
                // Asks for confirmation first; cancel only dismisses the dialog, while confirm
                // calls closeEvent and then dismisses it.
                SweetAlertDialogHelper.alertDialogEvent(this, getString(R.string.close_event), getString(R.string.cancel), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }, getString(R.string.determine), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        closeEvent();
                        sweetAlertDialog.dismiss();
                    }
                });
                break;
            case R.id.copy_layout:
                // Copy and modify open the same editor and differ only in extras: is_copy_modify 0
                // with title "复制" for copy, and 1 with title "修改" for modify.
                intent = new Intent(this, ModifyEventActivity.class);
                intent.putExtra("id", event_id);
                intent.putExtra("is_copy_modify", 0);
                intent.putExtra("title", "复制");
                startActivity(intent);
                break;
            case R.id.modify_layout:
                intent = new Intent(this, ModifyEventActivity.class);
                intent.putExtra("id", event_id);
                intent.putExtra("is_copy_modify", 1);
                intent.putExtra("title", "修改");
                startActivity(intent);
                break;
            case R.id.share_layout:
                share();
                break;
            case R.id.invitation_layout:
                intent = new Intent(this, PublishInvitationActivity.class);
                intent.putExtra("id", event_id);
                startActivity(intent);
                break;
            case R.id.save_qr_code_layout:
                // With the permission already granted the QR code is saved at once; otherwise the
                // request is sent, and onSucceed performs the save after a grant.
                if (AndPermission.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    downQrCode();
                } else {
                    permission();
                }
                break;
            case R.id.income_layout:
                intent = new Intent(this, IncomeManageActivity.class);
                intent.putExtra("id", event_id);
                startActivity(intent);
                break;
            case R.id.tv_submit:
                intent = new Intent(this, EventDetailActivity.class);
                intent.putExtra("id", event_id);
                startActivity(intent);
                break;
            default:
                break;
        }
        // Runs after every branch, including the default one.
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
    }

    //分享
    private void share() {
        // Shares with the title, text, link and icon from the last load. A successful result shows
        // a toast, reports the share to the server and reloads. A failed report is silently
        // ignored.
        ShareDialogHelper.shareEventToWechatOrFriend(this, share_title, share_content, share_url, share_icon, new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Toasty.success(EventManageDetailActivity.this, getString(R.string.share_success)).show();

                RequestParams params = new RequestParams();
                params.put("event_id", event_id);
                OkHttpClientHelper.post(OkHttpRequest.createPostRequest("https://www.eventhost.example/api/v2/event/on/share", params),
                        new ResultCallbackHandle(new ResultCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                // Reloading after the share is recorded updates the share counter
                                // along with the other counts.
                                loadData();
                            }

                            @Override
                            public void onFailure(Object result) {
                            }
                        }));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Toasty.error(EventManageDetailActivity.this, getString(R.string.share_fail)).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Toasty.normal(EventManageDetailActivity.this, getString(R.string.share_cancel)).show();
            }
        });
    }

    /**
     * 关闭报名
     */
    private void closeEvent() {
        hud.show();
        String url = "https://www.eventhost.example/api/v2/eventmanage/event/close/enrollment";
        RequestParams params = new RequestParams();
        params.put("event_id", event_id);
        // On ret 0, posts EVENT_CLOSE_SUCCESS on the default EventBus for other subscribers and
        // greys out the close tile locally, without reloading from the server.
        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hud.dismiss();
                BaseResponse resp = GsonHelper.GsonToBean(result.toString(), BaseResponse.class);
                if (resp.getRet() == 0) {
                    EventBus.getDefault().post(new MessageEvent("EVENT_CLOSE_SUCCESS"));
                    Toasty.success(EventManageDetailActivity.this, "活动关闭成功").show();
                    ivClose.setImageResource(R.mipmap.gl_guanbibaoming2);
                    closeApplyLayout.setClickable(false);
                } else {
                    Toasty.error(EventManageDetailActivity.this, resp.getMsg()).show();
                }
            }

            @Override
            public void onFailure(Object result) {
                hud.dismiss();
                Toasty.error(EventManageDetailActivity.this, result.toString()).show();
            }
        }));
    }

    /**
     * Encodes event_url into a 250 dp QR bitmap in red on a background thread, then writes it as a
     * JPEG on the main thread. The HUD is shown in onPreExecute and dismissed in onPostExecute. A
     * null bitmap only shows an error toast.
     */
    private void downQrCode() {
        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected void onPreExecute() {
                hud.show();
            }

            @Override
            protected Bitmap doInBackground(Void... params) {
                return QRCodeEncoder.syncEncodeQRCode(event_url, BGAQRCodeUtil.dp2px(EventManageDetailActivity.this, 250.0F), Color.parseColor("#ff0000"));
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                hud.dismiss();
                if (bitmap == null) {
                    Toasty.error(EventManageDetailActivity.this, "下载二维维失败").show();
                } else {
                    // The name uses whole seconds: at 1700000000123 ms it becomes
                    // /utchina_qrcode_1700000000.jpg, and the leading slash joins it to the
                    // directory path on the next line.
                    String file_name = "/utchina_qrcode_" + System.currentTimeMillis() / 1000 + ".jpg";
                    String file_ptah = FileUtils.getSavePath("UTChina/qrcode") + file_name;
                    // The boolean result decides which toast appears; false is reported as storage
                    // not being writable.
                    boolean save_result = FileUtils.bitmapToFile(bitmap, file_ptah);
                    if (save_result) {
                        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + file_ptah)));
                        Toasty.normal(EventManageDetailActivity.this, "二维码已保存到UTChina/qrcode文件夹下").show();
                    } else {
                        Toasty.error(EventManageDetailActivity.this, "SD卡不可写，二维码保存失败").show();
                    }
                }
            }

        }.execute();
    }

    /**
     * 检测存储权限
     */
    private void permission() {
        // Requests write-storage under REQUEST_CODE_PERMISSION_STORAGE; when the system calls for
        // a rationale, the library's rationale dialog is shown before the request continues.
        AndPermission.with(this).requestCode(REQUEST_CODE_PERMISSION_STORAGE).
                permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).rationale(new RationaleListener() {
            @Override
            public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                AndPermission.rationaleDialog(EventManageDetailActivity.this, rationale).show();
            }
        }).send();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to AndPermission, which calls back onSucceed or onFailed on this
        // activity as the PermissionListener.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_STORAGE:
                // Finishes the save that was waiting on the grant, then confirms the grant with a
                // toast.
                downQrCode();
                Toasty.normal(this, "获取相册权限成功").show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_STORAGE:
                Toasty.normal(this, "获取相册权限失败").show();
                break;
            default:
                break;
        }
        // Runs for any request code: if the user chose never to be asked again, a dialog offers
        // the app settings page, using REQUEST_CODE_SETTING.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, REQUEST_CODE_SETTING).show();
        }
    }
}
