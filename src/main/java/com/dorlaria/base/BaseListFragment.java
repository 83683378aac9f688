/*
 * Builds a pull-to-refresh list screen and wires it to a paging presenter. onCreateView inflates a
 * layout with a RecyclerView, a RefreshLayout and an EmptyView, wraps the EmptyView in an
 * EmptyStateController, then asks the subclass for the presenter and the adapter. Swipe-to-refresh
 * and the empty-view retry call presenter.refresh(); scrolling to the end and the load-more retry
 * call presenter.loadMore(). The presenter answers through the ListDisplay methods, which push
 * items into the adapter and stop the refresh spinner. The first page is requested at the end of
 * onCreateView, and the presenter is destroyed in onDestroyView.
 */
package com.dorlaria.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorlaria.ErrorCallback;
import com.dorlaria.ItemCollection;
import com.dorlaria.LoadMoreListener;
import com.dorlaria.mylibrary.R;
import com.dorlaria.widget.EmptyView;
import com.dorlaria.widget.RefreshLayout;

import java.util.List;

/**
 * List页面，使用Refresh和Empty
 */
public abstract class BaseListFragment<T> extends BaseFragment implements ListDisplay<T> {
    /**
     * Set in onCreateView from createPresenter(); the listeners read this field only when they
     * fire, so it is already set by then.
     */
    public PagingPresenter presenter;
    public RecyclerView recyclerView;
    private ItemCollection<T> adapter;
    private EmptyStateController emptyController;

    RefreshLayout refreshLayout;
    EmptyView emptyView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_common_list_empty_refresh, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        emptyView = (EmptyView) view.findViewById(R.id.emptyView);
        // Created before createPresenter() runs, so a subclass can pass getEmptyController() to
        // its presenter as the EmptyStateHandler.
        emptyController = new EmptyStateController(emptyView);
        // Retrying from the full-screen empty or error view restarts from page 1.
        emptyView.setOnRetryListener(new ErrorCallback() {
            @Override
            public void onRetry() {
                presenter.refresh();
            }
        });

        presenter = createPresenter();
        // The fragment arguments go to the presenter before any load starts, so it can read its
        // parameters before the refresh at the end of this method.
        presenter.onCreate(getArguments());

        adapter = createAdapter();
        // Retrying the load-more footer calls loadMore again; after a failed page ListPresenter
        // has already stepped its counter back, so the same page is requested again.
        adapter.setOnLoadMoreRetryListener(new ErrorCallback() {
            @Override
            public void onRetry() {
                presenter.loadMore();
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });
        adapter.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        // The cast needs createAdapter() to return an object that is also a RecyclerView.Adapter;
        // otherwise a ClassCastException is thrown here.
        recyclerView.setAdapter((RecyclerView.Adapter) adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getHostActivity(), DividerItemDecoration.VERTICAL));
        // Starts the first load as soon as the view is built, before onCreateView returns.
        presenter.refresh();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public abstract PagingPresenter createPresenter();

    public abstract ItemCollection<T> createAdapter();

    public ItemCollection<T> getAdapter() {
        return adapter;
    }

    @Override
    public void replaceItems(List<T> items) {
        // Replaces the whole data set and jumps back to the top, so a refresh never leaves the
        // user scrolled into old rows.
        adapter.replaceAll(items);
        adapter.refresh();
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void appendItems(List<T> items) {
        // Adds one further page and calls hideLoading on the adapter before redrawing.
        adapter.appendAll(items);
        adapter.hideLoading();
        adapter.refresh();
    }

    @Override
    public void showLoadMoreEnd() {
        // Called when a later page comes back empty; the adapter's showEmpty state marks the end
        // of the list.
        adapter.showEmpty();
    }

    @Override
    public void showLoadMoreError() {
        adapter.showError();
    }

    @Override
    public void hideRefresh() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Lets subclasses restart from page 1 without going through the presenter field.
     */
    protected void reload() {
        presenter.refresh();
    }

    public EmptyStateController getEmptyController() {
        return emptyController;
    }

    /**
     * Returns the controller so callers can chain further calls on it.
     */
    public EmptyStateController setEmptyText(String text) {
        emptyController.setEmptyText(text);
        return emptyController;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView may not have run, so presenter can still be null here; for BasePresenter
        // subclasses onDestroy disposes their subscriptions.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
