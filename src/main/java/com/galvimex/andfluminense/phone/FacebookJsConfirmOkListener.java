/*
 * Answers the OK button of the dialog shown for a page's JavaScript confirm by confirming the
 * JsResult it was built with. The cancel path is FacebookJsConfirmCancelListener.
 */
package com.galvimex.andfluminense.phone;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class FacebookJsConfirmOkListener implements DialogInterface.OnClickListener {

    final FacebookWebChromeClient parent;
    final JsResult result;

    FacebookJsConfirmOkListener(FacebookWebChromeClient parent, JsResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Confirming makes the page's confirm() call return true.
        result.confirm();
    }
}
