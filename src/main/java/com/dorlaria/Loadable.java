/*
 * Paging listener hooks plus showing or hiding loading, empty and error states.
 */
package com.dorlaria;

public interface Loadable{
    void setLoadMoreListener(LoadMoreListener ll);
    void setOnLoadMoreRetryListener(ErrorCallback ec);
    void showLoading();
    void hideLoading();
    void showEmpty();
    void showError();
}
