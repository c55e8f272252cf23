package com.mobile.nojavanha;

import com.mobile.nojavanha.base.models.SignInOutput;
import com.mobile.nojavanha.base.models.SigninInput;
import com.mobile.nojavanha.base.models.UserDocument;
import com.mobile.nojavanha.management.AccountManager;
import com.mobile.nojavanha.repository.Repository;

/** Steps a user takes, shared by the tests of writing comments and posts. */
public abstract class WriteSteps extends AppTestCase {

    /** Signs in the way SignInPresenter does on success. */
    protected static void signIn(String user, String password) {
        SigninInput tokens = Repository.getInstance().signIn(new SignInOutput(user, password)).getData();
        AccountManager.setData(new UserDocument(tokens.getAccessToken(), tokens.getRefreshToken(),
                tokens.getUserId(), tokens.getExpiredTime()));
    }
}
