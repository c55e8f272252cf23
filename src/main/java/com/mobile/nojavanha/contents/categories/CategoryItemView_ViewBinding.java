/*
 * Looks up CategoryItemView's title TextView, assigns it to the view's field, and clears it again
 * on unbind. The one-argument form searches the item view itself. Unlike the activity bindings, it
 * has no base binding to chain to.
 */
package com.mobile.nojavanha.contents.categories;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.nojavanha.R;

public class CategoryItemView_ViewBinding implements Unbinder {

    private CategoryItemView target;

    @UiThread
    public CategoryItemView_ViewBinding(CategoryItemView target) {
        this(target, target);
    }

    @UiThread
    public CategoryItemView_ViewBinding(CategoryItemView target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override @CallSuper
    public void unbind() {
        CategoryItemView target = this.target;
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
    }
}
