package com.mobile.nojavanha.management;

import java.io.IOException;

/**
 * Plain Base64 on top of android.util.Base64, without line breaks.
 */
public class Base64 {

    public static String encodeBytes(byte[] source) {
        return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
    }

    /**
     * The options are accepted for the callers' sake; standard Base64 is always decoded. Bad input
     * raises IOException.
     */
    public static byte[] decode(String s, int options) throws IOException {
        try {
            return android.util.Base64.decode(s, android.util.Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
