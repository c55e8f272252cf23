/*
 * Runs the sign-up request for a SignUpView. It shows loading first, then sends the form's
 * SignUpOutput to Repository.signUp. Afterwards it hides loading and either passes a successful
 * result to setData or shows the result's message as an error.
 */
package com.mobile.nojavanha.contents.account.signup;

import com.mobile.nojavanha.base.enums.StateEnum;
import com.mobile.nojavanha.base.models.ServiceResult;
import com.mobile.nojavanha.base.presenters.TBasePresenter;
import com.mobile.nojavanha.repository.Repository;

public class SignUpPresenter extends TBasePresenter {
    SignUpView view;

    public SignUpPresenter(SignUpView view) {
        this.view = view;
    }


    @Override
    protected ServiceResult<Boolean> getData() {
        return Repository.getInstance().signUp(view.getData());
    }

    @Override
    protected void postExecute(ServiceResult model) {
        // Every callback is skipped when there is no view.
        if (view != null) {
            view.showLoading(false);

            if (model.getState() == StateEnum.Success)
                view.setData(model);
            else {
                view.showErrorMessage(model.getMessage());
            }

        }
    }

    @Override
    protected void preExecute() {
        if (view != null) {
            view.showLoading(true);
        }
    }
}
