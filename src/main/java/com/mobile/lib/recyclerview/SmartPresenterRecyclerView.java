/*
 * Runs the subclass's data fetches off the UI thread and routes the results to an
 * IFragmentRecyclerView. loadData and loadNewData each cancel a running task, then start a
 * SmartAsyncTask. The task calls getData or getNewData in the background and, back on the UI
 * thread, hands the list to setData or setNewData. A null list counts as failure, with the pair's
 * string as the message. Results reach a view only after setView, and finish cancels the current
 * task.
 */
package com.mobile.lib.recyclerview;

import android.os.AsyncTask;
import android.util.Pair;

import com.mobile.lib.base.SmartAsyncTask;

import java.util.List;

public abstract class SmartPresenterRecyclerView<T> implements IPresenterRecyclerView {

    /**
     * Holds one task at a time. Because a cancelled AsyncTask skips onPostExecute, only the newest
     * request's result reaches the view.
     */
    private SmartAsyncTask<T> asyncTask;
    protected IFragmentRecyclerView view;

    public abstract Pair<List<T>, String> getData(int page, Object lastItemId, String searchPhrase);

    public abstract Pair<List<T>, String> getNewData(int page, Object lastItemId, String searchPhrase);

    /**
     * cancel(true) also interrupts the worker thread running getData or getNewData.
     */
    private void cancelTask() {
        if (asyncTask != null && asyncTask.getStatus() == AsyncTask.Status.RUNNING) {
            asyncTask.cancel(true);
        }
    }

    @Override
    public void finish() {
        cancelTask();
    }

    @Override
    public void loadData(final int page, final Object lastItemId, final String searchPhrase, final IPresenterRecyclerView.Responsive responsive) {
        cancelTask();
        asyncTask = new SmartAsyncTask<T>(new SmartAsyncTask.SmartAsyncTaskCallback<T>() {
            @Override
            public void onPreExecute() {
                if (view != null) {
                    view.showLoading(true);
                }
            }

            @Override
            public Pair<List<T>, String> doInBackground() {
                return getData(page, lastItemId, searchPhrase);
            }

            @Override
            public void onPostExecute(Pair<List<T>, String> result) {
                if (view != null) {
                    view.showLoading(false);
                    // The Responsive value chosen by the caller picks the error path: ON shows the
                    // message, OFF calls the silent variant.
                    if (result.first != null) {
                        view.setData(result.first);
                    } else {
                        if (responsive == IPresenterRecyclerView.Responsive.ON) {
                            view.showError(result.second);
                        } else {
                            view.showError();
                        }
                    }
                }
            }
        });
        asyncTask.execute();
    }

    @Override
    public void loadNewData(final int page,final Object lastItemId,final String searchPhrase){
        cancelTask();
        asyncTask = new SmartAsyncTask<T>(new SmartAsyncTask.SmartAsyncTaskCallback<T>() {
            @Override
            public void onPreExecute() {
                if (view != null) {
                    view.showLoading(true);
                }
            }

            @Override
            public Pair<List<T>, String> doInBackground() {
                return getNewData(page, lastItemId, searchPhrase);
            }

            @Override
            public void onPostExecute(Pair<List<T>, String> result) {
                if (view != null) {
                    view.showLoading(false);
                    if (result.first != null) {
                        view.setNewData(result.first);
                    } else {
                            // A refresh failure always goes to showRefreshError, whatever state
                            // the list is in.
                            view.showRefreshError(result.second);
                    }
                }
            }
        });
        asyncTask.execute();
    }

    public void setView(IFragmentRecyclerView view) {
        this.view = view;
    }

}
