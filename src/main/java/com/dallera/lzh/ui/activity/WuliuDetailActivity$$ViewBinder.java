/*
 * Binds the label TextView and the plain view field from their ids using required lookups, casting
 * only the label, and sets both fields back to null on unbind.
 */
package com.dallera.lzh.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallera.lzh.R;

public class WuliuDetailActivity$$ViewBinder<T extends WuliuDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label, "field 'label'");
    target.label = finder.castView(view, R.id.label, "field 'label'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
  }

  @Override public void unbind(T target) {
    target.label = null;
    target.view = null;
  }
}
