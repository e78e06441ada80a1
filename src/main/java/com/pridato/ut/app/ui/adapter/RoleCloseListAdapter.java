/*
 * Supplies its plain base adapter with the item_new_close_role row layout and a
 * RoleCloseItemHolder for each row view, so every RoleBean in the list is shown by that holder.
 */
package com.pridato.ut.app.ui.adapter;

import android.view.View;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.RoleBean;
import com.pridato.ut.app.core.base.BaseHolder;
import com.pridato.ut.app.core.base.BaseRecyclerViewAdapter;
import com.pridato.ut.app.ui.adapter.holder.RoleCloseItemHolder;

import java.util.List;

public class RoleCloseListAdapter extends BaseRecyclerViewAdapter<RoleBean> {

    public RoleCloseListAdapter(List<RoleBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_close_role;
    }

    @Override
    public BaseHolder<RoleBean> getHolder(View v) {
        return new RoleCloseItemHolder(v);
    }
}
