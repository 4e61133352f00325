/*
 * Adds the fields of a dynamic banner to Banniere: the bannerdyn and dynamic HTML to show, its
 * format id and text, the timer settings, a dynamic click target, the auto-load flag and the large
 * banner size. All of these are held as strings exactly as they were set.
 */
package com.garlelio.beans;

/**
 * A dynamic banner: an HTML page shown in a web view, with its timer and its static stand-in.
 */
public class BanniereDynamique extends Banniere {

    private String mIdFormat;
    private String mBannerdyn;
    private String mText;
    private String mDynamicHtml;
    /**
     * The timer and timer delay are strings, not numbers, so any reader must parse them and handle
     * null or non-numeric text.
     */
    private String mTimer;
    private String mTimerdelay;
    private String mClicdyn;
    /**
     * auto_load is likewise a string; which values it takes is left to whoever reads it.
     */
    private String mAutoLoad;
    private String mLbannersize;

    public String getIdFormat() {
        return mIdFormat;
    }

    public void setIdFormat(String idFormat) {
        mIdFormat = idFormat;
    }

    public String getBannerdyn() {
        return mBannerdyn;
    }

    public void setBannerdyn(String bannerdyn) {
        mBannerdyn = bannerdyn;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    /**
     * The accessors dynamic_html and auto_load keep underscores that their fields do not, so
     * renaming them changes the names callers use.
     */
    public String getDynamic_html() {
        return mDynamicHtml;
    }

    public void setDynamic_html(String dynamicHtml) {
        mDynamicHtml = dynamicHtml;
    }

    public String getTimer() {
        return mTimer;
    }

    public void setTimer(String timer) {
        mTimer = timer;
    }

    public String getTimerdelay() {
        return mTimerdelay;
    }

    public void setTimerdelay(String timerdelay) {
        mTimerdelay = timerdelay;
    }

    public String getClicdyn() {
        return mClicdyn;
    }

    public void setClicdyn(String clicdyn) {
        mClicdyn = clicdyn;
    }

    public String getAuto_load() {
        return mAutoLoad;
    }

    public void setAuto_load(String autoLoad) {
        mAutoLoad = autoLoad;
    }

    public String getLbannersize() {
        return mLbannersize;
    }

    public void setLbannersize(String lbannersize) {
        mLbannersize = lbannersize;
    }
}
