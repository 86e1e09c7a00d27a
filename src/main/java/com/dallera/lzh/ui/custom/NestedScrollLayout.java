/*
 * Holds only the nested interface; a page implements getScrollableView to name the view that takes
 * over scrolling.
 */
package com.dallera.lzh.ui.custom;

import android.view.View;

/**
 * A scrolling page made of a header and a list below it.
 */
public class NestedScrollLayout {

    /**
     * A page of the layout that hands over the view which scrolls once the header is gone.
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }
}
