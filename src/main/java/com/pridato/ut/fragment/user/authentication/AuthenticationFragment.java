/*
 * Shows the verification status screen: a title bar and a list of entries whose icons reflect
 * whether identity-card and phone verification are complete. The status comes from cert_update, a
 * GET request whose reply sets the icons, the check marks and two boolean flags. The request runs
 * on each resume once the view exists, and again when the phone verification screen returns with
 * request code 2001. onClick opens the verification screens through ActicityDetails, and a
 * snackbar blocks the phone entry once the server reports it verified.
 */
package com.pridato.ut.fragment.user.authentication;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.view.View;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.activity.ActicityDetails;
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.callback.JsonBaseBean;
import com.pridato.ut.callback.OkHttpCallBack;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.AuthenticationListBinding;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.utils.SnackbarUtil;
import com.pridato.ut.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONObject;

public class AuthenticationFragment extends BaseFragment implements View.OnClickListener {

    private View view;

    private FragmentSecondaryBarBinding mDetailsBinding;
    private AuthenticationListBinding binding;


    /**
     * Both flags start false and change only on a successful cert_update reply. True means the
     * server sent status 2 for that field.
     */
    boolean mobile_phone_verify = false;
    boolean id_card_verify = false;


    @Override
    public View initSuccessView() {
        // The view is inflated and bound only once. onResume and onActivityResult check view !=
        // null to know that binding exists before cert_update writes to it.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);
            //android 4.4-5.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mDetailsBinding.tvBarTitle.setText("身份验证");

            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            mDetailsBinding.btnTitleAdvance.setVisibility(View.GONE);


            View contentView = View.inflate(mActivity, R.layout.authentication_list, null);

            binding = DataBindingUtil.bind(contentView);

            binding.btnCertificate.setOnClickListener(this);
            binding.btnChaju.setOnClickListener(this);
            binding.btnChayi.setOnClickListener(this);
            binding.btnChayishi.setOnClickListener(this);
            binding.btnPhone.setOnClickListener(this);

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
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            case R.id.btn_certificate: {
                Intent mIntent2 = new Intent(mActivity, ActicityDetails.class);
                mIntent2.putExtra("fragment_index", ActicityDetails.FRAGMENT_CERTIFICATEFRAGMENT);
                // In onActivityResult, only request code 2001 triggers a refresh. The status after
                // returning from this screen is reloaded by onResume.
                startActivityForResult(mIntent2, 10001);


            }
            break;
            case R.id.btn_phone:
                // Until the first successful reply arrives, the flag is still false, so a tap
                // opens the verification screen even for an already verified user.
                if (!mobile_phone_verify) {
                    binding.ivItem2.setVisibility(View.GONE);
                    Intent mIntent2 = new Intent(mActivity, ActicityDetails.class);
                    mIntent2.putExtra("fragment_index", ActicityDetails.FRAGMENT_IDCARFRAGMENT);
                    // The request code 2001 is the one onActivityResult checks before calling
                    // cert_update again.
                    startActivityForResult(mIntent2, 2001);
                } else {
                    binding.ivItem2.setVisibility(View.VISIBLE);
                    SnackbarUtil.show(view, "已经认证了,不能重复认证");
                }
                break;
            case R.id.btn_title_advance: {
                Intent intent = new Intent(UIUtils.getContext(), ThreeLevelActivity.class);
                intent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_WALLET_DETAILS);
                startActivityForResult(intent, 3);
            }
            break;


        }


    }


    private void cert_update() {
        // The dialog is hidden in both onError and onResponse, so every request closes the dialog
        // it opened.
        mActivity.showLoadingDialog();
        OkHttpUtils.get().url("https://api.app.example/user/cert").headers(BaseApplication.getHeaders()).build().execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                mActivity.hideLoadingDialog();

            }

            @Override
            public void onResponse(JsonBaseBean response, int id) {
                mActivity.hideLoadingDialog();
                // A ret of 0 counts as success. Any other value shows the server's msg as a toast
                // and leaves the icons, check marks and flags as they were.
                if (response.getRet() == 0) {

                    JSONObject jsonObject = response.getJsonData().optJSONObject("data");
                    // optInt returns 0 for a missing key, so an absent field counts as unverified.
                    // For example, id_card_verify 2 with mobile_phone_verify 1 gives the cert11
                    // and cert2 icons, sets id_card_verify true and mobile_phone_verify false,
                    // shows ivItem1 and hides ivItem2.
                    binding.ivCertificate.setImageResource(jsonObject.optInt("id_card_verify") == 2 ? R.mipmap.cert11 : R.mipmap.cert1);
                    binding.ivPhone.setImageResource(jsonObject.optInt("mobile_phone_verify") == 2 ? R.mipmap.cert22 : R.mipmap.cert2);

                    // This flag is what onClick checks to decide between opening phone
                    // verification and showing the "already verified" snackbar.
                    if (jsonObject.optInt("mobile_phone_verify") == 2) {
                        mobile_phone_verify = true;
                    } else {
                        mobile_phone_verify = false;
                    }

                    if (jsonObject.optInt("id_card_verify") == 2) {
                        id_card_verify = true;
                    } else {
                        id_card_verify = false;
                    }


                    if (!id_card_verify) {
                        binding.ivItem1.setVisibility(View.GONE);
                    } else {
                        binding.ivItem1.setVisibility(View.VISIBLE);

                    }
                    if (!mobile_phone_verify) {
                        binding.ivItem2.setVisibility(View.GONE);
                    } else {
                        binding.ivItem2.setVisibility(View.VISIBLE);
                    }


                } else {
                    ToastUtil.toast2_bottom(AuthenticationFragment.this.getActivity(), response.getMsg());
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

        // Until initSuccessView has built the view there is no binding to update, so the request
        // is skipped on a resume that happens earlier.
        if (view != null)
            cert_update();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // returning from phone verification
        if (requestCode == 2001) {
            // This reloads the status right after phone verification finishes, so the phone icon
            // and flag reflect the new result.
            if (view != null)
                cert_update();
        }
    }
}
