package com.mobile.lib.recyclerview;

import java.util.List;

/**
 * What a SmartPresenterRecyclerView reports back to its list view.
 */
public interface IFragmentRecyclerView<T> {

    /**
     * Appends a page loaded through loadData.
     */
    void setData(List<T> data);

    /**
     * Replaces the list with the result of loadNewData.
     */
    void setNewData(List<T> data);

    /**
     * A failed load that should be retried without telling the user.
     */
    void showError();

    void showError(String message);

    void showLoading(boolean isShow);

    void showRefreshError(String message);
}
