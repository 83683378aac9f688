/*
 * Defines the calls a list presenter makes on its screen: replace or append items, stop the
 * refresh spinner, and show the end or error state of load-more.
 */
package com.dorlaria.base;

import java.util.List;

/**
 * 使用List的界面
 *
 */
public interface ListDisplay<T> {
    /**
     * 用数据集替换现有的数据集
     */
    void replaceItems(List<T> items);

    /**
     * Adds a further page after the current items.
     */
    void appendItems(List<T> items);

    void hideRefresh();

    /**
     * Shown when a page after the first returns no items.
     */
    void showLoadMoreEnd();

    void showLoadMoreError();
}
