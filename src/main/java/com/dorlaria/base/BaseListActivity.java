/*
 * Activity base for a paged list. onCreate inflates a layout holding a RecyclerView, a
 * RefreshLayout and an EmptyView. It wires pull-to-refresh and the empty view's retry to
 * presenter.refresh, and the adapter's load-more and retry to presenter.loadMore, then starts the
 * first refresh. The presenter sends results back through the ListDisplay methods, which replace
 * or append items and switch the adapter's footer state.
 */
package com.dorlaria.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorlaria.ErrorCallback;
import com.dorlaria.ItemCollection;
import com.dorlaria.LoadMoreListener;
import com.dorlaria.mylibrary.R;
import com.dorlaria.widget.EmptyView;
import com.dorlaria.widget.RefreshLayout;

import java.util.List;

public abstract class BaseListActivity<T> extends BaseActivity implements ListDisplay<T> {

    public RecyclerView recyclerView;
    RefreshLayout refreshLayout;
    EmptyView emptyView;
    private EmptyStateController emptyHelper;
    private PagingPresenter presenter;
    private ItemCollection<T> adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout from getLayoutId must contain the recyclerView, refreshLayout and emptyView
        // ids, because the lookups below are used without null checks.
        setContentView(getLayoutId());
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        emptyView = (EmptyView) findViewById(R.id.emptyView);

        emptyHelper = new EmptyStateController(emptyView);
        // The retry callback reads presenter when it runs, which is after it is assigned below.
        emptyView.setOnRetryListener(new ErrorCallback() {
            @Override
            public void onRetry() {
                presenter.refresh(); // 刷新View
            }
        });

        presenter = createPresenter(); // 生成Presenter
        // Intent extras reach the presenter before the first refresh; getExtras returns null when
        // the intent carries none.
        presenter.onCreate(getIntent().getExtras()); //意图抽取
        adapter = createAdapter();
        adapter.setOnLoadMoreRetryListener(new ErrorCallback() {
            @Override
            public void onRetry() {
                presenter.loadMore();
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
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must also be a RecyclerView.Adapter, or this cast throws. The layout manager
        // is set first, so an adapter that reads it on attach, as HeaderFooterAdapter does, finds
        // it.
        recyclerView.setAdapter((RecyclerView.Adapter) adapter);
        presenter.refresh(); // 刷新View
    }

    @Override
    public void hideRefresh() {
        refreshLayout.hideRefresh();
    }

    public void hideRefreshing() {
        refreshLayout.hideRefreshing();
    }

    public ItemCollection<T> getAdapter() {
        return adapter;
    }

    @Override
    public void replaceItems(List<T> list) { // view 替换现有Item
        // replaceAll does not notify, so refresh() redraws and the list returns to the top.
        adapter.replaceAll(list);
        adapter.refresh();
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void appendItems(List<T> list) {
        adapter.appendAll(list);
        // Setting the adapter back to idle lets the next scroll to the end request another page.
        // hideLoading does not notify, so refresh redraws the footer.
        adapter.hideLoading();
        adapter.refresh();
    }

    public EmptyStateController getEmptyHelper() {
        return emptyHelper;
    }

    /**
     * 设置空数据时的提示文字
     *
     * @param message 空数据提示文字
     */
    public EmptyStateController setEmptyText(String message) {
        // 设置内容
        emptyHelper.setEmptyText(message);
        return emptyHelper;
    }

    @Override
    public void showLoadMoreEnd() {
        // Shows the end footer. In HeaderFooterAdapter the resulting non-NORMAL state also stops
        // automatic load-more.
        adapter.showEmpty();
    }

    @Override
    public void showLoadMoreError() {
        adapter.showError();
    }

    protected int getLayoutId() {
        return R.layout.layout_common_list_empty_refresh;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base class has dismissed the dialog and disposed
        // subscriptions.
        if (presenter != null)
            presenter.onDestroy();
    }

    public abstract PagingPresenter createPresenter();

    public abstract ItemCollection<T> createAdapter();
}
