/*
 * Passes each empty-state request straight to the wrapped EmptyView, so presenters can switch the
 * loading, empty, error and content states without touching the widget.
 */
package com.dorlaria.base;

import com.dorlaria.widget.EmptyView;

public class EmptyStateController implements EmptyStateHandler {
    private EmptyView emptyView;

    public EmptyStateController(EmptyView emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public boolean showLoading() {
        // Returns whatever the EmptyView returns for showLoading.
        return emptyView.showLoading();
    }

    @Override
    public void showEmpty() {
        emptyView.showEmpty();
    }

    @Override
    public void showError() {
        emptyView.showError();
    }

    @Override
    public void showContent() {
        emptyView.showContent();
    }

    public void setEmptyText(String text) {
        // Sets the message of the EmptyView's empty state.
        emptyView.setEmptyText(text);
    }
}
