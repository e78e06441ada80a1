/*
 * Shows a fixed result screen after an account change, with a title bar whose advance button reads
 * 完成. initSuccessView builds the layout once with the back button hidden. A tap on the advance
 * button finishes the host activity, which ends the flow.
 */
package com.pridato.ut.fragment.user.accountsManagement;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.view.View;
import android.widget.EditText;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;

/**
 * 操作成功
 */
public class SuccessfulFragment extends BaseFragment implements View.OnClickListener {

    private FragmentSecondaryBarBinding mDetailsBinding;
    private View view;
    private EditText et_captcha;
    private String userMobile;

    @Override
    public View initSuccessView() {
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mDetailsBinding.tvBarTitle.setText("操作结果");
            mDetailsBinding.btnTitleAdvance.setText("完成");
            // With the back button hidden, the title bar offers only the 完成 button for leaving.
            mDetailsBinding.btnTitleBack.setVisibility(View.GONE);
            mDetailsBinding.btnTitleAdvance.setOnClickListener(this);
            // The result content is static; nothing in it is bound or filled in here.
            View view = View.inflate(mActivity, R.layout.fragment_successs, null);
            mDetailsBinding.fragmentContainer.addView(view);


        }
        return view;
    }


    @Override
    public void initData() {
        // No data is loaded, so the layout shows its success state at once.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            case R.id.btn_title_advance:
                getActivity().finish();

                break;
            default:
                break;
        }
    }

}
