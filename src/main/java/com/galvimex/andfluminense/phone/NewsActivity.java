/*
 * Shows news items from paged GET_NEWS requests, grouped into one list section per publication day
 * with the newest day first. Each successful response is merged into an id set and a day-keyed
 * map, then the whole section list and a flat copy of it are rebuilt and given to the adapter.
 * Scrolling asks for the next page through loadMore, while a swipe refresh sets a flag so that the
 * next response first clears what was already collected. A response of exactly LIMIT items is
 * taken as a sign that more pages exist.
 */
package com.galvimex.andfluminense.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.widget.ViewSwitcher;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.LoadMoreListener;
import com.galvimex.andfluminense.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andfluminense.abstracts.Section;
import com.galvimex.andfluminense.bo.Feed;
import com.galvimex.andfluminense.data.PagingBundles;
import com.galvimex.andfluminense.data.WorkerType;
import com.galvimex.andfluminense.helpers.TeamImageUrls;
import com.galvimex.utils.HeaderSectionSimpleListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class NewsActivity extends NetcoDataActivityWithDrawer implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {

    /**
     * Page size sent with every request; a response of exactly this many items means another page
     * may follow.
     */
    private static final int LIMIT = 30;

    public static void launch(Context ctx) {
        Intent intent = new Intent(ctx, NewsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        ctx.startActivity(intent);
    }

    private ViewSwitcher mSwitcher;

    private HeaderSectionSimpleListView mListView;

    NewsDateSectionAdapter mAdapter;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Ids already shown, used to drop duplicates across pages; its size also picks the next page
     * number.
     */
    private Set<String> mIds = new HashSet<String>();

    /**
     * Day start in milliseconds mapped to that day's items, kept in descending key order so the
     * newest day is iterated first.
     */
    private Map<Long, List<Feed>> mMap = new TreeMap<Long, List<Feed>>(Collections.reverseOrder());

    /**
     * Flat copy of all items in the same order as the sections, rebuilt on every response.
     */
    List<Feed> mNews = new ArrayList<Feed>();

    private boolean mHasMoreItems;
    /**
     * Set only by onRefresh, so the next successful GET_NEWS response wipes the old data before
     * merging.
     */
    private boolean mIsFirstRefresh = false;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_news);
        setTitle(R.string.menu_news);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        TeamImageUrls.setupSwipeRefresh(mSwipeRefreshLayout, this);
        mSwitcher = (ViewSwitcher) findViewById(R.id.content_switcher);
        mListView = (HeaderSectionSimpleListView) findViewById(R.id.list);
        mListView.setEmptyView(findViewById(R.id.empty));
        mListView.setOnItemClickListener(new NewsItemClickListener(NewsActivity.this));
        // The first request goes out while the layout is set up; with no ids yet, loadMore asks
        // for page 1.
        loadMore();
    }

    /**
     * Linear search by id that returns the position of n in news; it returns news.size() when no
     * id matches, and 0 when either argument is null.
     */
    final int getNewsIndex(List<Feed> news, Feed n) {
        int index = 0;
        if (news != null && n != null) {
            while (index < news.size() && !TextUtils.equals(news.get(index).id, n.id)) {
                index++;
            }
        }
        return index;
    }

    @Override
    public int getRibbonMenuId() {
        return R.id.ribbon_menu_news;
    }

    @Override
    public void onRequestFinishedSuccess(WorkerType workerType, Bundle bundle) {
        mSwipeRefreshLayout.setRefreshing(false);
        switch (workerType) {
            case GET_NEWS:
                // Shows the second child of the switcher, for both success and error.
                mSwitcher.setDisplayedChild(1);
                List<Feed> news = bundle.getParcelableArrayList("result");
                // The adapter is created lazily on the first response and reused afterwards.
                if (mAdapter == null) {
                    mAdapter = new NewsDateSectionAdapter(this);
                    mListView.setAdapter(mAdapter);
                }
                if (mIsFirstRefresh) {
                    mIds.clear();
                    mMap.clear();
                    mAdapter.reset();
                    mIsFirstRefresh = false;
                }
                if (news != null) {
                    for (Feed feed : news) {
                        // Skips items whose id is already known, so overlapping pages add nothing
                        // twice.
                        if (!mIds.contains(feed.id)) {
                            mIds.add(feed.id);

                            // group news by the start of their publication day
                            Date date = new Date(feed.publishDate);
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);
                            // Removes the time of day in the device time zone; for 14:25:10.500 it
                            // subtracts 14 h, 25 min, 10 s and 500 ms, leaving that day's midnight
                            // as the key.
                            long ms = calendar.get(Calendar.MILLISECOND);
                            long s = calendar.get(Calendar.SECOND) * 1000;
                            long m = calendar.get(Calendar.MINUTE) * 1000 * 60;
                            long h = calendar.get(Calendar.HOUR_OF_DAY) * 1000 * 60 * 60;
                            long time = new Date(date.getTime() - h - m - s - ms).getTime();

                            List<Feed> fs = mMap.get(time);
                            if (fs == null) {
                                fs = new ArrayList<Feed>();
                                mMap.put(time, fs);
                            }
                            fs.add(feed);
                        }
                    }
                }
                // A short or empty page, or a missing result, stops further loadMore calls.
                mHasMoreItems = news != null && news.size() == LIMIT;
                mNews.clear();
                List<Section<Long, Feed>> sections = new ArrayList<Section<Long, Feed>>();
                // Sections and the flat list are rebuilt from the whole map, so earlier pages stay
                // in place and a new item joins its day's section.
                for (Map.Entry<Long, List<Feed>> entry : mMap.entrySet()) {
                    sections.add(new Section(entry.getKey(), entry.getValue()));
                    mNews.addAll(entry.getValue());
                }
                mAdapter.setSections(sections);
                break;
        }
    }

    @Override
    public void onRequestFinishedError(WorkerType workerType, Bundle bundle) {
        mSwipeRefreshLayout.setRefreshing(false);
        mSwitcher.setDisplayedChild(1);
    }

    @Override
    public boolean hasMoreItems() {
        return mHasMoreItems;
    }

    @Override
    public void loadMore() {
        // Next page from the count of unique ids: 0 ids gives 31/30 = 1, 30 gives 61/30 = 2, 59
        // gives 90/30 = 3.
        int page = (mIds.size() + LIMIT + 1) / LIMIT;
        loadRequest(WorkerType.GET_NEWS, PagingBundles.createPageBundle(LIMIT, page));
    }

    @Override
    public void onRefresh() {
        // Requests page 1 again; the flag makes the response replace the list instead of adding to
        // it.
        mIsFirstRefresh = true;
        loadRequest(WorkerType.GET_NEWS, PagingBundles.createPageBundle(LIMIT, 1));
    }
}
