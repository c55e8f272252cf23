/*
 * An edit text whose typeface is taken from a font name in the smart_font attribute and resolved
 * through Typefaces. Every constructor path ends in applyFont, and no font is applied inside the
 * layout editor.
 */
package com.mobile.lib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.mobile.lib.R;
import com.mobile.lib.text.Typefaces;

public class SmartEditText extends EditText {

    private String font;


    public SmartEditText(Context context) {
        super(context);
        // applyFont checks edit mode again itself, so this outer check does not change the result.
        if (!isInEditMode()) {
            applyFont();
        }
    }

    public SmartEditText(Context context, AttributeSet attrs) {
        // Passes editTextStyle so the theme's edit text style still applies.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SmartEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With a default style of 0, a smart_font set in editTextStyle is not read; only the XML
        // attributes and the theme are.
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

    public String getFont() {
        return font;
    }

    /**
     * Only stores the name; the typeface is set at construction.
     */
    public void setFont(String font) {
        this.font = font;
    }
}
