/*
 * Sign-in screen contract: the BaseView callbacks typed to SigninInput, plus getData supplying the
 * entered credentials.
 */
package com.mobile.nojavanha.contents.account.signin;

import com.mobile.nojavanha.base.models.SignInOutput;
import com.mobile.nojavanha.base.models.SigninInput;
import com.mobile.nojavanha.base.views.BaseView;

public interface SignInView extends BaseView<SigninInput> {

    SignInOutput getData();
}
