/*
 * A ListView base that pages results in on scroll, shaped like the grid version but aware of
 * header and footer rows. initListView attaches the adapter, click listener, loader and scroll
 * listener. onScroll works out an item offset without header rows, and populateList turns it into
 * a page number and sends the request through the ListViewLoader. The caller passes the
 * ResultsAdapter into onRequestFinished, which appends or replaces items and updates the shared
 * flags mIsLoading, mIsExtensible and isReloading. reset() also resets the adapter, and
 * initListView must run before any scroll-driven load.
 */
package com.galvimex.andfluminense.abstracts;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.data.WorkerType;
import com.galvimex.asyncimageview.AsyncImageView;

import java.util.List;

public abstract class IListView extends ListView implements android.widget.AbsListView.OnScrollListener {

    /**
     * Page size used for every request and as the default short-page threshold.
     */
    public static final int LIMIT = 25;

    protected static final String SAVE_IS_LOADING = "saveIsLoading";

    protected static final String SAVE_IS_EXTENSIBLE = "saveIsExtensible";

    /**
     * Blocks new scroll-triggered requests until the pending result comes back.
     */
    protected volatile boolean mIsLoading = false;

    /**
     * False once paging has ended; reset() or setExtensible(true) reopens it.
     */
    protected volatile boolean mIsExtensible = true;

    /**
     * -1 means unknown. It is taken from the first onRequestFinished call that provides a total.
     */
    protected int totalItems = -1;

    /**
     * Makes the next non-empty result replace the list instead of being appended.
     */
    protected volatile boolean isReloading = false;

    protected ListViewLoader mListViewLoader;

    public MenuItem.OnMenuItemClickListener itemClickListener;

    public IListView(final Context context) {
        super(context);
    }

    public IListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public IListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public void initListView(final ResultsAdapter adapter, final AdapterView.OnItemClickListener itemClickListener, final ListViewLoader listViewLoader) {
        setAdapter(adapter);
        initializeListViewListeners(itemClickListener);
        setListViewLoader(listViewLoader);
        setOnScrollListener(this);
    }

    public void setListViewLoader(ListViewLoader listViewLoader) {
        mListViewLoader = listViewLoader;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    public void setExtensible(boolean ext) {
        mIsExtensible = ext;
    }

    protected void populateList(int start) {
        final Bundle bundle = new Bundle();

        // Ceiling division: start 0 gives page 1, start 24 gives ceil(0.96) + 1 = 2, and start 49
        // gives page 3.
        final int page = (int) Math.ceil((double) start / (double) LIMIT) + 1;
        bundle.putInt("page", page);
        bundle.putInt("limit", LIMIT);

        mListViewLoader.loadRequest(getWorkerType(), getRequestBundle(bundle));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Assumes a ResultsAdapter and re-applies the end-of-results state when paging has already
        // stopped.
        if (!mIsExtensible) ((ResultsAdapter) adapter).setNoMoreResults();
    }

    public abstract Bundle getRequestBundle(Bundle bundle);

    public void initializeListViewListeners(AdapterView.OnItemClickListener scheduleItemClickListener) {
        setOnItemClickListener(scheduleItemClickListener);
    }

    /**
     * Besides reopening paging, this resets the ResultsAdapter itself; totalItems is kept.
     */
    public void reset() {
        mIsExtensible = true;
        mIsLoading = false;
        // With header or footer rows, getAdapter() is the HeaderViewListAdapter around ours.
        final ListAdapter adapter = getAdapter();
        ((ResultsAdapter) (adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter)).reset();
    }

    public void reload() {
        // Ignores repeat calls while a reload is pending; reloading starts from page 1.
        if (!isReloading) {
            isReloading = true;
            populateList(0);
        }
    }

    /*************
     * End Adapter stuff
     ************/

    /**************
     * Scroll Listener stuff
     *************/

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Loads only when idle, extensible and visible.
        if (!mIsLoading && mIsExtensible && getVisibility() == VISIBLE) {
            if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                mIsLoading = true;
                // Header rows are not data. Example: 25 items plus 1 header gives totalItemCount
                // 26, start 25 - 1 = 24, and populateList sends page 2.
                int start = totalItemCount - getHeaderViewsCount();
                // With no data rows the offset stays 0, so page 1 is requested.
                if (start == 0) {
                    start = 0;
                } else {
                    start -= 1;
                }

                populateList(start);
            }
        }
    }

    @Override
    public void onScrollStateChanged(final AbsListView l, final int state) {
        // Image loading in visible rows is paused while flinging and resumed on any other state.
        searchAsyncImageViews(l, state == OnScrollListener.SCROLL_STATE_FLING);
    }

    private void searchAsyncImageViews(final ViewGroup l, final boolean paused) {
        final int childCount = l.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View view = l.getChildAt(i);
            final AsyncImageView tmp = ((AsyncImageView) view.findViewById(R.id.image));
            if (tmp != null) {
                // Only rows that contain an R.id.image view are affected.
                tmp.setPaused(paused);
            }
        }
    }
    /***********
     * End Scroll Listener stuff
     **************/

    /**************
     * Data Loader stuff
     *************/

    protected abstract WorkerType getWorkerType();

    /**
     * The ResultsAdapter is passed in directly, so there is no need to unwrap getAdapter().
     */
    public void onRequestFinished(final List list, final ResultsAdapter resultsAdapter) {
        onRequestFinished(list, -1, LIMIT, resultsAdapter);
    }

    public void onRequestFinished(final List list, final int limit, final ResultsAdapter resultsAdapter) {
        onRequestFinished(list, -1, limit, resultsAdapter);
    }

    public void onRequestFinished(final List list, final int totalItems, final int limit, final ResultsAdapter resultsAdapter) {
        try {
            // The first known total is kept for the rest of this view's life.
            if (this.totalItems == -1) {
                this.totalItems = totalItems;
            }
            if ((list != null) && (list.size() != 0)) {
                // Old items are cleared only when replacements arrive; an empty reload keeps them.
                if (isReloading) {
                    resultsAdapter.clear();
                    isReloading = false;
                }
                resultsAdapter.addItems(list);

                // getCount() is the ListView count, which includes header and footer rows once any
                // are added, so those are taken off. A limit of -1 skips the short-page check.
                if (this.totalItems != -1 && getCount() - getHeaderViewsCount() - getFooterViewsCount() >= this.totalItems) {
                    resultsAdapter.setNoMoreResults();
                    mIsExtensible = false;
                } else if (limit != -1 && list.size() < limit) {
                    resultsAdapter.setNoMoreResults();
                    mIsExtensible = false;
                }

                mIsLoading = false;
            } else {
                // A null or empty page marks the end and clears a pending reload.
                resultsAdapter.setNoMoreResults();
                mIsExtensible = false;
                mIsLoading = false;
                if (isReloading) {
                    isReloading = false;
                }
            }
        } catch (Exception e) {
            // Any failure ends paging so the scroll listener stops asking for more.
            e.printStackTrace();
            resultsAdapter.setNoMoreResults();
            mIsExtensible = false;
            mIsLoading = false;
        }
    }

    /***********
     * End Data Loader stuff
     **************/

}
