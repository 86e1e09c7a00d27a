/*
 * Binds the confirm dialog layout. mapBindings collects the root and three text views into an
 * array, which the private constructor hands to DialogBindingBase in cancel, confirm, message
 * order. No variables are bound, so the dirty flag only records pending rebinds, which
 * executeBindings clears without touching any view.
 */
package top.talrator.ibase.bindings;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import top.talrator.ibase.R;

public class ConfirmDialogBinding extends DialogBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(R.id.tv_message, 1);
    viewsWithIds.put(R.id.tv_cancel, 2);
    viewsWithIds.put(R.id.tv_confirm, 3);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout rootLayout;

  public ConfirmDialogBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: slot 0 is the root, and slots 1 to 3 follow the ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }
  private ConfirmDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are tracked, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Clears the tag that getDataBinder matched, then registers this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id without storing anything.
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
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
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}
