/*
 * Passes each call straight to FloatingView with no logic of its own: create and setVisible both
 * go to setShowing, hide to removeFromWindow and destroy to release. As a result, create() and
 * setVisible(true) have exactly the same effect.
 */
package com.talrelin.fastandroiddev3.ui;

import android.app.Activity;
import android.support.annotation.LayoutRes;

/**
 * A reminder bubble floating over the screens (see {@link FloatingView}), under the names its
 * caller uses: {@link #create()} puts it up, {@link #hide()} takes it down, {@link #setVisible}
 * says whether it shows again when a screen resumes, {@link #destroy()} ends it.
 */
public class ReminderDialog extends FloatingView {

    public ReminderDialog(Activity activity, @LayoutRes int layoutId) {
        super(activity, layoutId);
    }

    public void create() {
        setShowing(true);
    }

    public void hide() {
        removeFromWindow();
    }

    public void setVisible(boolean visible) {
        setShowing(visible);
    }

    public void destroy() {
        release();
    }
}
