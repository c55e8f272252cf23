/*
 * Wraps a string in a SpannableString covered from start to end by one FontSpan. setText stores
 * the string and returns this for chaining, and build resolves the typeface at the moment it runs.
 */
package com.mobile.lib.text.span;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import com.mobile.lib.text.Typefaces;

/**
 * Builds text drawn in the default font, for places that take a CharSequence but no typeface,
 * such as the items of a dialog.
 */
public class CustomSpannableStringConstructor {

    private final Context context;
    private String text = "";

    public CustomSpannableStringConstructor(Context context) {
        this.context = context;
    }

    public CustomSpannableStringConstructor setText(String text) {
        this.text = text;
        return this;
    }

    public CharSequence build() {
        SpannableString result = new SpannableString(text);
        // A null name makes Typefaces.get return the font set through setDefaultFont, or
        // Typeface.DEFAULT when none was set, so each build picks up the current default.
        result.setSpan(new FontSpan(Typefaces.get(context, null)), 0, result.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    private static class FontSpan extends MetricAffectingSpan {

        private final Typeface typeface;

        FontSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            apply(paint);
        }

        /**
         * The typeface is set for measuring as well as for drawing, so the text is measured in the
         * same font it is drawn in.
         */
        @Override
        public void updateMeasureState(TextPaint paint) {
            apply(paint);
        }

        private void apply(Paint paint) {
            paint.setTypeface(typeface);
        }
    }
}
