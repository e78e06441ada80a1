/*
 * Builds a wallet transaction list screen: a title bar layout whose container holds a list layout,
 * filled from twenty locally generated entries. initSuccessView inflates everything once and
 * caches the root in view. It calls loadData before building the adapter, because the adapter is
 * handed mData. Tapping a row opens FourLevelActivity on the detail screen with that row's title.
 * initData only switches the loading layout to success, since nothing is fetched.
 */
package com.pridato.ut.fragment.user.wallet;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.activity.FourLevelActivity;
import com.pridato.ut.adapter.WalletDetailsAdapter;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.WalletDetailsBean;
import com.pridato.ut.databinding.FragmentSecondaryIbBarBinding;
import com.pridato.ut.databinding.UserWalletDetailsBinding;
import com.pridato.ut.view.xRecyclerView.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class WalletDetailsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Root of the inflated layout, kept so later initSuccessView calls return the same tree
     * instead of inflating again.
     */
    private View view;
    /**
     * Entries shown by the list; created by loadData and shared by the adapter and the row click
     * handler.
     */
    private List<WalletDetailsBean> mData;

    @Override
    public View initSuccessView() {
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_ib_bar, null);
            FragmentSecondaryIbBarBinding detailsBinding = DataBindingUtil.bind(view);

            // Shows the extra title bar view only on API 19 and 20; on other versions the layout's
            // own visibility stays.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                detailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            detailsBinding.tvBarTitle.setText("明细");
            detailsBinding.iBtnTitleAdvance.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.icon_filter));

            detailsBinding.btnTitleBack.setOnClickListener(this);
            detailsBinding.iBtnTitleAdvance.setOnClickListener(this);
            // Must run before the adapter is created below, or mData would still be null when
            // passed to WalletDetailsAdapter.
            loadData();

            View contentView = View.inflate(mActivity, R.layout.user_wallet_details, null);
            UserWalletDetailsBinding userWalletDetailsBinding = DataBindingUtil.bind(contentView);
            userWalletDetailsBinding.tvWalletDetails.setText("收入:￥681.00    支出:￥81.00    剩余:￥600.00");
            userWalletDetailsBinding.rvWallets.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            userWalletDetailsBinding.rvWallets.setLayoutManager(layoutManager);

            userWalletDetailsBinding.rvWallets.setRefreshProgressStyle(22);
            userWalletDetailsBinding.rvWallets.setLoadingMoreProgressStyle(27);
            userWalletDetailsBinding.rvWallets.setArrowImageView(R.drawable.iconfont_downgrey);


            WalletDetailsAdapter walletDetailsAdapter = new WalletDetailsAdapter(mActivity, mData);
            walletDetailsAdapter.addOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                    // Positions reported here run one ahead of mData, so position 1 reads
                    // mData.get(0), the entry titled 报名费0.
                    WalletDetailsBean walletDetailsBean = mData.get(position - 1);
                    final Intent intent = new Intent(mActivity,
                            FourLevelActivity.class);
                    // fragment_index tells FourLevelActivity which fragment to host, and that
                    // screen reads title back from its intent.
                    intent.putExtra("fragment_index", FourLevelActivity.FRAGMENT_TEA_WALLET_DETAILS_INFO);
                    intent.putExtra("title", walletDetailsBean.getTitle());
                    mActivity.startActivityForResult(intent, 1);
                }
            });
            userWalletDetailsBinding.rvWallets.setAdapter(walletDetailsAdapter);
            // The list layout goes inside the title bar layout's container, so the returned view
            // holds both.
            detailsBinding.fragmentContainer.addView(contentView);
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

    private void loadData() {
        // Replaces any previous list; each call yields twenty entries titled 报名费0 to 报名费19, all
        // with the same time and revenue 20.
        mData = new ArrayList<>();

        for (int i = 0; i < 20; i++) {
            WalletDetailsBean details = new WalletDetailsBean();
            details.setTitle("报名费" + i);
            details.setTime("2016-06-18 18:20:00");
            details.setRevenue(20);
            mData.add(details);
        }
    }


}
