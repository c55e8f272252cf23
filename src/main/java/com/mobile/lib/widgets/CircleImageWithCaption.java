/*
 * Builds a compound widget from an inflated layout that holds an image and a caption, set up from
 * XML attributes. The constructor inflates the layout into this view and looks up both children.
 * It then reads the image, tint and caption attributes and passes them through the same public
 * setters that callers use later, so setup from XML and from code take the same path.
 */
package com.mobile.lib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.lib.R;

public class CircleImageWithCaption extends RelativeLayout {

    private ImageView image ;
    private TextView caption;


    public CircleImageWithCaption(Context context) {
        this(context, null);
    }

    public CircleImageWithCaption(Context context , AttributeSet attributeSet) {
        super(context , attributeSet);
        // Passing this as the root attaches the inflated children directly to this view, which is
        // what lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.circule_image_with_caption , this);

        image = (ImageView) findViewById(R.id.button_image);
        caption = (TextView) findViewById(R.id.button_caption);

        TypedArray styledAttrs = context.obtainStyledAttributes(attributeSet , R.styleable.CircleImageWithCaption);
        int imgRes = styledAttrs.getResourceId(R.styleable.CircleImageWithCaption_buttonImg , 0);
        int imgTintRes = styledAttrs.getResourceId(R.styleable.CircleImageWithCaption_buttonTintColor , 0);
        String text = styledAttrs.getString(R.styleable.CircleImageWithCaption_buttonCaption);
        styledAttrs.recycle();

        // Runs even when the caption attribute is absent, in which case the caption gets null
        // text.
        setText(text);

        // A resource id of 0 means the attribute was not set, so the image from the layout is
        // kept; the tint check below follows the same rule.
        if(imgRes != 0)
            setImage(imgRes);

        if(imgTintRes != 0)
            setTint(imgTintRes);
    }

    /**
     * The listener goes on the inner layout found by id, not on this view itself, so clicks are
     * handled by that child.
     */
    public void addOnClickListener(View.OnClickListener listener){
        ((RelativeLayout) findViewById(R.id.circule_button_with_caption_layout)).setOnClickListener(listener);
    }
    public void setImage(int i){
        image.setImageResource(i);
    }
    public void setText(String s){
        caption.setText(s);
    }
    /**
     * Takes a color resource id, not a color value, and resolves it through ContextCompat. It
     * tints the icon, then loads the round stroke background and tints it with SRC_IN, so the
     * stroke takes the same color.
     */
    public void setTint(int color){
        image.setColorFilter(ContextCompat.getColor(getContext(), color));
        Drawable d = getResources().getDrawable(R.drawable.background_round_stroke);
        d.setColorFilter(ContextCompat.getColor(getContext(), color), PorterDuff.Mode.SRC_IN);
        image.setBackground(d);
    }
}
