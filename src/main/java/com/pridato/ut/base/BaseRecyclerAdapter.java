/*
 * Generic RecyclerView adapter over a list of items. Subclasses create a holder for each view type
 * in onCreateDefViewHolder and fill it in convert with the item at the bound position. The list is
 * never null, because both the constructor and setNewData replace null with an empty list, so
 * getItemCount and binding use it directly. Every item has view type 0 unless getDefItemViewType
 * is overridden.
 */
package com.pridato.ut.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：RecyclerView 通用 Adapter
 * Subclasses make the holder for each view type and fill it from the item at its position.
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    public BaseRecyclerAdapter(Context context) {
        this(context, null);
    }

    public BaseRecyclerAdapter(Context context, List<T> data) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        // The given list is kept as the same object, so later changes the caller makes to it show
        // up after the next notify.
        mData = data == null ? new ArrayList<T>() : data;
    }

    /**
     * 替换全部数据并刷新
     */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        // notifyDataSetChanged rebinds every row, so no per-item animations run.
        notifyDataSetChanged();
    }

    /**
     * Number of empty-view rows; this adapter shows none, only the items.
     */
    public int getEmptyViewCount() {
        return 0;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The item is taken from mData by the same index, so rows and items match one to one.
        convert(holder, mData.get(position));
    }

    protected View inflateItemView(int layoutResId, ViewGroup parent) {
        // attachToRoot is false: the RecyclerView adds the view itself, while the parent still
        // supplies the layout params.
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    protected abstract VH onCreateDefViewHolder(ViewGroup parent, int viewType);

    protected abstract void convert(VH holder, T item);
}
