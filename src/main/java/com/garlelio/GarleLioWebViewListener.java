package com.garlelio;

/**
 * What the web view of a dynamic banner reports while it loads and shows the ad.
 */
public interface GarleLioWebViewListener {

    /** The ad page loaded in time: the dynamic ad is shown. */
    void onDynamicLaunch(String url, String type);

    /** The dynamic ad is on screen. */
    void onDynamicLaunchConfirmed(String url, String type);

    /** The ad page failed or was too slow: the static banner stands in. */
    void onDefaultLaunch(String url, String type);

    /** The user tapped the ad. */
    void pubClickRequested(String url);
}
