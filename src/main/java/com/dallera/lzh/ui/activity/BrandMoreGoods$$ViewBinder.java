/*
 * Binds BrandMoreGoods's label and relativeLayout fields to R.id.label and R.id.view in the given
 * source. ButterKnife fails when either view is missing, and unbind sets both fields back to null.
 */
package com.dallera.lzh.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallera.lzh.R;

public class BrandMoreGoods$$ViewBinder<T extends BrandMoreGoods> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label, "field 'label'");
    target.label = finder.castView(view, R.id.label, "field 'label'");
    // The id here is R.id.view, while the field and the message both name relativeLayout.
    view = finder.findRequiredView(source, R.id.view, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.view, "field 'relativeLayout'");
  }

  @Override public void unbind(T target) {
    target.label = null;
    target.relativeLayout = null;
  }
}
