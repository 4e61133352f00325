package com.galvimex.andfluminense.phone;

import android.support.v4.app.Fragment;
import android.widget.ExpandableListView;
import android.widget.ViewSwitcher;

import com.galvimex.andfluminense.AppHost;
import com.galvimex.andfluminense.R;
import com.galvimex.replacement.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CalendarDebugTest {
    @Test
    public void debug() throws Exception {
        ShadowLog.stream = System.out;
        final ReplacementServer server = AppHost.server();
        final CalendarActivity activity = CalendarActivityTest.open(R.id.calendar_btn);
        AppHost.settle(3000);
        for (ReplacementServer.Request r : server.requests) System.out.println("REQ " + r.host + r.path);
        final Fragment calendar = activity.getSupportFragmentManager().findFragmentById(R.id.calendar_fragment);
        System.out.println("FRAG " + calendar + " view " + (calendar == null ? null : calendar.getView()));
        final ExpandableListView list = (ExpandableListView) calendar.getView().findViewById(R.id.list);
        System.out.println("ADAPTER " + list.getExpandableListAdapter() + " switcher " + ((ViewSwitcher) calendar.getView().findViewById(R.id.loader_switcher)).getDisplayedChild());
    }
}
