/*
 * Player of a lineup, parsed from JSON or restored from a parcel. The position code string maps to
 * the Position enum by exact name, and an unknown or missing code gives null. The two grid values
 * are wrapped in Coordinate objects. A null JSON object is replaced by an empty one, so every
 * field takes its missing-key value.
 */
package com.galvimex.gsm.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

/**
 * A player of a lineup. "pos" is one of the {@link Position} names; "x" (0-100) and "y" (0-70)
 * place him on the field grid. A missing object gives a player without position.
 */
public class LineupPlayer implements Parcelable {

    public static final Parcelable.Creator<LineupPlayer> CREATOR = new LineupPlayerCreator();

    public enum Position {
        GK, D1, D2, DM, M, AM, A
    }

    /** One coordinate on the field grid. */
    public static final class Coordinate {
        public final int position;

        Coordinate(int position) {
            this.position = position;
        }
    }

    public final long id;
    public final String name;
    public final String number;
    public final Position position;
    public final String positionName;
    public final Coordinate positionX;
    public final Coordinate positionY;

    public LineupPlayer(JSONObject object) {
        if (object == null) {
            // An empty object instead of null lets every getter below run, and the coordinates
            // come out as 0.
            object = new JSONObject();
        }
        this.id = JsonUtils.getLong(object, "id");
        this.name = JsonUtils.getString(object, "name");
        this.number = JsonUtils.getString(object, "number");
        this.position = parsePosition(JsonUtils.getString(object, "pos"));
        this.positionName = JsonUtils.getString(object, "pos_name");
        this.positionX = new Coordinate(JsonUtils.getInt(object, "x", 0));
        this.positionY = new Coordinate(JsonUtils.getInt(object, "y", 0));
    }

    public LineupPlayer(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.number = in.readString();
        this.position = parsePosition(in.readString());
        this.positionName = in.readString();
        this.positionX = new Coordinate(in.readInt());
        this.positionY = new Coordinate(in.readInt());
    }

    /**
     * Case-sensitive match against the enum names: "GK" gives GK, while "gk", null or any unlisted
     * code gives null instead of the exception Position.valueOf would throw.
     */
    private static Position parsePosition(String value) {
        for (Position p : Position.values()) {
            if (p.name().equals(value)) {
                return p;
            }
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeString(name);
        out.writeString(number);
        // A null position is written as a null string, which parsePosition turns back into null on
        // reading.
        out.writeString(position != null ? position.name() : null);
        out.writeString(positionName);
        out.writeInt(positionX.position);
        out.writeInt(positionY.position);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
