package com.mobile.lib.text;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads typefaces from the assets folder by file name and keeps each one, since creating a
 * typeface from an asset is slow and every Smart* widget asks for one.
 */
public class Typefaces {

    private static final Map<String, Typeface> cache = new HashMap<>();
    private static String defaultFont;

    /**
     * A null name gives the default font set by setDefaultFont, or the system default when none
     * was set.
     */
    public static Typeface get(Context context, String name) {
        if (name == null) {
            name = defaultFont;
        }
        if (name == null) {
            return Typeface.DEFAULT;
        }
        synchronized (cache) {
            Typeface typeface = cache.get(name);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(), name);
                cache.put(name, typeface);
            }
            return typeface;
        }
    }

    /**
     * The font used where no font name is given. It is loaded at once.
     */
    public static void setDefaultFont(Context context, String name) {
        defaultFont = name;
        get(context, name);
    }

    /**
     * Loads another font ahead of use, so the first widget that asks for it does not wait.
     */
    public static void setFont(Context context, String name) {
        get(context, name);
    }
}
