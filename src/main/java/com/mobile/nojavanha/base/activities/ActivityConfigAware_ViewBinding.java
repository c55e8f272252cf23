/*
 * Binds the optional icon_app image view into ActivityConfigAware.iconApp and clears it again on
 * unbind.
 */
package com.mobile.nojavanha.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.nojavanha.R;

public class ActivityConfigAware_ViewBinding implements Unbinder {
	private ActivityConfigAware target;

	@UiThread
	public ActivityConfigAware_ViewBinding(ActivityConfigAware target) {
		// Without an explicit source view, lookups run against the window's decor view.
		this( target, target.getWindow().getDecorView() );
	}

	@UiThread
	public ActivityConfigAware_ViewBinding(ActivityConfigAware target, View source) {
		this.target = target;

		target.iconApp = Utils.findOptionalViewAsType(source,
				R.id.icon_app,
				"field 'iconApp'",
				ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ActivityConfigAware target = this.target;
		// A second unbind throws, because target is set to null by the first.
		if(target == null) {
			throw new IllegalStateException( "Bindings already cleared." );
		}
		this.target = null;

		target.iconApp = null;
	}
}
