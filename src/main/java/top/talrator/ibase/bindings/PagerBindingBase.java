/*
 * Exposes the pager's PagerView and a LinearLayout named pointLayout as public final fields,
 * assigned once in the constructor. PagerBinding fills them from its mapped views and passes
 * pointLayout first.
 */
package top.talrator.ibase.bindings;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import top.talrator.ui.PagerView;

public abstract class PagerBindingBase extends ViewDataBinding {

  protected PagerBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout pointLayout, PagerView viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.pointLayout = pointLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public final android.widget.LinearLayout pointLayout;
  @NonNull
  public final top.talrator.ui.PagerView viewPager;
}
