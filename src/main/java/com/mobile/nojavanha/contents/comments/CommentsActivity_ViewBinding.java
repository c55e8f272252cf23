/*
 * Binds CommentsActivity's toolbar and add button from the window's decor view or from a given
 * root, after the base binding has bound the inherited fields. unbind reverses this: it clears the
 * two fields and then releases the base bindings. A missing view id or a mismatched widget type
 * makes the constructor fail.
 */
package com.mobile.nojavanha.contents.comments;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.mobile.nojavanha.R;
import com.mobile.nojavanha.base.activities.ActivityConfigAware_ViewBinding;

public class CommentsActivity_ViewBinding extends ActivityConfigAware_ViewBinding {

    private CommentsActivity target;

    @UiThread
    public CommentsActivity_ViewBinding(CommentsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentsActivity_ViewBinding(CommentsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        CommentsActivity target = this.target;
        if (target == null) {
            // Rejects a repeated unbind, because target is cleared on the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.add = null;

        super.unbind();
    }
}
