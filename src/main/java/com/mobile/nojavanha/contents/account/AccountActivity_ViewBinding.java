/*
 * Binds AccountActivity's toolbar field to the view with id toolbar and clears it again on unbind.
 * The one-argument constructor searches the activity window's decor view; the other searches a
 * given root view.
 */
package com.mobile.nojavanha.contents.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.nojavanha.R;

public class AccountActivity_ViewBinding implements Unbinder {
	private AccountActivity target;

	@UiThread
	public AccountActivity_ViewBinding(AccountActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AccountActivity_ViewBinding(AccountActivity target, View source) {
		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AccountActivity target = this.target;
		// The first unbind nulls target, so any later unbind on the same binding throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
	}
}
