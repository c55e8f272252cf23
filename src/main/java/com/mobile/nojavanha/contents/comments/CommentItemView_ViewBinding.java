/*
 * Assigns CommentItemView's title, author and avatar fields from views found under a source root,
 * which defaults to the item view itself, and nulls all three on unbind. The lookups fail if the
 * layout lacks any of the ids or if a widget's type does not match the declared type.
 */
package com.mobile.nojavanha.contents.comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mobile.nojavanha.R;

public class CommentItemView_ViewBinding implements Unbinder {

    private CommentItemView target;

    @UiThread
    public CommentItemView_ViewBinding(CommentItemView target) {
        this(target, target);
    }

    @UiThread
    public CommentItemView_ViewBinding(CommentItemView target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", SimpleDraweeView.class);
    }

    @Override @CallSuper
    public void unbind() {
        CommentItemView target = this.target;
        // Once unbound, this binding rejects any further unbind call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.author = null;
        target.avatar = null;
    }
}
