/*
 * Puts a RecyclerView inside a SwipeRefreshLayout in code and wraps the caller's adapter in
 * WrapAdapter, which appends one footer row showing the load state. A pull-down runs onRefresh,
 * which clears noMore and calls the listener; scrolling down to the bottom runs loadMore, which
 * sets isLoadingMore and calls onLoadMore. The caller ends a load with complete, stopLoadingMore
 * or onNoMore; until then isLoadingMore blocks further loads, and after onNoMore no more loads run
 * until the next refresh. Every state change and every change in the inner adapter redraws the
 * whole list through notifyDataSetChanged.
 */
package com.cn.peltenor.swipe;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 下拉刷新 + 上拉加载更多的列表：SwipeRefreshLayout 包着 RecyclerView，列表末尾带一个加载状态的底部条
 */
public class SwipeRecyclerView extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Reserved view type for the footer; the inner adapter must not use Integer.MIN_VALUE or its
     * rows would be built as the footer.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private TextView footer;
    private View emptyView;
    private WrapAdapter wrapAdapter;
    private OnLoadListener onLoadListener;
    /**
     * loadMoreEnable switches both the footer and load-more; isLoadingMore blocks repeat loads
     * until stopLoadingMore, complete or onNoMore; noMore blocks loads until the next refresh.
     */
    private boolean loadMoreEnable = true;
    private boolean isLoadingMore;
    private boolean noMore;

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setOnRefreshListener(this);

        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        // 12 dp turned into pixels with the screen density.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(0, pad, 0, pad);
        // RecyclerView.LayoutParams so the RecyclerView accepts the TextView as an item view.
        footer.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Fires on downward scrolls once the list can scroll no further; loadMore's guards
                // stop the repeated calls while a load is running.
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // The caller's adapter is wrapped so the footer row can follow its items.
        wrapAdapter = new WrapAdapter(adapter);
        recyclerView.setAdapter(wrapAdapter);
    }

    //开始下拉刷新（显示进度并通知监听者）
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
        // SwipeRefreshLayout.setRefreshing does not call its OnRefreshListener, so onRefresh is
        // called here directly; it is skipped while a load-more is running, though the spinner
        // still shows.
        if (refreshing && !isLoadingMore) {
            onRefresh();
        }
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
        updateFooter();
    }

    public void setFootTextColor(int colorRes) {
        footer.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    @Override
    public void onRefresh() {
        // A refresh reloads from the start, so an earlier "no more" state no longer holds.
        noMore = false;
        updateFooter();
        if (onLoadListener != null) {
            onLoadListener.onRefresh();
        }
    }

    private void loadMore() {
        // Loads run only when enabled, not finished, not already loading, not refreshing and with
        // a listener present.
        if (!loadMoreEnable || noMore || isLoadingMore || swipeRefreshLayout.isRefreshing() || onLoadListener == null) {
            return;
        }
        isLoadingMore = true;
        updateFooter();
        onLoadListener.onLoadMore();
    }

    //刷新完成
    public void complete() {
        // Ends both a refresh and a load-more, whichever one was running.
        swipeRefreshLayout.setRefreshing(false);
        stopLoadingMore();
    }

    public void stopLoadingMore() {
        isLoadingMore = false;
        updateFooter();
    }

    //没有更多数据
    public void onNoMore(CharSequence message) {
        // The message is set directly; updateFooter leaves the text alone while noMore is true, so
        // it stays until the next refresh.
        noMore = true;
        isLoadingMore = false;
        footer.setText(message);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    private void updateFooter() {
        // While noMore is set, the footer keeps the message given to onNoMore.
        if (!noMore) {
            footer.setText(isLoadingMore ? "正在加载..." : "上拉加载更多");
        }
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    private void updateEmptyView() {
        if (emptyView != null && wrapAdapter != null) {
            // The empty view depends only on the caller's items, not on the footer; it runs on
            // every inner change through the observer.
            emptyView.setVisibility(wrapAdapter.inner.getItemCount() == 0 ? VISIBLE : GONE);
        }
    }

    private boolean showFooter() {
        // The footer is shown only when load-more is enabled and the inner adapter has items, so
        // an empty list shows no footer.
        return loadMoreEnable && wrapAdapter != null && wrapAdapter.inner.getItemCount() > 0;
    }

    public interface OnLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    private class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final RecyclerView.Adapter inner;

        WrapAdapter(RecyclerView.Adapter inner) {
            this.inner = inner;
            // Every kind of inner change is forwarded as a full notifyDataSetChanged, because the
            // footer's position depends on the inner item count.
            inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                    updateEmptyView();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    onChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    onChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    onChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    onChanged();
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // The slot right after the inner items is the footer.
            return position == inner.getItemCount() ? TYPE_FOOTER : inner.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                // There is only one footer TextView; if the RecyclerView builds a new footer
                // holder while the old one is still attached, the view must be detached first
                // because a view can have only one parent.
                if (footer.getParent() != null) {
                    ((ViewGroup) footer.getParent()).removeView(footer);
                }
                return new RecyclerView.ViewHolder(footer) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The footer has nothing to bind; its text is set directly in updateFooter and
            // onNoMore.
            if (position < inner.getItemCount()) {
                inner.onBindViewHolder(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            // Inner item count plus one while showFooter holds.
            return inner.getItemCount() + (showFooter() ? 1 : 0);
        }
    }
}
