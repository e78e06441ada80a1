/*
 * Binds one applicant as a circular avatar image only, reading just the avatar of an AppleUserBean
 * and showing no name or other field.
 */
package com.pridato.ut.app.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.AppleUserBean;
import com.pridato.ut.app.core.base.BaseHolder;
import com.pridato.ut.app.core.helper.GlideLoaderHelper;

public class EventApplyItemHolder extends BaseHolder<AppleUserBean> {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;


    public EventApplyItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(AppleUserBean data) {
        GlideLoaderHelper.getInstance().loadCircleImage(itemView.getContext(), data.getAvatar(),ivAvatar);
    }
}
