/*
 * Binds one user profile row, writing a circular head image, the name, the job and the
 * introduction from a UserBean.
 */
package com.pridato.ut.app.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.UserBean;
import com.pridato.ut.app.core.base.BaseHolder;
import com.pridato.ut.app.core.helper.GlideLoaderHelper;

public class MyUserItemHolder extends BaseHolder<UserBean> {


    @BindView(R.id.sv_user_head)
    ImageView svUserHead;
    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.iv_user_sex)
    ImageView ivUserSex;
    @BindView(R.id.iv_follow)
    ImageView ivFollow;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.follow_layout)
    LinearLayout followLayout;
    @BindView(R.id.tvJob)
    TextView tvJob;
    @BindView(R.id.tvIntroduction)
    TextView tvIntroduction;

    public MyUserItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(UserBean data) {
        GlideLoaderHelper.getInstance().loadCircleImage(itemView.getContext(), data.getAvatar(), svUserHead);
        tvName.setText(data.getName());
        // Job and introduction are shown as returned, and a null value leaves the TextView empty,
        // because TextView.setText(null) shows empty text.
        tvJob.setText(data.getJob());
        tvIntroduction.setText(data.getIntroduction());
    }
}
