package com.garlelio;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.c.network.ConnectionInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The options of a banner, and the parameters of its ad server request.
 */
public class GarleLioOptions {

    private String mUa;
    private String mAdServerUrl;
    private boolean mShowLoadingImages = true;
    /** true: the banner sits at the top of the screen, false: at the bottom. */
    private boolean mPosition;
    private boolean mCacheEnabled;
    private boolean mClosable;
    private boolean mClosableStatic;
    private GarleLioListener mGarleLioListener;

    /**
     * The ad request: the slot asked for and what the ad server targets with (user agent, network,
     * carrier, system, language, time, device).
     */
    public Map<String, String> getMap(Activity activity, String pid, int alid) {
        final ConnectionInfo info = new ConnectionInfo(activity);
        final Map<String, String> map = new HashMap<String, String>();
        map.put("pid", pid);
        map.put("alid", String.valueOf(alid));
        map.put("sdk", GarleLioLibrary.getSdkVersion());
        map.put("ua", mUa);
        map.put("network", info.getNetworkType());
        map.put("carrier", info.getCarrierName());
        map.put("os", info.getOsVersion());
        map.put("lang", info.getLanguage());
        map.put("time", info.getTime());
        map.put("udid", info.getDeviceId());
        map.put("model", info.getDeviceModel());
        return map;
    }

    public void setUa(String ua) {
        mUa = ua;
    }

    public String getAdServerUrl() {
        return mAdServerUrl;
    }

    public void setAdServerUrl(String adServerUrl) {
        mAdServerUrl = adServerUrl;
    }

    public boolean isShowLoadingImages() {
        return mShowLoadingImages;
    }

    public void setShowLoadingImages(boolean showLoadingImages) {
        mShowLoadingImages = showLoadingImages;
    }

    public boolean getPosition() {
        return mPosition;
    }

    public void setPosition(boolean position) {
        mPosition = position;
    }

    public boolean isShowArrow() {
        return true;
    }

    public boolean isCryptHttpHeader() {
        return false;
    }

    public boolean isCacheEnabled() {
        return mCacheEnabled;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        mCacheEnabled = cacheEnabled;
    }

    public GarleLioListener getGarleLioListener() {
        return mGarleLioListener;
    }

    public void setGarleLioListener(GarleLioListener garleLioListener) {
        mGarleLioListener = garleLioListener;
    }

    public Drawable getWebViewButtonBackImage() {
        return null;
    }

    public String getWebViewTitle() {
        return "";
    }

    /** 0: clicks open the browser; 1: the internal browser for "web" content; 2: always the internal browser. */
    public int getUseBrowserType() {
        return 0;
    }

    public boolean isClosable() {
        return mClosable;
    }

    public void setClosable(boolean closable) {
        mClosable = closable;
    }

    public boolean isClosableStatic() {
        return mClosableStatic;
    }

    public void setClosableStatic(boolean closableStatic) {
        mClosableStatic = closableStatic;
    }

    public boolean isClosableDyn() {
        return false;
    }

    public int getCloseButtonWidth() {
        return 48;
    }

    public int getCloseButtonHeigth() {
        return 48;
    }

    /** 1 flip, 2 slide, 3 fade, 4 scale; anything else shows at once. */
    public int getTypeOpenAnimation() {
        return 0;
    }

    public int getTypeCloseAnimation() {
        return 0;
    }

    /** Above 0, a splash or interstitial closes by itself. */
    public int getTimeClosable() {
        return 0;
    }

    /** Shown when there is no banner image. */
    public Drawable getDefaultImage() {
        return null;
    }

    /** The background behind a banner narrower than the screen. */
    public int getDefaultBackgroundColor() {
        return Color.TRANSPARENT;
    }

    /** 1: a bottom banner's frame is shifted right, else left. */
    public int getTypeBottom() {
        return 0;
    }
}
