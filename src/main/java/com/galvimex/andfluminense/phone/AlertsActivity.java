/*
 * Shows the team's push-alert switches (a global notification switch plus lineups, events and
 * goals) and keeps them in sync with the alert service. Loading is a chain: a GET_CALENDAR request
 * collects the ids of upcoming matches, and its end (success or error) triggers GET_TEAM_ALERTS,
 * whose result sets the switches without firing their listeners (through mBlockRecursion) and
 * flips the ViewSwitcher from child 0 to child 1. saveAlertas is the write path: it stores the
 * global flag, registers the team alert and then batch-registers every collected upcoming match
 * with the same three flags. The switch listeners are built with a reference to this activity.
 */
package com.galvimex.andfluminense.phone;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andfluminense.data.WorkerType;
import com.galvimex.andfluminense.helpers.NotificationPrefs;
import com.galvimex.andpush.util.DeviceInfo;
import com.galvimex.gsm.BundleFactory;
import com.galvimex.gsm.Mode;
import com.galvimex.gsm.bo.Match;
import com.galvimex.gsm.bo.TeamAlert;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AlertsActivity extends NetcoDataActivityWithDrawer {

    /**
     * Global on/off switch; its state is also written to NotificationPrefs both after loading and
     * on every save.
     */
    private SwitchCompat mNotification;
    SwitchCompat mLineups;
    SwitchCompat mEvents;
    SwitchCompat mGoals;
    private ViewSwitcher mSwitcher;
    // Set while the switches are changed from code, so the listeners ignore those changes
    boolean mBlockRecursion;
    /**
     * Ids of matches that are neither started nor finished, refilled by each successful
     * GET_CALENDAR; a set, so a match listed under two calendar keys is counted once.
     */
    private Set<Long> mMatchIds = new HashSet<Long>();

    /**
     * One listener instance is shared by the lineups, events and goals switches.
     */
    private CompoundButton.OnCheckedChangeListener mAlertsCheckedListener = new AlertsCheckedListener(this);

    /**
     * CLEAR_TOP reuses an existing instance in the task instead of stacking a second one.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, AlertsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public int getRibbonMenuId() {
        return R.id.ribbon_menu_alerts;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_alerts);
        setTitle(R.string.menu_alerts);
        // Child 0 is shown until team alerts load, then child 1.
        mSwitcher = (ViewSwitcher) findViewById(R.id.switcher);
        ((TextView) findViewById(R.id.notification_header)).setText(R.string.menu_alerts);
        ((TextView) findViewById(R.id.alerts_header)).setText(R.string.alerts_notifications_header);

        View rowLineups = findViewById(R.id.lineups);
        // The lineups and goals rows get the even-row background colour; the events and
        // notification rows keep the layout's own.
        rowLineups.setBackgroundColor(getResources().getColor(R.color.menu_item_even_bkg));
        setupRow(rowLineups, R.drawable.ic_alerts_lineups, R.string.alerts_escalation);
        mLineups = (SwitchCompat) rowLineups.findViewById(R.id.switch_button);
        mLineups.setOnCheckedChangeListener(mAlertsCheckedListener);

        View rowEvents = findViewById(R.id.events);
        setupRow(rowEvents, R.drawable.ic_alerts_events, R.string.alerts_events);
        mEvents = (SwitchCompat) rowEvents.findViewById(R.id.switch_button);
        mEvents.setOnCheckedChangeListener(mAlertsCheckedListener);

        View rowGoals = findViewById(R.id.goals);
        rowGoals.setBackgroundColor(getResources().getColor(R.color.menu_item_even_bkg));
        setupRow(rowGoals, R.drawable.ic_alerts_goals, R.string.alerts_goals);
        mGoals = (SwitchCompat) rowGoals.findViewById(R.id.switch_button);
        mGoals.setOnCheckedChangeListener(mAlertsCheckedListener);

        View rowNotification = findViewById(R.id.notifications);
        setupRow(rowNotification, R.drawable.ic_alerts_bell, R.string.alerts_notification_title);
        mNotification = (SwitchCompat) rowNotification.findViewById(R.id.switch_button);
        mNotification.setOnCheckedChangeListener(new AlertsSwitchListener(this));

        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Initial global switch comes from the stored preference (default true), set through
        // setGlobalNotification so the listener does not react; the server result later overwrites
        // it.
        setGlobalNotification(pref.getBoolean("com.galvimex.alerts.NOTIFICATION_ENABLED", true));
        final long applicationId = Long.parseLong(getString(R.string.application_id));
        final long teamId = Long.parseLong(getString(R.string.team_id));
        // Team arguments: the application and team ids are parsed from string resources, so a
        // non-numeric resource throws NumberFormatException here.
        final Bundle args = BundleFactory.buildTeamArgs(applicationId, teamId, "pt", Mode.MODE_ONE);
        loadRequest(WorkerType.GET_CALENDAR, args);
    }

    /**
     * Sends the current switch state: first the global flag to preferences, then the team-wide
     * registration, then, only when upcoming matches are known, one batch request covering all of
     * them.
     */
    final void saveAlertas() {
        NotificationPrefs.setNotificationEnabled(this, mNotification.isChecked());
        updateAlerts();
        if (!mMatchIds.isEmpty()) {
            // Copies the set into a primitive array in the HashSet's iteration order; for ids {10,
            // 20} the array holds both values in whatever order the set yields.
            final long[] idsArray = new long[mMatchIds.size()];
            int i = 0;
            for (Long id : mMatchIds) {
                idsArray[i] = id;
                i++;
            }
            final boolean goals = mGoals.isChecked();
            final boolean events = mEvents.isChecked();
            final boolean lineups = mLineups.isChecked();
            final Bundle params = new Bundle();
            // Goals, events and lineups go under ACBUT, ACTEMP and ACCOM respectively; ACCARD is
            // always sent as false.
            params.putLongArray("matchId", idsArray);
            params.putBoolean("ACBUT", goals);
            params.putBoolean("ACTEMP", events);
            params.putBoolean("ACCOM", lineups);
            params.putBoolean("ACCARD", false);
            loadRequest(WorkerType.REGISTER_BATCH_MATCH_ALERT, params);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each time the activity becomes visible it goes back to child 0 and restarts the
        // calendar, then team alerts, chain.
        mSwitcher.setDisplayedChild(0);
        final long applicationId = Long.parseLong(getString(R.string.application_id));
        final long teamId = Long.parseLong(getString(R.string.team_id));
        final Bundle args = BundleFactory.buildTeamArgs(applicationId, teamId, "pt", Mode.MODE_ONE);
        loadRequest(WorkerType.GET_CALENDAR, args);
    }

    /**
     * Registers the three alert flags for the whole team with compId 0, sending the gcm_sender_id
     * string resource under REGISTRATION_ID.
     */
    private void updateAlerts() {
        long teamId = Long.parseLong(getString(R.string.team_id));
        final boolean goals = mGoals.isChecked();
        final boolean events = mEvents.isChecked();
        final boolean lineups = mLineups.isChecked();
        final String registrationId = getString(R.string.gcm_sender_id);
        final Bundle params = new Bundle();
        params.putLong("teamId", teamId);
        params.putLong("compId", 0L);
        params.putBoolean("ACBUT", goals);
        params.putBoolean("ACTEMP", events);
        params.putBoolean("ACCOM", lineups);
        params.putString("REGISTRATION_ID", registrationId);
        loadRequest(WorkerType.REGISTER_TEAM_ALERT, params);
    }

    private void setupRow(View view, int imageResId, int textResId) {
        ((ImageView) view.findViewById(R.id.image)).setImageResource(imageResId);
        ((TextView) view.findViewById(R.id.text)).setText(textResId);
    }

    /**
     * The finally block clears mBlockRecursion even if a setChecked call throws, so the listeners
     * are never left muted.
     */
    final void setSwitchValues(boolean lineups, boolean events, boolean goals) {
        try {
            mBlockRecursion = true;
            mLineups.setChecked(lineups);
            mEvents.setChecked(events);
            mGoals.setChecked(goals);
        } finally {
            mBlockRecursion = false;
        }
    }

    final void setGlobalNotification(boolean enabled) {
        try {
            mBlockRecursion = true;
            mNotification.setChecked(enabled);
        } finally {
            mBlockRecursion = false;
        }
    }

    @Override
    public void onRequestFinishedSuccess(WorkerType type, Bundle resultData) {
        // A null result ends handling for every type, so a GET_CALENDAR success with null data
        // does not go on to request team alerts.
        if (resultData == null)
            return;
        switch (type) {
            case GET_TEAM_ALERTS:
                mSwitcher.setDisplayedChild(1);
                final long teamId = Long.parseLong(getString(R.string.team_id));
                ArrayList<TeamAlert> alerts = resultData.getParcelableArrayList("result");
                if (alerts == null) {
                    alerts = new ArrayList<TeamAlert>();
                }
                // Only the first alert whose teamId equals the team_id resource is used; any
                // others in the list are ignored.
                TeamAlert alert = null;
                for (TeamAlert alertIt : alerts) {
                    if (alertIt.teamId == teamId) {
                        alert = alertIt;
                        break;
                    }
                }
                if (alert == null) {
                    // No matching alert means nothing is registered: all three switches and the
                    // global switch go off.
                    setSwitchValues(false, false, false);
                    setGlobalNotification(false);
                } else {
                    setSwitchValues(alert.lineupsAlert != 0, alert.eventsAlert != 0, alert.goalsAlert != 0);
                    // Global switch is on when any flag is non-zero; for lineups 0, events 1,
                    // goals 0 the switches read off/on/off and the global switch is on.
                    boolean notification = alert.lineupsAlert != 0 || alert.eventsAlert != 0 || alert.goalsAlert != 0;
                    setGlobalNotification(notification);
                }
                // Persists whatever the server state set, replacing the preference value read in
                // setContentView.
                NotificationPrefs.setNotificationEnabled(this, mNotification.isChecked());
                break;
            case GET_CALENDAR:
                final List<String> indexes = resultData.getStringArrayList("Indexes");
                final Bundle matches = resultData.getBundle("result");
                // Cleared before the null checks, so a successful result without Indexes or result
                // leaves the set empty.
                mMatchIds.clear();
                if (indexes != null && matches != null) {
                    for (String index : indexes) {
                        final List<Match> localMatches = matches.getParcelableArrayList(index);
                        if (localMatches != null) {
                            for (Match match : localMatches) {
                                // Only matches not finished and not started are kept, so alerts
                                // are registered just for upcoming games.
                                if (!match.isFinished() && !match.started) {
                                    mMatchIds.add(match.id);
                                }
                            }
                        }
                    }
                }
                // Team alerts are requested once the calendar load ends (on error too), keyed by
                // the Android ID.
                final String deviceId = DeviceInfo.getAndroidId(this);
                final Bundle alertArgs = new Bundle();
                alertArgs.putString("UserId", deviceId);
                loadRequest(WorkerType.GET_TEAM_ALERTS, alertArgs);
                break;
        }
    }

    @Override
    public void onRequestFinishedError(WorkerType type, Bundle resultData) {
        // A GET_TEAM_ALERTS error shows the switches. A GET_CALENDAR error still requests the team
        // alerts; the match ids stay as the last good calendar load left them.
        switch (type) {
            case GET_TEAM_ALERTS:
                mSwitcher.setDisplayedChild(1);
                break;
            case GET_CALENDAR:
                final Bundle alertArgs = new Bundle();
                alertArgs.putString("UserId", DeviceInfo.getAndroidId(this));
                loadRequest(WorkerType.GET_TEAM_ALERTS, alertArgs);
                break;
        }
    }
}
