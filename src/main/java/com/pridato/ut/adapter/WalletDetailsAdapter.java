/*
 * Shows wallet detail rows of title, time and revenue from a list given to the constructor.
 * onCreateDefViewHolder inflates each row and wraps it in WalletDetailsHolder, and convert passes
 * each WalletDetailsBean to that holder's bind.
 */
package com.pridato.ut.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.pridato.ut.R;
import com.pridato.ut.bean.WalletDetailsBean;
import com.pridato.ut.databinding.UserWalletDetailsItemBinding;
import com.pridato.ut.utils.UIUtils;
import com.pridato.ut.view.xRecyclerView.XBaseRecyclerAdapter;
import com.pridato.ut.view.xRecyclerView.XBaseViewHolder;

import java.util.List;

public class WalletDetailsAdapter extends XBaseRecyclerAdapter<WalletDetailsBean,XBaseViewHolder> {
    public WalletDetailsAdapter(Context context, List<WalletDetailsBean> data) {
        super(context, data);
    }

    @Override
    protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row's layout params come from the RecyclerView's
        // defaults.
        View view = View.inflate(UIUtils.getContext(), R.layout.user_wallet_details_item, null);
        return new WalletDetailsHolder(view);
    }

    @Override
    protected void convert(XBaseViewHolder holder, WalletDetailsBean item) {
        WalletDetailsHolder walletDetailsHolder= (WalletDetailsHolder) holder;
        walletDetailsHolder.bind(item);
    }

    static class WalletDetailsHolder extends XBaseViewHolder {
        private UserWalletDetailsItemBinding mDetailsItemBinding;
        public WalletDetailsHolder(View view) {
            super(view);
            mDetailsItemBinding = DataBindingUtil.bind(view);
        }


        public void bind(WalletDetailsBean item){
            mDetailsItemBinding.tvWalletDetailsTitle.setText(item.getTitle());

            mDetailsItemBinding.tvWalletDetailsTime.setText(item.getTime());
            // String.valueOf turns the revenue into text. Handing a plain int to setText would
            // pick the overload that reads a string resource ID.
            mDetailsItemBinding.tvWalletDetailsRevenue.setText(String.valueOf(item.getRevenue()));




        }
    }
}
