package com.pridato.ut.app.core.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：XRecyclerView Adapter 基类
 * Like BaseRecyclerViewAdapter, for lists that page: addItem(List) appends the next page. The
 * position given to the click listener is the item's index in the data, whatever header rows the
 * XRecyclerView shows above it.
 */
public abstract class BaseXRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {

    protected List<T> mDatas;

    private OnRecyclerViewItemClickListener<T> mOnItemClickListener;

    public BaseXRecyclerViewAdapter(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    /**
     * 追加数据（加载更多）
     */
    public void addItem(List<T> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public BaseHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return getHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseHolder<T> holder, final int position) {
        // position is the data index: the XRecyclerView has already taken its header rows off.
        final T data = mDatas.get(position);
        holder.setData(data);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
