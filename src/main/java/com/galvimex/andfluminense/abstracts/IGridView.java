/*
 * A GridView base that loads results page by page as the user scrolls. initListView sets the
 * adapter, the click listener, the ListViewLoader and the view itself as scroll listener. When the
 * last item comes into view, onScroll calls populateList, which builds a page/limit Bundle, lets
 * the subclass add to it, and passes it to the loader with the subclass's WorkerType. Results come
 * back through onRequestFinished, which fills the ResultsAdapter and decides whether more pages
 * exist. mIsLoading, mIsExtensible and isReloading are shared by these paths, and initListView
 * must run before scrolling starts because populateList relies on mListViewLoader.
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
import android.widget.GridView;
import android.widget.ListAdapter;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.data.WorkerType;
import com.galvimex.asyncimageview.AsyncImageView;

import java.util.List;

public abstract class IGridView extends GridView implements android.widget.AbsListView.OnScrollListener {

    /**
     * Page size, sent as "limit" in every request and used as the default short-page threshold in
     * onRequestFinished.
     */
    public static final int LIMIT = 25;

    protected static final String SAVE_IS_LOADING = "saveIsLoading";

    protected static final String SAVE_IS_EXTENSIBLE = "saveIsExtensible";

    /**
     * Set in onScroll before a request is sent and cleared when the result arrives or on reset, so
     * only one scroll-driven request is in flight at a time.
     */
    protected volatile boolean mIsLoading = false;

    /**
     * Turns false after an empty page, a short page, a reached total or an exception; from then on
     * onScroll stops requesting until reset() or setExtensible(true).
     */
    protected volatile boolean mIsExtensible = true;

    /**
     * -1 means the total is unknown. It takes the first value other than -1 passed to
     * onRequestFinished, and nothing in this class sets it back to -1.
     */
    protected int totalItems = -1;

    /**
     * True from reload() until the next result arrives, so that result replaces the adapter
     * contents instead of being appended.
     */
    protected volatile boolean isReloading = false;

    protected ListViewLoader mListViewLoader;

    public MenuItem.OnMenuItemClickListener itemClickListener;

    public IGridView(Context context) {
        super(context);
    }

    public IGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void initListView(ResultsAdapter adapter, AdapterView.OnItemClickListener itemClickListener, ListViewLoader listViewLoader) {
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

    public void setExtensible(boolean extensible) {
        mIsExtensible = extensible;
    }

    protected void populateList(int start) {
        Bundle bundle = new Bundle();

        // Integer division maps an item offset to a 1-based page: start 0 gives page 1 and start
        // 50 gives page 3.
        int page = start / LIMIT + 1;
        bundle.putInt("page", page);
        bundle.putInt("limit", LIMIT);

        // The subclass may add its own parameters, and the Bundle it returns is the one sent.
        mListViewLoader.loadRequest(getWorkerType(), getRequestBundle(bundle));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Assumes a ResultsAdapter. If paging has already ended, the new adapter is marked as
        // having no more results so it shows no loading row.
        if (!mIsExtensible) ((ResultsAdapter) adapter).setNoMoreResults();
    }

    public abstract Bundle getRequestBundle(Bundle bundle);

    public void initializeListViewListeners(AdapterView.OnItemClickListener scheduleItemClickListener) {
        setOnItemClickListener(scheduleItemClickListener);
    }

    /**
     * Reopens scroll loading only; the adapter contents and totalItems are left as they are.
     */
    public void reset() {
        mIsExtensible = true;
        mIsLoading = false;
    }

    public void reload() {
        // Ignores repeat calls while a reload is pending. The reload always asks for page 1.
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

        // Loads only when no request is pending, more pages may exist, and the view is shown.
        if (!mIsLoading && mIsExtensible && getVisibility() == VISIBLE) {
            // True once the last item is on screen. An empty grid also matches (0 + 0 == 0), which
            // triggers the first load.
            if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                mIsLoading = true;
                populateList((totalItemCount == 0) ? 0 : totalItemCount - 1);
            }
        }
    }

    @Override
    public void onScrollStateChanged(final AbsListView l, final int state) {
        // Image loading in the visible rows is paused during a fling and resumed on any other
        // scroll state.
        searchAsyncImageViews(l, state == OnScrollListener.SCROLL_STATE_FLING);
    }

    private void searchAsyncImageViews(final ViewGroup l, final boolean paused) {
        final int childCount = l.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View view = l.getChildAt(i);
            // Rows without an R.id.image view are skipped.
            final AsyncImageView tmp = ((AsyncImageView) view.findViewById(R.id.image));
            if (tmp != null) {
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
     * Total unknown (-1), and the standard page size is the short-page threshold.
     */
    public void onRequestFinished(final List list) {
        onRequestFinished(list, -1, LIMIT);
    }

    public void onRequestFinished(final List list, final int limit) {
        onRequestFinished(list, -1, limit);
    }

    public void onRequestFinished(final List list, final int totalItems, final int limit) {
        try {
            // Only the first known total is kept; later values are ignored.
            if (this.totalItems == -1) {
                this.totalItems = totalItems;
            }
            final ResultsAdapter adapter = (ResultsAdapter) getAdapter();
            if ((list != null) && (list.size() != 0)) {
                // The old items are cleared only when new ones arrive, so a reload that returns
                // nothing leaves the current list in place.
                if (isReloading) {
                    adapter.clear();
                    isReloading = false;
                }
                adapter.addItems(list);

                // Example: with totalItems 60, the third page brings the count to 75, which is at
                // least 60, so paging ends.
                if (this.totalItems != -1 && getCount() >= this.totalItems) {
                    adapter.setNoMoreResults();
                    mIsExtensible = false;
                } else if (limit != -1 && list.size() < limit) {
                    adapter.setNoMoreResults();
                    mIsExtensible = false;
                }

                mIsLoading = false;
            } else {
                // A null or empty list ends paging and clears any pending reload.
                adapter.setNoMoreResults();
                mIsExtensible = false;
                mIsLoading = false;
                if (isReloading) {
                    isReloading = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            final ResultsAdapter adapter = (ResultsAdapter) getAdapter();
            adapter.setNoMoreResults();
            mIsExtensible = false;
            mIsLoading = false;
        }
    }

    /***********
     * End Data Loader stuff
     **************/

}
