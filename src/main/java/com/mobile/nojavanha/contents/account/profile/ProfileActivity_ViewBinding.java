/*
 * Assigns each of ProfileActivity's thirteen widget fields from the view with its layout id,
 * checked against the expected widget type, and sets all of them back to null on unbind. The
 * one-argument constructor searches the activity window's decor view, and the two-argument form
 * takes any root view. Each binding may be unbound once.
 */
package com.mobile.nojavanha.contents.account.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mobile.nojavanha.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // The decor view holds the content only after setContentView, so binding has to come after it,
    // as in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is not found or the view is of another type. The
    // quoted field name is used in that error.
    target.inputPasswordEdt = Utils.findRequiredViewAsType(source, R.id.password_sign_up, "field 'inputPasswordEdt'", EditText.class);
    target.inputBirthDateEdt = Utils.findRequiredViewAsType(source, R.id.input_birth_date, "field 'inputBirthDateEdt'", EditText.class);
    target.inputCityEdt = Utils.findRequiredViewAsType(source, R.id.input_city, "field 'inputCityEdt'", EditText.class);
    target.inputEducationSpinner = Utils.findRequiredViewAsType(source, R.id.user_education, "field 'inputEducationSpinner'", Spinner.class);
    target.inputChannelSpinner = Utils.findRequiredViewAsType(source, R.id.income_channel, "field 'inputChannelSpinner'", Spinner.class);
    target.inputNameEdt = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputNameEdt'", EditText.class);
    target.inputFamilyEdt = Utils.findRequiredViewAsType(source, R.id.input_family, "field 'inputFamilyEdt'", EditText.class);
    target.inputNumberEdt = Utils.findRequiredViewAsType(source, R.id.number_sign_up, "field 'inputNumberEdt'", EditText.class);
    target.enter = Utils.findRequiredViewAsType(source, R.id.enter, "field 'enter'", Button.class);
    target.myPage = Utils.findRequiredViewAsType(source, R.id.my_page, "field 'myPage'", Button.class);
    target.passwordTextInput = Utils.findRequiredViewAsType(source, R.id.password_txt_input, "field 'passwordTextInput'", TextInputLayout.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", SimpleDraweeView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before clearing the fields makes a second unbind throw instead of clearing
    // twice.
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references into the view tree.
    target.inputPasswordEdt = null;
    target.inputBirthDateEdt = null;
    target.inputCityEdt = null;
    target.inputEducationSpinner = null;
    target.inputChannelSpinner = null;
    target.inputNameEdt = null;
    target.inputFamilyEdt = null;
    target.inputNumberEdt = null;
    target.enter = null;
    target.myPage = null;
    target.passwordTextInput = null;
    target.cover = null;
    target.avatar = null;
  }
}
