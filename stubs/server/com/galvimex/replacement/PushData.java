/*
 * The push server's part of the replacement server: device registration (signed as
 * signing/ApiSigner signs), the version answer, team and match alerts kept per device and package
 * while it runs, and the full text of push messages (stubs/data/push.json).
 */
package com.galvimex.replacement;

import com.galvimex.replacement.ReplacementServer.Request;
import com.galvimex.replacement.ReplacementServer.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public final class PushData {

    /** The API clients and their secrets (the app's api_client_id and nsapi_secret). */
    static final Map<String, String> CLIENTS = Collections.singletonMap("andfluminense", "tricolor-nsapi-secret");
    /** The registered devices by token: the registration body. */
    public static final Map<String, JSONObject> DEVICES = new ConcurrentHashMap<String, JSONObject>();
    /** The versions by package: {forced, latest}; a package not here gets 0, 0 (no update). */
    public static final Map<String, int[]> VERSIONS = new ConcurrentHashMap<String, int[]>();
    /** Alerts by "device/package", then by team or match id. */
    static final Map<String, Map<Long, JSONObject>> TEAMS = new ConcurrentHashMap<String, Map<Long, JSONObject>>();
    static final Map<String, Map<Long, JSONObject>> MATCHES = new ConcurrentHashMap<String, Map<Long, JSONObject>>();

    private static final String PUSH = "www\\.pushalerts\\.example";
    private static final String S = "/([^/]*)";
    private static final String FLAGS = S + S + S + S + S + S + S + "/1\\.ijson";

    private PushData() {
    }

    static void register(ReplacementServer s) throws Exception {
        s.route(PUSH, "POST", "/services/registerdevice", (request, m) -> {
            final int refused = refused(request, sha1(request.body));
            if (refused != 0) {
                return Response.status(refused);
            }
            final JSONObject device = new JSONObject(request.bodyText());
            if (device.optString("token").isEmpty() || device.optString("device_uuid").isEmpty()) {
                return Response.status(400);
            }
            DEVICES.put(device.getString("token"), device);
            return Response.status(201);
        });
        s.route(PUSH, "GET", "/services/version/([^/]+)/([^/]+)\\.ijson", (request, m) -> {
            final int refused = refused(request, "");
            if (refused != 0) {
                return Response.status(refused);
            }
            final int[] versions = VERSIONS.getOrDefault(m.group(1), new int[2]);
            return Response.json(new JSONObject().put("application", new JSONObject()
                    .put("url", "market://details?id=" + m.group(1))
                    .put("forced_version", versions[0]).put("latest_version", versions[1])));
        });
        // addteam/<team>/<comp>/<pkg>/<device>/<regId>/<but>/<card>/<temp>/<com>/<lang>/1.ijson
        s.route(PUSH, "GET", "/gsmsocceralertes/addteam/(\\d+)/(\\d+)/([^/]+)" + FLAGS, (request, m) ->
                Response.json(new JSONObject().put("flux", put(TEAMS, m.group(4) + "/" + m.group(3),
                        Long.parseLong(m.group(1)), alert(m, 5).put("team_id", Long.parseLong(m.group(1))).put("comp_id", m.group(2))))));
        // addmatch/<match>/... and addallmatch/<id,id,...>/<pkg>/<device>/<regId>/<but>/<card>/<temp>/<com>/<lang>/1.ijson
        s.route(PUSH, "GET", "/gsmsocceralertes/add(?:all)?match/([\\d,]+)/([^/]+)" + FLAGS, (request, m) -> {
            final JSONArray saved = new JSONArray();
            for (String id : m.group(1).split(",")) {
                saved.put(put(MATCHES, m.group(3) + "/" + m.group(2), Long.parseLong(id), alert(m, 4).put("id", Long.parseLong(id))));
            }
            return Response.json(new JSONObject().put("flux", saved));
        });
        // delteam/<team>/<device>/<pkg>/<comp>/1.ijson and delmatch/<match>/<device>/<pkg>/1.ijson
        s.route(PUSH, "GET", "/gsmsocceralertes/delteam/(\\d+)" + S + "/([^/]+)/\\d+/1\\.ijson", (request, m) ->
                Response.json(new JSONObject().put("deleted", alerts(TEAMS, m.group(2) + "/" + m.group(3))
                        .remove(Long.parseLong(m.group(1))) != null ? 1 : 0)));
        s.route(PUSH, "GET", "/gsmsocceralertes/delmatch/(\\d+)" + S + "/([^/]+)/1\\.ijson", (request, m) ->
                Response.json(new JSONObject().put("deleted", alerts(MATCHES, m.group(2) + "/" + m.group(3))
                        .remove(Long.parseLong(m.group(1))) != null ? 1 : 0)));
        s.route("www\\.sportsdata\\.example", "GET", "/gsmsocceralertes/getalertsteam" + S + "/([^/]+)/1\\.ijson",
                (request, m) -> list(TEAMS, m));
        s.route("www\\.sportsfeed\\.example", "GET", "/gsmsocceralertes/getalertsmatch" + S + "/([^/]+)/1\\.ijson",
                (request, m) -> list(MATCHES, m));
        final JSONArray messages = StubData.load("push.json");
        s.route(PUSH, "GET", "/services/getnewsfromnotif/([^/]+)\\.ijson", (request, m) -> {
            for (JSONObject message : CalendarData.list(messages)) {
                if (message.getString("xid").equals(m.group(1))) {
                    return Response.json(new JSONObject().put("flux", message));
                }
            }
            return Response.status(404);
        });
    }

    /** 0 when the request is signed by a known client as ApiSigner signs it, else 401 or 403. */
    private static int refused(Request request, String bodyHash) throws Exception {
        final String secret = CLIENTS.get(request.headers.get("x-api-client-id"));
        if (secret == null || request.headers.get("x-api-sig") == null) {
            return 401;
        }
        final String url = "http://" + request.host + request.path;
        final String expected = sha1((url + "?" + bodyHash + "@" + request.headers.get("x-api-client-id") + ":"
                + sha1(("galvimex" + secret).getBytes("ISO-8859-1"))).getBytes("ISO-8859-1"));
        return expected.equals(request.headers.get("x-api-sig")) ? 0 : 403;
    }

    private static String sha1(byte[] value) throws Exception {
        final StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(value)) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /** The flags of an alert URL from group {@code first} on: regId, but, card, temp, com. */
    private static JSONObject alert(java.util.regex.Matcher m, int first) throws Exception {
        return new JSONObject().put("reg_id", m.group(first)).put("a_but", Integer.parseInt(m.group(first + 1)))
                .put("a_card", Integer.parseInt(m.group(first + 2))).put("a_time", Integer.parseInt(m.group(first + 3)))
                .put("a_comp", Integer.parseInt(m.group(first + 4))).put("lang", m.group(first + 5));
    }

    private static Map<Long, JSONObject> alerts(Map<String, Map<Long, JSONObject>> store, String key) {
        return store.computeIfAbsent(key, k -> Collections.synchronizedMap(new TreeMap<Long, JSONObject>()));
    }

    private static JSONObject put(Map<String, Map<Long, JSONObject>> store, String key, long id, JSONObject alert) {
        alerts(store, key).put(id, alert);
        return alert;
    }

    /** The alerts of device {@code m.group(1)} for package {@code m.group(2)}. */
    private static Response list(Map<String, Map<Long, JSONObject>> store, java.util.regex.Matcher m) throws Exception {
        final Map<Long, JSONObject> alerts = alerts(store, m.group(1) + "/" + m.group(2));
        synchronized (alerts) {
            return Response.json(new JSONObject().put("flux", new JSONArray(alerts.values())));
        }
    }
}
