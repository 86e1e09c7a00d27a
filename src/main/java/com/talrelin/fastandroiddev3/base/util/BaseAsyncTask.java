package com.talrelin.fastandroiddev3.base.util;

import android.os.AsyncTask;

/**
 * Background work with its result handed to the main thread, as AsyncTask does: the work is
 * {@link #doInBackground}, or, where a subclass names it so, {@link #runInBackground} or
 * {@link #run}.
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    @Override
    @SuppressWarnings("unchecked")
    protected Result doInBackground(Params... params) {
        return runInBackground(params);
    }

    @SuppressWarnings("unchecked")
    protected Result runInBackground(Params... params) {
        return run(params);
    }

    @SuppressWarnings("unchecked")
    protected Result run(Params... params) {
        return null;
    }
}
