package com.hhl.library;

/**
 * Stand-in for the FlowTagLayout library's adapter interface (com.hhl.library, not served; the
 * app's callers name it by its obfuscated name com.hhl.library.a_2): an adapter that says which
 * tags start selected.
 */
public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
