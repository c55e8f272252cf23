/*
 * Looks up the title and pic views of a PostItemView by id, stores them in its fields, and clears
 * them again on unbind.
 */
package com.mobile.nojavanha.contents.posts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mobile.nojavanha.R;

public class PostItemView_ViewBinding implements Unbinder {
  private PostItemView target;

  @UiThread
  public PostItemView_ViewBinding(PostItemView target) {
    // With only a target given, the item view is also the root searched for the child views.
    this(target, target);
  }

  @UiThread
  public PostItemView_ViewBinding(PostItemView target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, makes the lookup throw, with the quoted field name
    // in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostItemView target = this.target;
    // unbind works once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.pic = null;
  }
}
