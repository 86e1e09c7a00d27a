/*
 * Binds MyOrderActivity's label text view and app bar from the layout, casting each to its widget
 * type. unbind clears both references.
 */
package com.dallera.lzh.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallera.lzh.R;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label, "field 'label'");
    target.label = (TextView) finder.castView(view, R.id.label, "field 'label'");
    view = finder.findRequiredView(source, R.id.appBar, "field 'mAppBarLayout'");
    target.mAppBarLayout = (AppBarLayout) finder.castView(view, R.id.appBar, "field 'mAppBarLayout'");
  }

  @Override
  public void unbind(T target) {
    target.label = null;
    target.mAppBarLayout = null;
  }
}
