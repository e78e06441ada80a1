/*
 * Supplies its plain base adapter with the item_new_home_event_list row layout and a
 * HomeEventItemHolder for each row view, so each EventBean in the list is shown by that holder.
 */
package com.pridato.ut.app.ui.adapter;

import android.view.View;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.EventBean;
import com.pridato.ut.app.core.base.BaseHolder;
import com.pridato.ut.app.core.base.BaseRecyclerViewAdapter;
import com.pridato.ut.app.ui.adapter.holder.HomeEventItemHolder;

import java.util.List;

public class HomeEventListAdapter extends BaseRecyclerViewAdapter<EventBean> {

    public HomeEventListAdapter(List<EventBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_home_event_list;
    }

    @Override
    public BaseHolder<EventBean> getHolder(View v) {
        return new HomeEventItemHolder(v);
    }
}
