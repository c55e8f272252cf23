/*
 * Sign-up screen contract: the BaseView callbacks receiving the raw ServiceResult, plus getData
 * returning the form contents.
 */
package com.mobile.nojavanha.contents.account.signup;

import com.mobile.nojavanha.base.models.ServiceResult;
import com.mobile.nojavanha.base.models.SignUpOutput;
import com.mobile.nojavanha.base.views.BaseView;

public interface SignUpView extends BaseView<ServiceResult> {
    SignUpOutput getData();
}
