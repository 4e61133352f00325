/*
 * Turns each incoming intent into one background request. The intent carries a worker type
 * ordinal, which is mapped to a WorkerType constant and then to a newly built request object. That
 * request is handed, together with the intent, to one of the inherited helpers a or b. Worker
 * types without a case, and any exception raised while the chosen request runs, are logged and
 * answered through sendFailure or sendRuntimeFailure.
 */
package com.galvimex.andfluminense.data;

import android.content.Intent;
import android.util.Log;

import com.foxykeep.datadroid.service.WorkerService;
import com.galvimex.andfluminense.data.request.AlertMatchRequest;
import com.galvimex.andfluminense.data.request.CompetitionListRequest;
import com.galvimex.andfluminense.data.request.HistoryRequest;
import com.galvimex.andfluminense.data.request.IdolRequest;
import com.galvimex.andfluminense.data.request.InstagramFeedRequest;
import com.galvimex.andfluminense.data.request.MatchStatsRequest;
import com.galvimex.andfluminense.data.request.NewsFeedRequest;
import com.galvimex.andfluminense.data.request.PhotoFeedRequest;
import com.galvimex.andfluminense.data.request.PrevNextMatchRequest;
import com.galvimex.andfluminense.data.request.SquadRequest;
import com.galvimex.andfluminense.data.request.StadiumRequest;
import com.galvimex.andfluminense.data.request.TimelineRequest;
import com.galvimex.andfluminense.data.request.TrophyRequest;
import com.galvimex.andfluminense.data.request.VideoFeedRequest;
import com.galvimex.andpush.server.AddMatchRequest;
import com.galvimex.andpush.server.AddMatchesRequest;
import com.galvimex.andpush.server.AddTeamRequest;
import com.galvimex.andpush.server.DeleteMatchRequest;
import com.galvimex.andpush.server.DeleteTeamRequest;
import com.galvimex.andpush.server.NewsRequest;
import com.galvimex.gsm.request.BookingRanksRequest;
import com.galvimex.gsm.request.HeadToHeadRequest;
import com.galvimex.gsm.request.MatchLineupRequest;
import com.galvimex.gsm.request.ScorerRanksRequest;
import com.galvimex.gsm.request.SeasonRanksRequest;
import com.galvimex.gsm.request.TeamAlertsRequest;
import com.galvimex.gsm.request.TeamCalendarRequest;
import com.galvimex.gsm.request.TeamSeasonsRequest;
import com.galvimex.gsm.request.TeamStatsRequest;

/**
 * Runs as a WorkerService subclass, so every request arrives through onHandleIntent; the class
 * keeps no state of its own apart from the log tag.
 */
public class DataService extends WorkerService {

    /**
     * Taken from the class name, so every log line from this service shares one tag.
     */
    private static final String LOG_TAG = DataService.class.getSimpleName();

    /**
     * Declared final, so subclasses cannot replace this dispatch.
     */
    @Override
    protected final void onHandleIntent(Intent intent) {
        // Falls back to -1 when the extra is missing; senders are expected to store a WorkerType
        // ordinal under this key, for example 5, which selects GET_CALENDAR.
        int requestType = intent.getIntExtra("com.foxykeep.datadroid.extras.workerType", -1);
        // The extra must hold an ordinal from 0 to 31, because values() is indexed directly; this
        // lookup sits before the try block, so its errors do not produce a failure reply.
        WorkerType workerType = WorkerType.values()[requestType];

        // Everything a or b does for the chosen request runs inside this try, so an exception
        // there ends in a failure reply.
        try {
            // Each case builds a fresh request that takes this service as its constructor
            // argument; no request object is reused between intents.
            switch (workerType) {
                case GET_NOTIFICATION_DETAILS:
                    b(intent, new NewsRequest(this));
                    break;
                case GET_MATCH_TIMELINE:
                    b(intent, new TimelineRequest(this));
                    break;
                case GET_TEAMS_LINEUPS:
                    b(intent, new MatchLineupRequest(this));
                    break;
                // GET_LIVE_CONFRONTATION, GET_CALENDAR and GET_COMPETITIONS are the only types
                // routed through a; every other handled type goes through b.
                case GET_LIVE_CONFRONTATION:
                    a(intent, new HeadToHeadRequest(this));
                    break;
                case GET_CALENDAR:
                    a(intent, new TeamCalendarRequest(this));
                    break;
                case GET_MATCH_STATS:
                    b(intent, new MatchStatsRequest(this));
                    break;
                case GET_HISTORY:
                    b(intent, new HistoryRequest(this));
                    break;
                case GET_MATCHES_ALERTS:
                    b(intent, new AlertMatchRequest(this));
                    break;
                case UNREGISTER_MATCH_ALERT:
                    b(intent, new DeleteMatchRequest(this));
                    break;
                case UNREGISTER_TEAM_ALERT:
                    b(intent, new DeleteTeamRequest(this));
                    break;
                case REGISTER_MATCH_ALERT:
                    b(intent, new AddMatchRequest(this));
                    break;
                case REGISTER_TEAM_ALERT:
                    b(intent, new AddTeamRequest(this));
                    break;
                case GET_TEAM_ALERTS:
                    b(intent, new TeamAlertsRequest(this));
                    break;
                case GET_NEWS:
                    b(intent, new NewsFeedRequest(this));
                    break;
                case GET_PREV_NEXT_MATCH:
                    b(intent, new PrevNextMatchRequest(this));
                    break;
                case GET_COMPETITIONS:
                    a(intent, new CompetitionListRequest(this));
                    break;
                case GET_RANKINGS:
                    b(intent, new SeasonRanksRequest(this));
                    break;
                case GET_CARD_RANKINGS:
                    b(intent, new BookingRanksRequest(this));
                    break;
                case GET_TOP_SCORER_RANKINGS:
                    b(intent, new ScorerRanksRequest(this));
                    break;
                case GET_VIDEOS:
                    b(intent, new VideoFeedRequest(this));
                    break;
                case GET_PHOTOS:
                    b(intent, new PhotoFeedRequest(this));
                    break;
                case GET_TITLES:
                    b(intent, new TrophyRequest(this));
                    break;
                case GET_IDOLS:
                    b(intent, new IdolRequest(this));
                    break;
                case GET_SQUAD:
                    b(intent, new SquadRequest(this));
                    break;
                case GET_STADIUM_INFO:
                    b(intent, new StadiumRequest(this));
                    break;
                case GET_TEAM_STATS:
                    b(intent, new TeamStatsRequest(this));
                    break;
                case GET_TEAM_SEASONS:
                    b(intent, new TeamSeasonsRequest(this));
                    break;
                case GET_INSTAGRAM_FEEDS:
                    b(intent, new InstagramFeedRequest(this));
                    break;
                case REGISTER_BATCH_MATCH_ALERT:
                    b(intent, new AddMatchesRequest(this));
                    break;
                // Reached by GET_HOME_HEADER, VERIFY_TWITTER_CREDS and SEND_TWEET, the three
                // constants without a case above.
                default:
                    Log.e(LOG_TAG, "This worker type is not implemented");
                    sendFailure(intent);
            }
        } catch (RuntimeException e) {
            // This catch must come before the Exception catch, because Java rejects a catch for a
            // subtype placed after one for its supertype; the order keeps runtime errors on their
            // own reply path.
            Log.e(LOG_TAG, "RuntimeException", e);
            sendRuntimeFailure(intent);
        } catch (Exception e) {
            // Any other exception gets the same generic failure reply that the default case sends.
            Log.e(LOG_TAG, "Error", e);
            sendFailure(intent);
        }
    }
}
