/*
 * Holds the text view that shows a message, set once in the constructor, and a bindable message
 * string. Subclasses such as ToastBinding assign that string and push it into the view during
 * executeBindings.
 */
package top.talrator.ibase.bindings;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class MessageBindingBase extends ViewDataBinding {

  protected MessageBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, TextView messageView) {
    super(bindingComponent, root, localFieldCount);
    this.messageView = messageView;
  }

  @NonNull
  public final android.widget.TextView messageView;
  @Bindable
  protected String message;
}
