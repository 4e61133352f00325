/*
 * Orders NameValuePair objects by name with String.compareTo, which is case-sensitive and ignores
 * values.
 */
package com.galvimex.signing;

import java.util.Comparator;

import org.apache.http.NameValuePair;

final class NameValuePairComparator implements Comparator {

    @Override
    public final int compare(Object object1, Object object2) {
        return ((NameValuePair) object1).getName().compareTo(((NameValuePair) object2).getName());
    }

}
