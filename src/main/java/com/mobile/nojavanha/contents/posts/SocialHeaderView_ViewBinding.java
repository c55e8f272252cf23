/*
 * Finds the cover, avatar and author name views of a SocialHeaderView by id, writes them into its
 * fields, and sets them back to null on unbind.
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

public class SocialHeaderView_ViewBinding implements Unbinder {
  private SocialHeaderView target;

  @UiThread
  public SocialHeaderView_ViewBinding(SocialHeaderView target) {
    // The header view is its own root for the lookups.
    this(target, target);
  }

  @UiThread
  public SocialHeaderView_ViewBinding(SocialHeaderView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // names the field in the message.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", SimpleDraweeView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", SimpleDraweeView.class);
    target.authorName = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'authorName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialHeaderView target = this.target;
    // Bindings can be cleared once; a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.avatar = null;
    target.authorName = null;
  }
}
