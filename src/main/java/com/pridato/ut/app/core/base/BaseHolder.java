package com.pridato.ut.app.core.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 类描述：RecyclerView 条目 Holder 基类
 * Binds the ButterKnife views of the row; setData(T) fills them.
 */
public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {

    public BaseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void setData(T data);
}
