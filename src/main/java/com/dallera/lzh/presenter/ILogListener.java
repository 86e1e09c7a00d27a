/*
 * Base that holds the activity rows open pages from and an int naming the list they sit on;
 * subclasses read both through the protected fields.
 */
package com.dallera.lzh.presenter;

import android.app.Activity;

/**
 * The presenter that a goods list's rows are bound with; the type says which list the rows are
 * on (1: the home page's picked goods).
 */
public class ILogListener {

    protected final Activity activity;
    /**
     * Not set by the constructor, so it stays 0 until setType is called.
     */
    protected int type;

    public ILogListener(Activity activity) {
        this.activity = activity;
    }

    public void setType(int type) {
        this.type = type;
    }
}
