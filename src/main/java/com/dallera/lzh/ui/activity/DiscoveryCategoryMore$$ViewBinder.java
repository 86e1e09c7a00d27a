/*
 * Connects DiscoveryCategoryMore to its layout. bind looks up the required leftMenu view and
 * stores it in the target. It also attaches debounced click listeners to the back and search
 * views, and both forward to the target's onClick. unbind clears the stored menu reference.
 */
package com.dallera.lzh.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talrelin.fastandroiddev.irecyclerview.IRecyclerView;
import com.dallera.lzh.R;

public class DiscoveryCategoryMore$$ViewBinder<T extends DiscoveryCategoryMore> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain leftMenu, iv_back
    // and search_area.
    view = finder.findRequiredView(source, R.id.leftMenu, "field 'leftMenu'");
    target.leftMenu = finder.castView(view, R.id.leftMenu, "field 'leftMenu'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.search_area, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.leftMenu = null;
  }
}
