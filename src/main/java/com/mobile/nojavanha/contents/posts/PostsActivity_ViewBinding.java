/*
 * Binds PostsActivity's toolbar, add button and search view from its window's view tree, on top of
 * the fields that ActivityConfigAware_ViewBinding binds, and releases both sets on unbind.
 */
package com.mobile.nojavanha.contents.posts;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.mobile.lib.widgets.SmartSearchView;
import com.mobile.nojavanha.R;
import com.mobile.nojavanha.base.activities.ActivityConfigAware_ViewBinding;

public class PostsActivity_ViewBinding extends ActivityConfigAware_ViewBinding {
  private PostsActivity target;

  @UiThread
  public PostsActivity_ViewBinding(PostsActivity target) {
    // The activity's decor view is the root searched, so views anywhere in the content layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostsActivity_ViewBinding(PostsActivity target, View source) {
    // The base binding runs first and fills the superclass's fields before this class fills its
    // own.
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", FloatingActionButton.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SmartSearchView.class);
  }

  @Override
  public void unbind() {
    PostsActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.add = null;
    target.searchView = null;

    // The superclass fields are cleared last, after this class's own fields.
    super.unbind();
  }
}
