package com.galvimex.signing;

public final class ResourceIds {
    // String resource holding the API client id
    public static final int clientIdRes = 2131100023;
}
