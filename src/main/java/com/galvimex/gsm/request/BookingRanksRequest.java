/*
 * Builds the booking-ranks query URL from a competition id and a season id, and turns the JSON
 * reply's "flux" array into Player objects. getUrl reads both ids from the request extras. parse
 * returns a new Bundle that holds the players in reply order under "result" and leaves the
 * caller's extras untouched.
 */
package com.galvimex.gsm.request;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.request.JsonRequest;
import com.galvimex.gsm.bo.Player;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * BookingRanksRequest is a request that performs a REST query. The
 * result is parsed and stored in a new Bundle.
 *
 */
public final class BookingRanksRequest extends JsonRequest {

    /**
     * Instantiates a new booking ranks request.
     *
     * @param context the context
     */
    public BookingRanksRequest(Context context) {
        super(context);
    }

    @Override
    public Bundle parse(JSONObject response, Bundle requestExtras) {
        final Bundle result = new Bundle();
        try {
            // getJSONArray throws when "flux" is missing or is not an array, and so does
            // getJSONObject on a non-object element; the catch then returns the Bundle with no
            // "result" key.
            final JSONArray flux = response.getJSONArray("flux");
            final ArrayList<Player> entities = new ArrayList<Player>();
            for (int i = 0, length = flux.length(); i < length; i++) {
                Player player = new Player(mContext, flux.getJSONObject(i));
                entities.add(player);
            }
            result.putParcelableArrayList("result", entities);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String getUrl(Bundle optionnalExtras) {
        // getLong returns 0 for a missing key, so an absent id puts 0 in the path. Competition
        // comes before season: competition 8 and season 12 give .../get_booking_ranks/8/12.ijson.
        final long seasonId = optionnalExtras.getLong("SeasonId");
        final long competitionId = optionnalExtras.getLong("CompetitionId");
        return String.format("http://www.sportsdata.example/gsmsoccerexp/get_booking_ranks/%s/%s.ijson",
                competitionId, seasonId);
    }
}
