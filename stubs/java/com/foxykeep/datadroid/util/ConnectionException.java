// Stand-in for the DataDroid fork's connection exception: a network or encoding failure of a request.
package com.foxykeep.datadroid.util;

public class ConnectionException extends Exception {
    public ConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
