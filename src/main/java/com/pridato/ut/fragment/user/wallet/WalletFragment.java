/*
 * Shows the wallet balance and links to the transaction list and withdrawal screens.
 * initSuccessView builds the layout once. Every onResume calls getData, which GETs the wallet
 * endpoint and writes remaining and revenue into the two balance texts, so the figures refresh
 * whenever the user comes back from another screen. The remaining amount is also kept in a field
 * and passed to the withdrawal screen, so that field stays null until a successful response
 * arrives. onActivityCreated and initData both set the loading layout to success, so the content
 * shows while the request runs.
 */
package com.pridato.ut.fragment.user.wallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.activity.ActicityDetails;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.callback.JsonBaseBean;
import com.pridato.ut.callback.OkHttpCallBack;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class WalletFragment extends BaseFragment implements View.OnClickListener {

    private View view;
    private FragmentSecondaryBarBinding mDetailsBinding;
    /**
     * Shows the remaining balance; it reads ￥0.0 until getData fills it.
     */
    private TextView tvBalance;
    private TextView tvBalance2;
    private Button btnWithdraw;
    /**
     * Remaining balance as text from the last successful response; null before one arrives, and
     * sent as the "remaining" extra on withdrawal.
     */
    private String remaining;


    @Override
    public View initSuccessView() {
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mDetailsBinding.tvBarTitle.setText("我的钱包");
            mDetailsBinding.btnTitleAdvance.setText("明细");

            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            mDetailsBinding.btnTitleAdvance.setOnClickListener(this);

            View contentView = View.inflate(mActivity, R.layout.user_wallet, null);
            tvBalance =  (TextView)contentView.findViewById(R.id.tv_balance);
            tvBalance2 =  (TextView)contentView.findViewById(R.id.tv_balance2);
            btnWithdraw = (Button) contentView.findViewById(R.id.btn_withdraw);
            tvBalance.setText("￥0.0");
            btnWithdraw.setOnClickListener(this);
            mDetailsBinding.fragmentContainer.addView(contentView);
        }

        return view;
    }

    @Override
    public void initData() {
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }

    @Override
    public void onClick(View v) {

        // One intent serves both launch cases; fragment_index picks which screen ActicityDetails
        // hosts, and both use request code 1.
        final Intent intent = new Intent(mActivity, ActicityDetails.class);
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            case R.id.btn_title_advance:
                intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_WALLETLIST);
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_withdraw:
                intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_GETMONEY);
                // The withdrawal screen shows this value as the available amount and checks
                // requested amounts against it.
                intent.putExtra("remaining", remaining);
                startActivityForResult(intent, 1);
                break;
        }

    }
    private void getData() {
        OkHttpUtils.get()
                .url("https://api.app.example/finance/wallet")
                .headers(BaseApplication.getHeaders())
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // A failed request switches to the error face, and the balance texts keep
                        // their previous values.
                        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                    }

                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        mActivity.hideLoadingDialog();
                        // ret 0 means success; any other code shows the server message and leaves
                        // the balances untouched.
                        if (response.getRet() == 0) {
                            if (response.getJsonData().optJSONObject("data") != null) {
                                // optString yields an empty string for a missing key, so a
                                // response without remaining shows only " ￥".
                                tvBalance.setText(" ￥"+ response.getJsonData().optJSONObject("data").optString("remaining"));
                                tvBalance2.setText(" ￥"+ response.getJsonData().optJSONObject("data").optString("revenue"));
                                remaining = response.getJsonData().optJSONObject("data").optString("remaining");
                            }
                        } else {
                            ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                        }
                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refetching on each resume keeps the balance current after the withdrawal or detail
        // screen closes.
        getData();


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Set before super.onActivityCreated, so the content face shows even before the first
        // response.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Builds a retry prompt. Its positive button dismisses it and calls getData again; the
     * negative button only dismisses.
     */
    public void initDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("请求数据失败,是否重试?");
        builder.setPositiveButton("重试", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                getData();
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
