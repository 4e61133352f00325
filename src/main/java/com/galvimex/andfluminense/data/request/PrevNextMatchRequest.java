/*
 * Fetches a team's previous and next match from the sports feed and returns them as a list of
 * Match objects under "result".
 */
package com.galvimex.andfluminense.data.request;

import android.content.Context;
import android.os.Bundle;

import com.galvimex.andfluminense.R;
import com.galvimex.gsm.bo.Match;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public final class PrevNextMatchRequest extends com.foxykeep.datadroid.request.JsonRequest {

    /**
     * Own reference to the context, set in the constructor and used both to build Match objects
     * and to read string resources for the URL.
     */
    private Context mContext;
    private String url = "http://sportsfeed.example/gsmsoccerexp/get_prevnextmatch_by_team/%s/%s/pt.ijson";

    public PrevNextMatchRequest(final Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public final Bundle parse(JSONObject response, Bundle data) {
        final List<Match> result = new ArrayList<>();

        final JSONObject flux = response.optJSONObject("flux");
        // The list holds zero, one or two matches; "prev" is added before "next", so when "prev"
        // is absent the next match sits at index 0 and callers cannot rely on position alone.
        if (flux != null) {
            if (flux.optJSONObject("prev") != null) {
                result.add(new Match(mContext, flux.optJSONObject("prev")));
            }
            if (flux.optJSONObject("next") != null) {
                result.add(new Match(mContext, flux.optJSONObject("next")));
            }
        }
        data.putParcelableArrayList("result", (ArrayList<Match>) result);

        return data;
    }

    @Override
    public final String getUrl(final Bundle bundle) {
        // A "TeamId" in the bundle overrides the team id from resources; the application id always
        // comes from resources.
        final String teamId = bundle.getString("TeamId") != null ? bundle.getString("TeamId") : mContext.getString(R.string.team_id);
        final String appId = mContext.getString(R.string.application_id);
        return String.format(Locale.US, url, teamId, appId);
    }
}
