/*
 * Keeps its own copy of the tab titles and forwards the back click to the activity's
 * onBackPressed.
 */
package com.dallera.lzh.presenter;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the title bar of a tab page: the back icon closes the page, and the tab titles are kept
 * in step with the pages the activity shows.
 */
public class TitleHandler {

    private final Activity activity;
    private final List<CharSequence> titles = new ArrayList<>();

    public TitleHandler(Activity activity) {
        this.activity = activity;
    }

    public void setTitles(List<CharSequence> titles) {
        // Clears, then copies, so later changes to the caller's list do not reach this one, and a
        // null list leaves no titles.
        this.titles.clear();
        if (titles != null) this.titles.addAll(titles);
    }

    public List<CharSequence> getTitles() {
        // Returns the internal list itself, so a caller's edits show here until the next
        // setTitles.
        return titles;
    }

    public void onBackClick() {
        if (activity != null) activity.onBackPressed();
    }
}
