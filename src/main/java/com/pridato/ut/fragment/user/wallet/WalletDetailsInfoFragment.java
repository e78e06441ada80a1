/*
 * Shows a detail screen inside the shared title bar layout. It titles the bar, hides the advance
 * button, adds the wallet detail layout to the container and toasts the title passed in the
 * hosting activity's intent. The view is built once and cached. initData reports success at once
 * because nothing is loaded.
 */
package com.pridato.ut.fragment.user.wallet;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.WalletDetailsBean;
import com.pridato.ut.databinding.FragmentSecondaryIbBarBinding;

import java.util.List;

public class WalletDetailsInfoFragment extends BaseFragment implements View.OnClickListener {

    private View view;
    private List<WalletDetailsBean> mData;

    @Override
    public View initSuccessView() {
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_ib_bar, null);
            FragmentSecondaryIbBarBinding detailsBinding = DataBindingUtil.bind(view);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                detailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            detailsBinding.tvBarTitle.setText("详情");
            // The advance button has no click handling here, so it is hidden rather than left
            // showing.
            detailsBinding.iBtnTitleAdvance.setVisibility(View.GONE);

            detailsBinding.btnTitleBack.setOnClickListener(this);

            View contentView = View.inflate(mActivity, R.layout.user_wallet_details, null);

            detailsBinding.fragmentContainer.addView(contentView);
            // Reads the "title" extra that WalletDetailsFragment puts on the FourLevelActivity
            // intent; this is the activity's intent, not fragment arguments.
            Toast.makeText(mActivity, getActivity().getIntent().getStringExtra("title"), Toast.LENGTH_SHORT).show();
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
        }
    }

}
