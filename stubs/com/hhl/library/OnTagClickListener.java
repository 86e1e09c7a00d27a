package com.hhl.library;

import android.view.View;

/**
 * Stand-in for the FlowTagLayout library's click listener (com.hhl.library, not served): told
 * which tag was tapped.
 */
public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
