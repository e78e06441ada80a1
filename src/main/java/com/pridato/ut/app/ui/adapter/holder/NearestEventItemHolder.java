/*
 * Binds one nearby-event card: a circular initiator avatar and name, title, remaining-time text,
 * main picture, address, distance and cost, and a tag line built from the event's tag array.
 */
package com.pridato.ut.app.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.EventBean;
import com.pridato.ut.app.core.base.BaseHolder;
import com.pridato.ut.app.core.helper.GlideLoaderHelper;

public class NearestEventItemHolder extends BaseHolder<EventBean> {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_img_url)
    ImageView ivImgUrl;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.tv_tag)
    TextView tvTag;

    public NearestEventItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(EventBean data) {
        GlideLoaderHelper.getInstance().loadCircleImage(itemView.getContext(),data.getInitiator_avatar(),ivAvatar);
        tvName.setText(data.getInitiator_name());
        tvTitle.setText(data.getTitle());
        // The also string resource serves as the format pattern, with getRemain as its only
        // argument.
        tvTime.setText(String.format(itemView.getContext().getString(R.string.also),data.getRemain()));
        GlideLoaderHelper.getInstance().loadUrlImage(itemView.getContext(),data.getMain_picture(),ivImgUrl);
        tvAddress.setText(data.getAddress());
        tvDistance.setText(data.getDistance());
        tvCost.setText(data.getCost());
        // Each tag is followed by one space, so ["a", "b"] gives "a b " and an empty array gives
        // an empty line. The array must not be null, because the loop would throw
        // NullPointerException.
        String tags="";
        for(String tag:data.getTag_array()){
            tags+=tag+" ";
        }
        tvTag.setText(tags);
    }
}
