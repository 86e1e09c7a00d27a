package com.talrelin.fastandroiddev3.irecyclerview;

import java.util.ArrayList;

/**
 * A response that carries one page of a list. The list screens append {@link #getList()} to
 * what they show; a page shorter than the page size, or empty, means there is nothing more.
 */
public abstract class ResponseData<T> {

    /** The rows of this page; null or empty when the page has none. */
    public abstract ArrayList<T> getList();
}
