// Stand-in for Twitter Kit's TwitterApiClient and its statuses, search and favorites services:
// each call is a plain HTTP request to https://api.twitter.com/1.1/... on a worker thread (GET
// parameters in the query, POST parameters as a form body; null parameters left out), whose JSON
// answer becomes the models.
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.models.Search;
import com.twitter.sdk.android.core.models.Tweet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public class TwitterApiClient {

    private static final String API_URL = "https://api.twitter.com/1.1/";

    private interface Parser<T> {
        T parse(String body) throws JSONException;
    }

    private static final Parser<Tweet> TWEET = body -> new Tweet(new JSONObject(body));
    private static final Parser<List<Tweet>> TWEETS = body -> Tweet.list(new JSONArray(body));
    private static final Parser<Search> SEARCH = body -> new Search(new JSONObject(body));

    private final Session mSession;

    TwitterApiClient(Session session) {
        mSession = session;
    }

    public StatusesService getStatusesService() {
        return new StatusesService();
    }

    public SearchService getSearchService() {
        return new SearchService();
    }

    public FavoriteService getFavoriteService() {
        return new FavoriteService();
    }

    public class StatusesService {

        public void homeTimeline(Integer count, Long sinceId, Long maxId, Boolean trimUser, Boolean excludeReplies,
                                 Boolean contributorDetails, Boolean includeEntities, Callback<List<Tweet>> cb) {
            request("GET", "statuses/home_timeline.json", TWEETS, cb, "count", count, "since_id", sinceId, "max_id", maxId,
                    "trim_user", trimUser, "exclude_replies", excludeReplies, "contributor_details", contributorDetails,
                    "include_entities", includeEntities);
        }

        public void userTimeline(Long userId, String screenName, Integer count, Long sinceId, Long maxId, Boolean trimUser,
                                 Boolean excludeReplies, Boolean contributorDetails, Boolean includeRetweets,
                                 Callback<List<Tweet>> cb) {
            request("GET", "statuses/user_timeline.json", TWEETS, cb, "user_id", userId, "screen_name", screenName,
                    "count", count, "since_id", sinceId, "max_id", maxId, "trim_user", trimUser,
                    "exclude_replies", excludeReplies, "contributor_details", contributorDetails, "include_rts", includeRetweets);
        }

        public void show(Long id, Callback<Tweet> cb) {
            request("GET", "statuses/show.json", TWEET, cb, "id", id);
        }

        public void retweet(Long id, Boolean trimUser, Callback<Tweet> cb) {
            // A null id gives the path statuses/retweet/null.json in this stub. Twitter Kit's
            // Retrofit service rejects a null path value with an IllegalArgumentException.
            request("POST", "statuses/retweet/" + id + ".json", TWEET, cb, "trim_user", trimUser);
        }

        public void unretweet(Long id, Boolean trimUser, Callback<Tweet> cb) {
            request("POST", "statuses/unretweet/" + id + ".json", TWEET, cb, "trim_user", trimUser);
        }

        public void update(String status, Long inReplyToStatusId, Callback<Tweet> cb) {
            request("POST", "statuses/update.json", TWEET, cb, "status", status, "in_reply_to_status_id", inReplyToStatusId);
        }
    }

    public class SearchService {

        public void tweets(String query, String geocode, String lang, String locale, String resultType, Integer count,
                           String until, Long sinceId, Long maxId, Boolean includeEntities, Callback<Search> cb) {
            request("GET", "search/tweets.json", SEARCH, cb, "q", query, "geocode", geocode, "lang", lang, "locale", locale,
                    "result_type", resultType, "count", count, "until", until, "since_id", sinceId, "max_id", maxId,
                    "include_entities", includeEntities);
        }
    }

    public class FavoriteService {

        public void create(Long id, Boolean includeEntities, Callback<Tweet> cb) {
            request("POST", "favorites/create.json", TWEET, cb, "id", id, "include_entities", includeEntities);
        }

        public void destroy(Long id, Boolean includeEntities, Callback<Tweet> cb) {
            request("POST", "favorites/destroy.json", TWEET, cb, "id", id, "include_entities", includeEntities);
        }
    }

    private <T> void request(final String method, final String path, final Parser<T> parser, final Callback<T> callback,
                             final Object... params) {
        new Thread(() -> {
            try {
                StringBuilder query = new StringBuilder();
                for (int i = 0; i < params.length; i += 2) {
                    if (params[i + 1] != null) {
                        query.append(query.length() == 0 ? "" : "&").append(params[i]).append('=')
                             .append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
                    }
                }
                boolean get = "GET".equals(method);
                HttpURLConnection connection = (HttpURLConnection) new URL(API_URL + path
                        + (get && query.length() > 0 ? "?" + query : "")).openConnection();
                connection.setRequestMethod(method);
                // This stub sends the session's stored string unchanged as the Authorization
                // header. Twitter Kit instead signs each user-session request with OAuth 1.0a,
                // using the session's token and secret.
                if (mSession != null) {
                    connection.setRequestProperty("Authorization", mSession.authorization);
                }
                if (!get) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    connection.getOutputStream().write(query.toString().getBytes("UTF-8"));
                }
                int code = connection.getResponseCode();
                String body = read(code < 400 ? connection.getInputStream() : connection.getErrorStream());
                if (code < 400) {
                    TwitterCore.deliver(callback, new Result<>(parser.parse(body)), null);
                } else {
                    JSONArray errors = new JSONObject(body).optJSONArray("errors");
                    TwitterCore.deliver(callback, null, new TwitterApiException(
                            errors == null ? 0 : errors.getJSONObject(0).optInt("code"), code + " " + body));
                }
            } catch (Exception e) {
                TwitterCore.deliver(callback, null, new TwitterException(path + ": " + e, e));
            }
        }).start();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
