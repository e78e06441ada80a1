/*
 * Generic list adapter: a subclass gives one row layout and a holder factory. The base inflates
 * the rows, hands each item to its holder and forwards row taps to an optional listener. The
 * adapter keeps the very list it was given, so the caller's later changes to that list show after
 * a notify call.
 */
package com.pridato.ut.app.core.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：RecyclerView Adapter 基类
 * Each row is inflated from getLayoutId() and filled by the holder from getHolder(View).
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {

    protected List<T> mDatas;

    private OnRecyclerViewItemClickListener<T> mOnItemClickListener;

    public BaseRecyclerViewAdapter(List<T> datas) {
        // A null list becomes an empty ArrayList, so getItemCount returns 0 instead of throwing.
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    @Override
    public BaseHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated unattached with the parent's layout params; every view type uses the
        // same layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return getHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseHolder<T> holder, final int position) {
        // position must be below mDatas.size(), which getItemCount guarantees while list and
        // adapter agree.
        final T data = mDatas.get(position);
        holder.setData(data);
        // A fresh click listener is set on each bind and captures the item and position at bind
        // time. If rows move without a rebind, a tap reports the old position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still receives taps.
                // With none set, taps do nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, data, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public abstract int getLayoutId();

    public abstract BaseHolder<T> getHolder(View v);

    public void setOnItemClickListener(OnRecyclerViewItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener<T> {
        void onItemClick(View view, T data, int position);
    }
}
