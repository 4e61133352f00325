/*
 * Twitter's REST API 1.1 (api.twitter.com) for the Twitter stand-in: timelines by screen name, the
 * signed-in user's home timeline, search, paging by max_id (inclusive) and since_id, and the user's
 * retweets, likes and new tweets kept while it runs. Tweets and accounts: stubs/data/tweets.json.
 * A guest sends "Bearer guest", the signed-in user (data "me") an OAuth token "user".
 */
package com.galvimex.replacement;

import com.galvimex.replacement.ReplacementServer.Request;
import com.galvimex.replacement.ReplacementServer.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TwitterData {

    /** Every tweet by id: {id, user (screen name), created_at, text, counts, in_reply_to_status_id, retweet_of}. */
    public static final ConcurrentSkipListMap<Long, JSONObject> TWEETS = new ConcurrentSkipListMap<Long, JSONObject>();
    /** The ids the signed-in user likes. */
    public static final Set<Long> LIKES = ConcurrentHashMap.newKeySet();
    /** The signed-in user's retweets: original id to retweet id. */
    public static final Map<Long, Long> RETWEETS = new ConcurrentHashMap<Long, Long>();
    /** The next this many guest requests are refused as sent with an expired token (error 89). */
    public static final AtomicInteger EXPIRED_GUEST_ANSWERS = new AtomicInteger();
    /** The signed-in user's screen name. */
    public static String me;

    private static final String USER_AUTH = "OAuth oauth_token=\"user\"";
    private static final Pattern WORD = Pattern.compile("[#@]?[\\p{L}\\p{N}_]+");
    private static JSONObject sUsers;
    private static Set<String> sHome;
    private static long sLastId;

    private TwitterData() {
    }

    private interface Answer {
        Response answer(Request r, Matcher m, boolean user) throws Exception;
    }

    static void register(ReplacementServer s) throws Exception {
        final JSONObject data = StubData.load("tweets.json");
        sUsers = data.getJSONObject("users");
        me = data.getString("me");
        sHome = new HashSet<String>(Arrays.asList(me));
        for (int i = 0; i < data.getJSONArray("following").length(); i++) {
            sHome.add(data.getJSONArray("following").getString(i));
        }
        for (int i = 0; i < data.getJSONArray("tweets").length(); i++) {
            final JSONObject tweet = data.getJSONArray("tweets").getJSONObject(i);
            TWEETS.put(tweet.getLong("id"), tweet);
        }
        sLastId = TWEETS.lastKey();
        route(s, "GET", "statuses/user_timeline\\.json", false, (r, m, user) -> {
            final String name = r.param("screen_name");
            if (name == null || !sUsers.has(name.toLowerCase(Locale.US))) {
                return error(404, 34, "Sorry, that page does not exist.");
            }
            final List<JSONObject> items = new ArrayList<JSONObject>();
            for (JSONObject t : TWEETS.values()) {
                if (t.getString("user").equalsIgnoreCase(name)
                        && !("true".equals(r.param("exclude_replies")) && t.has("in_reply_to_status_id"))
                        && !("false".equals(r.param("include_rts")) && t.has("retweet_of"))) {
                    items.add(t);
                }
            }
            return Response.json(page(r, items, user, 200));
        });
        route(s, "GET", "statuses/home_timeline\\.json", true, (r, m, user) -> {
            final List<JSONObject> items = new ArrayList<JSONObject>();
            for (JSONObject t : TWEETS.values()) {
                if (sHome.contains(t.getString("user"))
                        && !("true".equals(r.param("exclude_replies")) && t.has("in_reply_to_status_id"))) {
                    items.add(t);
                }
            }
            return Response.json(page(r, items, user, 200));
        });
        route(s, "GET", "search/tweets\\.json", false, (r, m, user) -> {
            final String q = r.param("q");
            if (q == null || q.trim().isEmpty()) {
                return error(400, 25, "Query parameters are missing.");
            }
            final List<JSONObject> items = new ArrayList<JSONObject>();
            for (JSONObject t : TWEETS.values()) {
                final Set<String> words = new HashSet<String>();
                for (Matcher w = WORD.matcher(t.getString("text").toLowerCase(Locale.ROOT)); w.find(); ) {
                    words.add(w.group());
                }
                // Each space-separated query word must appear as a whole word of the lowercased
                // text, and retweets are never matched; Twitter's search also understands
                // operators such as OR, quoted phrases and from:, none of which work here.
                if (!t.has("retweet_of") && words.containsAll(Arrays.asList(q.trim().toLowerCase(Locale.ROOT).split("\\s+")))) {
                    items.add(t);
                }
            }
            final JSONArray statuses = page(r, items, user, 100);
            return Response.json(new JSONObject().put("statuses", statuses)
                    .put("search_metadata", new JSONObject().put("query", q).put("count", statuses.length())));
        });
        route(s, "GET", "statuses/show\\.json", false, (r, m, user) -> {
            final JSONObject t = TWEETS.get(Long.parseLong(r.param("id")));
            return t == null ? error(404, 144, "No status found with that ID.") : Response.json(render(t, user));
        });
        route(s, "POST", "statuses/(un)?retweet/(\\d+)\\.json", true, (r, m, user) -> {
            final long id = Long.parseLong(m.group(2));
            if (!TWEETS.containsKey(id)) {
                return error(404, 144, "No status found with that ID.");
            }
            if (m.group(1) != null) {
                final Long retweet = RETWEETS.remove(id);
                if (retweet != null) {
                    TWEETS.remove(retweet);
                }
                return Response.json(render(TWEETS.get(id), true));
            }
            if (RETWEETS.containsKey(id)) {
                return error(403, 327, "You have already retweeted this Tweet.");
            }
            final JSONObject retweet = add(me, "", null).put("retweet_of", id);
            RETWEETS.put(id, retweet.getLong("id"));
            return Response.json(render(retweet, true));
        });
        route(s, "POST", "favorites/(create|destroy)\\.json", true, (r, m, user) -> {
            final long id = Long.parseLong(r.param("id"));
            if (!TWEETS.containsKey(id) || ("destroy".equals(m.group(1)) && !LIKES.remove(id))) {
                return error(404, 144, "No status found with that ID.");
            }
            if ("create".equals(m.group(1)) && !LIKES.add(id)) {
                return error(403, 139, "You have already favorited this status.");
            }
            return Response.json(render(TWEETS.get(id), true));
        });
        route(s, "POST", "statuses/update\\.json", true, (r, m, user) -> {
            final String status = r.param("status");
            if (status == null || status.trim().isEmpty()) {
                return error(400, 170, "Missing required parameter: status.");
            }
            // Over 140 code points is refused here, while Twitter counts weighted characters
            // against a limit of 280, so longer text that the real service accepts gets error 186
            // from this server.
            if (status.codePointCount(0, status.length()) > 140) {
                return error(403, 186, "Status is over 140 characters.");
            }
            final String reply = r.param("in_reply_to_status_id");
            return Response.json(render(add(me, status, reply == null ? null : Long.valueOf(reply)), true));
        });
    }

    /** Adds a tweet of the account, dated now, and returns it. */
    public static synchronized JSONObject add(String screenName, String text, Long inReplyTo) throws Exception {
        final SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        final long id = ++sLastId;
        final JSONObject tweet = new JSONObject().put("id", id).put("user", screenName).put("text", text)
                .put("created_at", format.format(new Date())).put("retweet_count", 0).put("favorite_count", 0);
        if (inReplyTo != null) {
            tweet.put("in_reply_to_status_id", inReplyTo);
        }
        TWEETS.put(id, tweet);
        return tweet;
    }

    private static void route(ReplacementServer s, String method, String path, boolean userOnly, Answer answer) {
        // The authorization header is only compared with two fixed strings, so no OAuth signature,
        // nonce or timestamp is checked and no rate limit is ever applied, unlike Twitter's API,
        // which verifies signed requests and answers over-limit callers with error 88.
        s.route("api\\.twitter\\.com", method, "/1\\.1/" + path, (r, m) -> {
            final boolean user = USER_AUTH.equals(r.headers.get("authorization"));
            if (!user && (!"Bearer guest".equals(r.headers.get("authorization"))
                    || EXPIRED_GUEST_ANSWERS.getAndUpdate(n -> Math.max(0, n - 1)) > 0)) {
                return error(401, 89, "Invalid or expired token.");
            }
            if (userOnly && !user) {
                return error(403, 220, "Your credentials do not allow access to this resource.");
            }
            synchronized (TwitterData.class) {
                return answer.answer(r, m, user);
            }
        });
    }

    /** Newest first: ids in (since_id, max_id], at most count (default 20, up to max). */
    private static JSONArray page(Request r, List<JSONObject> items, boolean user, int max) throws Exception {
        final long maxId = r.param("max_id") == null ? Long.MAX_VALUE : Long.parseLong(r.param("max_id"));
        final long sinceId = r.param("since_id") == null ? 0 : Long.parseLong(r.param("since_id"));
        final int count = Math.min(r.intParam("count", 20), max);
        final JSONArray result = new JSONArray();
        for (int i = items.size() - 1; i >= 0 && result.length() < count; i--) {
            final long id = items.get(i).getLong("id");
            if (id <= maxId && id > sinceId) {
                result.put(render(items.get(i), user));
            }
        }
        return result;
    }

    /** A tweet as the API gives it to the guest or to the signed-in user. */
    private static JSONObject render(JSONObject t, boolean user) throws Exception {
        final String name = t.getString("user");
        final JSONObject out = new JSONObject().put("id", t.getLong("id")).put("id_str", t.getString("id"))
                .put("created_at", t.getString("created_at"))
                .put("user", new JSONObject(sUsers.getJSONObject(name).toString()).put("screen_name", name))
                .put("in_reply_to_status_id", t.opt("in_reply_to_status_id"));
        if (t.has("retweet_of")) {
            final JSONObject original = render(TWEETS.get(t.getLong("retweet_of")), user);
            return out.put("retweeted_status", original)
                    .put("text", "RT @" + original.getJSONObject("user").getString("screen_name") + ": " + original.getString("text"))
                    .put("retweeted", original.getBoolean("retweeted")).put("favorited", original.getBoolean("favorited"))
                    .put("retweet_count", original.getInt("retweet_count")).put("favorite_count", original.getInt("favorite_count"));
        }
        final long id = t.getLong("id");
        return out.put("text", t.getString("text"))
                .put("retweeted", user && RETWEETS.containsKey(id)).put("favorited", user && LIKES.contains(id))
                .put("retweet_count", t.getInt("retweet_count") + (RETWEETS.containsKey(id) ? 1 : 0))
                .put("favorite_count", t.getInt("favorite_count") + (LIKES.contains(id) ? 1 : 0));
    }

    private static Response error(int status, int code, String message) throws Exception {
        return new Response(status, "application/json; charset=utf-8", new JSONObject().put("errors",
                new JSONArray().put(new JSONObject().put("code", code).put("message", message)))
                .toString().getBytes(StandardCharsets.UTF_8));
    }
}
