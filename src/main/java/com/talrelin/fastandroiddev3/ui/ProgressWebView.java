/*
 * Shows page-load progress on a horizontal ProgressBar that the WebView holds as a child view over
 * the top edge of the page. Both constructors lead to the two-argument one, which creates and adds
 * the bar once. updateProgress then sets its value and visibility from whatever reports load
 * progress.
 */
package com.talrelin.fastandroiddev3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

/**
 * A WebView with a thin progress bar along its top while a page loads.
 */
public class ProgressWebView extends WebView {

    private final ProgressBar progressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // WebView's LayoutParams take width, height, x and y, so the bar spans the full width, is
        // BaseViewModel.scale(4) tall and is pinned at 0,0.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, BaseViewModel.scale(4), 0, 0));
    }

    /** Shows the load progress (0 to 100) of the page in the view; at 100 the bar goes away. */
    public void updateProgress(WebView view, int progress) {
        progressBar.setProgress(progress);
        // Any value of 100 or more hides the bar with GONE, so 99 keeps it showing and 100 removes
        // it.
        progressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }
}
