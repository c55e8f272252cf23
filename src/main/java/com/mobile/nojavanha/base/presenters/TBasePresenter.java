package com.mobile.nojavanha.base.presenters;

import android.os.AsyncTask;

import com.mobile.nojavanha.base.models.ServiceResult;
import com.mobile.nojavanha.base.tasks.TBaseAsyncTask;

/**
 * {@link TBasePresenter} is a base class for any presenter which works based on
 * {@link TBaseAsyncTask}
 */
public abstract class TBasePresenter<T> {
    /**
     * Only the most recently started task is kept here; start() cancels the previous one before
     * replacing it.
     */
    protected TBaseAsyncTask<ServiceResult<T>> task;

    /**
     * cancel current task
     */
    private void cancelTask() {
        // Only a RUNNING task is cancelled, and a pending or finished one is left alone.
        // cancel(true) interrupts the worker, and AsyncTask then skips onPostExecute.
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING)
            task.cancel(true);
    }

    /**
     * call this method before destroying activity
     */
    public void finish() {
        cancelTask();
    }

    /**
     * get data
     *
     * @return specific data
     */
    protected abstract ServiceResult<T> getData();

    /**
     * called in post execute of async task
     */
    protected abstract void postExecute(ServiceResult<T> result);

    /**
     * called in pre execute of async task
     */
    protected abstract void preExecute();

    /**
     * call this method to execute async task
     */
    public void start() {
        // Cancelling first stops an earlier run's result from reaching postExecute after a newer
        // start.
        cancelTask();

        task = new TBaseAsyncTask<>(new TBaseAsyncTask.TBaseAsyncTaskCallback<ServiceResult<T>>() {

            @Override
            public ServiceResult<T> doInBackground() {
                return getData();
            }

            @Override
            public void onPostExecute(ServiceResult<T> result) {
                postExecute(result);
            }

            @Override
            public void onPreExecute() {
                preExecute();
            }
        });

        // An AsyncTask can execute only once, so each start() builds a new task.
        task.execute();
    }
}
