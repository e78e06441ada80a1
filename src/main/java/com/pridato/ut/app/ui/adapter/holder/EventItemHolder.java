/*
 * Binds one event card from an EventBean: main picture, cost, title, start time and address, then
 * a circular avatar and the name taken from the same bean.
 */
package com.pridato.ut.app.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.EventBean;
import com.pridato.ut.app.core.base.BaseHolder;
import com.pridato.ut.app.core.helper.GlideLoaderHelper;

public class EventItemHolder extends BaseHolder<EventBean> {


    @BindView(R.id.tv_cost)
    TextView mCost;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.iv_img_url)
    ImageView mImgUrl;
    @BindView(R.id.tv_time)
    TextView mTime;
    @BindView(R.id.tv_address)
    TextView mAddress;
    @BindView(R.id.tv_user_name)
    TextView mUserName;
    @BindView(R.id.iv_avatar)
    ImageView mAvatar;
    @BindView(R.id.iv_over)
    ImageView mIvOver;
    @BindView(R.id.over_layout)
    LinearLayout mOverLayout;

    public EventItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(EventBean item) {
        // Each bind loads two images through the same GlideLoaderHelper singleton: the main
        // picture as a plain URL image and, further down, the avatar as a circle.
        GlideLoaderHelper.getInstance().loadUrlImage(itemView.getContext(),item.getMain_picture(),mImgUrl);
        // Cost, start time and the other text fields are shown exactly as the bean's getters
        // return them, with no formatting here.
        mCost.setText(item.getCost());
        mTitle.setText(item.getTitle());
        mTime.setText(item.getStart_time());
        mAddress.setText(item.getAddress());
        GlideLoaderHelper.getInstance().loadCircleImage(itemView.getContext(),item.getAvatar(),mAvatar);
        mUserName.setText(item.getName());
    }
}
