/*
 * Fetches the club squad from the club site feed and parses each element of the "data" array into
 * a Player, stored under "result".
 */
package com.galvimex.andfluminense.data.request;

import android.content.Context;
import android.os.Bundle;

import com.galvimex.andfluminense.bo.Player;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SquadRequest extends com.foxykeep.datadroid.request.JsonRequest {

    public SquadRequest(final Context context) {
        super(context);
    }

    @Override
    public final Bundle parse(JSONObject response, Bundle data) {
        // A null incoming bundle is replaced by a new one, so this parse always returns a non-null
        // bundle.
        if (data == null) {
            data = new Bundle();
        }

        final List<Player> players = new ArrayList<>();

        // With "data" missing or not an array the stored list is empty; non-object elements reach
        // the Player constructor as null.
        final JSONArray jsonData = response.optJSONArray("data");
        if (jsonData != null) {
            for (int i = 0; i < jsonData.length(); i++) {
                players.add(new Player(jsonData.optJSONObject(i)));
            }
        }
        // Add the result ArrayList to the result bundle
        data.putParcelableArrayList("result", (ArrayList<Player>) players);

        return data;
    }

    @Override
    public final String getUrl(Bundle bundle) {
        return "http://www.clubsite.example/site/futebol/feed/mobile/json/squad/";
    }
}
