/*
 * Holds no logic of its own: list is final and starts empty, so callers clear or append rather
 * than replace it; page starts at 0 and hasMore at true.
 */
package com.talrelin.fastandroiddev3.irecyclerview;

import java.util.ArrayList;

/**
 * The rows a list shows and where its paging stands: the last page loaded (0 before the first)
 * and whether the server may have more.
 */
public class PageData<T> {
    public final ArrayList<T> list = new ArrayList<>();
    public int page;
    public boolean hasMore = true;
}
