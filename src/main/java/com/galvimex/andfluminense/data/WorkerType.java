/*
 * Lists the kinds of background work. DataService rebuilds a constant from the integer it receives
 * through values(), so the order of these constants is part of the contract, and inserting or
 * reordering entries shifts every later value.
 */
package com.galvimex.andfluminense.data;

public enum WorkerType {
    /**
     * Ordinal 0; DataService has no case for this type and answers it with a failure.
     */
    GET_HOME_HEADER,
    GET_NOTIFICATION_DETAILS,
    GET_MATCH_TIMELINE,
    GET_TEAMS_LINEUPS,
    GET_LIVE_CONFRONTATION,
    GET_CALENDAR,
    GET_MATCH_STATS,
    GET_NEWS,
    GET_PREV_NEXT_MATCH,
    /**
     * Like SEND_TWEET, this type has no case in DataService.
     */
    VERIFY_TWITTER_CREDS,
    GET_COMPETITIONS,
    GET_RANKINGS,
    GET_CARD_RANKINGS,
    GET_TOP_SCORER_RANKINGS,
    GET_VIDEOS,
    GET_PHOTOS,
    GET_TITLES,
    GET_IDOLS,
    GET_SQUAD,
    GET_HISTORY,
    GET_MATCHES_ALERTS,
    REGISTER_MATCH_ALERT,
    UNREGISTER_MATCH_ALERT,
    REGISTER_TEAM_ALERT,
    UNREGISTER_TEAM_ALERT,
    GET_TEAM_ALERTS,
    GET_STADIUM_INFO,
    GET_TEAM_STATS,
    GET_TEAM_SEASONS,
    SEND_TWEET,
    REGISTER_BATCH_MATCH_ALERT,
    /**
     * Last constant, with ordinal 31; appending new entries after it leaves all existing ordinals
     * unchanged.
     */
    GET_INSTAGRAM_FEEDS
}
