package com.talrelin.fastandroiddev3.callback;

import com.talrelin.fastandroiddev3.presenter.HeaderPresenter;

/**
 * The clicks of a title bar: the same as {@link HeaderPresenter}, under the name this caller uses.
 */
public class ClickEvent extends HeaderPresenter {
}
