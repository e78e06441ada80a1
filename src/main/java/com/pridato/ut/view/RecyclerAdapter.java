/*
 * Adapter base that binds items through subclass hooks and asks for the next page when the user
 * scrolls down to the last row. A scroll listener on the given list sets isLoading and calls
 * LoadMoreDataListener once the last visible position reaches the final item. No further page is
 * requested until setLoaded clears the flag, and setNoLoadMore stops requests entirely. A null
 * entry in the data is drawn as a built-in progress row instead of going through convert.
 */
package com.pridato.ut.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pridato.ut.view.xRecyclerView.XBaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 带分页加载的列表适配器。
 * <p>
 * 列表滚到底部时回调 {@link LoadMoreDataListener}；调用方在数据末尾加一个 null，它显示为“正在加载”条目，
 * 数据回来后移除 null 并调用 {@link #setLoaded()}，没有更多数据时调用 {@link #setNoLoadMore()}。
 */
public abstract class RecyclerAdapter<T, VH extends XBaseViewHolder> extends RecyclerView.Adapter<XBaseViewHolder> {

    /**
     * View type reserved for null entries; getDefItemViewType must not return it, or a normal row
     * would be built as a loading row.
     */
    private static final int VIEW_TYPE_LOADING = -6001;

    protected Context mContext;
    /**
     * Held by reference: getData and setData hand out and take in the live list, so the caller's
     * own changes need a notify call to reach the view.
     */
    private List<T> mData = new ArrayList<>();
    /**
     * True from the load-more callback until setLoaded or setNoLoadMore is called.
     */
    private boolean isLoading;
    private boolean noLoadMore;
    private LoadMoreDataListener mMoreDataListener;

    public RecyclerAdapter(Context context, CustomXRecyclerView recyclerView) {
        mContext = context;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (dy > 0) count, so scrolling back up or a layout pass with
                // dy 0 never starts a load; a missing listener also skips the check.
                if (dy <= 0 || isLoading || noLoadMore || mMoreDataListener == null) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Grid layouts extend LinearLayoutManager and pass this test; any other layout
                // manager never triggers loading.
                if (!(layoutManager instanceof LinearLayoutManager)) {
                    return;
                }
                int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                // E.g. with 20 rows, loading starts once position 19, the last row, comes into
                // view.
                if (lastVisible >= layoutManager.getItemCount() - 1) {
                    // The flag is raised before the callback so that later scroll events don't ask
                    // for the same page again while it loads.
                    isLoading = true;
                    mMoreDataListener.onLoadMoreData();
                }
            }
        });
    }

    protected abstract VH onCreateDefViewHolder(ViewGroup parent, int viewType);

    protected abstract void convert(VH holder, T item);

    /**
     * 普通条目的类型，子类按需覆盖
     */
    public int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is decided from the item at each position, so a loading row appears wherever a
        // null sits in the data.
        return mData.get(position) == null ? VIEW_TYPE_LOADING : getDefItemViewType(position);
    }

    @Override
    public XBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADING) {
            return new LoadingHolder(parent.getContext());
        }
        return onCreateDefViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(XBaseViewHolder holder, int position) {
        T item = mData.get(position);
        // Null items are loading rows with nothing to bind; the cast to VH holds because only
        // non-null positions get holders from onCreateDefViewHolder.
        if (item != null) {
            convert((VH) holder, item);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * 设置数据（使用传入的列表本身）
     */
    public void setData(List<T> data) {
        // Null becomes a fresh empty list, so later size and get calls never meet null.
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /**
     * 本次加载结束，允许再次加载更多
     */
    public void setLoaded() {
        // Also clears noLoadMore, so after a refresh that resets paging, loading more can start
        // again.
        isLoading = false;
        noLoadMore = false;
    }

    /**
     * 没有更多数据，不再回调加载更多
     */
    public void setNoLoadMore() {
        isLoading = false;
        noLoadMore = true;
    }

    public void setOnMoreDataLoadListener(LoadMoreDataListener listener) {
        mMoreDataListener = listener;
    }

    public interface LoadMoreDataListener {
        void onLoadMoreData();
    }

    /**
     * “正在加载”条目
     */
    private static class LoadingHolder extends XBaseViewHolder {
        /**
         * Builds its row in code: a small spinner and a text label, centred, with 10 dp padding;
         * the RecyclerView.LayoutParams make the row span the list's width.
         */
        LoadingHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout layout = (LinearLayout) itemView;
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setGravity(Gravity.CENTER);
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            layout.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
            TextView text = new TextView(context);
            text.setText("正在加载...");
            text.setPadding(padding, 0, 0, 0);
            layout.addView(text);
        }
    }
}
