/*
 * Fills a SocialPostItemView's title, author, pic and avatar fields from its own view tree by id,
 * and sets them back to null on unbind.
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

public class SocialPostItemView_ViewBinding implements Unbinder {
  private SocialPostItemView target;

  @UiThread
  public SocialPostItemView_ViewBinding(SocialPostItemView target) {
    // The item view is both the target and the root of the lookups.
    this(target, target);
  }

  @UiThread
  public SocialPostItemView_ViewBinding(SocialPostItemView target, View source) {
    this.target = target;

    // A missing or mistyped view makes this throw, with the field name in the message; these
    // fields must be bound before setAuthorClickListener uses author and avatar.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", SimpleDraweeView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialPostItemView target = this.target;
    // Only the first unbind clears the fields; the next one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.author = null;
    target.pic = null;
    target.avatar = null;
  }
}
