/*
 * Binds one event row for management: picture, cost, title, start time, address and a status
 * label, plus four counters for enrollments, reads, shares and followers, all read from an
 * EventBean.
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

public class ManageEventItemHolder extends BaseHolder<EventBean> {
    @BindView(R.id.iv_img_url)
    ImageView ivImgUrl;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_apply_count)
    TextView tvApplyCount;
    @BindView(R.id.tv_look_count)
    TextView tvLookCount;
    @BindView(R.id.tv_collect_count)
    TextView tvCollectCount;
    @BindView(R.id.tv_share_count)
    TextView tvShareCount;

    public ManageEventItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(EventBean item) {
        GlideLoaderHelper.getInstance().loadUrlImage(itemView.getContext(),item.getMain_picture(),ivImgUrl);
        tvCost.setText(item.getCost());
        tvTitle.setText(item.getTitle());
        tvTime.setText(item.getStart_time());
        tvAddress.setText(item.getAddress());
        tvStatus.setText(item.getStatus_name());
        // The counters go straight to setText, so they must stay text values, because
        // TextView.setText(int) would treat an int as a string resource id rather than display the
        // number.
        tvApplyCount.setText(item.getEnrollment_number());
        tvLookCount.setText(item.getRead_number());
        tvShareCount.setText(item.getShare_number());
        // The followers count fills the view bound as tv_collect_count, while the share count goes
        // to tv_share_count.
        tvCollectCount.setText(item.getFollowers_number());
    }
}
