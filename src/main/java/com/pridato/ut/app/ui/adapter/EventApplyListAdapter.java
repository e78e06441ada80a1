/*
 * Supplies its plain base adapter with the item_new_event_apply_avatar row layout and an
 * EventApplyItemHolder per row view, so each AppleUserBean is shown by that holder.
 */
package com.pridato.ut.app.ui.adapter;

import android.view.View;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.AppleUserBean;
import com.pridato.ut.app.core.base.BaseHolder;
import com.pridato.ut.app.core.base.BaseRecyclerViewAdapter;
import com.pridato.ut.app.ui.adapter.holder.EventApplyItemHolder;

import java.util.List;

public class EventApplyListAdapter extends BaseRecyclerViewAdapter<AppleUserBean> {


    public EventApplyListAdapter(List<AppleUserBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_event_apply_avatar;
    }

    @Override
    public BaseHolder<AppleUserBean> getHolder(View v) {
        return new EventApplyItemHolder(v);
    }
}
