/*
 * Gives a header's click handlers defaults: the left and left-text clicks find the hosting
 * activity and press back, while the right, right-text and right-icon clicks all go to
 * onRightClick, so one override covers all three.
 */
package com.talrelin.fastandroiddev3.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * Handles the clicks of a header or title bar. The left side goes back (it finishes the activity
 * that holds the view); the right side does nothing unless {@link #onRightClick} is overridden.
 */
public class HeaderPresenter {

    public void onLeftClick(View v) {
        Activity activity = activityOf(v);
        if (activity != null) activity.onBackPressed();
    }

    public void onRightClick(View v) {
    }

    public void onLeftTextClick(View v) {
        onLeftClick(v);
    }

    public void onRightTextClick(View v) {
        onRightClick(v);
    }

    public void onRightIconClick(View v) {
        onRightClick(v);
    }

    public void onSubtitleClick(View v) {
    }

    public void onRootClick(View v) {
    }

    /**
     * Walks down ContextWrapper base contexts until it reaches an Activity, since a view's context
     * may be a wrapper; returns null for a null view or when no activity is found.
     */
    private static Activity activityOf(View v) {
        Context context = v == null ? null : v.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
