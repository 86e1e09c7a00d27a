/*
 * A single no-argument callback, onFinish, that implementers run when something completes.
 */
package com.dallera.lzh.ui.inf;

public interface FragmentAnimation {

    void onFinish();
}
