package com.galvimex.netcoinstagramlib;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.HttpClients;

/**
 * Clients that follow the system's proxy and trust store settings as they are at the call.
 */
public final class HttpClientFactory {

    public static HttpClient getHttpClient() {
        return HttpClients.createSystem();
    }
}
