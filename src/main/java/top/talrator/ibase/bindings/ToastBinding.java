/*
 * Binds the toast layout's message string to its text view. setMessage stores the string, marks
 * dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2 instead. executeBindings
 * snapshots and clears the flags under the lock, then writes the stored message into messageView
 * when either bit is set.
 */
package top.talrator.ibase.bindings;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import top.talrator.ibase.BindingVariables;
import top.talrator.ibase.R;

public class ToastBinding extends MessageBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(R.id.message, 1);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout rootLayout;

  public ToastBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
  }
  private ToastBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    switch(variableId) {
      // Id 4 routes to setMessage, and a non-String value fails the cast with ClassCastException.
      // Any other id returns false.
      case BindingVariables.message: {
        setMessage((String) variable);
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 alone still falls inside the 0x3 mask that executeBindings checks, so a full
        // invalidation rewrites the text.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  // Methods for setters
  public void setMessage(@Nullable String message) {
    this.message = message;
    synchronized(this) {
      // Set under the same lock that executeBindings uses to take and clear the flags, so the bit
      // cannot slip in between the snapshot and the reset.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.message);
    super.requestRebind();
  }

@Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String message = this.message;
    // Example: after setMessage("hi") the flags are 0x1, and 0x1 & 0x3 is nonzero, so the text
    // view shows hi. A null message is passed on to setText as it is.
    if ((dirtyFlags & 0x3L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, message);
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}
