package com.garlelio;

/**
 * The host's listener, set in the options; called on the UI thread.
 */
public interface GarleLioListener {

    /** The images of the banner of this type are downloaded. */
    void bannerDownloadHasFinished(String type);

    /** The banner of this type is shown. */
    void sdkIsDisplayed(String type);

    /** No banner of this type is shown: the ad call, its answer or its images failed. */
    void sdkHasFailed(String type);

    /** Whether the in-app URL of a clicked dynamic banner may be opened. */
    boolean shouldOpenURL(String url);
}
