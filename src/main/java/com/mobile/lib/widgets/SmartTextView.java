package com.mobile.lib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mobile.lib.R;
import com.mobile.lib.text.Typefaces;

/**
 * Text view whose typeface is loaded through Typefaces from the name in the smart_font attribute.
 */
public class SmartTextView extends TextView {

    private String font;

    public SmartTextView(Context context) {
        // font is still null here, so init applies the default font.
        super(context);
        init();
    }

    public SmartTextView(Context context, AttributeSet attrs) {
        // Passing 0 means no default style attribute from the theme is applied.
        this(context, attrs, 0);
    }

    public SmartTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Read through the SmartCheckedTextView styleable, as SmartCheckBox does, since both only
        // need its smart_font.
        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.SmartCheckedTextView, 0, 0);
        try {
            font = arr.getString(R.styleable.SmartCheckedTextView_smart_font);
        } finally {
            arr.recycle();
        }
        init();
    }

    /**
     * Called once by each constructor, after the font name is read. Subclasses that override it
     * run before their own constructor body, so they must not rely on their fields here.
     */
    protected void init() {
        if (!isInEditMode()) {
            setTypeface(Typefaces.get(getContext(), font));
        }
    }
}
