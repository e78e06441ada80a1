/*
 * Binds one user row showing only the circular avatar and the name from a UserBean.
 */
package com.pridato.ut.app.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.UserBean;
import com.pridato.ut.app.core.base.BaseHolder;
import com.pridato.ut.app.core.helper.GlideLoaderHelper;

public class MasterItemHolder extends BaseHolder<UserBean> {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;

    public MasterItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(UserBean data) {
        // The avatar uses the circle loader of the shared GlideLoaderHelper with the row view's
        // context, the same call the other user holders here make.
        GlideLoaderHelper.getInstance().loadCircleImage(itemView.getContext(), data.getAvatar(), ivAvatar);
        tvName.setText(data.getName());
    }
}
