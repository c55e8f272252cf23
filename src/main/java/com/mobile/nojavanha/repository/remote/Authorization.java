/*
 * Authorization runs a caller's action only while the stored access token stays valid for at least
 * the next five minutes. If the token is closer to expiry, it first refreshes it with a blocking
 * call to the refresh-token endpoint. The state shared with the caller is the UserDocument in
 * AccountManager, which a successful refresh replaces. Each validation call picks exactly one of
 * the Callback's two methods, and its return value becomes the result of validation.
 */
package com.mobile.nojavanha.repository.remote;

import com.mobile.nojavanha.base.enums.StateEnum;
import com.mobile.nojavanha.base.models.RefreshTokenOutput;
import com.mobile.nojavanha.base.models.ServiceResult;
import com.mobile.nojavanha.base.models.SigninInput;
import com.mobile.nojavanha.base.models.UserDocument;
import com.mobile.nojavanha.management.AccountManager;
import com.mobile.nojavanha.management.NojavanhaApp;

import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

public class Authorization<T> {

    private static Authorization instance;

    /**
     * Returns true only when the response body reports Success and carries data. A null body, any
     * other state, or any exception, including network errors, yields false and leaves the stored
     * document unchanged.
     */
    private static boolean refreshAccessToken(final UserDocument userDocument) {
        Call<ServiceResult<SigninInput>> callRefreshToken = NojavanhaApp.getServices().refreshToken(new RefreshTokenOutput(userDocument.getRefreshToken()));
        boolean result = false;
        try {
            Response<ServiceResult<SigninInput>> response = callRefreshToken.execute();
            ServiceResult<SigninInput> signinInput = response.body();
            if (signinInput != null) {
                if (signinInput.getState() == StateEnum.Success) {
                    if (signinInput.getData() != null) {
                        // The new tokens, user id and expiry replace the stored document, so a
                        // callback that then reads AccountManager.getData sends the fresh access
                        // token.
                        AccountManager.setData(new UserDocument(signinInput.getData().getAccessToken(), signinInput.getData().getRefreshToken(), signinInput.getData().getUserId(), signinInput.getData().getExpiredTime()));
                        result = true;
                    }
                }
            }
        } catch (Exception ex) {
        }
        return result;
    }

    public static Authorization getInstance() {
        if (instance == null) {
            instance = new Authorization();
        }
        return instance;
    }

    /**
     * If there is no stored document or no expiry, failed is returned without any network call.
     */
    public T validation(final Callback<T> authorizationCallback) {
        UserDocument userDocument = AccountManager.getData();
        T result;
        if (userDocument != null && userDocument.getExpireDate() != null) {
            Calendar calendarCheckTokenExpireDate = Calendar.getInstance();
            // token shouldn't expire in the next 5 minutes
            calendarCheckTokenExpireDate.add(Calendar.MINUTE, 5);
            // The expiry is a millisecond timestamp. With "now" at 12:00 the check time is 12:05.
            // A token expiring at 12:03 is refreshed first, while one expiring at 12:10 goes
            // straight to successful.
            long expireTimeStamp = userDocument.getExpireDate();
            Date expireDate = new Date(expireTimeStamp);
            Date checkDate = new Date(calendarCheckTokenExpireDate.getTimeInMillis());
            if (expireDate.before(checkDate)) {
                if (refreshAccessToken(userDocument)) {
                    result = authorizationCallback.successful();
                } else {
                    result = authorizationCallback.failed();
                }
            } else {
                result = authorizationCallback.successful();
            }
        } else {
            result = authorizationCallback.failed();
        }
        return result;
    }

    public interface Callback<T> {

        T failed();

        T successful();
    }
}
