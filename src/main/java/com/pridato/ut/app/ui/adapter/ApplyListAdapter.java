/*
 * Supplies its X-recycler base adapter with the item_new_event_apply_list row layout and with an
 * ApplyItemHolder for each row view, so each AppleUserBean in the list is shown by that holder.
 */
package com.pridato.ut.app.ui.adapter;

import android.view.View;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.AppleUserBean;
import com.pridato.ut.app.core.base.BaseHolder;
import com.pridato.ut.app.core.base.BaseXRecyclerViewAdapter;
import com.pridato.ut.app.ui.adapter.holder.ApplyItemHolder;

import java.util.List;

public class ApplyListAdapter extends BaseXRecyclerViewAdapter<AppleUserBean> {


    public ApplyListAdapter(List<AppleUserBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_event_apply_list;
    }

    @Override
    public BaseHolder<AppleUserBean> getHolder(View v) {
        return new ApplyItemHolder(v);
    }
}
