/*
 * Parses the ad server's JSON answer on its own thread into a Banniere and reports to the
 * ParseListener, which reads the result through getBanniere. The "type" field picks the parser. A
 * type ending in "dyn" goes to parseDynamicBanner. "23banner" and "exbanner" get a
 * BanniereExtensible with its three large-image URLs filled in first. Any other type gets a plain
 * Banniere. A missing type, invalid JSON or a null parse result all end in
 * onParseError(BAD_ANSWER).
 */
package com.garlelio.parsethread;

import com.c.cache.BannerParser;
import com.garlelio.Log;
import com.garlelio.beans.Banniere;
import com.garlelio.beans.BanniereExtensible;
import com.garlelio.webthread.WebException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the ad server's answer, a banner in JSON with the keys of the banner cache: a dynamic
 * banner for the "dyn" types, an extensible one (with its big images) for 23banner and exbanner.
 */
public class ParseThread extends Thread {

    private String mResponse;
    private Banniere mBanniere;
    private ParseListener mListener;

    public ParseThread() {
    }

    public ParseThread(String response) {
        mResponse = response;
    }

    public void setListener(ParseListener listener) {
        mListener = listener;
    }

    public Banniere getBanniere() {
        return mBanniere;
    }

    public void setBanniere(Banniere banniere) {
        mBanniere = banniere;
    }

    @Override
    public void run() {
        try {
            final JSONObject json = new JSONObject(mResponse);
            // getString throws JSONException when "type" is absent, so such an answer is reported
            // as BAD_ANSWER.
            final String type = json.getString("type");
            if (type.endsWith("dyn")) {
                mBanniere = BannerParser.parseDynamicBanner(mResponse);
            } else if (type.equals("23banner") || type.equals("exbanner")) {
                final BanniereExtensible banner = new BanniereExtensible();
                // optString with a null fallback leaves absent keys null rather than the empty
                // string.
                banner.setlHdBanner(json.optString("lbannerhd", null));
                banner.setlLandscapebanner(json.optString("lbanner_landscape", null));
                banner.setlHdLandscpaeBanner(json.optString("lbannerhd_landscape", null));
                mBanniere = BannerParser.parseBanner(mResponse, banner);
            } else {
                mBanniere = BannerParser.parseBanner(mResponse, new Banniere());
            }
            // Turning a null result into a JSONException sends it through the same catch and error
            // code as malformed JSON.
            if (mBanniere == null) {
                throw new JSONException("not a banner");
            }
            // lbanner is set on every kind of banner after parsing, and is null when the key is
            // absent.
            mBanniere.setLbanner(json.optString("lbanner", null));
            mListener.onFinishParsing(this, type);
        } catch (JSONException e) {
            Log.e("NXM", "No banner in the answer : " + e.getMessage());
            mListener.onParseError(WebException.getException(WebException.BAD_ANSWER));
        }
    }
}
