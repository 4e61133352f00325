/*
 * A mutable holder for one banner as the ad server describes it, filled through its setters and
 * read by the display code; it has no logic of its own. Besides code and alid, it carries the
 * type, the banner strings for normal, HD, landscape and HD landscape screens, the click and
 * in-app click targets, the expiry, the confirmation URL, the expanded image and whether the ad
 * stays open. BanniereDynamique and BanniereExtensible extend it with the fields of their own
 * formats.
 */
package com.garlelio.beans;

/**
 * A banner as the ad server describes it: its images, its click and how it is confirmed.
 */
public class Banniere {

    /**
     * Each field keeps its Java default (0, null or false) until its setter runs, so readers must
     * expect null strings.
     */
    private int mCode;
    private int mAlid;
    private String mType;
    private String mBanner;
    private String mAction;
    private String mClic;
    private String mExpire;
    private String mConfirmUrl;
    private String mHdBanner;
    private String mLandscapeBanner;
    private String mHdLandscapeBanner;
    private String mClicInApp;
    private String mLbanner;
    /**
     * Defaults to false, so unless it is set the ad is not kept open after a click.
     */
    private boolean mMnt;

    /**
     * Every setter stores its argument as given, with no check, so an empty string and null remain
     * distinct values.
     */
    public int getCode() {
        return mCode;
    }

    public void setCode(int code) {
        mCode = code;
    }

    public int getAlid() {
        return mAlid;
    }

    public void setAlid(int alid) {
        mAlid = alid;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getBanner() {
        return mBanner;
    }

    public void setBanner(String banner) {
        mBanner = banner;
    }

    public String getAction() {
        return mAction;
    }

    public void setAction(String action) {
        mAction = action;
    }

    public String getClic() {
        return mClic;
    }

    public void setClic(String clic) {
        mClic = clic;
    }

    public String getExpire() {
        return mExpire;
    }

    public void setExpire(String expire) {
        mExpire = expire;
    }

    public String getConfirmUrl() {
        return mConfirmUrl;
    }

    public void setConfirmUrl(String confirmUrl) {
        mConfirmUrl = confirmUrl;
    }

    public String getHdBanner() {
        return mHdBanner;
    }

    public void setHdBanner(String hdBanner) {
        mHdBanner = hdBanner;
    }

    public String getLandscapeBanner() {
        return mLandscapeBanner;
    }

    public void setLandscapeBanner(String landscapeBanner) {
        mLandscapeBanner = landscapeBanner;
    }

    public String getHdLandscapeBanner() {
        return mHdLandscapeBanner;
    }

    public void setHdLandscapeBanner(String hdLandscapeBanner) {
        mHdLandscapeBanner = hdLandscapeBanner;
    }

    public String getClicInApp() {
        return mClicInApp;
    }

    public void setClicInApp(String clicInApp) {
        mClicInApp = clicInApp;
    }

    /** The expanded (big) banner image of an extensible banner. */
    public String getLbanner() {
        return mLbanner;
    }

    public void setLbanner(String lbanner) {
        mLbanner = lbanner;
    }

    /** Whether the ad stays open after a click ("maintain_banner"). */
    public boolean isMnt() {
        return mMnt;
    }

    public void setMnt(boolean mnt) {
        mMnt = mnt;
    }
}
