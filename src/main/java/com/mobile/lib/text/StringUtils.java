package com.mobile.lib.text;

public class StringUtils {

    /**
     * Null counts as empty; blank text does not.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
