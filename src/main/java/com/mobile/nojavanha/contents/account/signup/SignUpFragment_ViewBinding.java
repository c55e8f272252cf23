/*
 * Connects SignUpFragment's annotated fields to the views of the inflated sign-up layout, and
 * releases them in unbind. Each lookup names the target field in its description text, so a
 * failure reports which field could not be bound. Any missing id or mismatched view type makes the
 * lookup fail during construction. unbind drops its own target reference before clearing the
 * twelve fields. A repeated unbind therefore throws rather than running twice.
 */
package com.mobile.nojavanha.contents.account.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.nojavanha.R;

public class SignUpFragment_ViewBinding implements Unbinder {
  private SignUpFragment target;

  @UiThread
  public SignUpFragment_ViewBinding(SignUpFragment target, View source) {
    this.target = target;

    // The lookups follow the declaration order of the fields in SignUpFragment. The two Spinner
    // fields are cast to Spinner, the password wrapper to TextInputLayout, and the rest to
    // EditText or Button.
    target.inputUserNameEdt = Utils.findRequiredViewAsType(source, R.id.input_user_name, "field 'inputUserNameEdt'", EditText.class);
    target.inputEmailEdt = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmailEdt'", EditText.class);
    target.inputPasswordEdt = Utils.findRequiredViewAsType(source, R.id.password_sign_up, "field 'inputPasswordEdt'", EditText.class);
    target.inputBirthDateEdt = Utils.findRequiredViewAsType(source, R.id.input_birth_date, "field 'inputBirthDateEdt'", EditText.class);
    target.inputCityEdt = Utils.findRequiredViewAsType(source, R.id.input_city, "field 'inputCityEdt'", EditText.class);
    target.inputEducationSpinner = Utils.findRequiredViewAsType(source, R.id.user_education, "field 'inputEducationSpinner'", Spinner.class);
    target.inputChannelSpinner = Utils.findRequiredViewAsType(source, R.id.income_channel, "field 'inputChannelSpinner'", Spinner.class);
    target.inputNameEdt = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputNameEdt'", EditText.class);
    target.inputFamilyEdt = Utils.findRequiredViewAsType(source, R.id.input_family, "field 'inputFamilyEdt'", EditText.class);
    target.inputNumberEdt = Utils.findRequiredViewAsType(source, R.id.number_sign_up, "field 'inputNumberEdt'", EditText.class);
    target.enter = Utils.findRequiredViewAsType(source, R.id.enter, "field 'enter'", Button.class);
    target.passwordTextInput = Utils.findRequiredViewAsType(source, R.id.password_txt_input, "field 'passwordTextInput'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpFragment target = this.target;
    // The target is checked and cleared before the fields are nulled, so a failed second call
    // leaves nothing half-done.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment drop its references to the destroyed view hierarchy.
    target.inputUserNameEdt = null;
    target.inputEmailEdt = null;
    target.inputPasswordEdt = null;
    target.inputBirthDateEdt = null;
    target.inputCityEdt = null;
    target.inputEducationSpinner = null;
    target.inputChannelSpinner = null;
    target.inputNameEdt = null;
    target.inputFamilyEdt = null;
    target.inputNumberEdt = null;
    target.enter = null;
    target.passwordTextInput = null;
  }
}
