/*
 * Supplies its X-recycler base adapter with the item_new_my_user row layout and a MyUserItemHolder
 * for each row view, so each UserBean in the list is shown by that holder.
 */
package com.pridato.ut.app.ui.adapter;

import android.view.View;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.UserBean;
import com.pridato.ut.app.core.base.BaseHolder;
import com.pridato.ut.app.core.base.BaseXRecyclerViewAdapter;
import com.pridato.ut.app.ui.adapter.holder.MyUserItemHolder;

import java.util.List;

public class MyUserListAdapter extends BaseXRecyclerViewAdapter<UserBean> {


    public MyUserListAdapter(List<UserBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_my_user;
    }

    @Override
    public BaseHolder<UserBean> getHolder(View v) {
        return new MyUserItemHolder(v);
    }
}
