/*
 * Base RecyclerView adapter in which subclasses supply only convert. onCreateViewHolder inflates
 * the single layout id into a ViewHolder. onBindViewHolder fills it, wires click and long click to
 * one listener, and fades a row in the first time its position is reached. The list passed in is
 * held as is: setmDatas replaces it and setMoreDatas appends to it, each followed by a full
 * notifyDataSetChanged.
 */
package com.pridato.ut.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器：每条数据用同一个条目布局，由 convert 填充。
 * 持有调用方传入的列表本身，调用方在列表上增删后 notify 即可。
 */
public abstract class LinBaseadapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    private final int mLayoutId;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * 条目第一次出现时淡入
     */
    private boolean mOpenAnimation = true;
    /**
     * Highest position that has already faded in, where -1 means none. setmDatas resets it so a
     * new data set animates from the top again.
     */
    private int mLastAnimatedPosition = -1;

    public LinBaseadapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mLayoutId = layoutId;
    }

    public abstract void convert(ViewHolder holder, T item);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        // The layout id is stored as the holder's type, which getmType returns.
        return new ViewHolder(view, mLayoutId);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final T item = mDatas.get(position);
        convert(holder, item);
        // Both listeners capture the item and position from this bind, so a tap reports the values
        // from the last time the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(item, v, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemLongClick(item, v, position);
                    // The long press is consumed only when a listener exists. Returning false
                    // without one lets Android still deliver a normal click on release.
                    return true;
                }
                return false;
            }
        });
        // Only positions past the last animated one fade in, so scrolling back shows rows without
        // animation. After rows 0 to 7 have faded in, binding row 3 again does nothing and row 8
        // fades in.
        if (mOpenAnimation && position > mLastAnimatedPosition) {
            mLastAnimatedPosition = position;
            AlphaAnimation animation = new AlphaAnimation(0f, 1f);
            // A 300 ms fade from fully transparent to opaque.
            animation.setDuration(300);
            holder.itemView.startAnimation(animation);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        mOnItemClickLitener = listener;
    }

    public void setOpenAnimation(boolean openAnimation) {
        mOpenAnimation = openAnimation;
    }

    /**
     * 替换全部数据
     */
    public void setmDatas(List<T> datas) {
        // Null becomes an empty list, so getItemCount and onBindViewHolder need no null checks.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * 在末尾追加一页数据
     */
    public void setMoreDatas(List<T> datas) {
        // A null or empty page is ignored and triggers no notify.
        if (datas == null || datas.isEmpty()) {
            return;
        }
        // addAll writes into the held list, which is the caller's own list when one was passed in,
        // so that list must be mutable.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public interface OnItemClickLitener {
        void onItemClick(Object obj, View view, int position);

        void onItemLongClick(Object obj, View view, int position);
    }
}
