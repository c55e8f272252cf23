/*
 * Binds CategoriesActivity's toolbar field and later releases it. The one-argument constructor
 * looks the view up under the window's decor view, and the two-argument one searches a given root.
 * Both chain to the base binding first, so the inherited fields are bound before the toolbar.
 * unbind clears the field and then the base bindings.
 */
package com.mobile.nojavanha.contents.categories;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.mobile.nojavanha.R;
import com.mobile.nojavanha.base.activities.ActivityConfigAware_ViewBinding;

public class CategoriesActivity_ViewBinding extends ActivityConfigAware_ViewBinding {

    private CategoriesActivity target;

    @UiThread
    public CategoriesActivity_ViewBinding(CategoriesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CategoriesActivity_ViewBinding(CategoriesActivity target, View source) {
        super(target, source);

        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        CategoriesActivity target = this.target;
        // A second unbind call fails here, because the first call nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;

        super.unbind();
    }
}
