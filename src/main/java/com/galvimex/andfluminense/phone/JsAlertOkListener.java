/*
 * OK handler for the alert dialog: confirming the JsResult lets the paused page script continue.
 * Each dialog gets its own listener holding that dialog's result.
 */
package com.galvimex.andfluminense.phone;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsAlertOkListener implements DialogInterface.OnClickListener {
    final JsResult result;
    final InstagramWebChromeClient parent;
    
    JsAlertOkListener(InstagramWebChromeClient parent, JsResult result) {
        this.parent = parent;
        this.result = result;
    }
    
    @Override public final void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
