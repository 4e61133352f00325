/*
 * Walks from a month of the calendar into CalendarMatchesActivity, checks its section titles and
 * match rows against CalendarData, then switches the goals alert of match 1009 on and off through
 * its dialog and checks the addmatch and delmatch requests the server logs. mActivity holds the
 * activity started by the latest open(), and alerts() looks up its dialog fragment there, so
 * open() must run before alerts(). The test ends by tapping the row, which must start
 * MatchesActivity for the same match.
 */
package com.galvimex.andfluminense.phone;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvimex.andfluminense.AppHost;
import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.bo.AlertMatch;
import com.galvimex.andfluminense.helpers.DateFormatter;
import com.galvimex.gsm.bo.Match;
import com.galvimex.replacement.CalendarData;
import com.galvimex.replacement.ReplacementServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A month of the calendar opens its matches, whose alert switches register on the server. */
@RunWith(RobolectricTestRunner.class)
public class CalendarMatchesActivityTest {

    private static final String PUSH = "www.pushalerts.example";

    /**
     * Set by each open(); reopening the month replaces it with the new activity.
     */
    private CalendarMatchesActivity mActivity;

    @Test
    public void monthListsServerMatchesAndAlertSwitchRegisters() throws Exception {
        final ReplacementServer server = AppHost.server();
        final Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "calendar-1");
        final JSONObject calendar = CalendarData.calendar(7, false, 0);
        final JSONArray index = calendar.getJSONArray("index");
        final List<Object> expected = new ArrayList<Object>();
        final List<JSONObject> matches = new ArrayList<JSONObject>();
        String month = null;
        for (int i = 0; i < index.length(); i++) {
            // Each month's title, written as "MMMM yyyy" from the "MM-yyyy" key, comes before that
            // month's match ids, the same order items() reads from the list.
            expected.add(DateFormatter.format("MMMM yyyy", DateFormatter.parse("MM-yyyy", index.getString(i))));
            for (JSONObject match : CalendarData.list(calendar.getJSONObject("flux").getJSONArray(index.getString(i)))) {
                expected.add(match.getLong("id"));
                matches.add(match);
                // Keeps the key of the month holding match 1009; other matches leave it unchanged.
                month = match.getLong("id") == 1009 ? index.getString(i) : month;
            }
        }
        // A final copy so the lambda below can capture it.
        final String key = month;

        final CalendarActivity calendarActivity = CalendarActivityTest.open(R.id.calendar_btn);
        final ExpandableListView months = (ExpandableListView) calendarActivity.findViewById(R.id.list);
        // Polls until the calendar shows a tagged view for that month, then taps it.
        AppHost.waitFor(() -> CalendarActivityTest.months(months).containsKey(key));
        CalendarActivityTest.months(months).get(key).performClick();
        ListView list = open();
        assertEquals(expected, items(list));
        // The list opens scrolled so that the tapped month's title is the first visible item.
        assertEquals(expected.indexOf(DateFormatter.format("MMMM yyyy", DateFormatter.parse("MM-yyyy", key))), list.getFirstVisiblePosition());
        for (JSONObject match : matches) {
            final View row = list.getAdapter().getView(expected.indexOf(match.getLong("id")), null, list);
            final boolean fixture = "fixture".equals(match.getString("status"));
            // A finished match shows its two scores, e.g. 2 and 1 give "2-1"; a fixture shows its
            // kick-off time as HH:mm, or the unknown-time text when date_time is 0 or less.
            final String wanted = !fixture ? match.getInt("team1_score") + "-" + match.getInt("team2_score")
                    : match.getLong("date_time") > 0 ? DateFormatter.format("HH:mm", match.getLong("date_time") * 1000)
                    : app.getString(R.string.match_time_unknown);
            final String shown = fixture ? text(row, R.id.start_time) : text(row, R.id.team1_score) + "-" + text(row, R.id.team2_score);
            assertEquals(match.getString("team1_name") + " " + wanted + " " + match.getString("team2_name"),
                    text(row, R.id.team1_name) + " " + shown + " " + text(row, R.id.team2_name));
        }
        // Looked up by boxed value; expected holds each id as a Long from getLong.
        final int position = expected.indexOf(1009L);

        final String device = "/com.galvimex.andfluminense/calendar-1/";
        Dialog dialog = alerts(list, position);
        assertFalse(goals(dialog).isChecked());
        goals(dialog).performClick();
        dialog.findViewById(R.id.save).performClick();
        // Polls until one addmatch call for 1009 is logged with the device and one free segment,
        // then the goals flag 1 and the other flags 0.
        AppHost.waitFor(() -> server.requestsTo(PUSH, "/gsmsocceralertes/addmatch/1009" + device + "[^/]*/1/0/0/0/\\w+/1\\.ijson").size() == 1);

        // Opened again, the switch shows what the server holds; switched off, the alert is removed.
        CalendarActivityTest.months(months).get(key).performClick();
        list = open();
        dialog = alerts(list, position);
        assertTrue(goals(dialog).isChecked());
        goals(dialog).performClick();
        dialog.findViewById(R.id.save).performClick();
        // The delete path lists the match, then the ANDROID_ID, then the package, an order unlike
        // that of addmatch.
        AppHost.waitFor(() -> server.requestsTo(PUSH, "/gsmsocceralertes/delmatch/1009/calendar-1/com.galvimex.andfluminense/1\\.ijson").size() == 1);
        // The alert button's tag carries the match's alert state, which must now have the scorer
        // alert off.
        assertFalse(((AlertMatch) list.getAdapter().getView(position, null, list).findViewById(R.id.alerts).getTag()).scorerAlert);

        list.performItemClick(null, position, position);
        final Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MatchesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1009, ((Match) next.getParcelableExtra("extra_match")).id);
    }

    /** Starts the matches screen that the app asked for and waits for its list and alerts. */
    private ListView open() {
        mActivity = AppHost.startNext();
        final ListView list = (ListView) mActivity.findViewById(R.id.list);
        // The list must be visible, hold match 1009, and its row's alert button must carry a tag,
        // so the alerts are loaded before any dialog is opened.
        AppHost.waitFor(() -> list.getVisibility() == View.VISIBLE && items(list).contains(1009L)
                && list.getAdapter().getView(items(list).indexOf(1009L), null, list).findViewById(R.id.alerts).getTag() != null);
        return list;
    }

    /** Taps the alert button of the row and returns the alerts dialog it opens. */
    private Dialog alerts(ListView list, int position) {
        list.getAdapter().getView(position, null, list).findViewById(R.id.alerts).performClick();
        // Runs the pending transaction that shows the dialog fragment before it is looked up by
        // tag.
        AppHost.pump();
        return ((DialogFragment) mActivity.getSupportFragmentManager().findFragmentByTag("AlertsDialogFragment")).getDialog();
    }

    private static SwitchCompat goals(Dialog dialog) {
        return (SwitchCompat) dialog.findViewById(R.id.goals).findViewById(R.id.switch_button);
    }

    /** Section titles and match ids of the list, in order. */
    private static List<Object> items(ListView list) {
        final List<Object> items = new ArrayList<Object>();
        // Stops one short of the count, so the last adapter item is left out; matches are given by
        // id and other items as they are.
        for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
            final Object item = list.getAdapter().getItem(i);
            items.add(item instanceof Match ? (Object) ((Match) item).id : item);
        }
        return items;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
