/*
 * Wraps another RecyclerView adapter and puts header views before its rows. Positions below the
 * header count are headers. Every later position is shifted down by that count before it goes to
 * the inner adapter for view type, creation and binding. Headers are told apart by view types
 * counting up from 100000, so the inner adapter's own types must stay out of that range.
 */
package com.pridato.ut.adapter;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 给已有适配器加头部视图：头部排在最前，其余位置交给被包装的适配器
 */
public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int BASE_ITEM_TYPE_HEADER = 100000;

    private final SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<>();
    private final RecyclerView.Adapter mInnerAdapter;

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    public void addHeaderView(View view) {
        // Keys count up from the base: the first header gets 100000 and the second 100001. No
        // header is ever removed and SparseArrayCompat keeps keys sorted, so keyAt(i) is the i-th
        // header added.
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, view);
    }

    private int getHeadersCount() {
        return mHeaderViews.size();
    }

    private boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            return mHeaderViews.keyAt(position);
        }
        // With two headers, position 5 asks the inner adapter about its item 3.
        return mInnerAdapter.getItemViewType(position - getHeadersCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A header view type maps to its stored view, which is wrapped in a plain anonymous
        // ViewHolder; every other type falls through to the inner adapter.
        View header = mHeaderViews.get(viewType);
        if (header != null) {
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderViewPos(position)) {
            // Header views are shown as they were added and have no data to bind.
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    @Override
    public int getItemCount() {
        // Two headers and ten inner items give a count of 12.
        return getHeadersCount() + mInnerAdapter.getItemCount();
    }
}
