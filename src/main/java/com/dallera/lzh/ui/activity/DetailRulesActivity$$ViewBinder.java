/*
 * Binds DetailRulesActivity's label field to R.id.label, with ButterKnife failing when that view
 * is missing, and sets the field back to null in unbind.
 */
package com.dallera.lzh.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallera.lzh.R;

public class DetailRulesActivity$$ViewBinder<T extends DetailRulesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label, "field 'label'");
    target.label = finder.castView(view, R.id.label, "field 'label'");
  }

  @Override public void unbind(T target) {
    target.label = null;
  }
}
