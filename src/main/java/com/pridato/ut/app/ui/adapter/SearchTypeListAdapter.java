/*
 * Adapts a list of SearchTypeBean items for a RecyclerView by giving the base adapter one row
 * layout and a holder factory.
 */
package com.pridato.ut.app.ui.adapter;

import android.view.View;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.SearchTypeBean;
import com.pridato.ut.app.core.base.BaseHolder;
import com.pridato.ut.app.core.base.BaseRecyclerViewAdapter;
import com.pridato.ut.app.ui.adapter.holder.SearchTypeItemHolder;

import java.util.List;

public class SearchTypeListAdapter extends BaseRecyclerViewAdapter<SearchTypeBean> {
    public SearchTypeListAdapter(List<SearchTypeBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_search_type;
    }

    @Override
    public BaseHolder<SearchTypeBean> getHolder(View v) {
        // Wraps the given row view in a holder that writes SearchTypeBean fields into it.
        return new SearchTypeItemHolder(v);
    }
}
