/*
 * Supplies its X-recycler base adapter with the item_new_bill row layout and with a BillItemHolder
 * for each row view, so each BillBean in the list is shown by that holder.
 */
package com.pridato.ut.app.ui.adapter;

import android.view.View;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.BillBean;
import com.pridato.ut.app.core.base.BaseHolder;
import com.pridato.ut.app.core.base.BaseXRecyclerViewAdapter;
import com.pridato.ut.app.ui.adapter.holder.BillItemHolder;

import java.util.List;

public class BillListAdapter extends BaseXRecyclerViewAdapter<BillBean> {

    public BillListAdapter(List<BillBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_bill;
    }

    @Override
    public BaseHolder<BillBean> getHolder(View v) {
        return new BillItemHolder(v);
    }
}
