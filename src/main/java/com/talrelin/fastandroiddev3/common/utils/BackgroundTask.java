/*
 * Fills BaseAsyncTask's run hook by chaining run to compute to doTask, so a subclass overrides
 * whichever one it names. Overriding compute skips doTask.
 */
package com.talrelin.fastandroiddev3.common.utils;

import com.talrelin.fastandroiddev3.base.util.BaseAsyncTask;

/**
 * Background work of given parameters and result, without progress (see {@link BaseAsyncTask});
 * a subclass may name its work {@link #compute} or {@link #doTask}.
 */
public abstract class BackgroundTask<Params, Result> extends BaseAsyncTask<Params, Void, Result> {

    @Override
    @SuppressWarnings("unchecked")
    protected Result run(Params... params) {
        return compute(params);
    }

    @SuppressWarnings("unchecked")
    protected Result compute(Params... params) {
        return doTask(params);
    }

    @SuppressWarnings("unchecked")
    protected Result doTask(Params... params) {
        // With no override the result is null.
        return null;
    }
}
