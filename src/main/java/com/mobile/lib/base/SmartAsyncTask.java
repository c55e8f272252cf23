/*
 * Adapts an AsyncTask to a callback object, so callers supply the three phases without
 * subclassing. onPreExecute and onPostExecute forward to the callback on the UI thread, and
 * doInBackground forwards to it on the worker thread. The result pairs a list with a string, which
 * callers elsewhere use as the data and a message.
 */
package com.mobile.lib.base;

import android.os.AsyncTask;
import android.util.Pair;

import java.util.List;

public class SmartAsyncTask<T> extends AsyncTask<Void, Void, Pair<List<T>, String>> {

    private SmartAsyncTaskCallback<T> callback;

    public interface SmartAsyncTaskCallback<T> {

        void onPreExecute();

        Pair<List<T>, String> doInBackground();

        void onPostExecute(Pair<List<T>, String> result);
    }

    public SmartAsyncTask(SmartAsyncTaskCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    protected Pair<List<T>, String> doInBackground(Void... params) {
        return callback.doInBackground();
    }

    @Override
    protected void onPostExecute(final Pair<List<T>, String> result) {
        super.onPostExecute(result);
        callback.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        callback.onPreExecute();
    }
}
