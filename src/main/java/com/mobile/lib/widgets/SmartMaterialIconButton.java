/*
 * A button whose typeface is always the material_icons.ttf font from Typefaces, so its text can
 * show icon glyphs. Both constructor paths apply it, except inside the layout editor.
 */
package com.mobile.lib.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.mobile.lib.text.Typefaces;

public class SmartMaterialIconButton extends Button {

    public SmartMaterialIconButton(Context context) {
        super(context);
        applyIconFont();
    }

    public SmartMaterialIconButton(Context context, AttributeSet attrs) {
        // Passes buttonStyle so the theme's button style still applies.
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public SmartMaterialIconButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyIconFont();
    }

    private void applyIconFont() {
        if (!isInEditMode()) {
            // The font name is fixed, and no attribute can override it.
            Typeface typeface = Typefaces.get(getContext(), "material_icons.ttf");
            setTypeface(typeface);
        }
    }

}
