/* Stand-in for the Apache HTTP client's EncodingUtils, which Android's framework no longer carries: the string's
 * bytes in the named charset, or in the default charset when that name is not a charset. */
package org.apache.http.util;

import java.io.UnsupportedEncodingException;

public final class EncodingUtils {
    private EncodingUtils() {
    }

    public static byte[] getBytes(String data, String charset) {
        try {
            return data.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            return data.getBytes();
        }
    }
}
