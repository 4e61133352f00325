// Stand-in for the DataDroid fork's network result: HTTP status and body text.
package com.foxykeep.datadroid.c;

public final class f {
    public final int code;
    public final String body;

    public f(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
