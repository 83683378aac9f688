/*
 * Adapter base that lays out an optional header row, the data rows and at most one footer row, and
 * turns adapter positions into list indexes by subtracting the header count. The footer's view
 * type is the current load state. Changing loadState and notifying the footer position therefore
 * swaps between the caller's footer view and the loading, no-more and error layouts. Subclasses
 * supply data rows through createItemViewHolder and bindItem. When load-more is on, a scroll
 * listener added at attach time calls showLoading and then the LoadMoreListener once the end of
 * the list is fully visible.
 */
package com.dorlaria.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.dorlaria.ErrorCallback;
import com.dorlaria.ItemCollection;
import com.dorlaria.Loadable;
import com.dorlaria.LoadMoreListener;
import com.dorlaria.OnItemClickListener;
import com.dorlaria.mylibrary.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView Adapter : 支持头和尾部，适用于Grid和Linear布局
 * UI : 分页加载，加载异常，加载数据完成
 */
public abstract class HeaderFooterAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter implements ItemCollection<T>, Loadable {

    /**
     * The header and load-state view types sit just below Integer.MAX_VALUE, away from the default
     * type 0 that getDataItemViewType returns, so createHolder can tell rows apart by type alone.
     */
    private static final int TYPE_HEADER = Integer.MAX_VALUE - 1;
    private View headerView, footerView;
    private List<T> dataList = new ArrayList<>();
    private int loadState = LoadState.NORMAL;
    private OnItemClickListener itemClickListener;
    private boolean loadMoreEnabled;
    private ErrorCallback retryListener;
    private LoadMoreListener loadMoreListener;

    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadState {
        int LOADING = Integer.MAX_VALUE - 3;
        int NO_MORE = Integer.MAX_VALUE - 5;
        int LOAD_ERROR = Integer.MAX_VALUE - 4;
        int NORMAL = Integer.MAX_VALUE - 6;
    }

    public HeaderFooterAdapter() {
    }

    public HeaderFooterAdapter(List<T> list) {
        // The given list is kept, not copied, and the collection methods below change it in place.
        this.dataList = list;
    }

    public HeaderFooterAdapter(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setFooterView(View footerView) {
        // Resetting to NORMAL makes the footer row show this view, because createHolder maps the
        // NORMAL type to footerView.
        this.loadState = LoadState.NORMAL;
        this.footerView = footerView;
    }

    public int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }

    private int getFooterCount() {
        // A footer row exists unless the state is NORMAL and no footer view is set; e.g. a header,
        // 5 items and state LOADING give getItemCount 1 + 5 + 1 = 7, with the footer at position
        // 6.
        return loadState == LoadState.NORMAL && footerView == null ? 0 : 1;
    }

    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    @Override
    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * Leaving NORMAL with no footer view, the footer row is announced as inserted. Otherwise the
     * existing footer row is rebound to the loading layout.
     */
    @Override
    public void showLoading() {
        if (loadState == LoadState.NORMAL && footerView == null) {
            loadState = LoadState.LOADING;
            notifyItemInserted(getFooterPosition());
        } else {
            loadState = LoadState.LOADING;
            notifyItemChanged(getFooterPosition());
        }
    }

    @Override
    public void hideLoading() {
        // Only resets the state and does not notify; appendItems in BaseListActivity follows this
        // with refresh() so the footer row is redrawn or dropped.
        loadState = LoadState.NORMAL;
    }

    @Override
    public void showEmpty() {
        loadState = LoadState.NO_MORE;
        notifyItemChanged(getFooterPosition());
    }

    @Override
    public void showError() {
        loadState = LoadState.LOAD_ERROR;
        notifyItemChanged(getFooterPosition());
    }

    private int getFooterPosition() {
        return getHeaderCount() + getDataCount();
    }

    /**
     * Picks the holder by view type. Header and NORMAL wrap the caller's views as they are, and
     * the load states inflate the library layouts into the parent. Any other type goes to the
     * subclass, with a click listener attached when one is set.
     */
    public final BaseViewHolder createHolder(final ViewGroup viewGroup, int viewType) {
        final BaseViewHolder holder;
        switch (viewType) {
            case TYPE_HEADER:
                holder = new BaseViewHolder(headerView);
                break;
            case LoadState.LOADING:
                holder = new BaseViewHolder(R.layout.layout_loading, viewGroup);
                break;
            case LoadState.NO_MORE:
                holder = new BaseViewHolder(R.layout.layout_no_more, viewGroup);
                break;
            case LoadState.LOAD_ERROR:
                holder = new BaseViewHolder(R.layout.layout_load_error, viewGroup);
                // The retry listener is read when the holder is created, so setting it later does
                // not reach error rows that already exist.
                if (retryListener != null)
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The tap first switches the footer to the loading layout, then asks
                            // the retry listener to load again.
                            showLoading();
                            retryListener.onRetry();
                        }
                    });
                break;
            case LoadState.NORMAL:
                holder = new BaseViewHolder(footerView);
                break;
            default:
                holder = createItemViewHolder(viewGroup, viewType);
                if (itemClickListener != null)
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The holder's current adapter position minus the header count gives
                            // the list index; e.g. with a header, a tap on adapter position 3
                            // reports data position 2.
                            itemClickListener.onItemClick(viewGroup, view, getDataPosition(holder.getAdapterPosition()));
                        }
                    });
                break;
        }
        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        // Rows in between header and footer reach bindItem with positions already shifted to list
        // indexes. The cast to VH relies on data rows coming from createItemViewHolder.
        if (!isHeaderPosition(position) && !isFooterPosition(position))// 不是 headerView 且不是 footerView
            bindItem((VH) holder, getDataPosition(position));
    }

    public final int getDataPosition(int position) {
        return position - getHeaderCount();
    }

    @Override
    public final int getItemCount() {
        return getHeaderCount() + getDataCount() + getFooterCount();
    }

    public int getDataItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public final int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            Log.e("getViewType", "isHeaderViewPos");
            return TYPE_HEADER;
        } else if (isFooterPosition(position)) {
            Log.e("getViewType", "isFooterViewPos");
            // The footer reports loadState itself as its type, which is why the LoadState
            // constants double as view types in createHolder.
            return loadState;
        } else {
            return getDataItemViewType(position);
        }
    }

    private boolean isFooterPosition(int position) {
        // Everything at or past headerCount + dataCount counts as footer, so the check only means
        // something for positions below getItemCount.
        return position >= getHeaderCount() + getDataCount();
    }

    abstract public void bindItem(VH holder, int position);

    abstract public VH createItemViewHolder(ViewGroup viewGroup, int viewType);

    protected int getDataCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void replaceAll(List<T> list) {
        // Replaces the contents in place and sets the footer back to NORMAL without notifying
        // RecyclerView, so callers must refresh afterwards.
        dataList.clear();
        dataList.addAll(list);
        loadState = LoadState.NORMAL;
    }

    @Override
    public List<T> getAll() {
        return dataList;
    }

    @Override
    public void appendAll(List<T> list) {
        dataList.addAll(list);
        // Each change from here on calls notifyDataSetChanged, so every row is rebound, header and
        // footer included.
        notifyDataSetChanged();
    }

    @Override
    public void set(int index, T item) {
        dataList.set(index, item);
        notifyDataSetChanged();
    }

    @Override
    public void add(T item) {
        dataList.add(item);
        notifyDataSetChanged();
    }

    @Override
    public T get(int index) {
        return dataList.get(index);
    }

    @Override
    public void insert(int index, T item) {
        dataList.add(index, item);
        notifyDataSetChanged();
    }

    @Override
    public void removeAt(int index) {
        dataList.remove(index);
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Under a grid, the header and footer span the whole row and each data item
                    // takes one cell.
                    return isHeaderPosition(position) || isFooterPosition(position) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
        // loadMoreEnabled is read once here, at attach time, so enabling it later adds no
        // listener. The check inside onScrolled lets it be switched off later.
        if (loadMoreEnabled)
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only downward scrolls in NORMAL state can trigger. showLoading moves the
                    // state to LOADING, so one load fires and no more until hideLoading,
                    // replaceAll or setFooterView restore NORMAL.
                    if (loadMoreEnabled && loadState == LoadState.NORMAL && dy > 0) {
                        // The cast holds for LinearLayoutManager and for GridLayoutManager, which
                        // extends it.
                        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // Fires when the last row is fully visible; e.g. with 10 rows and no
                        // footer, last visible position 9 gives 9 + 1 >= 10.
                        if (layoutManager.findLastCompletelyVisibleItemPosition() + 1 >= layoutManager.getItemCount()) {
                            if (loadMoreListener != null) {
                                HeaderFooterAdapter.this.showLoading();
                                loadMoreListener.onLoadMore();
                            }
                        }
                    }
                }
            });
    }

    @Override
    public void setOnLoadMoreRetryListener(ErrorCallback listener) {
        retryListener = listener;
    }
}
