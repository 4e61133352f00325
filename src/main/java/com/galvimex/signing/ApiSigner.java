/*
 * Builds the two headers that sign API calls: the client id and an X-Api-Sig hash. The signature
 * is the SHA-1 hex of a string made of the URL plus a query separator, then the body's SHA-1 for
 * POSTs, then "@", the client id, ":" and the SHA-1 of the secret with a fixed prefix. Hashing
 * failures are swallowed, leaving the signature header's value null.
 */
package com.galvimex.signing;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicHeader;

public final class ApiSigner {

    private static Comparator<NameValuePair> comparator = new NameValuePairComparator();

    /**
     * For "/scores?id=1" the hashed string is "/scores?id=1&@" + clientId + ":" + sha1Hex(prefix +
     * secret); with no query the separator is "?", as in "/scores?@...".
     */
    private static String signUrl(String url, String clientId, String secret) {
        String hash = null;
        final StringBuilder builder = new StringBuilder();
        if (url.contains("?")) {
            builder.append(url + "&");
        } else {
            builder.append(url + "?");
        }
        try {
            builder.append("@")
                    .append(clientId).append(":")
                    .append(sha1Hex("galvimex" + secret));
            hash = sha1Hex(builder.toString());
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException ignored) {
        }
        return hash;
    }

    /**
     * Same as signUrl, but puts the SHA-1 hex of the post body between the separator and "@", so
     * any change to the body changes the signature.
     */
    private static String signPostUrl(String url, String clientId, String secret, String postData) {
        String hash = null;
        final StringBuilder builder = new StringBuilder();
        if (url.contains("?")) {
            builder.append(url + "&");
        } else {
            builder.append(url + "?");
        }
        try {
            builder.append(sha1Hex(postData))
                    .append("@")
                    .append(clientId).append(":")
                    .append(sha1Hex("galvimex" + secret));
            hash = sha1Hex(builder.toString());
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException ignored) {
        }
        return hash;
    }

    /**
     * Headers for a GET: X-Api-Client-Id and the URL signature, whose value is null if hashing
     * failed.
     */
    public static List<Header> buildGetHeaders(String url, String clientId, String secret) {
        final List<Header> headers = new ArrayList<Header>();
        headers.add(new BasicHeader("X-Api-Client-Id", clientId));
        headers.add(new BasicHeader("X-Api-Sig", signUrl(url, clientId, secret)));
        return headers;
    }

    /**
     * Headers for a POST; postData's hash becomes part of the signature.
     */
    public static List<Header> buildPostHeaders(String url, String clientId, String secret, String postData) {
        final List<Header> headers = new ArrayList<>();
        headers.add(new BasicHeader("X-Api-Client-Id", clientId));
        headers.add(new BasicHeader("X-Api-Sig", signPostUrl(url, clientId, secret, postData)));
        return headers;
    }

    private static String sha1Hex(String value) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        final MessageDigest md = MessageDigest.getInstance("SHA-1");
        // ISO-8859-1 gives one byte per char, so value.length() equals the byte count; chars
        // outside that charset are encoded as '?'.
        md.update(value.getBytes("iso-8859-1"), 0, value.length());
        byte sha1hash[] = md.digest();
        final StringBuilder sb = new StringBuilder();

        // Each byte becomes two lowercase hex digits, high nibble first
        for (byte u : sha1hash) {
            int b = u;
            // Masking undoes sign extension, e.g. byte -60 becomes 196 (0xC4).
            b &= 0xFF;
            int partNumerator = b >>> 4;
            partNumerator &= 0xF;
            int count = 0;
            // Runs twice per byte: first with the high nibble, then with partNumerator reset to
            // the low nibble.
            while (true) {
                char c;
                // 0 to 9 map to '0' to '9' by adding 48; 10 to 15 add a further 39 to reach 'a' to
                // 'f'. For 0xC4, 12 + 87 gives 'c', then 4 + 48 gives '4'.
                if (partNumerator >= 0 && partNumerator <= 9) {
                    c = (char) (partNumerator + 48);
                } else {
                    c = (char) (partNumerator + 48 + 39);
                }
                sb.append(c);
                partNumerator = b & 0xF;
                if (count > 0) break;
                count++;
            }
        }

        return sb.toString();
    }

}
