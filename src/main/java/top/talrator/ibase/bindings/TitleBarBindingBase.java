/*
 * Keeps left and right text views and a divider view as public final fields, assigned once in the
 * constructor. It also holds a protected bindable PageViewModel field that subclasses can assign.
 */
package top.talrator.ibase.bindings;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class TitleBarBindingBase extends ViewDataBinding {

  protected TitleBarBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, TextView leftText, View divider, TextView rightText) {
    super(bindingComponent, root, localFieldCount);
    this.leftText = leftText;
    this.divider = divider;
    this.rightText = rightText;
  }

  @NonNull
  public final android.widget.TextView leftText;
  @NonNull
  public final android.view.View divider;
  @NonNull
  public final android.widget.TextView rightText;
  @Bindable
  protected top.talrator.page.PageViewModel viewModel;
}
