/*
 * Answers a JavaScript confirm() dialog negatively: the Cancel button and any dismissal of the
 * dialog both cancel the held JsResult, so the page's confirm() call returns false.
 */
package com.galvimex.andfluminense.phone;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class FacebookJsConfirmCancelListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    final FacebookWebChromeClient parent;
    final JsResult result;

    FacebookJsConfirmCancelListener(FacebookWebChromeClient parent, JsResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, because this listener is registered only as the negative
        // button and as the dialog's cancel listener.
        result.cancel();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The back key or a touch outside the dialog answers false too.
        result.cancel();
    }
}
