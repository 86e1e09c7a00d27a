/*
 * Adds no behavior to CarouselSwitcher. The empty OnSwitchListener sub-interface lets listeners
 * written against this name be passed wherever CarouselSwitcher expects its own listener type.
 */
package com.talrelin.fastandroiddev3.util.common;

import android.view.View;

import com.talrelin.fastandroiddev3.common.util.CarouselSwitcher;

/**
 * Two views taking turns over a list of items: the same as {@link CarouselSwitcher}, under the
 * name this caller uses.
 */
public class ViewCarousel extends CarouselSwitcher {

    public interface OnSwitchListener extends CarouselSwitcher.OnSwitchListener {
    }

    public ViewCarousel(View first, View second) {
        super(first, second);
    }
}
