// Stand-in for the DataDroid fork's connection exception: a network or encoding failure of a request.
package com.foxykeep.datadroid.c;

public class b_2 extends Exception {
    public b_2(String message, Throwable cause) {
        super(message, cause);
    }
}
