/*
 * Tests ListPresenter's paging with an anonymous subclass whose loadPage looks up the current page
 * in a map. It reports onDataLoaded, or onLoadFailed when the page is missing, before returning.
 * The view and the empty-state handler only record event names, so each test asserts the exact
 * order of calls after refresh() and loadMore(). requested records the page number of each load.
 */
package com.dorlaria.base;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Paging rules of ListPresenter, driven by a fake data source and a recording view. */
public class ListPresenterTest {

    /** Pages the fake source answers; a missing page fails. */
    private final Map<Integer, List<String>> pages = new HashMap<>();
    /**
     * Page numbers in the order loadPage asked for them.
     */
    private final List<Integer> requested = new ArrayList<>();
    private final List<String> events = new ArrayList<>();

    private final ListDisplay<String> view = new ListDisplay<String>() {
        public void replaceItems(List<String> items) { events.add("replace" + items); }
        public void appendItems(List<String> items) { events.add("append" + items); }
        public void hideRefresh() { events.add("hideRefresh"); }
        public void showLoadMoreEnd() { events.add("end"); }
        public void showLoadMoreError() { events.add("loadMoreError"); }
    };

    private final EmptyStateHandler empty = new EmptyStateHandler() {
        public boolean showLoading() { return true; }
        public void showEmpty() { events.add("empty"); }
        public void showError() { events.add("error"); }
        public void showContent() { events.add("content"); }
    };

    /**
     * loadPage answers synchronously, so each refresh or loadMore is complete when its call
     * returns.
     */
    private final ListPresenter<String, ListDisplay<String>> presenter = new ListPresenter<String, ListDisplay<String>>(view, empty) {
        @Override
        protected void loadPage() {
            requested.add(getPage());
            List<String> page = pages.get(getPage());
            if (page == null) onLoadFailed(); else onDataLoaded(page);
        }
    };

    @Test
    public void firstPageThenNextPage() {
        pages.put(1, Arrays.asList("a", "b"));
        pages.put(2, Collections.singletonList("c"));
        presenter.refresh();
        presenter.loadMore();
        // Page 1 shows content, replaces the items and hides the refresh. Page 2 only appends.
        assertEquals(Arrays.asList("content", "replace[a, b]", "hideRefresh", "append[c]"), events);
    }

    @Test
    public void failedPageGoesBackSoTheRetryAsksForItAgain() {
        pages.put(1, Arrays.asList("a", "b"));
        presenter.refresh();
        presenter.loadMore();
        pages.put(2, Collections.singletonList("c"));
        presenter.loadMore();
        // The retry asks for page 2 again, not page 3, so a failed page is not counted as loaded.
        assertEquals(Arrays.asList(1, 2, 2), requested);
        // A failed load-more hides the refresh before it shows the load-more error.
        assertEquals(Arrays.asList("content", "replace[a, b]", "hideRefresh", "hideRefresh", "loadMoreError", "append[c]"), events);
    }

    @Test
    public void emptyPageEndsPaging() {
        pages.put(1, Collections.singletonList("a"));
        pages.put(2, Collections.<String>emptyList());
        presenter.refresh();
        presenter.loadMore();
        // An empty later page ends paging instead of appending an empty list.
        assertEquals("end", events.get(events.size() - 1));
    }

    @Test
    public void emptyFirstPageShowsEmpty() {
        pages.put(1, Collections.<String>emptyList());
        presenter.refresh();
        // An empty first page shows the empty state instead of content, with no replace.
        assertEquals(Arrays.asList("empty", "hideRefresh"), events);
    }
}
