/*
 * Watches shared preferences for the key "com.galvimex.sportspro.ID"; when it changes, reloads the
 * main competition through CompetitionPrefs into the fragment's mSelectedCompetition and calls
 * updateUI. TextUtils.equals accepts a null key without throwing, and every other key is ignored.
 */
package com.galvimex.andfluminense.fragment;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galvimex.andfluminense.helpers.CompetitionPrefs;

final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final CalendarFragment calendarFragment;

    PreferenceChangeListener(CalendarFragment calendarFragment) {
        this.calendarFragment = calendarFragment;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                          String key) {
        if (TextUtils.equals(key, "com.galvimex.sportspro.ID")) {
            calendarFragment.mSelectedCompetition =
                    CompetitionPrefs.getMainCompetition(calendarFragment.getActivity());
            calendarFragment.updateUI();

        }
    }
}
