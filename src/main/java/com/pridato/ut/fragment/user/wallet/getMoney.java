/*
 * Runs the withdrawal form. It shows the available amount passed by the launching intent, lets the
 * user copy it into the amount field, and submits a withdrawal once the account is certified.
 * initData calls getUserInfo, which loads the user record, sets isCert from cert_status and
 * switches the loading layout between success and error. Until that response sets isCert, the
 * submit button only offers the authentication dialog. postData validates the form in a fixed
 * order and POSTs bank, account, name and amount, then finishes the activity on success.
 */
package com.pridato.ut.fragment.user.wallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.google.gson.Gson;
import com.pridato.ut.R;
import com.pridato.ut.activity.EntranceActivity;
import com.pridato.ut.activity.TwoLevelActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.UserInfoBean;
import com.pridato.ut.callback.JsonBaseBean;
import com.pridato.ut.callback.OkHttpCallBack;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentGetmoneyBinding;
import com.pridato.ut.utils.DialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class getMoney extends BaseFragment implements View.OnClickListener {
    /**
     * Binding for the form; set once in initSuccessView and read by onClick and postData.
     */
    FragmentGetmoneyBinding binding;
    private View view;

    private UserInfoBean mUserInfoBean;
    /**
     * Gate for submitting; false until getUserInfo sees cert_status "1", and set back to false on
     * any other status.
     */
    private boolean isCert = false;

    @Override
    public void initData() {
        getUserInfo();
    }

    @Override
    public View initSuccessView() {

        if (view == null) {
            view = View.inflate(mActivity, R.layout.fragment_getmoney, null);
            binding = DataBindingUtil.bind(view);
            // The "remaining" extra comes from the wallet screen's last balance response and is
            // the ceiling checked in postData.
            binding.getmoneyNum2.setText(getActivity().getIntent().getStringExtra("remaining"));
            binding.btnTitleBack.setOnClickListener(this);
            binding.tvGetmoneyCopy.setOnClickListener(this);
            binding.tvRecharge.setOnClickListener(this);
        }

        return view;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            case R.id.tv_getmoney_copy:
                // Copies the available amount as it is, so submitting it asks for the whole
                // balance, still subject to the 100 to 2000 bounds.
                binding.getmoneyNum.setText(binding.getmoneyNum2.getText().toString());
                break;
            case R.id.tv_recharge:
                // Without certification the button never posts; the dialog instead offers the
                // authentication screen, launched with request code 4.
                if (isCert) {
                    postData();
                }else {
                    DialogUtils dialogUtils = new DialogUtils() {
                        @Override
                        public void determineTask() {
                            Intent intent = new Intent(
                                    mActivity, TwoLevelActivity.class);
                            intent.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_USER_AUTHENTICATION);
                            startActivityForResult(intent, 4);
                        }
                    };
                    dialogUtils.newTwoBtnDialog(mActivity, "您还没有完成全部的身份认证，认证通过后才能提现");
                }
                break;
        }

    }

    private void postData() {
        // Checks run top to bottom and stop at the first failure, so each tap shows one toast at
        // most.
        if (binding.bankName.getText().toString().isEmpty()) {
            ToastUtil.toast2_bottom(getActivity(), "开户行不能为空");
        } else if (binding.bankNum.getText().toString().isEmpty()) {
            ToastUtil.toast2_bottom(getActivity(), "银行账号不能为空");
        } else if (binding.bankNum.getText().toString().length() != 19) {
            ToastUtil.toast2_bottom(getActivity(), "银行账号必须为19位");
        } else if (binding.getmoneyNum.getText().toString().length() <= 0) {
            ToastUtil.toast2_bottom(getActivity(), "提现金额不能为空");
        } else if (!isNumeric(binding.getmoneyNum.getText().toString())) {
            ToastUtil.toast2_bottom(getActivity(), "提现金额格式不正确");
        } else if (Double.valueOf(binding.getmoneyNum.getText().toString()) < 100) {
            ToastUtil.toast2_bottom(getActivity(), "提现金额不能小于100");
        } else if (Double.valueOf(binding.getmoneyNum.getText().toString()) > 2000) {
            ToastUtil.toast2_bottom(getActivity(), "提现金额不能大于2000");
        } else if ((Double.valueOf(binding.getmoneyNum.getText().toString())) > (Double.valueOf(binding.getmoneyNum2.getText().toString()))) {
            ToastUtil.toast2_bottom(getActivity(), "提现金额不能大于可支配资产");
        } else {
            // Both callbacks hide the loading dialog, so it closes whether the request fails or
            // answers.
            mActivity.showLoadingDialog();
            OkHttpUtils.post()
                    .url("https://api.app.example/finance/withdraw")
                    .headers(BaseApplication.getHeaders())
                    .addParams("bank", binding.bankName.getText().toString())
                    .addParams("account", binding.bankNum.getText().toString())
                    .addParams("name", binding.name.getText().toString())
                    .addParams("amount", binding.getmoneyNum.getText().toString())
                    .build()
                    .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            mActivity.hideLoadingDialog();
                        }

                        @Override
                        public void onResponse(JsonBaseBean response, int id) {
                            mActivity.hideLoadingDialog();
                            // ret 0 shows the server message and closes the activity; any other
                            // code shows the message and keeps the form open for correction.
                            if (response.getRet() == 0) {
                                ToastUtil.toast2_bottom(mActivity, response.getMsg());
                                getActivity().finish();
                            } else {
                                ToastUtil.toast2_bottom(mActivity, response.getMsg());
                            }
                        }
                    });
        }
    }

    /**
     * Accepts any text Double.valueOf parses: "12.5" or "100" gives true, while "" or "abc" gives
     * false.
     */
    private static boolean isNumeric(String s) {
        try {
            Double.valueOf(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // onError and the finally block of onResponse both hide this dialog, so every outcome
        // closes it.
        mActivity.showLoadingDialog();
        OkHttpUtils.get()
                .url("https://api.app.example/user/show?")
                .addParams("token", BaseApplication.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mActivity.hideLoadingDialog();
                        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                        initDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // ret 10 toasts a login prompt, opens the entrance screen and finishes
                            // this activity; the else-if below excludes 10, so this case does not
                            // also show the error face.
                            if (jsonObject.getString("ret").equals(String.valueOf(10))) {
                                Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(mActivity, EntranceActivity.class);
                                mActivity.startActivity(intent);
                                mActivity.finish();
                            }
                            if (jsonObject.getString("ret").equals("0")) {
                                // A missing key or a malformed body lands in the catch, which
                                // shows the error face.
                                JSONObject data = jsonObject.getJSONObject("data");
                                // The same data object is parsed into mUserInfoBean with Gson and
                                // also read directly for cert_status.
                                mUserInfoBean = new Gson().fromJson(jsonObject.getString("data"),  UserInfoBean.class);
                                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);

                                if (data.getString("cert_status").equals("1")) {
                                    isCert = true;
                                }else {
                                    isCert = false;
                                    // When certification is missing, this prompt appears as soon
                                    // as the form loads, as well as on each submit tap.
                                    DialogUtils dialogUtils = new DialogUtils() {
                                        @Override
                                        public void determineTask() {
                                            Intent intent = new Intent(
                                                    mActivity, TwoLevelActivity.class);
                                            intent.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_USER_AUTHENTICATION);
                                            startActivityForResult(intent, 4);
                                        }
                                    };
                                    dialogUtils.newTwoBtnDialog(mActivity, "您还没有完成全部的身份认证，认证通过后才能提现");
                                }
                            } else if (!jsonObject.getString("ret").equals(String.valueOf(10))) {
                                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                        } finally {
                            mActivity.hideLoadingDialog();
                        }
                    }
                });
    }

    public void initDialog() {
        // The request callback can arrive after the fragment has left its activity; with no
        // activity there is no context for the dialog, so it is skipped.
        if (getActivity() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("请求数据失败,是否重试?");
        builder.setPositiveButton("重试", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Retry repeats the whole user info request, loading dialog included.
                getUserInfo();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
