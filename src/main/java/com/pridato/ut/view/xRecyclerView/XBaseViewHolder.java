/*
 * Thin ViewHolder base shared by the adapters here; its bind hook does nothing unless a subclass
 * overrides it.
 */
package com.pridato.ut.view.xRecyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表条目 ViewHolder 的基类
 */
public class XBaseViewHolder extends RecyclerView.ViewHolder {

    public XBaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 绑定一条数据。基类不持有数据，子类按自己的数据类型实现显示
     */
    public void bind(Object item) {
    }
}
