/*
 * Binds one role row with an icon, the role name, and a status label chosen from the role's status
 * code.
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

public class RoleCloseItemHolder extends BaseHolder<RoleBean> {
    @BindView(R.id.icon_url)
    ImageView iconUrl;
    @BindView(R.id.role_name)
    TextView roleName;
    @BindView(R.id.tv_role_open)
    TextView roleOpen;

    public RoleCloseItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(RoleBean data) {

        GlideLoaderHelper.getInstance().loadUrlImage(itemView.getContext(), data.getIcon_url(), iconUrl);
        roleName.setText(data.getRole_name());
        // Codes "0" to "3" each set a fixed label. Any other code leaves roleOpen unchanged, so a
        // recycled view keeps the label of the item it showed before. Switching on a String throws
        // NullPointerException when the status is null.
        switch (data.getRole_status()) {
            case "0":
                roleOpen.setText("开通");
                break;
            case "1":
                roleOpen.setText("审核中");
                break;
            case "2":
                roleOpen.setText("已开通");
                break;
            case "3":
                roleOpen.setText("未通过");
                break;
            default:
                break;
        }
    }
}
