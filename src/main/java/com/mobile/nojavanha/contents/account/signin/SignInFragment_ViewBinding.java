/*
 * Connects SignInFragment's annotated view fields to the views in its inflated layout, and clears
 * them again later. The constructor looks up each id in the source view and casts it to the
 * field's declared type. A missing id or a view of another type makes the lookup fail at bind
 * time. unbind clears the target reference first and then nulls each field, so the fragment no
 * longer holds those views.
 */
package com.mobile.nojavanha.contents.account.signin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.nojavanha.R;

public class SignInFragment_ViewBinding implements Unbinder {
  private SignInFragment target;

  @UiThread
  public SignInFragment_ViewBinding(SignInFragment target, View source) {
    this.target = target;

    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'loginBtn'", Button.class);
    target.signUpBtn = Utils.findRequiredViewAsType(source, R.id.btn_sign_up, "field 'signUpBtn'", Button.class);
    target.inputNumberEdt = Utils.findRequiredViewAsType(source, R.id.number_sign_in, "field 'inputNumberEdt'", EditText.class);
    target.passwordEdt = Utils.findRequiredViewAsType(source, R.id.password_sign_in, "field 'passwordEdt'", EditText.class);
    target.inputPasswordTextInput = Utils.findRequiredViewAsType(source, R.id.input_password_textinput, "field 'inputPasswordTextInput'", TextInputLayout.class);
    target.forgetPassword = Utils.findRequiredViewAsType(source, R.id.link_forget, "field 'forgetPassword'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInFragment target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBtn = null;
    target.signUpBtn = null;
    target.inputNumberEdt = null;
    target.passwordEdt = null;
    target.inputPasswordTextInput = null;
    target.forgetPassword = null;
  }
}
