/*
 * Calendar match built from a server JSON object or from a parcel. The JSON constructor converts
 * the second-based "date" and "date_time" to milliseconds and derives flags from "status": live,
 * finished, and started when either holds. The Parcel constructor reads the fields in
 * writeToParcel's order and recomputes started instead of storing it. Both paths therefore keep
 * started equal to live or finished.
 */
package com.galvimex.gsm.bo;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

/**
 * A match of the team's calendar. Team 1 is the home side. Times are read in seconds and kept in
 * milliseconds; "date_time" is 0 while the kick-off time is unknown, "date" then gives the day.
 * "status" is one of "fixture", "live" or "played".
 */
public class Match implements Parcelable {

    public static final Parcelable.Creator<Match> CREATOR = new MatchCreator();

    public final long id;
    public final long competitionId;
    public final String competitionName;
    public final long homeTeamId;
    public final long awayTeamId;
    public final String homeTeamName;
    public final String awayTeamName;
    public final boolean homeTeamLogoKey;
    public final boolean awayTeamLogoKey;
    public final int homeScore;
    public final int awayScore;
    public final long date;
    public final long dateTime;
    public final boolean live;
    public final boolean started;
    private final boolean mFinished;
    private final String mLiveStatus;

    public Match(Context context, JSONObject object) {
        this.id = JsonUtils.getLong(object, "id");
        this.competitionId = JsonUtils.getLong(object, "cid");
        this.competitionName = JsonUtils.getString(object, "comp_name");
        this.homeTeamId = JsonUtils.getLong(object, "team1_id");
        this.awayTeamId = JsonUtils.getLong(object, "team2_id");
        this.homeTeamName = JsonUtils.getString(object, "team1_name");
        this.awayTeamName = JsonUtils.getString(object, "team2_name");
        // A missing logo key defaults to 1, so each flag is true unless the server sends 0.
        this.homeTeamLogoKey = JsonUtils.getInt(object, "team1_logo", 1) != 0;
        this.awayTeamLogoKey = JsonUtils.getInt(object, "team2_logo", 1) != 0;
        // Scores default to 0 when the key is absent, as for a match not yet played.
        this.homeScore = JsonUtils.getInt(object, "team1_score", 0);
        this.awayScore = JsonUtils.getInt(object, "team2_score", 0);
        // Seconds to milliseconds, e.g. 3600 becomes 3600000; the multiplication is done in long
        // arithmetic because getLong returns a long.
        this.date = JsonUtils.getLong(object, "date") * 1000;
        // A missing or zero "date_time" stays 0, which marks the kick-off time as unknown.
        this.dateTime = JsonUtils.getLong(object, "date_time") * 1000;
        final String status = JsonUtils.getString(object, "status");
        // The constant is compared first, so a null status gives false rather than an exception;
        // any other value, such as "fixture", leaves both live and finished false.
        this.live = "live".equals(status);
        this.mFinished = "played".equals(status);
        // Derived, not read: a match counts as started while live or once played.
        this.started = live || mFinished;
        this.mLiveStatus = JsonUtils.getString(object, "live_status");
    }

    public Match(Parcel in) {
        this.id = in.readLong();
        this.competitionId = in.readLong();
        this.competitionName = in.readString();
        this.homeTeamId = in.readLong();
        this.awayTeamId = in.readLong();
        this.homeTeamName = in.readString();
        this.awayTeamName = in.readString();
        this.homeTeamLogoKey = in.readInt() != 0;
        this.awayTeamLogoKey = in.readInt() != 0;
        this.homeScore = in.readInt();
        this.awayScore = in.readInt();
        this.date = in.readLong();
        this.dateTime = in.readLong();
        this.live = in.readInt() != 0;
        this.mFinished = in.readInt() != 0;
        // started is not in the parcel; it is recomputed from the two flags just read, as on the
        // JSON path.
        this.started = live || mFinished;
        this.mLiveStatus = in.readString();
    }

    public boolean isFinished() {
        return mFinished;
    }

    /** Minute or period of a live match, e.g. "67'". */
    public String getLiveStatus() {
        return mLiveStatus;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeLong(competitionId);
        out.writeString(competitionName);
        out.writeLong(homeTeamId);
        out.writeLong(awayTeamId);
        out.writeString(homeTeamName);
        out.writeString(awayTeamName);
        // Booleans are written as ints 1 or 0 and read back with != 0.
        out.writeInt(homeTeamLogoKey ? 1 : 0);
        out.writeInt(awayTeamLogoKey ? 1 : 0);
        out.writeInt(homeScore);
        out.writeInt(awayScore);
        out.writeLong(date);
        out.writeLong(dateTime);
        out.writeInt(live ? 1 : 0);
        out.writeInt(mFinished ? 1 : 0);
        // mLiveStatus is written last; Match(Parcel) must read in this exact order, and
        // ConfrontationEvent appends its event list right after these fields.
        out.writeString(mLiveStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
