/*
 * Binds DiscoveryCategory's header and title fields, and routes clicks on R.id.back to
 * target.onClick through a DebouncingOnClickListener. unbind sets the two fields to null and
 * leaves the back listener in place.
 */
package com.dallera.lzh.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallera.lzh.R;

public class DiscoveryCategory$$ViewBinder<T extends DiscoveryCategory> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The back view is looked up only to attach the listener, so no field holds it.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  @Override public void unbind(T target) {
    target.header = null;
    target.title = null;
  }
}
