/*
 * Adapts AsyncTask to a callback object: each lifecycle step forwards to the matching callback
 * method. So doInBackground runs on the worker thread, while onPreExecute and onPostExecute run on
 * the UI thread, as AsyncTask defines.
 */
package com.mobile.nojavanha.base.tasks;

import android.os.AsyncTask;

public class TBaseAsyncTask<T> extends AsyncTask<Void, Void, T> {

    private TBaseAsyncTaskCallback<T> callback;

    public TBaseAsyncTask(TBaseAsyncTaskCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    protected T doInBackground(Void... voids) {
        return callback.doInBackground();
    }

    @Override
    protected void onPostExecute(T result) {
        super.onPostExecute(result);
        callback.onPostExecute(result);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        callback.onPreExecute();
    }

    public interface TBaseAsyncTaskCallback<T> {
        T doInBackground();

        void onPostExecute(T result);

        void onPreExecute();
    }
}
