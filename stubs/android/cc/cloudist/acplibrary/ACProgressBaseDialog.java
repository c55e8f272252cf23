/*
 * A small stand-in for the ACProgressLite library (cc.cloudist.acplibrary), written for this
 * project. It holds only the members the app calls.
 */
package cc.cloudist.acplibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A modal dialog that shows a spinning ProgressBar in the given colour, on a dark square whose
 * opacity is bgAlpha (0 to 1).
 */
public class ACProgressBaseDialog extends Dialog {

    protected ACProgressBaseDialog(Context context, int color, float alpha, float bgAlpha) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setAlpha(alpha);
        Drawable drawable = progressBar.getIndeterminateDrawable();
        if (drawable != null) {
            drawable = drawable.mutate();
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            progressBar.setIndeterminateDrawable(drawable);
        }

        FrameLayout frame = new FrameLayout(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        frame.setPadding(padding, padding, padding, padding);
        frame.setBackgroundColor(Color.argb(Math.round(bgAlpha * 255), 0, 0, 0));
        frame.addView(progressBar);
        setContentView(frame);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
