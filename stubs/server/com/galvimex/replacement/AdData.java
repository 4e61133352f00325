/*
 * The ad server of the ad library (com.garlelio): answers an ad request (a JSON POST of pid and
 * alid) with an ad for that slot, whose images, click, confirmation and page are its own paths
 * under the same host, and counts the confirmations.
 */
package com.galvimex.replacement;

import com.galvimex.replacement.ReplacementServer.Response;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdData {

    /** The format of each slot (alid 1 to 9); alid + 10 is the same slot served as a dynamic ad. */
    private static final String[] TYPES = {"banner", "full_banner", "medium_rectangle", "halfpage",
            "wide_skyscraper", "retbanner", "23banner", "intro", "inter"};
    private static final String BASE = "http://ads.example/";

    public static final AtomicInteger CONFIRMATIONS = new AtomicInteger();

    private AdData() {
    }

    static void register(ReplacementServer server) {
        server.route("ads\\.example", "POST", "/app_iphone_3_0/", (request, m) -> {
            final byte[] body = "base64".equals(request.headers.get("content-transfer-encoding"))
                    ? Base64.getDecoder().decode(request.body) : request.body;
            final JSONObject asked = new JSONObject(new String(body, StandardCharsets.ISO_8859_1));
            final String pid = asked.optString("pid");
            final int alid = asked.optInt("alid");
            if (pid.isEmpty()) {
                return Response.status(400);
            }
            final int slot = alid > 10 ? alid - 10 : alid;
            if (slot < 1 || slot > TYPES.length) {
                return Response.json(new JSONObject().put("code", 0));
            }
            final String id = pid + "/" + alid;
            final String type = alid > 10 && slot != 5 ? TYPES[slot - 1] + "dyn" : TYPES[slot - 1];
            final JSONObject ad = new JSONObject().put("code", 1).put("alid", alid).put("type", type)
                    .put("banner", BASE + "img/" + id + ".png").put("action", "web")
                    .put("clic", BASE + "click/" + id).put("confirm_url", BASE + "confirm/" + id)
                    .put("expire", LocalDate.now().plusDays(7).toString()).put("maintain_banner", false);
            if (slot == 7) {
                ad.put("lbanner", BASE + "img/" + id + "-big.png");
            }
            if (type.endsWith("dyn")) {
                ad.put("dynamic_html", BASE + "page/" + id + ".html").put("bannerdyn", BASE + "img/" + id + ".png")
                        .put("timer", "false");
            }
            return Response.json(ad);
        });
        server.route("ads\\.example", "GET", "/confirm/[^/]+/\\d+", (request, m) -> {
            CONFIRMATIONS.incrementAndGet();
            return new Response(200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
        });
        server.route("ads\\.example", "GET", "/click/([^/]+)/(\\d+)", (request, m) ->
                page("The advertiser's page for the ad " + m.group(2) + " of " + m.group(1)));
        server.route("ads\\.example", "GET", "/page/([^/]+)/(\\d+)\\.html", (request, m) -> {
            final String id = m.group(1) + "/" + m.group(2);
            return page("<a href=\"" + BASE + "click/" + id + "\"><img src=\"" + BASE + "img/" + id + ".png\"></a>");
        });
    }

    private static Response page(String body) {
        return new Response(200, "text/html; charset=utf-8",
                ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
