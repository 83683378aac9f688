/*
 * Adds refresh and load-more requests to the lifecycle callbacks, so a list fragment can drive any
 * presenter through this one type.
 */
package com.dorlaria.base;

import com.dorlaria.base.presenter.LifecycleDelegate;

public interface PagingPresenter extends LifecycleDelegate {
    void refresh();

    void loadMore();
}
