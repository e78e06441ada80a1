/*
 * Reads a QR code from the camera and, when its text holds two fields separated by '|', posts them
 * as enrollment_id and sign_in_code to the event scan endpoint. A ret of 0 broadcasts a sign-in
 * refresh over EventBus and opens a dialog that either goes to the event's sign management screen
 * or stays here to scan again. Any other ret shows the server message as an error toast. Camera
 * access goes through AndPermission: the scan delegate is attached in init when the permission is
 * already held, or in onSucceed once it is granted. The camera runs between onStart and onStop.
 */
package com.pridato.ut.app.ui.activity.qrcode;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;

import butterknife.BindView;
import butterknife.OnClick;

import com.ut.third.tools.toasty.Toasty;
import com.ut.third.view.sweetalert.SweetAlertDialog;
import com.ut.third.zxing.core.QRCodeView;
import com.pridato.ut.R;
import com.pridato.ut.app.bean.resp.ScanSuccessResponse;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.app.core.eventbus.MessageEvent;
import com.pridato.ut.app.core.helper.GsonHelper;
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
import com.pridato.ut.app.ui.activity.user.manage.control.SignManageActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is both the scanner's delegate and the permission listener, so decoded results and
 * permission outcomes both arrive as callbacks here.
 */
public class ScanActivity extends BaseActivity implements QRCodeView.Delegate, PermissionListener {

    @BindView(R.id.zxing_view)
    QRCodeView mQRCodeView;

    /**
     * AndPermission reports the camera request back under this code, and onSucceed and onFailed
     * match on it.
     */
    private static final int  REQUEST_CODE_PERMISSION_CAMERA = 103;
    /**
     * Passed to the default settings dialog that is shown after a permanent denial.
     */
    private static final int REQUEST_CODE_SETTING = 300; // 去设置界面

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Without the permission the delegate stays unset until onSucceed, so no decoded result
        // reaches onScanQRCodeSuccess before the user grants access.
        if (AndPermission.hasPermission(this, Manifest.permission.CAMERA)) {
            mQRCodeView.setDelegate(this);
        } else {
            permission();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_scan;
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Called again from onSucceed, so spotting also starts after a late grant.
        mQRCodeView.startSpotAndShowRect();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Opened on every onStart and closed in onStop, so the camera is released whenever the
        // activity leaves the foreground.
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
    }
    /*手机开始震动*/
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /*======================================== 按键点击事件 ================================================*/

    @OnClick({R.id.iv_back})
    public void onClick() {
        ScanActivity.this.finish();

    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        ResultSuccess(result);

    }

    /**
     * For example "12|ab" splits into ["12","ab"] and both are sent. Text with no '|' gives a
     * single element and is ignored without any message. Fields after the second are dropped.
     */
    private void ResultSuccess(String result) {
        // The pipe is escaped because split takes a regular expression, where a bare | means
        // alternation.
        String[] strArray = result.split("\\|");
        // 非签到二维码
        if (strArray.length < 2) {
            return;
        }
        String enrollment_id = strArray[0];
        String sign_in_code = strArray[1];
        // Shown before the request and dismissed first in both callbacks.
        hud.show();
        String url = "https://www.events-host.example/api/v2/event/scan";
        RequestParams params = new RequestParams();
        params.put("enrollment_id",enrollment_id);
        params.put("sign_in_code",sign_in_code);
        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hud.dismiss();
                final ScanSuccessResponse resp = GsonHelper.GsonToBean(result.toString(), ScanSuccessResponse.class);
                // Only ret 0 counts as a successful sign-in.
                if (resp.getRet() == 0){
                    //刷新签到界面
                    EventBus.getDefault().post(new MessageEvent("CAN_SIGN_SUCCESS"));
                    // The first listener leaves for SignManageActivity with the server's event_id
                    // as the id extra. The second, paired with the continue_scan text, only
                    // dismisses the dialog and keeps this screen open.
                    SweetAlertDialogHelper.alertDialogEvent(ScanActivity.this, getString(R.string.scan_success), getString(R.string.cancel_scan), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            vibrate();
                            // Spotting stops before the next activity starts, so no further codes
                            // are decoded on the way out.
                            mQRCodeView.stopSpot();
                            Intent intent = new Intent(ScanActivity.this,SignManageActivity.class);
                            intent.putExtra("id",resp.getData().getEvent_id());
                            startActivity(intent);
                            ScanActivity.this.finish();
                        }
                    }, getString(R.string.continue_scan), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    });
                }else {
                    Toasty.error(ScanActivity.this,resp.getMsg()).show();
                }
            }

            @Override
            public void onFailure(Object result) {
                hud.dismiss();
                Toasty.error(ScanActivity.this,result.toString()).show();
            }
        }));
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Toasty.error(this,"打开相机出错").show();

    }

    private void permission() {
        AndPermission.with(this)
                .requestCode(REQUEST_CODE_PERMISSION_CAMERA)
                .permission(Manifest.permission.CAMERA)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(ScanActivity.this, rationale).show();
                    }
                })
                .send();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to AndPermission, which then calls onSucceed or onFailed on this
        // listener.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {

        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_CAMERA: {
                // init skipped these steps when the permission was missing, so they run here once
                // it is granted.
                mQRCodeView.setDelegate(this);
                initData();
                Toasty.normal(this, "获取相机权限成功").show();
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {

        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_CAMERA: {
                Toasty.normal(this, "获取相机权限失败").show();
                break;
            }
            default: {
                break;
            }
        }

        // 用户勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
        if (AndPermission.hasAlwaysDeniedPermission(ScanActivity.this, deniedPermissions)) {
            // 用默认的提示语。
            AndPermission.defaultSettingDialog(this, REQUEST_CODE_SETTING).show();
        }
    }
    @Override
    protected void onStop() {
        // Stopped before super.onStop, mirroring startCamera in onStart.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view's own cleanup runs after the base activity's teardown.
        mQRCodeView.onDestroy();
    }
}
