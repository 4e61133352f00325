/*
 * Saves the text size as a float in the private "PREFS" file, separate from the default shared
 * preferences the other helpers use.
 */
package com.galvimex.andfluminense.helpers;

import android.content.Context;
import android.content.SharedPreferences;

public final class TextSizePrefs {
    public static void saveTextSize(Context context, float textSize) {
        SharedPreferences settings = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putFloat("TextSize", textSize);
        // commit() writes to disk synchronously, and its success result is ignored.
        editor.commit();
    }
}
