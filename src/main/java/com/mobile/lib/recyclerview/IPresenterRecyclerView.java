package com.mobile.lib.recyclerview;

/**
 * Loads the pages of a list for an IFragmentRecyclerView.
 */
public interface IPresenterRecyclerView {

    /**
     * ON lets a failed load show its message, OFF asks the view for a silent retry.
     */
    enum Responsive {
        ON,
        OFF
    }

    /**
     * Cancels the load still running, if any.
     */
    void finish();

    void loadData(int page, Object lastItemId, String searchPhrase, Responsive responsive);

    void loadNewData(int page, Object lastItemId, String searchPhrase);
}
