/*
 * List-item holder that shows one image: each setData call loads the given URL string into its
 * single bound ImageView through the shared Glide helper, using the item view's context.
 */
package com.pridato.ut.app.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.pridato.ut.R;
import com.pridato.ut.app.core.base.BaseHolder;
import com.pridato.ut.app.core.helper.GlideLoaderHelper;

public class RoleLevelItemHolder extends BaseHolder<String> {

    @BindView(R.id.iv_role_level)
    ImageView ivRoleLevel;

    public RoleLevelItemHolder(View view) {
        super(view);
    }

    @Override
    public void setData(String img_url) {
        GlideLoaderHelper.getInstance().loadUrlImage(itemView.getContext(), img_url, ivRoleLevel);
    }
}
