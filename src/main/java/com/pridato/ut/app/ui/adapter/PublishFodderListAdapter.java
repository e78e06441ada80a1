/*
 * Supplies its X-recycler base adapter with the item_new_publish_fodder row layout and a
 * PublishFodderItemHolder for each row view, so every EventPublishFodderBean in the list is filled
 * in by that holder.
 */
package com.pridato.ut.app.ui.adapter;

import android.view.View;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.EventPublishFodderBean;
import com.pridato.ut.app.core.base.BaseHolder;
import com.pridato.ut.app.core.base.BaseXRecyclerViewAdapter;
import com.pridato.ut.app.ui.adapter.holder.PublishFodderItemHolder;

import java.util.List;

public class PublishFodderListAdapter extends BaseXRecyclerViewAdapter<EventPublishFodderBean> {

    public PublishFodderListAdapter(List<EventPublishFodderBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_publish_fodder;
    }

    @Override
    public BaseHolder<EventPublishFodderBean> getHolder(View v) {
        return new PublishFodderItemHolder(v);
    }
}
