/*
 * Binds one paying-user row: circular avatar, name, and the amount paid.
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

public class IncomeUserItemHolder extends BaseHolder<AppleUserBean> {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;

    public IncomeUserItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(AppleUserBean data) {
        GlideLoaderHelper.getInstance().loadCircleImage(itemView.getContext(), data.getAvatar(), ivAvatar);
        tvName.setText(data.getName());
        // The view bound as tv_time receives the pay amount string exactly as the bean returns it,
        // with no currency prefix or formatting added.
        tvTime.setText(data.getPay_amount());

    }
}
