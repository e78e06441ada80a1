/*
 * Supplies its X-recycler base adapter with the item_new_event_list row layout and an
 * EventItemHolder for each row view, so every EventBean in the list is shown by that holder.
 */
package com.pridato.ut.app.ui.adapter;

import android.view.View;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.EventBean;
import com.pridato.ut.app.core.base.BaseHolder;
import com.pridato.ut.app.core.base.BaseXRecyclerViewAdapter;
import com.pridato.ut.app.ui.adapter.holder.EventItemHolder;

import java.util.List;

public class EventListAdapter extends BaseXRecyclerViewAdapter<EventBean> {

    public EventListAdapter(List<EventBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_event_list;
    }

    @Override
    public BaseHolder<EventBean> getHolder(View v) {
        return new EventItemHolder(v);
    }
}
