/*
 * Shows a modal dialog where the user enters a code and submits it as sign_in_code in a POST
 * request. The OK button runs submitData, which checks the input, shows the progress HUD prepared
 * in the constructor, sends the request and reports the server's ret and msg as a toast. Cancel or
 * a tap outside the dialog just dismisses it.
 */
package com.pridato.ut.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.ut.third.tools.toasty.Toasty;
import com.ut.third.widget.other.ClearEditText;
import com.pridato.ut.R;
import com.pridato.ut.app.core.base.BaseResponse;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;
import com.pridato.ut.app.tools.KProgressHUDTools;

public class VerificationCodeSignDialog extends Dialog {

    private CallBack callBack;
    private ClearEditText code;
    private Button okBtn, cancelBtn;
    private Activity mActivity;

    public VerificationCodeSignDialog(Activity context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_new_verification_code_layout);
        mActivity = context;
        this.setCanceledOnTouchOutside(true);
        // The HUD is set up once per dialog with the activity, so submitData can later call the
        // static show and dismiss without passing a context.
        KProgressHUDTools.initHud(mActivity, "\u6b63\u5728\u63d0\u4ea4");
        initDialog();
    }

    private void initDialog() {
        code = (ClearEditText) findViewById(R.id.tvCode);
        okBtn = (Button) findViewById(R.id.ok_btn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitData();
            }
        });
        cancelBtn = (Button) findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void callBackValue(String value);
    }

    private void submitData() {
        String _code = code.getText().toString();
        // An empty field stops here with a toast, before the HUD is shown, so no request is sent
        // and nothing needs dismissing.
        if (TextUtils.isEmpty(_code)) {
            Toasty.normal(mActivity, "验证码不能为空").show();
            return;
        }
        KProgressHUDTools.show();
        String url = "https://www.app.example/api/v2/event/shortcut";
        RequestParams params = new RequestParams();
        params.put("sign_in_code", _code);
        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params),
                new ResultCallbackHandle(new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // The HUD is dismissed first on both the success and failure paths, so it
                        // goes away on any reply.
                        KProgressHUDTools.dismiss();
                        BaseResponse resp = GsonHelper.GsonToBean(result.toString(), BaseResponse.class);
                        // A ret of 0 counts as accepted; any other value shows the server's msg as
                        // an error toast.
                        if (resp.getRet() == 0) {
                            Toasty.success(mActivity, "验证码签到成功").show();

                        } else {
                            Toasty.error(mActivity, resp.getMsg()).show();
                        }
                    }

                    @Override
                    public void onFailure(Object result) {
                        KProgressHUDTools.dismiss();
                        Toasty.error(mActivity, result.toString()).show();
                    }
                }));
    }
}
