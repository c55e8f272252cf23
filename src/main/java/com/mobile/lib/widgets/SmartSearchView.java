/*
 * An appcompat search view whose query field gets a font from the smart_font attribute and a 14sp
 * text size. Both constructor paths end in init, which finds the inner text field by appcompat's
 * search_src_text id.
 */
package com.mobile.lib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.SearchView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.mobile.lib.R;
import com.mobile.lib.text.Typefaces;

public class SmartSearchView extends SearchView{


    private String font;

    public SmartSearchView(Context context) {
        super(context);
        // font is still null here when init looks it up.
        init();
    }

    public SmartSearchView(Context context, AttributeSet attrs) {
        // Passes a default style of 0, so no theme search view style attribute is used as the
        // default.
        this(context, attrs, 0);
    }

    public SmartSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.SmartSearchView, 0, 0);
        try {
            font = arr.getString(R.styleable.SmartSearchView_smart_font);
        } finally {
            arr.recycle();
        }
        init();
    }

    public String getFont() {
        return font;
    }

    /**
     * Looks up the query field twice by id, setting the typeface and then a fixed 14sp size; the
     * size is set even when the font name is null.
     */
    protected void init(){
        if (!isInEditMode()) {
            Typeface typeface = Typefaces.get(getContext(), font);
            ((TextView) this.findViewById(android.support.v7.appcompat.R.id.search_src_text)).setTypeface(typeface);
            ((TextView) this.findViewById(android.support.v7.appcompat.R.id.search_src_text)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
    }

    /**
     * Only stores the name; init reads it only during construction.
     */
    public void setFont(String font) {
        this.font = font;
    }
}
