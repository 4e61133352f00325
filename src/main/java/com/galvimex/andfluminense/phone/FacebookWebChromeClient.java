/*
 * Bridges page JavaScript alert() and confirm() calls to native AlertDialogs, and switches the
 * activity's view switcher once loading is far enough along. Each dialog button gets a listener
 * that holds the JsResult, which must be confirmed or cancelled before the page's script can
 * continue. Returning true tells the WebView that the dialog is handled here and that it should
 * not show its own.
 */
package com.galvimex.andfluminense.phone;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class FacebookWebChromeClient extends WebChromeClient {

    final FacebookWebActivity activity;

    FacebookWebChromeClient(FacebookWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The alert is not cancelable, so its OK button is the only way its JsResult gets
        // resolved.
        new AlertDialog.Builder(view.getContext())
                .setTitle(android.R.string.dialog_alert_title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok,
                        new FacebookJsAlertOkListener(this, result))
                .setCancelable(false)
                .create()
                .show();
        return true;
    };

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        // OK confirms, and Cancel or dismissing the dialog cancels, the same JsResult, which the
        // page's confirm() sees as true or false.
        final FacebookJsConfirmCancelListener cancelListener = new FacebookJsConfirmCancelListener(this, result);
        new AlertDialog.Builder(view.getContext())
                .setTitle(android.R.string.dialog_alert_title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok,
                        new FacebookJsConfirmOkListener(this, result))
                .setNegativeButton(android.R.string.cancel, cancelListener)
                .setOnCancelListener(cancelListener)
                .create()
                .show();
        return true;
    };

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        // Shows child 1, the same child that onPageFinished shows, as soon as progress reaches 81
        // or more, without waiting for the load to finish.
        if (newProgress > 80) {
            activity.mViewSwitcher.setDisplayedChild(1);
        }
    }
}
