/*
 * Holds the dialog's cancel, confirm and message text views as public final fields, fixed once by
 * the constructor. ConfirmDialogBinding supplies them from its mapped view array, and callers read
 * them directly.
 */
package top.talrator.ibase.bindings;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class DialogBindingBase extends ViewDataBinding {

  protected DialogBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, TextView cancel, TextView confirm, TextView message) {
    super(bindingComponent, root, localFieldCount);
    this.cancel = cancel;
    this.confirm = confirm;
    this.message = message;
  }

  @NonNull
  public final android.widget.TextView cancel;
  @NonNull
  public final android.widget.TextView confirm;
  @NonNull
  public final android.widget.TextView message;
}
