/*
 * Binds one event row on a home list with the main picture, title, start time and cost, and the
 * event's address written into the view bound as tv_distance.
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

public class HomeEventItemHolder extends BaseHolder<EventBean> {
    @BindView(R.id.iv_img_url)
    ImageView ivImgUrl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_cost)
    TextView tvCost;

    public HomeEventItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(EventBean data) {
        GlideLoaderHelper.getInstance().loadUrlImage(itemView.getContext(), data.getMain_picture(), ivImgUrl);
        tvTitle.setText(data.getTitle());
        tvTime.setText(data.getStart_time());
        tvDistance.setText(data.getAddress());
        // Every text view is set on each bind, so a recycled row keeps no leftover text from the
        // item it showed before.
        tvCost.setText(data.getCost());
    }
}
