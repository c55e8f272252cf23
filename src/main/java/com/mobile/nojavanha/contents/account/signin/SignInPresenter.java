/*
 * Runs the sign-in request for a SignInView through the TBasePresenter hooks. preExecute shows the
 * loading indicator, getData sends the view's credentials to Repository.signIn, and postExecute
 * hides the indicator and dispatches on the result state. Results come in three cases: success, an
 * unconfirmed phone number, or any other failure, which is shown as an error message.
 */
package com.mobile.nojavanha.contents.account.signin;

import com.mobile.nojavanha.base.enums.StateEnum;
import com.mobile.nojavanha.base.models.ServiceResult;
import com.mobile.nojavanha.base.models.SigninInput;
import com.mobile.nojavanha.base.models.UserDocument;
import com.mobile.nojavanha.base.presenters.TBasePresenter;
import com.mobile.nojavanha.management.AccountManager;
import com.mobile.nojavanha.repository.Repository;

public class SignInPresenter extends TBasePresenter<SigninInput> {
    protected SignInView view;

    public SignInPresenter(SignInView view) {
        this.view = view;
    }

    @Override
    protected ServiceResult<SigninInput> getData() {
        return Repository.getInstance().signIn(view.getData());
    }


    @Override
    protected void postExecute(ServiceResult<SigninInput> model) {
        // Every callback is guarded, so a null view makes the hooks do nothing.
        if (view != null) {
            view.showLoading(false);

            if (model.getState() == StateEnum.Success) {
                // The tokens, user id and expiry time are stored in AccountManager before the view
                // is told. The view may then finish the activity relying on the saved account.
                AccountManager.setData(new UserDocument(model.getData().getAccessToken(), model.getData().getRefreshToken(), model.getData().getUserId(), model.getData().getExpiredTime()));
                view.setData(model.getData());
            }
            else if(model.getState()== StateEnum.PHONE_NUMBER_NOT_CONFIRM) {
                // An unconfirmed phone number goes to showRetry rather than showErrorMessage, so
                // each view decides how to handle it.
                view.showRetry(model.getMessage());
            }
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
