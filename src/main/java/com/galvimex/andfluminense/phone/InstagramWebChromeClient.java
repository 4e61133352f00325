/*
 * Shows page JavaScript alerts and confirms as native dialogs. It also switches the activity's
 * view switcher to child 1 once loading progress passes 80.
 */
package com.galvimex.andfluminense.phone;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class InstagramWebChromeClient extends WebChromeClient {
    final InstagramWebActivity activity;

    InstagramWebChromeClient(InstagramWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The dialog cannot be dismissed, so the page stays paused until OK confirms the result.
        new AlertDialog.Builder(view.getContext())
            .setTitle(android.R.string.dialog_alert_title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, new JsAlertOkListener(this, result))
            .setCancelable(false)
            .create()
            .show();
        // Returning true tells the WebView the dialog is handled here, so it shows none of its
        // own.
        return true;
    }
    
    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        // Same dialog style as alerts, with Cancel and dismissing the dialog mapped to the page's
        // negative answer.
        final JsConfirmCancelListener cancelListener = new JsConfirmCancelListener(this, result);
        new AlertDialog.Builder(view.getContext())
            .setTitle(android.R.string.dialog_alert_title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, new JsConfirmOkListener(this, result))
            .setNegativeButton(android.R.string.cancel, cancelListener)
            .setOnCancelListener(cancelListener)
            .create()
            .show();
        // Every way out of this dialog calls confirm or cancel on the result, which the page waits
        // for.
        return true;
    }
    
    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Progress of 81 or more shows child 1; InstagramWebViewClient.onPageStarted sets child 0
        // again for the next page.
        if (newProgress > 80) {
            activity.mViewSwitcher.setDisplayedChild(1);
        }
    }
}
