/*
 * Supplies its X-recycler base adapter with the item_new_manage_event row layout and a
 * ManageEventItemHolder for each row view, so every EventBean in the list is shown by that holder.
 */
package com.pridato.ut.app.ui.adapter;

import android.view.View;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.EventBean;
import com.pridato.ut.app.core.base.BaseHolder;
import com.pridato.ut.app.core.base.BaseXRecyclerViewAdapter;
import com.pridato.ut.app.ui.adapter.holder.ManageEventItemHolder;

import java.util.List;

public class ManageEventListAdapter extends BaseXRecyclerViewAdapter<EventBean> {

    public ManageEventListAdapter(List<EventBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_manage_event;
    }

    @Override
    public BaseHolder<EventBean> getHolder(View v) {
        return new ManageEventItemHolder(v);
    }
}
