/*
 * Watches shared preferences for the standings competition key. When it changes, the chosen
 * competition is reread from CompetitionPrefs into the fragment and its UI is refreshed. Other
 * keys, and a null key, are ignored.
 */
package com.galvimex.andfluminense.fragment;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galvimex.andfluminense.helpers.CompetitionPrefs;

final class StandingsPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final StandingsFragment fragment;

    StandingsPreferenceListener(StandingsFragment standingsfragment) {
        fragment = standingsfragment;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedpreferences, String s) {
        if (TextUtils.equals(s, "com.galvimex.sportspro.standings.ID")) {
            fragment.mSelectedCompetition = CompetitionPrefs.getStandingsCompetition(fragment.getActivity());
            fragment.updateUI();
        }
    }
}
