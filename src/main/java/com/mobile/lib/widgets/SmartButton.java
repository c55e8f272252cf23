/*
 * A button whose typeface is set from the smart_font attribute through Typefaces. Inside the
 * layout editor the constructor returns before it reads any attributes.
 */
package com.mobile.lib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.appcompat.R;
import android.util.AttributeSet;
import android.widget.Button;

import com.mobile.lib.text.Typefaces;

public class SmartButton extends Button {
    private String font;

    public SmartButton(Context context) {
        this(context, null);
    }

    public SmartButton(Context context, AttributeSet attrs) {
        // R here is the imported appcompat R, so this is appcompat's buttonStyle attribute; the
        // library's own R is written out in full below.
        this(context, attrs, R.attr.buttonStyle);
    }

    public SmartButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (isInEditMode()) return;

        // defStyle is also passed as the default style attribute, so a smart_font value set in the
        // button style also applies.
        TypedArray arr = context.obtainStyledAttributes(attrs, com.mobile.lib.R.styleable.SmartButton, defStyle, 0);
        try {
            font = arr.getString(com.mobile.lib.R.styleable.SmartButton_smart_font);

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
     * Only stores the name; the typeface is applied from the constructor alone.
     */
    public void setFont(String font) {
        this.font = font;
    }
}
