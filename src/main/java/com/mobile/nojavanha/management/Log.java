/*
 * Forwards error logs to Android's Log only while Configuration.IS_DEBUG is set.
 */
package com.mobile.nojavanha.management;

public class Log {

    public static void e(String tag, String message) {
        if (Configuration.IS_DEBUG)
            android.util.Log.e(tag, message);
    }
}
