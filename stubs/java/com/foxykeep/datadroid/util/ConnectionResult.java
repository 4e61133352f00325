// Stand-in for the DataDroid fork's network result: HTTP status and body text.
package com.foxykeep.datadroid.util;

public final class ConnectionResult {
    public final int code;
    public final String body;

    public ConnectionResult(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
