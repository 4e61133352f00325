/*
 * Adds the HD, landscape and HD landscape versions of the big (expanded) image to a Banniere.
 * These sit beside the inherited small images and the inherited big image from getLbanner.
 */
package com.garlelio.beans;

/**
 * An extensible banner: besides the small images, the big ones shown when it is expanded.
 */
public class BanniereExtensible extends Banniere {

    /**
     * Each field stays null until it is set; nothing in this class falls back to another image.
     */
    private String mlHdBanner;
    private String mlLandscapeBanner;
    private String mlHdLandscapeBanner;

    public String getlHdBanner() {
        return mlHdBanner;
    }

    public void setlHdBanner(String lHdBanner) {
        mlHdBanner = lHdBanner;
    }

    public String getlLandscapebanner() {
        return mlLandscapeBanner;
    }

    public void setlLandscapebanner(String lLandscapeBanner) {
        mlLandscapeBanner = lLandscapeBanner;
    }

    public String getlHdLandscpaeBanner() {
        return mlHdLandscapeBanner;
    }

    public void setlHdLandscpaeBanner(String lHdLandscapeBanner) {
        mlHdLandscapeBanner = lHdLandscapeBanner;
    }
}
