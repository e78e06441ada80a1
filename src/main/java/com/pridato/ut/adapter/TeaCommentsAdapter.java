/*
 * Shows TeaFriendCommentsBean comments in a CustomXRecyclerView, one fragment_comments_item row
 * each. The ViewHolder gets its data-binding object once at creation, and convert hands each item
 * to its bind. bind writes the text fields, the date, the star count and a rounded avatar.
 */
package com.pridato.ut.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.generic.RoundingParams;
import com.pridato.ut.R;
import com.pridato.ut.bean.TeaFriendCommentsBean;
import com.pridato.ut.databinding.FragmentCommentsItemBinding;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.UIUtils;
import com.pridato.ut.utils.UnixUtils;
import com.pridato.ut.view.CustomXRecyclerView;
import com.pridato.ut.view.RecyclerAdapter;
import com.pridato.ut.view.xRecyclerView.XBaseViewHolder;

public class TeaCommentsAdapter extends RecyclerAdapter<TeaFriendCommentsBean,XBaseViewHolder>{
    public TeaCommentsAdapter(Activity context, CustomXRecyclerView customXRecyclerView) {
        super(context, customXRecyclerView);
    }

    @Override
    protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row root's layout_ attributes from the XML are not
        // applied.
        View view = View.inflate(UIUtils.getContext(), R.layout.fragment_comments_item, null);
        return new ViewHolder(view);
    }

    @Override
    protected void convert(XBaseViewHolder holder, TeaFriendCommentsBean item) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bind(item);
    }


    /**
     * Static, so the holder keeps no reference to the adapter.
     */
    static class ViewHolder extends XBaseViewHolder {

        private FragmentCommentsItemBinding mItemBinding;

        public ViewHolder(View view) {
            super(view);
            // DataBindingUtil.bind only yields a binding if fragment_comments_item is a
            // data-binding layout. The binding is kept for every later bind call.
            mItemBinding = DataBindingUtil.bind(view);
        }
        public void bind(TeaFriendCommentsBean item) {
            mItemBinding.tvContent.setText(item.getContent());
            mItemBinding.tvOtherUserName.setText(item.getName());
            mItemBinding.tvTime.setText(UnixUtils.timestamp2StringYMD(item.getTime()));

            // star_1 is converted to an int once, and that same value drives both the number text
            // and the star view, so the two cannot disagree.
            int star = Integer.valueOf(item.getStar_1());
            mItemBinding.tvStarNumber.setText(String.valueOf(star));
            mItemBinding.starView.setStar(star);

            // Fresco's corner radius is in pixels. A 180 px radius turns any avatar up to 360 px
            // square into a circle. It is applied to the hierarchy before the image is displayed.
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(180);
            mItemBinding.svUserHead.getHierarchy().setRoundingParams(roundingParams);

            BitmapUtil.display(mItemBinding.svUserHead, item.getAvatar());
        }
    }

}
