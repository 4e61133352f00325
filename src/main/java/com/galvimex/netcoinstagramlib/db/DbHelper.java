/*
 * Stores each signed-in Instagram user and its access token in a local SQLite table keyed by user
 * id. saveUser opens its own helper, writes one row and closes the helper, so callers never hold
 * an instance.
 */
package com.galvimex.netcoinstagramlib.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galvimex.netcoinstagramlib.bo.InstagramUser;

/**
 * Database of the users who signed in, one row per Instagram user id with its latest token.
 */
public final class DbHelper extends SQLiteOpenHelper {

    private DbHelper(Context context) {
        super(context, "netcoinstagramlib.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, which is what lets insertWithOnConflict detect a repeat sign-in
        // of the same user.
        db.execSQL("CREATE TABLE users (id TEXT PRIMARY KEY, username TEXT, profile_picture TEXT, website TEXT, access_token TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static void saveUser(Context context, InstagramUser user, String accessToken) {
        final ContentValues values = new ContentValues();
        values.put("id", user.id);
        values.put("username", user.name);
        values.put("profile_picture", user.profilePicture);
        values.put("website", user.website);
        values.put("access_token", accessToken);
        final DbHelper helper = new DbHelper(context);
        // CONFLICT_REPLACE deletes the existing row with the same id and inserts the new one, so
        // signing in again refreshes the profile fields and the token.
        helper.getWritableDatabase().insertWithOnConflict("users", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        helper.close();
    }
}
