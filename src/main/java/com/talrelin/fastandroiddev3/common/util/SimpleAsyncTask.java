/*
 * Chains AsyncTask's two hooks to hooks of its own. doInBackground calls runInBackground on the
 * worker thread, and onPostExecute calls onResult on the main thread.
 */
package com.talrelin.fastandroiddev3.common.util;

import android.os.AsyncTask;

/**
 * Background work that gives one result to the main thread: the work is {@link #doInBackground}
 * (or {@link #runInBackground}), the result arrives in {@link #onPostExecute} (or
 * {@link #onResult}).
 */
public abstract class SimpleAsyncTask<Result> extends AsyncTask<Integer, Void, Result> {

    @Override
    protected Result doInBackground(Integer... params) {
        return runInBackground(params);
    }

    protected Result runInBackground(Integer... params) {
        // Without an override the result is null, and onResult receives null.
        return null;
    }

    @Override
    protected void onPostExecute(Result result) {
        onResult(result);
    }

    protected void onResult(Result result) {
    }
}
