/*
 * Shows the details of one wallet history record. When the view is first built, the record id is
 * read from the hosting activity's intent extra "fina_id" and that record is requested. A
 * successful reply fills the bound text fields with amounts, note, status label, time, certificate
 * number and remaining balance. A reply with a non-zero ret shows the server message, and a
 * network error offers a retry dialog that calls the same request again.
 */
package com.pridato.ut.fragment.user.wallet;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.callback.JsonBaseBean;
import com.pridato.ut.callback.OkHttpCallBack;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentWalletDetailBinding;
import com.pridato.ut.utils.UnixUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 账户明细
 */
public class walletDetail extends BaseFragment implements View.OnClickListener {
    /**
     * Cached root view, so inflating, binding and the request happen only once per fragment
     * instance.
     */
    private View view;
    FragmentWalletDetailBinding binding;

    @Override
    public void initData() {
        // The loading layout is marked loaded right away, and the real content comes from
        // initSuccessView, which starts the request itself.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);

    }

    @Override
    public View initSuccessView() {
        // Returning the cached view on later calls avoids a second inflate and a second request.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_wallet_detail, null);
            binding = DataBindingUtil.bind(view);
            binding.btnTitleBack.setOnClickListener(this);
            // The request starts after binding is assigned, because the response callback writes
            // into binding.
            getData();
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
        }
    }


    private void getData() {
        // Both callbacks hide this dialog, so every request shown here ends with it dismissed.
        mActivity.showLoadingDialog();
        OkHttpUtils.get()
                .url("https://api.wallet.example/finance/history/" + getActivity().getIntent().getStringExtra("fina_id"))
                .headers(BaseApplication.getHeaders())
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mActivity.hideLoadingDialog();

                        // On error, the user is asked to retry instead of seeing only a toast.
                        initDialog();
                    }

                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        mActivity.hideLoadingDialog();
                        // A ret of 0 is treated as success; any other value shows the server's msg
                        // as a toast and leaves the fields unchanged.
                        if (response.getRet() == 0) {
                            JSONObject object = response.getJsonData().optJSONObject("data");

                            // Borrow is prefixed with "+" and loan with "-"; both strings are
                            // shown exactly as returned.
                            binding.money1.setText("+  " + object.optString("borrow"));
                            binding.money2.setText("-  " + object.optString("loan"));
                            binding.product.setText(object.optString("note"));
                            binding.type.setText(swichStatus(object.optInt("status")));
                            binding.time.setText(UnixUtils.timestamp2String2(object.optString("time")));
                            binding.orderNum.setText(object.optString("certificate_number"));

                            binding.totalAmount.setText(object.optString("remaining"));
                        } else {
                            ToastUtil.toast2_bottom(mActivity, response.getMsg());
                        }
                    }
                });
    }

    //初始化弹出框
    public void initDialog() {
        // The callback can arrive after the fragment has left its activity; with no activity there
        // is no context for a dialog, so nothing is shown.
        if (getActivity() == null) {
            return;
        }
        //实例化AlertDialog的构造器
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("请求数据失败,是否重试?");
        builder.setPositiveButton("重试", new DialogInterface.OnClickListener() { //添加积极的按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss(); //关闭dialog
                // A retry runs getData again, which shows the loading dialog again; another
                // failure opens a new dialog.
                getData();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() { //添加消极按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create(); //创建
        dialog.show(); //显示
    }

    /**
     * Maps a numeric status to a label, for example 2 gives 冻结; any value other than 1, 2 or 3
     * gives an empty string.
     */
    private String swichStatus(int i) {
        String name = "";
        switch (i) {
            case 1:
                name = "成功";
                break;
            case 2:
                name = "冻结";
                break;
            case 3:
                name = "撤销";
                break;
        }
        return name;
    }
}
