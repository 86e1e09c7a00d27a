/*
 * Holds a process-wide set of texts that callers register once and test before showing a toast.
 */
package com.talrelin.fastandroiddev3.common.util;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Tips that are never shown to the user (server messages such as "no data" that are not worth a
 * toast); the toasts ask {@link #contains} before they show a text.
 */
public class TipFilter {

    /**
     * CopyOnWriteArraySet lets tips be added and looked up from any thread without locking.
     */
    private static final Set<String> tips = new CopyOnWriteArraySet<>();

    public static void add(String tip) {
        if (tip != null) tips.add(tip);
    }

    /** Whether the text is one of the tips that are not shown. */
    public static boolean contains(CharSequence text) {
        return text != null && tips.contains(text.toString());
    }
}
