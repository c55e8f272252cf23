/*
 * Connects CreatePostActivity's bound fields, including the image view, to layout views by id
 * after the superclass binds its own, and clears them on unbind.
 */
package com.mobile.nojavanha.contents.createpost;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mobile.lib.widgets.SmartTextInputEditText;
import com.mobile.nojavanha.R;
import com.mobile.nojavanha.base.activities.ActivityConfigAware_ViewBinding;

public class CreatePostActivity_ViewBinding extends ActivityConfigAware_ViewBinding {
  private CreatePostActivity activity;

  @UiThread
  public CreatePostActivity_ViewBinding(CreatePostActivity activity) {
    // The one-argument form searches from the window's decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CreatePostActivity_ViewBinding(CreatePostActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    // Each lookup throws if the id is absent or the view has another type, and names the field in
    // the error.
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", SmartTextInputEditText.class);
    activity.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", SmartTextInputEditText.class);
    activity.enter = Utils.findRequiredViewAsType(source, R.id.enter, "field 'enter'", Button.class);
    activity.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    CreatePostActivity activity = this.activity;
    // A second unbind throws because the first one set activity to null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.toolbar = null;
    activity.title = null;
    activity.content = null;
    activity.enter = null;
    activity.pic = null;

    // Superclass fields are cleared last, after this class's own.
    super.unbind();
  }
}
