/*
 * Content provider over one SQLite file with two tables of identical shape, TeamAlerts and
 * MatchAlerts. The static helpers build the table URI from the package name and go through the
 * ContentResolver, which routes the call to query, insert, delete or update here. Each of these
 * four resolves the table from the URI's last segment with table() before touching the database.
 * The SQLiteOpenHelper is only created in onCreate, and the database file is opened on the first
 * read or write.
 */
package com.galvimex.andpush.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.Arrays;
import java.util.List;

/**
 * Local store of the team and match alerts registered on the push server, one row per id with its
 * flags, served as content://&lt;package&gt;.alerts/&lt;table&gt;.
 */
public final class AlertsDatabase extends ContentProvider {

    /**
     * Table names accepted by table(), and also the tables the helper creates; a name added here
     * gets its table only when the database file is first created.
     */
    private static final List<String> TABLES = Arrays.asList("TeamAlerts", "MatchAlerts");

    private SQLiteOpenHelper mHelper;

    public static Uri getTableUri(Context context, String table) {
        return Uri.parse("content://" + context.getPackageName() + ".alerts/" + table);
    }

    /**
     * Booleans are stored as SQLite integers 1 or 0. cards is not set, and because insert replaces
     * any row with the same id, the new row takes the column default 0 for cards even if the
     * earlier row had 1.
     */
    public static void saveMatchAlert(Context context, long matchId, boolean lineups, boolean periods, boolean scores) {
        final ContentValues values = new ContentValues();
        values.put("id", matchId);
        values.put("lineups", lineups);
        values.put("periods", periods);
        values.put("scores", scores);
        context.getContentResolver().insert(getTableUri(context, "MatchAlerts"), values);
    }

    /**
     * Removes the team's row by id; an id with no row simply affects nothing.
     */
    public static void deleteTeamAlert(Context context, long teamId) {
        context.getContentResolver().delete(getTableUri(context, "TeamAlerts"), "id = ?",
                new String[]{String.valueOf(teamId)});
    }

    @Override
    public boolean onCreate() {
        // Database file alerts.db at schema version 1; the helper creates or opens it only on the
        // first getReadableDatabase or getWritableDatabase call.
        mHelper = new SQLiteOpenHelper(getContext(), "alerts.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String table : TABLES) {
                    // id is the INTEGER PRIMARY KEY and therefore the SQLite rowid, so the row
                    // number that insert returns equals the alert id; flags default to 0.
                    db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY, cards INTEGER DEFAULT 0,"
                            + " lineups INTEGER DEFAULT 0, periods INTEGER DEFAULT 0, scores INTEGER DEFAULT 0)");
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Returning true reports the provider as loaded; no disk access happens here.
        return true;
    }

    /**
     * A last segment outside TABLES, including a URI with no path (null segment), throws
     * IllegalArgumentException before the database is opened.
     */
    private static String table(Uri uri) {
        final String table = uri.getLastPathSegment();
        if (!TABLES.contains(table)) {
            throw new IllegalArgumentException("Unknown table: " + uri);
        }
        return table;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No group-by or having clause; projection, selection and sort order go straight to
        // SQLite.
        return mHelper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** Replaces the row of the same id, if any. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // CONFLICT_REPLACE makes a repeated id overwrite the previous row instead of failing;
        // insertWithOnConflict returns -1 on error.
        final long row = mHelper.getWritableDatabase().insertWithOnConflict(table(uri), null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        // Since the row number is the id, saving match 42 returns .../MatchAlerts/42; null signals
        // a failed insert.
        return row < 0 ? null : ContentUris.withAppendedId(uri, row);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Returns the number of rows removed; a null selection removes every row of the table.
        return mHelper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Returns the number of rows changed; unlike insert, an id without a row is not created
        // here.
        return mHelper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
    }
}
