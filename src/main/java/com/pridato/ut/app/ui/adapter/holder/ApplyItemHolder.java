/*
 * Binds one applicant row, showing a circular avatar, the name and the enrollment time, each read
 * directly from an AppleUserBean.
 */
package com.pridato.ut.app.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.AppleUserBean;
import com.pridato.ut.app.core.base.BaseHolder;
import com.pridato.ut.app.core.helper.GlideLoaderHelper;

public class ApplyItemHolder extends BaseHolder<AppleUserBean> {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;

    public ApplyItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(AppleUserBean data) {
        // The image goes through the shared GlideLoaderHelper instance with the row view's own
        // context, so the holder never needs a Context passed in.
        GlideLoaderHelper.getInstance().loadCircleImage(itemView.getContext(), data.getAvatar(), ivAvatar);
        tvName.setText(data.getName());
        tvTime.setText(data.getEnrollment_time());
    }
}
