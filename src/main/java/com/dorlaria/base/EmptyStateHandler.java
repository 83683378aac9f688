/*
 * Defines the four page states a presenter can switch: loading, empty, error and content.
 */
package com.dorlaria.base;

/**
 * 空页面状态的处理Handler
 *
 */
public interface EmptyStateHandler {
    boolean showLoading();

    void showEmpty();

    void showError();

    void showContent();
}
