/*
 * Binds one applicant row on a management list: a circular avatar, the name, and a phone icon that
 * opens the dialer with that applicant's mobile number.
 */
package com.pridato.ut.app.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.AppleManageUserBean;
import com.pridato.ut.app.core.base.BaseHolder;
import com.pridato.ut.app.core.helper.GlideLoaderHelper;
import com.pridato.ut.app.ui.utils.TDeviceUtil;

public class ApplyManageItemHolder extends BaseHolder<AppleManageUserBean> {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.iv_send_msg)
    ImageView ivSendMsg;

    public ApplyManageItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(final AppleManageUserBean data) {
        GlideLoaderHelper.getInstance().loadCircleImage(itemView.getContext(), data.getAvatar(), ivAvatar);
        tvName.setText(data.getName());
        // A new listener is attached on every bind and replaces the one left by the item this
        // recycled view showed before, so a tap always dials the current item's number.
        ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The anonymous listener captures data, which is why the parameter is final.
                TDeviceUtil.openDial(itemView.getContext(),data.getMobile_phone());
            }
        });
    }
}
