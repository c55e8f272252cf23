/*
 * An auto-complete text field whose typeface comes from a font name. The name is read from the
 * smart_font attribute and looked up through Typefaces. Each constructor ends in applyFont, which
 * skips the lookup inside the layout editor.
 */
package com.mobile.lib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;

import com.mobile.lib.R;
import com.mobile.lib.text.Typefaces;

public class SmartAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    private String font;

    public SmartAutoCompleteTextView(Context context) {
        super(context);
        // This constructor has no attributes, so font is still null when it is passed to the
        // lookup.
        applyFont();
    }

    public SmartAutoCompleteTextView(Context context, AttributeSet attrs) {
        // Passes appcompat's autoCompleteTextViewStyle so the theme's field style still applies.
        this(context, attrs, android.support.v7.appcompat.R.attr.autoCompleteTextViewStyle);
    }

    public SmartAutoCompleteTextView(Context context, AttributeSet attrs,
                                     int defStyle) {
        super(context, attrs, defStyle);
        // The default style attribute and resource are both 0, so the font comes only from the XML
        // attributes or the theme.
        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.SmartAutoCompleteTextView, 0, 0);
        try {
            font = arr.getString(R.styleable.SmartAutoCompleteTextView_smart_font);
        } finally {
            arr.recycle();
        }
        applyFont();
    }
    /**
     * Resolves the current font name each time it is called and sets the resulting typeface on
     * this field.
     */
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
     * Only stores the name. The typeface is set by applyFont, which is called only from the
     * constructors.
     */
    public void setFont(String font) {
        this.font = font;
    }
}
