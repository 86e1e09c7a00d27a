package com.talrelin.fastandroiddev3.base;

import android.databinding.ViewDataBinding;

/**
 * A screen of one item per page: the same as {@link BasePagerActivity}, under the name this
 * caller uses.
 */
public abstract class BaseViewPagerActivity<B extends ViewDataBinding, T> extends BasePagerActivity<B, T> {
}
