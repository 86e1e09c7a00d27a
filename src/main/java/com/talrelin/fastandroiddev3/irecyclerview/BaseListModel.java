package com.talrelin.fastandroiddev3.irecyclerview;

/**
 * One page of a list: the same as {@link ListData}, under the name that these models extend.
 */
public abstract class BaseListModel<T> extends ListData<T> {
}
