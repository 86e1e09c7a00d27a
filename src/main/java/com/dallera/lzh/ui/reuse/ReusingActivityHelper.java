/*
 * A builder wraps one Intent aimed at ReusingActivity. setFragment stores the fragment class name
 * and optional arguments under the extras ReusingActivity reads, and build returns that same
 * Intent for the caller to start. The static factories return null when there is no context, so
 * callers must check before chaining.
 */
package com.dallera.lzh.ui.reuse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Opens a fragment as a page of its own: the intent it builds starts {@link ReusingActivity},
 * which shows the fragment class it names with the given arguments.
 */
public class ReusingActivityHelper {

    /**
     * Package-private keys that ReusingActivity reads back; both sides must use these same
     * strings.
     */
    static final String EXTRA_FRAGMENT = "reusing_fragment";
    static final String EXTRA_ARGUMENTS = "reusing_arguments";

    /** A builder for pages opened from the activity; null without one. */
    public static IntentBuilder builder(Activity activity) {
        return activity == null ? null : new IntentBuilder(activity);
    }

    /** A builder for pages opened from the fragment; null when it is not attached. */
    public static IntentBuilder builder(Fragment fragment) {
        // getContext is null while the fragment is not attached, which also yields no builder.
        Context context = fragment == null ? null : fragment.getContext();
        return context == null ? null : new IntentBuilder(context);
    }

    public static class IntentBuilder {
        private final Intent intent;

        IntentBuilder(Context context) {
            intent = new Intent(context, ReusingActivity.class);
        }

        /**
         * getName is called on the class, so a null class throws. The stored name is what
         * ReusingActivity instantiates, so the fragment needs a public no-argument constructor.
         */
        public IntentBuilder setFragment(Class<? extends Fragment> fragment, Bundle arguments) {
            intent.putExtra(EXTRA_FRAGMENT, fragment.getName());
            // Null arguments are left out, and ReusingActivity then creates the fragment without a
            // bundle.
            if (arguments != null) intent.putExtra(EXTRA_ARGUMENTS, arguments);
            return this;
        }

        public IntentBuilder addIntentFlags(int flags) {
            intent.addFlags(flags);
            return this;
        }

        public Intent build() {
            // Returns the same Intent on every call, so later builder calls still change it.
            return intent;
        }
    }
}
