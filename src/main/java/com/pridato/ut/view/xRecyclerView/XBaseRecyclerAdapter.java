/*
 * Adapter base that keeps the caller's list by reference and leaves creating and binding holders
 * to subclasses. Binding also attaches a click handler to the row when a listener is present,
 * capturing the holder and the bound position. setData replaces the list and addItemLast appends
 * to it; both then refresh every row.
 */
package com.pridato.ut.view.xRecyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有数据，子类创建 ViewHolder 并绑定单条数据，条目点击交给 OnItemClickListener
 */
public abstract class XBaseRecyclerAdapter<T, VH extends XBaseViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    /**
     * The caller's list itself, not a copy; changes made outside show up after the next notify
     * call.
     */
    private List<T> mDatas;
    private OnItemClickListener mOnItemClickListener;

    /**
     * @param datas 数据，为 null 时按空列表处理
     */
    public XBaseRecyclerAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    protected abstract VH onCreateDefViewHolder(ViewGroup parent, int viewType);

    protected abstract void convert(VH holder, T item);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        convert(holder, mDatas.get(position));
        // A handler is installed only when a listener exists; it checks the field again on click,
        // and the size check drops a click on a position that is gone after the list shrank
        // without a rebind.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 用绑定时的数据位置：外层包装适配器（刷新头）不影响它
                    if (mOnItemClickListener != null && position < mDatas.size()) {
                        mOnItemClickListener.onItemClick(holder, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void addOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        // A full refresh rebinds every row, so rows bound before the listener existed get a click
        // handler.
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * 替换全部数据
     */
    public void setData(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    /**
     * 在末尾追加数据
     */
    public void addItemLast(List<T> datas) {
        if (datas != null) {
            // addAll writes into the list held by reference, so the caller's list grows too; a
            // null argument changes nothing.
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * 以 parent 为父布局加载条目布局（不添加到 parent）
     */
    protected View inflateItemView(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }
}
