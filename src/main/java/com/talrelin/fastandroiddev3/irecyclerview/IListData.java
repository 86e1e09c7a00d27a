package com.talrelin.fastandroiddev3.irecyclerview;

/**
 * One page of a list: the same as {@link ListData}, under the name that these models extend.
 */
public abstract class IListData<T> extends ListData<T> {
}
