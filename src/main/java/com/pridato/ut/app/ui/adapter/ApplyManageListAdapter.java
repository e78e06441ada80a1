/*
 * Supplies its X-recycler base adapter with the item_new_event_apply_manage row layout and with an
 * ApplyManageItemHolder for each row view, so every AppleManageUserBean in the list is filled in
 * by that holder.
 */
package com.pridato.ut.app.ui.adapter;

import android.view.View;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.AppleManageUserBean;
import com.pridato.ut.app.core.base.BaseHolder;
import com.pridato.ut.app.core.base.BaseXRecyclerViewAdapter;
import com.pridato.ut.app.ui.adapter.holder.ApplyManageItemHolder;

import java.util.List;

public class ApplyManageListAdapter extends BaseXRecyclerViewAdapter<AppleManageUserBean> {

    public ApplyManageListAdapter(List<AppleManageUserBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_event_apply_manage;
    }

    @Override
    public BaseHolder<AppleManageUserBean> getHolder(View v) {
        return new ApplyManageItemHolder(v);
    }
}
