/*
 * Interface for a screen to show or hide its placeholder for empty content.
 */
package com.dallera.lzh.ui.inf;

public interface EmptyView {

    void showEmptyView();

    void hideEmptyView();

}
