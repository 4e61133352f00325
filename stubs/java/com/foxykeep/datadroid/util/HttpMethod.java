// Stand-in for the DataDroid fork's HTTP method enum.
package com.foxykeep.datadroid.util;

public enum HttpMethod {
    GET, POST, DELETE
}
