package com.galvimex.andfluminense.phone;

import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.galvimex.andfluminense.AppHost;
import com.galvimex.andfluminense.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Test
    public void explore() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        final com.galvimex.replacement.ReplacementServer server = AppHost.server();
        long t0 = System.currentTimeMillis();
        final HomeActivity home = AppHost.start(new android.content.Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.SlidingMenuItemClick(R.id.ribbon_menu_news);
        final NewsActivity news = AppHost.startNext();
        AppHost.waitFor(() -> ((ViewSwitcher) news.findViewById(R.id.content_switcher)).getDisplayedChild() == 1);
        AppHost.settle(500);
        System.out.println("T " + (System.currentTimeMillis() - t0));
        for (com.galvimex.replacement.ReplacementServer.Request r : server.requests) System.out.println("REQ " + r.host + r.path);
        ListView list = (ListView) news.findViewById(R.id.list);
        if (news.mAdapter == null) return; System.out.println("count " + news.mAdapter.getCount() + " children " + list.getChildCount() + " h " + list.getHeight());
        System.out.println(AppHost.texts(list));
        list.setSelection(news.mAdapter.getCount() - 1);
        AppHost.settle(1000);
        System.out.println("count " + news.mAdapter.getCount() + " children " + list.getChildCount() + " first " + list.getFirstVisiblePosition());
    }
}
