/*
 * A radio button whose typeface comes from the smart_font attribute through Typefaces. Each
 * constructor ends by applying it, except inside the layout editor.
 */
package com.mobile.lib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.mobile.lib.R;
import com.mobile.lib.text.Typefaces;

public class SmartRadioButton extends RadioButton {
    private String font;

    public SmartRadioButton(Context context) {
        super(context);
        // There are no attributes here, so the lookup receives a null font name.
        applyFont();

    }

    public SmartRadioButton(Context context, AttributeSet attrs) {
        // Passes radioButtonStyle so the theme's radio button style, with its indicator, still
        // applies.
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public SmartRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With a default style of 0, only the XML attributes and the theme are searched for
        // smart_font.
        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.SmartRadioButton, 0, 0);
        try {
            font = arr.getString(R.styleable.SmartRadioButton_smart_font);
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
     * Only stores the name; the constructors are what apply it.
     */
    public void setFont(String font) {
        this.font = font;
    }
}
