package com.pridato.ut.view.xRecyclerView;

import android.support.v7.widget.RecyclerView;

/**
 * 列表条目点击回调
 */
public interface OnItemClickListener {

    /**
     * @param vh       被点击条目的 ViewHolder
     * @param position 条目在数据中的位置
     */
    void onItemClick(RecyclerView.ViewHolder vh, int position);
}
