/*
 * Supplies its X-recycler base adapter with the same item_new_event_apply_list layout that
 * ApplyListAdapter uses. Rows are filled by an IncomeUserItemHolder instead, one per
 * AppleUserBean.
 */
package com.pridato.ut.app.ui.adapter;

import android.view.View;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.AppleUserBean;
import com.pridato.ut.app.core.base.BaseHolder;
import com.pridato.ut.app.core.base.BaseXRecyclerViewAdapter;
import com.pridato.ut.app.ui.adapter.holder.IncomeUserItemHolder;

import java.util.List;

public class IncomeUserListAdapter extends BaseXRecyclerViewAdapter<AppleUserBean> {


    public IncomeUserListAdapter(List<AppleUserBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_event_apply_list;
    }

    @Override
    public BaseHolder<AppleUserBean> getHolder(View v) {
        return new IncomeUserItemHolder(v);
    }
}
