/*
 * Supplies its plain base adapter with the item_new_home_business_list layout and a
 * BusinessItemHolder per row view. These are the same as in BusinessHotListAdapter, which extends
 * the X-recycler base instead.
 */
package com.pridato.ut.app.ui.adapter;

import android.view.View;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.BusinessBean;
import com.pridato.ut.app.core.base.BaseHolder;
import com.pridato.ut.app.core.base.BaseRecyclerViewAdapter;
import com.pridato.ut.app.ui.adapter.holder.BusinessItemHolder;

import java.util.List;

public class BusinessListAdapter extends BaseRecyclerViewAdapter<BusinessBean> {

    public BusinessListAdapter(List<BusinessBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_home_business_list;
    }

    @Override
    public BaseHolder<BusinessBean> getHolder(View v) {
        return new BusinessItemHolder(v);
    }
}
