/*
 * The replacement server's data set (stubs/data) and its routes, one block per area of the app.
 */
package com.galvimex.replacement;

import com.galvimex.replacement.ReplacementServer.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;

public final class StubData {

    /** The HTTPS hosts that the server's certificate names. */
    static final String HTTPS_HOSTS = "dns:api.instagram.com,dns:instagram.com,dns:api.twitter.com";

    private StubData() {
    }

    static void register(ReplacementServer server) throws Exception {
        pages(server, "www\\.clubsite\\.example", "/site/futebol/feed/mobile/json/news/(\\d+)/(\\d+)/",
                "data", "news.json", "pub_date");
        pages(server, "www\\.sportsfeed\\.example", "/partnervideo/get_app_videolist/13/(\\d+)/(\\d+)\\.ijson",
                "flux", "videos.json", "date_pub");
        pages(server, "www\\.sportsfeed\\.example", "/partnerimg/img_list/13/0/0/(\\d+)/(\\d+)\\.ijson",
                "flux", "photos.json", "date_service_upload");
        CalendarData.register(server);
        MatchData.register(server);
        PushData.register(server);
        TwitterData.register(server);
        AdData.register(server);
        ClubData.register(server);
        InstagramData.register(server);
    }

    /** A feed of the items in {@code file}, paged by the path's page and limit, under {@code key}. */
    private static void pages(ReplacementServer server, String host, String path, final String key, String file,
            final String dateKey) throws Exception {
        final JSONArray items = load(file);
        server.route(host, "GET", path, (request, m) -> Response.json(new JSONObject().put(key, page(items, m, dateKey))));
    }

    /** A JSON file of stubs/data. */
    @SuppressWarnings("unchecked")
    public static <T> T load(String name) throws Exception {
        final String text = new String(Files.readAllBytes(Paths.get("stubs", "data", name)), StandardCharsets.UTF_8).trim();
        return (T) (text.startsWith("[") ? new JSONArray(text) : new JSONObject(text));
    }

    /**
     * Page {@code m.group(1)} (from 1; 0 counts as 1) of {@code m.group(2)} items, newest first by
     * the numeric key {@code dateKey}.
     */
    static JSONArray page(JSONArray items, Matcher m, String dateKey) throws Exception {
        final int page = Math.max(1, Integer.parseInt(m.group(1)));
        final int limit = Integer.parseInt(m.group(2));
        final java.util.List<JSONObject> sorted = new java.util.ArrayList<JSONObject>();
        for (int i = 0; i < items.length(); i++) {
            sorted.add(items.getJSONObject(i));
        }
        java.util.Collections.sort(sorted, (a, b) -> Long.compare(b.optLong(dateKey), a.optLong(dateKey)));
        final JSONArray result = new JSONArray();
        for (int i = (page - 1) * limit; i < Math.min(sorted.size(), page * limit); i++) {
            result.put(sorted.get(i));
        }
        return result;
    }
}
