/*
 * Instagram's API v1 (api.instagram.com): the club account's recent media, read with the app's
 * client_id or an access token, paged by count and max_id (exclusive) with pagination.next_url; one
 * media item; likes and comments of the signed-in user; the OAuth code-for-token exchange (each code
 * once). Client, accounts and posts: stubs/data/instagram.json. Tokens, likes and comments are kept
 * while it runs.
 */
package com.galvimex.replacement;

import com.galvimex.replacement.ReplacementServer.Request;
import com.galvimex.replacement.ReplacementServer.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class InstagramData {

    /** Issued access tokens to the id of the user they act for. */
    public static final Map<String, String> TOKENS = new ConcurrentHashMap<String, String>();
    /** Media id to the users who liked it here. */
    public static final Map<String, Set<String>> LIKES = new ConcurrentHashMap<String, Set<String>>();
    /** Media id to the comments posted here. */
    public static final Map<String, List<JSONObject>> COMMENTS = new ConcurrentHashMap<String, List<JSONObject>>();

    private static final String HOST = "api\\.instagram\\.com";
    private static final int PAGE = 6;
    private static final Set<String> USED_CODES = ConcurrentHashMap.newKeySet();

    private InstagramData() {
    }

    static void register(ReplacementServer s) throws Exception {
        final JSONObject data = StubData.load("instagram.json");
        final JSONObject client = data.getJSONObject("client");
        final JSONObject owner = data.getJSONObject("owner");
        final JSONObject fan = data.getJSONObject("fan");
        final JSONArray all = data.getJSONArray("posts");
        final List<JSONObject> posts = new ArrayList<JSONObject>();
        for (int i = 0; i < all.length(); i++) {
            posts.add(all.getJSONObject(i));
        }
        Collections.sort(posts, (a, b) -> Long.compare(b.optLong("created_time"), a.optLong("created_time")));

        s.route(HOST, "POST", "/oauth/access_token", (r, m) -> {
            final Map<String, String> f = r.form();
            if (!client.getString("id").equals(f.get("client_id")) || !client.getString("secret").equals(f.get("client_secret"))
                    || !"authorization_code".equals(f.get("grant_type")) || !client.getString("redirect_uri").equals(f.get("redirect_uri"))) {
                return error(new JSONObject(), "OAuthException", "Invalid client or redirect_uri");
            }
            final String code = f.get("code");
            if (code == null || code.isEmpty() || !USED_CODES.add(code)) {
                return error(new JSONObject(), "OAuthException", "No matching code found.");
            }
            final String token = fan.getString("id") + ".ig" + (TOKENS.size() + 1);
            TOKENS.put(token, fan.getString("id"));
            return Response.json(new JSONObject().put("access_token", token).put("user", fan));
        });
        s.route(HOST, "GET", "/v1/users/(\\w+)/media/recent/?", (r, m) -> {
            final String viewer = viewer(r);
            if (viewer == null && !client.getString("id").equals(r.param("client_id"))) {
                return error("OAuthParameterException", "Missing client_id or access_token URL parameter.");
            }
            // Only the owner's id is served here, and any other, "self" included, gives
            // APINotFoundError, whereas Instagram's v1 API took "self" with an access token for
            // the signed-in user's own media.
            if (!owner.getString("id").equals(m.group(1))) {
                return error("APINotFoundError", "this user does not exist");
            }
            // Of the paging parameters, only count and max_id are read here; Instagram's v1 API
            // also took min_id, which this route ignores.
            final int count = r.intParam("count", 0) > 0 ? r.intParam("count", 0) : PAGE;
            int from = 0;
            while (r.param("max_id") != null && from < posts.size() && !posts.get(from++).getString("id").equals(r.param("max_id"))) {
            }
            final JSONArray items = new JSONArray();
            for (int i = from; i < Math.min(posts.size(), from + count); i++) {
                items.put(media(posts.get(i), owner, viewer));
            }
            final JSONObject pagination = new JSONObject();
            if (from + count < posts.size()) {
                final String last = posts.get(from + count - 1).getString("id");
                pagination.put("next_max_id", last).put("next_url", "https://api.instagram.com/v1/users/" + m.group(1) + "/media/recent?"
                        + (viewer != null ? "access_token=" + r.param("access_token") : "client_id=" + r.param("client_id"))
                        + (r.param("count") != null ? "&count=" + count : "") + "&max_id=" + last);
            }
            return Response.json(meta().put("data", items).put("pagination", pagination));
        });
        s.route(HOST, null, "/v1/media/(\\w+)(/likes|/comments)?", (r, m) -> {
            final String viewer = viewer(r);
            if (viewer == null) {
                return error("OAuthAccessTokenException", "The access_token provided is invalid.");
            }
            final String id = m.group(1);
            JSONObject post = null;
            for (JSONObject p : posts) {
                post = p.getString("id").equals(id) ? p : post;
            }
            if (post == null) {
                return error("APINotFoundError", "invalid media id");
            }
            if (m.group(2) == null && "GET".equals(r.method)) {
                return Response.json(meta().put("data", media(post, owner, viewer)));
            } else if ("/likes".equals(m.group(2)) && ("POST".equals(r.method) || "DELETE".equals(r.method))) {
                LIKES.computeIfAbsent(id, k -> ConcurrentHashMap.newKeySet());
                if ("POST".equals(r.method)) {
                    LIKES.get(id).add(viewer);
                } else {
                    LIKES.get(id).remove(viewer);
                }
                return Response.json(meta().put("data", JSONObject.NULL));
            } else if ("/comments".equals(m.group(2)) && "POST".equals(r.method)) {
                final String text = r.form().get("text");
                if (text == null || text.trim().isEmpty()) {
                    return error("APIInvalidParametersError", "Missing 'text'");
                }
                final JSONObject comment = new JSONObject().put("id", String.valueOf(System.nanoTime())).put("text", text)
                        .put("created_time", String.valueOf(System.currentTimeMillis() / 1000)).put("from", fan);
                COMMENTS.computeIfAbsent(id, k -> new CopyOnWriteArrayList<JSONObject>()).add(comment);
                return Response.json(meta().put("data", comment));
            }
            // A GET on /likes or /comments ends here with APIMethodNotAllowedError, whereas
            // Instagram's v1 API answered those calls with the media item's likers and its
            // comments.
            return error("APIMethodNotAllowedError", "Method not allowed");
        });
    }

    /** The user that the request's access token acts for, or null. */
    private static String viewer(Request r) {
        final String token = r.param("access_token");
        return token == null ? null : TOKENS.get(token);
    }

    /** The likes and comments count the ones kept here; user_has_liked is the viewer's own like. */
    private static JSONObject media(JSONObject post, JSONObject owner, String viewer) throws Exception {
        final String id = post.getString("id");
        final Set<String> likers = LIKES.getOrDefault(id, Collections.<String>emptySet());
        // Every item here is an image with only a standard_resolution rendition, whereas
        // Instagram's v1 media also had video items and low_resolution and thumbnail images.
        return new JSONObject().put("id", id).put("type", "image").put("link", "https://www.instagram.com/p/" + id.split("_")[0] + "/")
                .put("created_time", String.valueOf(post.getLong("created_time")))
                .put("images", new JSONObject().put("standard_resolution",
                        new JSONObject().put("url", "http://scontent.cdninstagram.com/p/" + id + ".jpg").put("width", 640).put("height", 640)))
                .put("user", owner).put("caption", post.has("caption") ? new JSONObject().put("text", post.getString("caption")).put("from", owner) : JSONObject.NULL)
                .put("tags", post.getJSONArray("tags")).put("user_has_liked", viewer != null && likers.contains(viewer))
                .put("likes", new JSONObject().put("count", post.getInt("likes") + likers.size()))
                .put("comments", new JSONObject().put("count", post.getInt("comments") + COMMENTS.getOrDefault(id, Collections.<JSONObject>emptyList()).size()));
    }

    private static JSONObject meta() throws Exception {
        return new JSONObject().put("meta", new JSONObject().put("code", 200));
    }

    private static Response error(String type, String message) throws Exception {
        return error(new JSONObject().put("meta", new JSONObject()), type, message);
    }

    /** A 400 answer: the error in "meta" (API calls) or at the top (the token exchange). */
    private static Response error(JSONObject body, String type, String message) throws Exception {
        final JSONObject target = body.has("meta") ? body.getJSONObject("meta") : body;
        target.put("code", 400).put("error_type", type).put("error_message", message);
        return new Response(400, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }
}
