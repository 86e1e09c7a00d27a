/*
 * Binds the view with id title_layout into the activity's commonTitleBar field, using a required
 * lookup through the finder, and sets that field back to null on unbind.
 */
package com.dallera.lzh.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dallera.lzh.R;
import com.dallera.lzh.ui.widget.CommonTitleBar;

public class ShareGiftActivity$$ViewBinder<T extends ShareGiftActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_layout, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.title_layout, "field 'commonTitleBar'");
  }

  @Override public void unbind(T target) {
    target.commonTitleBar = null;
  }
}
