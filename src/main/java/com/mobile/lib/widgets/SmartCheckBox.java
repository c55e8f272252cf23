/*
 * A check box whose typeface is looked up through Typefaces from a font name read at construction.
 * Each constructor ends by applying it, except inside the layout editor.
 */
package com.mobile.lib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.mobile.lib.R;
import com.mobile.lib.text.Typefaces;

public class SmartCheckBox extends CheckBox {
    private String font;

    public SmartCheckBox(Context context) {
        super(context);
        // There are no attributes here, so the lookup receives a null font name.
        applyFont();

    }

    public SmartCheckBox(Context context, AttributeSet attrs) {
        // Passes checkboxStyle so the theme's check box style, with its check mark, still applies.
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public SmartCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Reads the styleable declared for SmartCheckedTextView, so the font attribute is the one
        // from that declaration. Because the default style is 0, only XML attributes and the theme
        // count.
        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.SmartCheckedTextView, 0, 0);
        try {
            font = arr.getString(R.styleable.SmartCheckedTextView_smart_font);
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
     * Only stores the name; applyFont is called from the constructors alone.
     */
    public void setFont(String font) {
        this.font = font;
    }
}
