package com.mobile.lib.text;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;

public class TextUtils {

    /**
     * Returns a copy of text with every occurrence of term, ignoring case, marked with a
     * background of the given color. The spans already on text are kept. An empty or null term
     * returns text unchanged.
     */
    public static Spanned find(Spanned text, String term, int color) {
        if (StringUtils.isEmpty(term)) {
            return text;
        }
        SpannableString result = new SpannableString(text);
        String source = text.toString();
        int length = term.length();
        int i = 0;
        while (i + length <= source.length()) {
            if (source.regionMatches(true, i, term, 0, length)) {
                result.setSpan(new BackgroundColorSpan(color), i, i + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                i += length;
            } else {
                i++;
            }
        }
        return result;
    }
}
