// Stand-in for the DataDroid fork's HTTP method enum.
package com.foxykeep.datadroid.c;

public enum c_2 {
    GET, POST, DELETE
}
