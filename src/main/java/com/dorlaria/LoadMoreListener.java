/*
 * Called when a list has scrolled to its end, to fetch more items.
 */
package com.dorlaria;

/**
 * 列表滑到底部时加载更多
 */
public interface LoadMoreListener {
    void onLoadMore();
}
