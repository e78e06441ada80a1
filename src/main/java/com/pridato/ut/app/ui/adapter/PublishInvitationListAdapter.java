/*
 * Shows invitation templates as URL-loaded thumbnails and marks the template whose id equals
 * check_position by showing its background image. The list and the selected id are set from
 * outside. setCheck_position does not redraw anything, so marks change only when rows are rebound.
 * Row taps go to OnItemClickListener.
 */
package com.pridato.ut.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.EventPublishInvitationBean;
import com.pridato.ut.app.core.helper.GlideLoaderHelper;

import java.util.List;

public class PublishInvitationListAdapter extends RecyclerView.Adapter<PublishInvitationListAdapter.ViewHolder> {
    private List<EventPublishInvitationBean.TemplatesBean> mList;

    private Context mContext;

    /**
     * Holds the id of the selected template, which is compared with each row's getId. When it is
     * null, no row is marked.
     */
    private String check_position;


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_url;

        public ImageView img_url_bg;

        public ViewHolder(View view) {
            super(view);
        }
    }


    public PublishInvitationListAdapter(Context mContext, List<EventPublishInvitationBean.TemplatesBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void setCheck_position(String check_position) {
        this.check_position = check_position;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public PublishInvitationListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_new_publish_invitation, parent, false);
        final PublishInvitationListAdapter.ViewHolder viewHolder = new PublishInvitationListAdapter.ViewHolder(v);
        // The holder's image views are looked up here rather than in its constructor, so holders
        // built elsewhere would have null fields.
        viewHolder.img_url = (ImageView) v.findViewById(R.id.iv_img_url);
        viewHolder.img_url_bg = (ImageView) v.findViewById(R.id.iv_img_url_bg);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final PublishInvitationListAdapter.ViewHolder holder, final int position) {
        EventPublishInvitationBean.TemplatesBean data = mList.get(position);
        GlideLoaderHelper.getInstance().loadUrlImage(mContext, data.getThumb(), holder.img_url);
        // The background is visible on the selected row and GONE on all others, so a recycled row
        // loses an earlier mark.
        if (data.getId().equals(check_position)) {
            holder.img_url_bg.setVisibility(View.VISIBLE);
        } else {
            holder.img_url_bg.setVisibility(View.GONE);
        }
        // The listener is attached only if it was set before binding. It reports the position
        // captured at bind time, not at tap time.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
