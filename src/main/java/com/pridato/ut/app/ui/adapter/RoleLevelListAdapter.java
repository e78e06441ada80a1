/*
 * Supplies its plain base adapter with the item_new_role_level row layout and a
 * RoleLevelItemHolder for each row view. The rows are plain String values.
 */
package com.pridato.ut.app.ui.adapter;

import android.view.View;

import com.pridato.ut.R;
import com.pridato.ut.app.core.base.BaseHolder;
import com.pridato.ut.app.core.base.BaseRecyclerViewAdapter;
import com.pridato.ut.app.ui.adapter.holder.RoleLevelItemHolder;

import java.util.List;

public class RoleLevelListAdapter extends BaseRecyclerViewAdapter<String> {

    public RoleLevelListAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_role_level;
    }

    @Override
    public BaseHolder<String> getHolder(View v) {
        return new RoleLevelItemHolder(v);
    }
}
