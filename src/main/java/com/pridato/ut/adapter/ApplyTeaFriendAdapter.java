/*
 * Displays a list of ApplyTeaFriendBean entries. The base adapter calls onCreateDefViewHolder to
 * make a ViewHolder from user_tea_friend_item, then calls convert for each item, which passes the
 * bean to the holder's bind. bind fills the data-bound views: name, work and hobbies text, a
 * gender icon, a rounded avatar, and a status label.
 */
package com.pridato.ut.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.generic.RoundingParams;
import com.pridato.ut.R;
import com.pridato.ut.bean.ApplyTeaFriendBean;
import com.pridato.ut.databinding.UserTeaFriendItemBinding;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.UIUtils;
import com.pridato.ut.view.xRecyclerView.XBaseRecyclerAdapter;
import com.pridato.ut.view.xRecyclerView.XBaseViewHolder;

import java.util.List;

public class ApplyTeaFriendAdapter extends XBaseRecyclerAdapter<ApplyTeaFriendBean, XBaseViewHolder> {

    public ApplyTeaFriendAdapter(Activity context, List<ApplyTeaFriendBean> data) {
        super(context, data);
    }

    @Override
    protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout params declared on the item's root element are not attached
        // to the inflated view.
        View view = View.inflate(UIUtils.getContext(), R.layout.user_tea_friend_item, null);
        return new ViewHolder(view);
    }

    @Override
    protected void convert(XBaseViewHolder holder, ApplyTeaFriendBean item) {
        // This cast holds because every holder this adapter creates in onCreateDefViewHolder is a
        // ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bind(item);
    }

    static class ViewHolder extends XBaseViewHolder {
        private UserTeaFriendItemBinding mItemBinding;

        public ViewHolder(View view) {
            super(view);
            // The binding is kept so that bind can reach each child view directly, without a
            // lookup on every row.
            mItemBinding = DataBindingUtil.bind(view);
        }

        public void bind(ApplyTeaFriendBean item) {
            mItemBinding.tvUserName.setText(item.getName());
            mItemBinding.tvUserWork.setText(item.getWork_name());
            mItemBinding.tvUserHobbies.setText(item.getHobbies());
            // When gender is null, the icon is not touched, so a recycled row keeps the icon its
            // previous item set. Any non-null value other than "0" shows the man icon.
            if (item.getGender() != null) {
                if (item.getGender().equals("0")) {
                    mItemBinding.ivUserSex.setImageDrawable(ContextCompat.getDrawable(UIUtils.getContext(), R.drawable.icon_woman));
                } else {
                    mItemBinding.ivUserSex.setImageDrawable(ContextCompat.getDrawable(UIUtils.getContext(), R.drawable.icon_man));
                }
            }

            // A corner radius of 180 gives a fully round head for any image up to 360 across.
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(180);
            mItemBinding.svUserHead.getHierarchy().setRoundingParams(roundingParams);
            BitmapUtil.display(mItemBinding.svUserHead, item.getAvatar());
            // Only status "4" selects the first label. Every other status value falls through to
            // the second label.
            if (item.getStatus().equals("4")) {
                mItemBinding.tvAdditionalInfo.setText("已签到");
            } else {
                mItemBinding.tvAdditionalInfo.setText("已报名");
            }


        }
    }
}
