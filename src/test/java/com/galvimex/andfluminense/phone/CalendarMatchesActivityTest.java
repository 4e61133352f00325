package com.galvimex.andfluminense.phone;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ExpandableListAdapter;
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

/** J11: a month of the calendar opens its matches, whose alert switches register on the server. */
@RunWith(RobolectricTestRunner.class)
public class CalendarMatchesActivityTest {

    private static final String PUSH = "www.pushalerts.example";

    private CalendarMatchesActivity mActivity;

    @Test
    public void monthListsServerMatchesAndAlertSwitchRegisters() throws Exception {
        final ReplacementServer server = AppHost.server();
        final Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "calendar-1");
        final JSONObject calendar = CalendarData.calendar(7, false, 0);
        String key = null;
        for (int i = 0; key == null; i++) {
            key = calendar.getJSONObject("flux").getJSONArray(calendar.getJSONArray("index").getString(i))
                    .toString().contains("\"id\":1009,") ? calendar.getJSONArray("index").getString(i) : null;
        }

        final CalendarActivity calendarActivity = CalendarActivityTest.open(R.id.calendar_btn);
        final ExpandableListView months = (ExpandableListView) calendarActivity.findViewById(R.id.list);
        AppHost.waitFor(() -> months.getExpandableListAdapter() != null && !CalendarActivityTest.shown(months).isEmpty());
        month(months, key).performClick();
        ListView list = open();
        final int header = items(list).indexOf(DateFormatter.format("MMMM yyyy", DateFormatter.parse("MM-yyyy", key)));
        final JSONArray matches = calendar.getJSONObject("flux").getJSONArray(key);
        int position = -1;
        for (int i = 0; i < matches.length(); i++) {
            final JSONObject expected = matches.getJSONObject(i);
            final Match match = (Match) list.getAdapter().getItem(header + 1 + i);
            assertEquals(expected.getLong("id"), match.id);
            final View row = list.getAdapter().getView(header + 1 + i, null, list);
            final String shown = "played".equals(expected.getString("status"))
                    ? text(row, R.id.team1_score) + "-" + text(row, R.id.team2_score)
                    : text(row, R.id.start_time);
            final String wanted = "played".equals(expected.getString("status"))
                    ? expected.getInt("team1_score") + "-" + expected.getInt("team2_score")
                    : expected.getLong("date_time") > 0 ? DateFormatter.format("HH:mm", expected.getLong("date_time") * 1000)
                    : app.getString(R.string.match_time_unknown);
            assertEquals(expected.getString("team1_name") + " " + wanted + " " + expected.getString("team2_name"),
                    text(row, R.id.team1_name) + " " + shown + " " + text(row, R.id.team2_name));
            position = match.id == 1009 ? header + 1 + i : position;
        }

        final String device = "/com.galvimex.andfluminense/calendar-1/";
        SwitchCompat goals = goalsSwitch(list, position);
        assertFalse(goals.isChecked());
        goals.performClick();
        save();
        AppHost.waitFor(() -> server.requestsTo(PUSH, "/gsmsocceralertes/addmatch/1009" + device + "[^/]*/1/0/0/0/\\w+/1\\.ijson").size() == 1);

        // Opened again, the switch shows what the server holds; switched off, the alert is removed.
        month(months, key).performClick();
        list = open();
        goals = goalsSwitch(list, position);
        assertTrue(goals.isChecked());
        goals.performClick();
        save();
        AppHost.waitFor(() -> server.requestsTo(PUSH, "/gsmsocceralertes/delmatch/1009/calendar-1/com.galvimex.andfluminense/1\\.ijson").size() == 1);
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
        AppHost.waitFor(() -> list.getVisibility() == View.VISIBLE && items(list).contains(1009L)
                && list.getAdapter().getView(items(list).indexOf(1009L), null, list).findViewById(R.id.alerts).getTag() != null);
        return list;
    }

    /** Opens the alert dialog of the row and returns its goals switch. */
    private SwitchCompat goalsSwitch(ListView list, int position) {
        list.getAdapter().getView(position, null, list).findViewById(R.id.alerts).performClick();
        AppHost.pump();
        return (SwitchCompat) dialog().getDialog().findViewById(R.id.goals).findViewById(R.id.switch_button);
    }

    private void save() {
        dialog().getDialog().findViewById(R.id.save).performClick();
        AppHost.pump();
    }

    private DialogFragment dialog() {
        return (DialogFragment) mActivity.getSupportFragmentManager()
                .findFragmentByTag("AlertsDialogFragment");
    }

    /** Section titles and match ids of the list, in order. */
    private static List<Object> items(ListView list) {
        final List<Object> items = new ArrayList<Object>();
        for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
            final Object item = list.getAdapter().getItem(i);
            items.add(item instanceof Match ? (Object) ((Match) item).id : item);
        }
        return items;
    }

    private static View month(ExpandableListView months, String key) {
        final ExpandableListAdapter adapter = months.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                final View row = adapter.getChildView(g, c, false, null, months);
                for (int id : new int[] {R.id.month_view1, R.id.month_view2, R.id.month_view3}) {
                    if (key.equals(row.findViewById(id).getTag())) {
                        return row.findViewById(id);
                    }
                }
            }
        }
        throw new AssertionError("no month " + key);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
