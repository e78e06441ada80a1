/*
 * Binds one event row with title, start time, main picture, address and cost from an EventBean.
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

public class MySendEventItemHolder extends BaseHolder<EventBean> {
    @BindView(R.id.iv_img_url)
    ImageView ivImgUrl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_cost)
    TextView tvCost;

    public MySendEventItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(EventBean data) {
        tvTitle.setText(data.getTitle());
        tvTime.setText(data.getStart_time());
        // The picture load sits between the text updates, and the order does not change the result
        // because each call writes a different view.
        GlideLoaderHelper.getInstance().loadUrlImage(itemView.getContext(),data.getMain_picture(),ivImgUrl);
        tvAddress.setText(data.getAddress());
        tvCost.setText(data.getCost());
    }
}
