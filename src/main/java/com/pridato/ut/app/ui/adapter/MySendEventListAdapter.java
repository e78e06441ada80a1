/*
 * Supplies its plain base adapter with the item_new_my_send_event row layout and a
 * MySendEventItemHolder for each row view, so every EventBean in the list is shown by that holder.
 */
package com.pridato.ut.app.ui.adapter;

import android.view.View;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.EventBean;
import com.pridato.ut.app.core.base.BaseHolder;
import com.pridato.ut.app.core.base.BaseRecyclerViewAdapter;
import com.pridato.ut.app.ui.adapter.holder.MySendEventItemHolder;

import java.util.List;

public class MySendEventListAdapter extends BaseRecyclerViewAdapter<EventBean> {

    public MySendEventListAdapter(List<EventBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_my_send_event;
    }

    @Override
    public BaseHolder<EventBean> getHolder(View v) {
        return new MySendEventItemHolder(v);
    }
}
