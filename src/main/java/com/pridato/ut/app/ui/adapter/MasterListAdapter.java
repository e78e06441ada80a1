/*
 * Supplies its plain base adapter with the item_new_master row layout and a MasterItemHolder for
 * each row view, so each UserBean in the list is shown by that holder.
 */
package com.pridato.ut.app.ui.adapter;

import android.view.View;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.UserBean;
import com.pridato.ut.app.core.base.BaseHolder;
import com.pridato.ut.app.core.base.BaseRecyclerViewAdapter;
import com.pridato.ut.app.ui.adapter.holder.MasterItemHolder;

import java.util.List;

public class MasterListAdapter extends BaseRecyclerViewAdapter<UserBean> {

    public MasterListAdapter(List<UserBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_master;
    }

    @Override
    public BaseHolder<UserBean> getHolder(View v) {
        return new MasterItemHolder(v);
    }
}
