/*
 * Keeps a page counter for a list screen and routes each load result to the screen or to the
 * empty-state handler. refresh() resets the counter to 1 and loadMore() increments it; both then
 * call the subclass's loadPage(), which reads getPage(). The subclass must report back through
 * onDataLoaded or onLoadFailed. Page 1 results drive the full-screen empty, error and content
 * states, and results for later pages drive the load-more footer.
 */
package com.dorlaria.base;

import com.dorlaria.base.presenter.BasePresenter;

import java.util.List;

/**
 * List页的Presenter。处理加载列表、刷新、加载更多、空页面
 */
public abstract class ListPresenter<T, V extends ListDisplay<T>> extends BasePresenter<V> implements PagingPresenter {
    /**
     * Starts at 1; while a request is in flight it holds the page being requested.
     */
    private int page = 1;

    public ListPresenter(V view, EmptyStateHandler emptyHandler) {
        super(view, emptyHandler);
        page = 1;
    }

    @Override
    public void refresh() {
        page = 1;
        getEmptyHandler().showLoading();
        loadPage();
    }

    @Override
    public void loadMore() {
        // Incremented before loadPage(), so getPage() inside loadPage() already returns the next
        // page, for example 3 after pages 1 and 2 are shown.
        page++;
        getEmptyHandler().showLoading();
        loadPage();
    }

    protected abstract void loadPage();

    /**
     * items must not be null, since isEmpty() is called on it. An empty first page shows the empty
     * state; an empty later page means there is nothing more to load.
     */
    protected final void onDataLoaded(List<T> items) {
        if (page == 1) {
            if (items.isEmpty()) {
                getEmptyHandler().showEmpty();
            } else {
                getEmptyHandler().showContent();
                getView().replaceItems(items);
            }
            // The refresh spinner is only stopped for first-page results.
            getView().hideRefresh();
        } else {
            if (items.isEmpty()) {
                getView().showLoadMoreEnd();
            } else {
                getView().appendItems(items);
            }
        }
    }

    protected final void onLoadFailed() {
        getView().hideRefresh();
        if (page == 1) {
            getEmptyHandler().showError();
        } else {
            getView().showLoadMoreError();
            // Rolls the counter back, so a failed page 3 leaves page at 2 and the next loadMore()
            // requests 3 again.
            page--;
        }
    }

    public int getPage() {
        return page;
    }
}
