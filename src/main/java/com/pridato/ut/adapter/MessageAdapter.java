/*
 * Adapts NewsItemBean items to a RecyclerView on top of BaseRecyclerAdapter; the two constructors
 * differ only in whether a starting list is handed to the base class.
 */
package com.pridato.ut.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pridato.ut.base.BaseRecyclerAdapter;
import com.pridato.ut.base.BaseViewHolder;
import com.pridato.ut.bean.NewsItemBean;

import java.util.List;

public class MessageAdapter extends BaseRecyclerAdapter<NewsItemBean, BaseViewHolder> {
    public MessageAdapter(Context context) {
        super(context);
    }

    public MessageAdapter(Context context, List<NewsItemBean> data) {
        super(context, data);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, NewsItemBean itemBean) {

    }


}
