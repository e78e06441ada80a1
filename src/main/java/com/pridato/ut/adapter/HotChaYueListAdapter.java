/*
 * Fills a list of ChaYueBean rows. Each holder data-binds its inflated row once, and bind writes
 * the poster, per-person cost, address, title, formatted start time, rounded avatar and name into
 * the generated binding's views. NearbyChaYueListAdapter and ZuiXinChaYueListAdapter extend this
 * class without changes, so edits here change all three lists.
 */
package com.pridato.ut.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.pridato.ut.R;
import com.pridato.ut.bean.ChaYueBean;
import com.pridato.ut.databinding.FragmentHomeMain3ItemBinding;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.UnixUtils;
import com.pridato.ut.view.xRecyclerView.XBaseRecyclerAdapter;
import com.pridato.ut.view.xRecyclerView.XBaseViewHolder;

import java.util.List;

/**
 * 茶约列表（热门）：海报、人均费用、地点、标题、开始时间、发起人
 */
public class HotChaYueListAdapter extends XBaseRecyclerAdapter<ChaYueBean, XBaseViewHolder> {

    public HotChaYueListAdapter(Context context, List<ChaYueBean> datas) {
        super(context, datas);
    }

    @Override
    protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new ChaYueHolder(inflateItemView(R.layout.fragment_home_main_3_item, parent));
    }

    @Override
    protected void convert(XBaseViewHolder holder, ChaYueBean item) {
        ((ChaYueHolder) holder).bind(item);
    }

    /**
     * Package-private static holder; the binding made in the constructor is kept so each rebind
     * sets views without another lookup.
     */
    static class ChaYueHolder extends XBaseViewHolder {
        private FragmentHomeMain3ItemBinding mBinding;

        ChaYueHolder(View view) {
            super(view);
            mBinding = DataBindingUtil.bind(view);
        }

        void bind(ChaYueBean item) {
            BitmapUtil.display(mBinding.svTeaDatingPhoto, item.getPosters());
            // Cost is wrapped as full-width sign, value and "/人", so a cost of 30 reads ￥30/人. The
            // goods lists use the half-width ¥ instead.
            mBinding.tvPrice.setText("￥" + item.getCost() + "/人");
            mBinding.tvDistance.setText(item.getAddress());
            mBinding.tvTeaDatingTitle.setText(item.getTitle());
            mBinding.tvTeaDatingTime.setText(UnixUtils.timestamp2StringMD(item.getStart_time()));
            // The avatar uses the rounded display call, while the poster above uses the plain one.
            BitmapUtil.displayRoundImage(mBinding.svUserHead, item.getAvatar());
            mBinding.tvUserName.setText(item.getName());
        }
    }
}
