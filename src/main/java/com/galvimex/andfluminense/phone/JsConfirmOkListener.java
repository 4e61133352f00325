/*
 * OK handler for the confirm dialog: confirm makes the page's confirm call return true and resumes
 * its script.
 */
package com.galvimex.andfluminense.phone;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmOkListener implements DialogInterface.OnClickListener {
    final JsResult result;
    final InstagramWebChromeClient parent;
    
    JsConfirmOkListener(InstagramWebChromeClient parent, JsResult result) {
        this.parent = parent;
        this.result = result;
    }
    
    @Override public final void onClick(DialogInterface dialog, int which) {
        // Runs only for the positive button, the only place it is registered.
        result.confirm();
    }
}
