/*
 * Shows message list entries, each with a sender name, content, creation date and rounded avatar.
 * convert casts the holder made by onCreateDefViewHolder back to ViewHolder, whose bind fills the
 * row from a MessageListBean.DataBean.
 */
package com.pridato.ut.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.generic.RoundingParams;
import com.pridato.ut.R;
import com.pridato.ut.bean.MessageListBean;
import com.pridato.ut.databinding.ItemMessageBinding;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.UIUtils;
import com.pridato.ut.utils.UnixUtils;
import com.pridato.ut.view.CustomXRecyclerView;
import com.pridato.ut.view.RecyclerAdapter;
import com.pridato.ut.view.xRecyclerView.XBaseViewHolder;

public class TeaMessageAdapter extends RecyclerAdapter<MessageListBean.DataBean,XBaseViewHolder> {



    public TeaMessageAdapter(Activity context, CustomXRecyclerView recyclerView ) {
        super(context, recyclerView);


    }

    @Override
    protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the context from UIUtils and no parent, so the row takes no layout params
        // from the RecyclerView when it is inflated.
        View view = View.inflate(UIUtils.getContext(), R.layout.item_message, null);
        return new ViewHolder(view);
    }

    @Override
    protected void convert(XBaseViewHolder holder, MessageListBean.DataBean item) {
        ViewHolder viewHolder = (ViewHolder)holder;


        viewHolder.bind(item);

    }


    static  class ViewHolder extends XBaseViewHolder {
        private ItemMessageBinding mItemBinding;

        public ViewHolder(View view) {
            super(view);
            mItemBinding= DataBindingUtil.bind(view);

        }

        public void bind(MessageListBean.DataBean item) {

            mItemBinding.tvContent.setText(item.getContent());
            mItemBinding.tvOtherUserName.setText(item.getName());

            mItemBinding.tvTime.setText(UnixUtils.timestamp2StringYMD(item.getCreate_time()));

            // A corner radius of 180 pixels turns the avatar into a circle when it is at most 360
            // pixels across. The radius is set on every bind, before the image is loaded.
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(180F);


            mItemBinding.svUserHead.getHierarchy().setRoundingParams(roundingParams);


            BitmapUtil.display(mItemBinding.svUserHead,item.getAvatar());
        }
    }

}
