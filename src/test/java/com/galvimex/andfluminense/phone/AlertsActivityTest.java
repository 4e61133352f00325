/*
 * Drives the alerts screen, opened from Home's drawer, against the server from AppHost.server(),
 * and checks three views of one state: the requests logged for the alerts host, the local
 * TeamAlerts row and the switches after the screen is opened again. Each test writes its own
 * ANDROID_ID, which appears in the request paths, so every regex matches only that test's device.
 * open() must run before row() and is called again to read the state back on a fresh screen. The
 * second test makes calendar requests fail and shows the alerts still load and still send changes.
 */
package com.galvimex.andfluminense.phone;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.widget.SwitchCompat;
import android.widget.ViewSwitcher;

import com.galvimex.andfluminense.AppHost;
import com.galvimex.andfluminense.R;
import com.galvimex.andpush.db.AlertsDatabase;
import com.galvimex.replacement.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The alerts switches register the team and its upcoming matches, and show the server's state again. */
@RunWith(RobolectricTestRunner.class)
public class AlertsActivityTest {

    /**
     * Host name passed to requestsTo to pick out the alert registration calls from the rest of the
     * server's log.
     */
    private static final String PUSH = "www.pushalerts.example";

    @Test
    public void switchChangesReachServerAndComeBack() {
        final ReplacementServer server = AppHost.server();
        final Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "alerts-1");
        AlertsActivity alerts = open();
        // Device segment of the push paths: package, ANDROID_ID, then the stored registration id;
        // when none is stored, string concatenation puts the text "null" there.
        final String device = "/com.galvimex.andfluminense/alerts-1/"
                + app.getSharedPreferences("GCM_PREFS", 0).getString("registrationId", null) + "/";
        assertFalse(row(alerts, R.id.notifications).isChecked());
        row(alerts, R.id.goals).performClick();
        // Polls until exactly one addallmatch call is logged and the local row's scores column
        // reads 1, so the checks below see both the request and the local write.
        AppHost.waitFor(() -> server.requestsTo(PUSH, ".*/addallmatch/.*" + device + ".*").size() == 1
                && teamRow(app, "scores") == 1);
        // With only the goals switch on, the first of the four flags after the device segment is 1
        // and the other three are 0.
        assertEquals(1, server.requestsTo(PUSH, "/gsmsocceralertes/addteam/7/0" + device + "1/0/0/0/\\w+/1\\.ijson").size());
        // The path starts with a slash, so element 0 of the split is empty and element 3 is the
        // third path segment, the comma-separated match ids.
        final String ids = server.requestsTo(PUSH, ".*/addallmatch/.*" + device + ".*").get(0).path.split("/")[3];
        // the team's fixtures in the calendar and in the match set
        assertEquals(new TreeSet<String>(Arrays.asList("1009", "1010", "1011", "1012", "1013", "9003")),
                new TreeSet<String>(Arrays.asList(ids.split(","))));
        // Turning on a single alert also turns the global switch on.
        assertTrue(row(alerts, R.id.notifications).isChecked());

        // A fresh screen, so the switch states below come from what was saved and fetched, not
        // from the clicks above.
        alerts = open();
        assertTrue(row(alerts, R.id.goals).isChecked());
        assertFalse(row(alerts, R.id.events).isChecked() || row(alerts, R.id.lineups).isChecked());
        assertTrue(row(alerts, R.id.notifications).isChecked());

        // The global switch sets all three; off removes the local row and the server keeps no flag.
        row(alerts, R.id.notifications).performClick();
        // Read right after the click without waiting, so the global switch clears the goals row at
        // once, before the server answers.
        assertFalse(row(alerts, R.id.goals).isChecked());
        // Waits for the all-off addteam call and for the local row to be gone, which teamRow
        // reports as -1.
        AppHost.waitFor(() -> server.requestsTo(PUSH, "/gsmsocceralertes/addteam/7/0" + device + "0/0/0/0/.*").size() == 1
                && teamRow(app, "scores") == -1);
        // The default is true, so a missing key fails this check just as a stored true would.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("com.galvimex.alerts.NOTIFICATION_ENABLED", true));
        alerts = open();
        assertFalse(row(alerts, R.id.goals).isChecked() || row(alerts, R.id.notifications).isChecked());
    }

    @Test
    public void failedCalendarStillShowsAlertsThatTheUserCanChange() {
        final ReplacementServer server = AppHost.server();
        final Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "alerts-2");
        // Every request whose path matches this pattern fails; finally clears the list so the rule
        // is gone even when an assertion throws.
        server.failing.add(".*/team_monthly_calendar/.*");
        try {
            final AlertsActivity alerts = open();
            // The team's alerts are still fetched for this device although its calendar request
            // failed.
            assertFalse(server.requestsTo("www.sportsdata.example", "/gsmsocceralertes/getalertsteam/.*alerts-2.*").isEmpty());
            row(alerts, R.id.goals).performClick();
            AppHost.waitFor(() -> server.requestsTo(PUSH, "/gsmsocceralertes/addteam/7/0/com.galvimex.andfluminense/alerts-2/.*").size() == 1);
        } finally {
            server.failing.clear();
        }
    }

    /** Opens the screen from Home's drawer and waits until the server's alerts are shown. */
    private static AlertsActivity open() {
        final HomeActivity home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // Opens the drawer item through Home's own handler instead of tapping the drawer.
        home.SlidingMenuItemClick(R.id.ribbon_menu_alerts);
        final AlertsActivity alerts = AppHost.startNext();
        final ViewSwitcher switcher = (ViewSwitcher) alerts.findViewById(R.id.switcher);
        // Child index 1 of the switcher is the state the javadoc calls shown; the switches are
        // read only after it.
        AppHost.waitFor(() -> switcher.getDisplayedChild() == 1);
        return alerts;
    }

    private static SwitchCompat row(AlertsActivity alerts, int rowId) {
        // Every row holds a switch with the same id, so the search starts from the row's own id to
        // reach the right one.
        return (SwitchCompat) alerts.findViewById(rowId).findViewById(R.id.switch_button);
    }

    /** A column of the team's row in the local alerts store, -1 when there is no row. */
    private static int teamRow(Application app, String column) {
        // Selects one column of the row whose id is 7, the team id in the addteam paths.
        final Cursor cursor = app.getContentResolver().query(AlertsDatabase.getTableUri(app, "TeamAlerts"),
                new String[] {column}, "id = ?", new String[] {"7"}, null);
        try {
            // moveToFirst is false on an empty result, which gives -1; the finally block closes
            // the cursor even if reading the column throws.
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        } finally {
            cursor.close();
        }
    }
}
