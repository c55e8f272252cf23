package com.mobile.lib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.design.widget.TextInputEditText;
import android.util.AttributeSet;

import com.mobile.lib.R;
import com.mobile.lib.text.Typefaces;

/**
 * Text field for a TextInputLayout whose typeface is loaded through Typefaces from the name in
 * the smart_font attribute.
 */
public class SmartTextInputEditText extends TextInputEditText {

    private String font;

    public SmartTextInputEditText(Context context) {
        super(context);
        applyFont();
    }

    public SmartTextInputEditText(Context context, AttributeSet attrs) {
        // Passes appcompat's editTextStyle, as TextInputEditText does, so the theme's field style
        // still applies.
        this(context, attrs, android.support.v7.appcompat.R.attr.editTextStyle);
    }

    public SmartTextInputEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.SmartEditText, 0, 0);
        try {
            font = arr.getString(R.styleable.SmartEditText_smart_font);
        } finally {
            arr.recycle();
        }
        applyFont();
    }

    private void applyFont() {
        if (!isInEditMode()) {
            Typeface typeface = Typefaces.get(getContext(), font);
            setTypeface(typeface);
        }
    }
}
