/*
 * Groups a trophy category and id with a list of titles, each holding a competition name and a
 * dates string. The JSON path reads the titles from an optional array, and the Parcel path reads
 * them as a typed list using Title.CREATOR. writeToParcel and the Parcel constructor share the
 * order category, id, titles.
 */
package com.galvimex.andfluminense.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Trophy implements Parcelable {

    public static final Parcelable.Creator<Trophy> CREATOR = new TrophyCreator();

    public final String category;
    public final long id;
    public final List<Title> titles;

    public Trophy(Parcel parcel) {
        this.category = parcel.readString();
        this.id = parcel.readLong();
        // The list must exist before readTypedList, which fills the list it is given instead of
        // returning one.
        this.titles = new ArrayList<Title>();
        parcel.readTypedList(this.titles, Title.CREATOR);
    }

    public Trophy(JSONObject jsonObject) {
        this.category = JsonUtils.getString(jsonObject, "category");
        this.id = JsonUtils.getLong(jsonObject, "id");
        this.titles = new ArrayList<Title>();
        // A missing "titles" array leaves the list empty rather than null, so callers can iterate
        // over it without a check.
        final JSONArray titles = jsonObject.optJSONArray("titles");
        if (titles != null) {
            for (int i = 0; i < titles.length(); i++) {
                this.titles.add(new Title(titles.optJSONObject(i)));
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.category);
        out.writeLong(this.id);
        // writeTypedList writes the element count and then each Title through its writeToParcel,
        // and readTypedList in Trophy(Parcel) reverses this.
        out.writeTypedList(this.titles);
    }

    /**
     * One title entry of two strings. Its CREATOR is a TrophyTitleCreator, which Trophy's Parcel
     * constructor passes to readTypedList to rebuild each entry.
     */
    public static class Title implements Parcelable {

        public static final Parcelable.Creator<Title> CREATOR = new TrophyTitleCreator();

        public final String competition;
        public final String dates;

        public Title(JSONObject jsonObject) {
            this.competition = JsonUtils.getString(jsonObject, "competition");
            this.dates = JsonUtils.getString(jsonObject, "dates");
        }

        public Title(Parcel parcel) {
            this.competition = parcel.readString();
            this.dates = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(this.competition);
            out.writeString(this.dates);
        }
    }
}
