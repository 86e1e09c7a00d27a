package com.talrelin.fastandroiddev3.irecyclerview;

/**
 * One page of a list, as the models that the list screens load extend it.
 */
public abstract class ListData<T> extends ResponseData<T> {
}
