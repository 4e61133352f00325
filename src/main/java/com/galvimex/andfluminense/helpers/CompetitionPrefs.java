/*
 * Stores the chosen Competition in the default shared preferences under two key sets, a main one
 * and a standings one, and reads either set back. Saving always offers the competition to the main
 * set but copies it to the standings set only when its id is nonzero. The standings slot therefore
 * keeps the last nonzero competition. A reader returns null when its id key was never written.
 */
package com.galvimex.andfluminense.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galvimex.andfluminense.bo.Competition;

public final class CompetitionPrefs {
    public static void saveCompetition(Context context, Competition competition) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        writeCompetition(prefs, competition,
                "com.galvimex.sportspro.ID", "com.galvimex.sportspro.NAME",
                "com.galvimex.sportspro.COLOR", "com.galvimex.sportspro.SID");

        // An id of 0 updates only the main set. For example, saving id 7 and then id 0 leaves
        // standings at 7 and main at 0.
        if (competition.competitionId != 0) {
            writeCompetition(prefs, competition,
                    "com.galvimex.sportspro.standings.ID", "com.galvimex.sportspro.standings.NAME",
                    "com.galvimex.sportspro.standings.COLOR", "com.galvimex.sportspro.standings.SID");
        }
    }

    public static Competition getStandingsCompetition(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return readCompetition(prefs,
                "com.galvimex.sportspro.standings.ID", "com.galvimex.sportspro.standings.NAME",
                "com.galvimex.sportspro.standings.COLOR", "com.galvimex.sportspro.standings.SID");
    }

    public static Competition getMainCompetition(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return readCompetition(prefs,
                "com.galvimex.sportspro.ID", "com.galvimex.sportspro.NAME",
                "com.galvimex.sportspro.COLOR", "com.galvimex.sportspro.SID");
    }

    private static Competition readCompetition(SharedPreferences prefs, String idKey, String nameKey, String colorKey, String seasonIdKey) {
        // The -1 defaults mark missing values. If the id exists but another key does not, the
        // fields come back as "" or -1.
        long competitionId = prefs.getLong(idKey, -1);
        String name = prefs.getString(nameKey, "");
        int color = prefs.getInt(colorKey, -1);
        long seasonId = prefs.getLong(seasonIdKey, -1);

        Competition competition = null;
        // A stored id of -1 cannot be told apart from no id, so it also yields null.
        if (competitionId != -1) {
            competition = new Competition(competitionId, name, color, seasonId);
        }
        return competition;
    }

    private static void writeCompetition(SharedPreferences prefs, Competition competition, String idKey, String nameKey, String colorKey, String seasonIdKey) {
        // Fields are written only when the stored id differs. Saving id 5 with a new name, color
        // or season over a stored id 5 leaves the old values in place.
        if (prefs.getLong(idKey, -1) != competition.competitionId) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            prefs
                    .edit()
                    .putLong(idKey, competition.competitionId)
                    .putString(nameKey, competition.name)
                    .putInt(colorKey, competition.color)
                    .putLong(seasonIdKey, competition.seasonId)
                    .apply();
        }
    }
}
