/*
 * Describes one competition season, built from a JSON object, from a Parcel, or from four given
 * values with the rest zeroed. The JSON path turns a hex color string into an opaque ARGB int and
 * uses -1 when the string is absent or can't be parsed. writeToParcel and the Parcel constructor
 * must list the ten fields in the same order and with the same types, since the Parcel holds only
 * raw values.
 */
package com.galvimex.andfluminense.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

public class Competition implements Parcelable {

    public static final Parcelable.Creator<Competition> CREATOR = new CompetitionCreator();

    public final long seasonId;
    public final int type;
    public final int color;
    public final int roundFormType;
    public final String areaName;
    public final String format;
    public final int seasonName;
    public final long competitionId;
    public final String name;
    public final int displayOrder;

    /**
     * Fields not passed in get 0 or an empty string, not the -1 fallbacks that the JSON
     * constructor passes to getInt.
     */
    public Competition(long competitionId, String name, int color, long seasonId) {
        this.seasonId = seasonId;
        this.type = 0;
        this.color = color;
        this.roundFormType = 0;
        this.areaName = "";
        this.format = "";
        this.seasonName = 0;
        this.competitionId = competitionId;
        this.name = name;
        this.displayOrder = 0;
    }

    public Competition(JSONObject jsonObject) {
        this.seasonId = JsonUtils.getLong(jsonObject, "sid");
        this.type = JsonUtils.getInt(jsonObject, "comp_type", -1);
        this.roundFormType = JsonUtils.getInt(jsonObject, "rnd_form_type", -1);
        this.areaName = JsonUtils.getString(jsonObject, "area_name");
        this.format = JsonUtils.getString(jsonObject, "comp_format");
        this.seasonName = JsonUtils.getInt(jsonObject, "seas_name", -1);
        this.competitionId = JsonUtils.getLong(jsonObject, "cid");
        this.name = JsonUtils.getString(jsonObject, "comp_name");
        this.displayOrder = JsonUtils.getInt(jsonObject, "display_order", -1);
        // -1 is 0xFFFFFFFF, the same int that a parsed "#FFFFFF" yields, since 0xFFFFFF |
        // 0xFF000000 is also 0xFFFFFFFF.
        int temptColor = -1;
        try {
            // The first character is dropped as a prefix, so "#1A2B3C" gives "1A2B3C", which
            // parses as 0x1A2B3C. Eight hex digits such as "#FF1A2B3C" exceed Integer.MAX_VALUE
            // and throw NumberFormatException, and a null string makes substring throw
            // NullPointerException.
            temptColor = Integer.parseInt(JsonUtils.getString(jsonObject, "color").substring(1), 16);
            // Setting the top byte to 0xFF makes the color fully opaque: 0x1A2B3C becomes
            // 0xFF1A2B3C.
            temptColor = temptColor | 0xFF000000;
        } catch (NullPointerException e) {
            // keeps -1 when the color is missing
        } catch (NumberFormatException e) {
            // keeps -1 when the color is not hexadecimal
        }
        this.color = temptColor;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, longs and ints at matching
     * positions.
     */
    public Competition(Parcel parcel) {
        this.seasonId = parcel.readLong();
        this.type = parcel.readInt();
        this.color = parcel.readInt();
        this.roundFormType = parcel.readInt();
        this.areaName = parcel.readString();
        this.format = parcel.readString();
        this.seasonName = parcel.readInt();
        this.competitionId = parcel.readLong();
        this.name = parcel.readString();
        this.displayOrder = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(this.seasonId);
        out.writeInt(this.type);
        out.writeInt(this.color);
        out.writeInt(this.roundFormType);
        out.writeString(this.areaName);
        out.writeString(this.format);
        out.writeInt(this.seasonName);
        out.writeLong(this.competitionId);
        out.writeString(this.name);
        out.writeInt(this.displayOrder);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
