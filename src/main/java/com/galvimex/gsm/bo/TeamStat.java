/*
 * Holds one named integer statistic from a JSON entry or a Parcel. It also maps the four known
 * statistic keys to localized labels for display.
 */
package com.galvimex.gsm.bo;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;
import com.galvimex.gsm.ResourceIds;

import org.json.JSONObject;

/**
 * One statistic of a team's season, e.g. "num_matches" = 38.
 */
public class TeamStat implements Parcelable {

    public static final Parcelable.Creator<TeamStat> CREATOR = new TeamStatCreator();

    /**
     * KEYS and LABELS are parallel arrays: the key at index i is shown with the string resource at
     * the same index, so both must keep the same length and order.
     */
    private static final String[] KEYS = {"num_matches", "won_percent", "draw_percent", "lost_percent"};
    private static final int[] LABELS = {ResourceIds.textLabel1, ResourceIds.textLabel2,
            ResourceIds.textLabel3, ResourceIds.textLabel4};

    public final String name;
    public final int value;

    public TeamStat(JSONObject object) {
        this.name = JsonUtils.getString(object, "name");
        this.value = JsonUtils.getInt(object, "value", 0);
    }

    public TeamStat(Parcel in) {
        this.name = in.readString();
        this.value = in.readInt();
    }

    /** Label of a statistic key; any other text comes back unchanged. */
    public static String getDisplayName(Context context, String key) {
        // Scans the keys in order. For example, "won_percent" matches index 1 and returns the text
        // of textLabel2, while a null or unknown key matches nothing and is returned as given.
        for (int i = 0; i < KEYS.length; i++) {
            if (KEYS[i].equals(key)) {
                return context.getString(LABELS[i]);
            }
        }
        return key;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeInt(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
