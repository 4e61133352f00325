/*
 * Answers a JavaScript confirm with false, both for the Cancel button and for a cancelled dialog,
 * so the page is never left waiting on an unanswered result.
 */
package com.galvimex.andfluminense.phone;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmCancelListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    final JsResult result;
    final InstagramWebChromeClient parent;
    
    JsConfirmCancelListener(InstagramWebChromeClient parent, JsResult result) {
        this.parent = parent;
        this.result = result;
    }
    
    @Override public final void onClick(DialogInterface dialog, int which) {
        // cancel makes the page's confirm call return false.
        result.cancel();
    };

    /** The back key or a touch outside the dialog answers false too. */
    @Override public final void onCancel(DialogInterface dialog) {
        result.cancel();
    }
}
