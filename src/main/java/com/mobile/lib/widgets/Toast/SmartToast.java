package com.mobile.lib.widgets.Toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts for the outcome of an action. They are returned unshown; the caller calls show().
 */
public class SmartToast {

    public static Toast success(Context context, String message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * Errors stay longer by default, so there is time to read them.
     */
    public static Toast error(Context context, String message) {
        return error(context, message, Toast.LENGTH_LONG);
    }

    public static Toast error(Context context, String message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
