/*
 * Robolectric tests for the news list and the article details screen, driven from the home
 * screen's sliding menu against the replacement server. openNews opens the news screen through the
 * home activity, takes the next started NewsActivity and waits for its content switcher to show
 * child 1, and tests then read the activity's mAdapter and mNews directly. The cases cover
 * day-sectioned ordering and paging on scroll, a refresh after a failed first load, IListView's
 * page counting on its own, DateFormatter under concurrent use, and the details screen's text,
 * zoom, share and up actions. openNews also sets mServer, which tests use to count requests.
 */
package com.galvimex.andfluminense.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galvimex.andfluminense.AppHost;
import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.IListView;
import com.galvimex.andfluminense.abstracts.ResultsAdapter;
import com.galvimex.andfluminense.bo.Feed;
import com.galvimex.andfluminense.data.WorkerType;
import com.galvimex.andfluminense.helpers.DateFormatter;
import com.galvimex.replacement.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News list by day, news details. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * DAY reduces a timestamp to its calendar day, so a section's day and an article's publish
     * date can be compared as strings. TIME is the locale's short time form that each list row is
     * expected to show.
     */
    private static final DateFormat DAY = new SimpleDateFormat("yyyyMMdd");
    private static final DateFormat TIME = DateFormat.getTimeInstance(DateFormat.SHORT);

    /**
     * Assigned by openNews, so it is only set in tests that open the news screen.
     */
    private ReplacementServer mServer;

    private NewsActivity openNews() {
        mServer = AppHost.server();
        final HomeActivity home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.SlidingMenuItemClick(R.id.ribbon_menu_news);
        final NewsActivity news = AppHost.startNext();
        // Waiting for child 1 means callers inspect the list only after the switcher has moved off
        // its first child.
        AppHost.waitFor(() -> ((ViewSwitcher) news.findViewById(R.id.content_switcher)).getDisplayedChild() == 1);
        return news;
    }

    @Test
    public void newsGroupedByDayNewestFirstAndNextPageOnScroll() {
        final NewsActivity news = openNews();
        // one section per day, newest day first, each holding that day's articles newest first
        long lastDay = Long.MAX_VALUE, last = Long.MAX_VALUE;
        // Counts articles across all sections, so the page total can be checked after the loop.
        int items = 0;
        for (int s = 0; s < news.mAdapter.getSectionCount(); s++) {
            final long day = news.mAdapter.getSection(s).getTitle();
            // The comparison is strict, so two sections for the same day fail the test.
            assertTrue(day < lastDay);
            lastDay = day;
            for (int i = 0; i < news.mAdapter.getSection(s).getItemCount(); i++) {
                final Feed feed = news.mAdapter.getSection(s).getItem(i);
                assertEquals(DAY.format(new Date(day)), DAY.format(new Date(feed.publishDate)));
                // last carries over from one section to the next, so ordering is checked across
                // the whole list and not only within one day. Equal publish times pass.
                assertTrue(feed.publishDate <= last);
                last = feed.publishDate;
                items++;
            }
        }
        // The first page holds 30 articles.
        assertEquals(30, items);
        final Feed newest = news.mAdapter.getSection(0).getItem(0);
        assertEquals("1039", newest.id);
        // The list's first three texts are the first section's date header, then the newest
        // article's time and title, so the header row comes before its articles.
        assertEquals(Arrays.asList(DateFormatter.format("d 'de' MMMM", newest.publishDate), TIME.format(new Date(newest.publishDate)),
                newest.title), AppHost.texts(news.findViewById(R.id.list)).subList(0, 3));

        final ListView list = (ListView) news.findViewById(R.id.list);
        // Selecting the last adapter position stands in for scrolling to the end. The list must
        // grow from 30 to 40 items with exactly one request for page 2, so a repeated end-of-list
        // event does not ask for the page twice.
        list.setSelection(news.mAdapter.getCount() - 1);
        AppHost.waitFor(() -> news.mNews.size() == 40);
        assertEquals(1, mServer.requestsTo("www.clubsite.example", ".*/news/2/30/").size());
    }

    @Test
    public void refreshAfterAFailedFirstLoadFillsTheList() {
        // Every news request fails during the first load, so the list has nothing to show and its
        // empty view is visible.
        AppHost.server().failing.add(".*/news/.*");
        final NewsActivity news = openNews();
        final ListView list = (ListView) news.findViewById(R.id.list);
        assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());
        // Failures are cleared before onRefresh, so only the refresh can fill the 30 items and
        // hide the empty view.
        mServer.failing.clear();
        news.onRefresh();
        AppHost.waitFor(() -> news.mNews.size() == 30);
        assertEquals(View.GONE, list.getEmptyView().getVisibility());
    }

    @Test
    public void pagedListAsksItsLoaderAndCountsNoHeaderAsAnItem() {
        final Context context = RuntimeEnvironment.getApplication();
        final List<Bundle> asked = new ArrayList<Bundle>();
        // getRequestBundle passes the bundle through unchanged, so the loader receives the "page"
        // value the list itself put in.
        final IListView list = new IListView(context) {
            @Override
            public Bundle getRequestBundle(Bundle bundle) {
                return bundle;
            }

            @Override
            protected WorkerType getWorkerType() {
                return WorkerType.GET_NEWS;
            }
        };
        // The header adds a row ahead of the adapter's items, which the end-of-list check must not
        // count as an item.
        list.addHeaderView(new TextView(context));
        final ResultsAdapter<String> adapter = new ResultsAdapter<String>() {
            { items = new ArrayList<String>(); }
            public int getCount() { return items.size(); }
            public Object getItem(int position) { return items.get(position); }
            public long getItemId(int position) { return position; }
            public View getView(int position, View convertView, ViewGroup parent) { return new TextView(context); }
        };
        // The loader lambda only records each params bundle in asked, so the test can read which
        // pages the list asked for without any fetch.
        list.initListView(adapter, null, (type, params) -> asked.add(params));
        list.reload();
        // A reload always starts at page 1.
        assertEquals(1, asked.get(0).getInt("page"));
        // two of three items: the header row is no item, so the end of the list asks for page 2
        list.onRequestFinished(Arrays.asList("a", "b"), 3, -1, adapter);
        list.onScroll(list, 0, 3, 3);
        assertEquals(2, asked.size());
        assertEquals(2, asked.get(1).getInt("page"));
        // reset must empty the adapter's items, so getCount falls back to 0.
        list.reset();
        assertEquals(0, adapter.getCount());
    }

    @Test
    public void monthTitlesFromSeveralThreadsAtOnce() throws Exception {
        // Reference titles for January to December 2016 are built once on the test thread. Each is
        // made by parsing "MM-yyyy" and formatting "MMMM yyyy".
        final String[] titles = new String[12];
        for (int m = 0; m < 12; m++) {
            titles[m] = DateFormatter.format("MMMM yyyy", DateFormatter.parse("MM-yyyy", String.format("%02d-2016", m + 1)));
        }
        // Four threads each make 3000 round trips, cycling the months with i % 12 and comparing
        // each result with the reference. A wrong title returns false. An exception inside a task
        // surfaces from result.get() and also fails the test.
        final ExecutorService threads = Executors.newFixedThreadPool(4);
        final List<Future<Boolean>> results = new ArrayList<Future<Boolean>>();
        for (int t = 0; t < 4; t++) {
            results.add(threads.submit(() -> {
                for (int i = 0; i < 3000; i++) {
                    final int m = i % 12;
                    if (!titles[m].equals(DateFormatter.format("MMMM yyyy", DateFormatter.parse("MM-yyyy", String.format("%02d-2016", m + 1))))) {
                        return false;
                    }
                }
                return true;
            }));
        }
        for (Future<Boolean> result : results) {
            assertTrue(result.get());
        }
        // The pool is shut down only after every future has been read.
        threads.shutdown();
    }

    @Test
    public void detailsOpenOnTappedArticleZoomShareAndUp() {
        final NewsActivity news = openNews();
        final ListView list = (ListView) news.findViewById(R.id.list);
        // Adapter positions include section header rows. For example, if day 1 has 5 articles, its
        // header is at 0 and its articles at 1 to 5, day 2's header is at 6, and its first article
        // is at 7, which is 5 + 2.
        final int position = news.mAdapter.getSection(0).getItemCount() + 2; // first article of day 2, with no picture
        final Feed tapped = (Feed) news.mAdapter.getItem(position);
        list.performItemClick(null, position, 0);
        final NewsDetailsActivity details = AppHost.startNext();

        // The details date is the "dd MMM '-' HH'h'mm" form of the publish date, in upper case.
        assertEquals(DateFormatter.format("dd MMM '-' HH'h'mm", tapped.publishDate).toUpperCase(),
                ((TextView) details.findViewById(R.id.date)).getText().toString());
        WebView web = null;
        // The pager's shown page is the fragment whose user-visible hint is true. The loop keeps
        // the last such fragment.
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint()) {
                web = (WebView) f.getView().findViewById(R.id.webview);
            }
        }
        // The shadow records the last HTML given to loadDataWithBaseURL, and the article title
        // must be in it.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(tapped.title));

        // Text zoom starts at 100 and the zoom menu item must raise it.
        assertEquals(100, web.getSettings().getTextZoom());
        shadowOf(details).clickMenuItem(R.id.textZoomButton);
        AppHost.pump();
        assertTrue(web.getSettings().getTextZoom() > 100);

        shadowOf(details).clickMenuItem(R.id.shareButton);
        // The started activity is a chooser that carries the ACTION_SEND intent in EXTRA_INTENT.
        final Intent share = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(tapped.title, share.getStringExtra(Intent.EXTRA_SUBJECT));

        // Up must start NewsActivity and also finish the details screen.
        shadowOf(details).clickMenuItem(android.R.id.home);
        assertEquals(NewsActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertTrue(details.isFinishing());
    }

    @Test
    public void zoomButtonsFollowTheTextSizeAlsoInARebuiltView() {
        final NewsActivity news = openNews();
        ((ListView) news.findViewById(R.id.list)).performItemClick(null, 1, 0);
        // Position 1 is the first article of the newest day, because position 0 is that day's
        // header.
        final NewsDetailsActivity details = AppHost.startNext();
        Fragment page = null;
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint()) {
                page = f;
            }
        }
        final View minus = page.getView().findViewById(R.id.zoom_moins);
        for (int i = 0; i < 3; i++) { // 16 down to the smallest size, 10
            minus.performClick();
            AppHost.pump();
        }
        // At the smallest size the minus button is hidden. One zoom step up, to 12, must show it
        // again.
        assertEquals(View.INVISIBLE, minus.getVisibility());
        shadowOf(details).clickMenuItem(R.id.textZoomButton);
        AppHost.pump();
        assertEquals(View.VISIBLE, minus.getVisibility());

        // the page's view is made again (12 now); one zoom makes it 14, not 16
        details.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        details.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        shadowOf(details).clickMenuItem(R.id.textZoomButton);
        AppHost.pump();
        // Text zoom is the size as a percentage of 16. Size 14 gives 100 * 14 / 16 = 87 in integer
        // arithmetic, whereas 16 would give 100.
        assertEquals(100 * 14 / 16, ((WebView) page.getView().findViewById(R.id.webview)).getSettings().getTextZoom());
    }
}
