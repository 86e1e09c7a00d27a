package com.dallera.lzh.ui.callback;

/**
 * Listener for refresh event.
 */
public interface Refreshable {

    /**
     * Called when a refresh is requested.
     */
    void refresh();

}
