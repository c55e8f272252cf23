/*
 * Lets a presenter push data, errors and loading state to a screen.
 */
package com.mobile.nojavanha.base.views;

public interface BaseView<T> {
    void setData(T data);

    void showErrorMessage(String error);

    void showLoading(boolean show);

    void showRetry(String error);
}
