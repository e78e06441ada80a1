/*
 * List-item holder for an open role. Each setData call loads the bean's icon URL into the image
 * view through the Glide helper and writes its name and description into the two text views.
 */
package com.pridato.ut.app.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.RoleBean;
import com.pridato.ut.app.core.base.BaseHolder;
import com.pridato.ut.app.core.helper.GlideLoaderHelper;

public class RoleOpenItemHolder extends BaseHolder<RoleBean> {

    @BindView(R.id.icon_url)
    ImageView iconUrl;
    @BindView(R.id.role_name)
    TextView roleName;
    @BindView(R.id.role_discription)
    TextView roleDiscription;

    public RoleOpenItemHolder(View view) {
        super(view);
    }

    @Override
    public void setData(RoleBean roleBean) {
        GlideLoaderHelper.getInstance().loadUrlImage(itemView.getContext(), roleBean.getIcon_url(), iconUrl);
        roleName.setText(roleBean.getRole_name());
        roleDiscription.setText(roleBean.getRole_discription());
    }
}
