/*
 * Row holder for LinBaseadapter. getView caches each child it looks up in a SparseArray keyed by
 * view id. setText returns the holder, so calls chain, as in holder.setText(a, x).setText(b, y).
 */
package com.pridato.ut.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * LinBaseadapter 的条目：缓存条目布局里查过的控件，setText 可连写
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final int mType;

    /**
     * @param type 条目的布局 id
     */
    public ViewHolder(View itemView, int type) {
        super(itemView);
        mType = type;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // The first lookup of an id searches the row and later ones hit the cache. An id not found
        // stores null, which looks like a miss, so it is searched again next time.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked; asking for the wrong view type throws ClassCastException where
        // the caller assigns the result.
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    /**
     * @return 条目的布局 id
     */
    public int getmType() {
        return mType;
    }
}
