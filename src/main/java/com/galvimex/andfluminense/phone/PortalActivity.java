/*
 * Shows a fixed portal login page in a WebView inside the drawer screen, with pinch zoom on and
 * the on-screen zoom buttons hidden where the platform allows it. Page navigation goes through
 * PortalWebViewClient. The screen issues no data requests, so both request callbacks are empty.
 */
package com.galvimex.andfluminense.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andfluminense.data.WorkerType;

public class PortalActivity extends NetcoDataActivityWithDrawer {

    private static final String URL = "https://portal.example/club/login.aspx?ReturnUrl=%2fclub%2f";

    public static void launch(Context ctx) {
        Intent intent = new Intent(ctx, PortalActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        ctx.startActivity(intent);
    }

    @Override
    public int getRibbonMenuId() {
        return R.id.ribbon_menu_portal;
    }

    @Override
    public void onRequestFinishedSuccess(WorkerType workerType, Bundle bundle) {
    }

    @Override
    public void onRequestFinishedError(WorkerType workerType, Bundle bundle) {
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_with_webview);

        WebView webView = ((WebView) findViewById(R.id.webview));
        webView.loadUrl(URL);
        // Built-in zoom turns on pinch zooming for the page.
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // setDisplayZoomControls exists only from API 11, so older devices keep the on-screen
        // buttons.
        if (Build.VERSION.SDK_INT >= 11) {
            webView.getSettings().setDisplayZoomControls(false);
        }
        webView.setWebViewClient(new PortalWebViewClient(this));
    }
}
