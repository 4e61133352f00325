/*
 * Answers the OK button of the dialog shown for a page's JavaScript alert by confirming the
 * JsResult it was built with. Each dialog needs its own instance.
 */
package com.galvimex.andfluminense.phone;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class FacebookJsAlertOkListener implements DialogInterface.OnClickListener {

    final FacebookWebChromeClient parent;
    final JsResult result;

    FacebookJsAlertOkListener(FacebookWebChromeClient parent, JsResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Confirming lets the page's blocked alert() call return.
        result.confirm();
    }
}
