/*
 * Data-binding class for a tab fragment layout that binds only its root. mapBindings returns a
 * one-slot array holding that LinearLayout, and the private constructor clears its tag and
 * registers the binding on it. Rebinding state lives in a dirtyFlags bitmask under
 * synchronized(this): invalidateAll sets 0x1 and requests a rebind, hasPendingBindings reports any
 * nonzero value, and executeBindings clears it.
 */
package top.talrator.ibase.bindings;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Binding for the fastkotlindev_fragment_top_tab layout: a fragment with tabs along its top. It binds no views or variables, only the root.
 */
public class FragmentTopTabBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewsWithIds = null;
  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  public FragmentTopTabBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has one slot for the root, since viewsWithIds and includes are null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
  }
  private FragmentTopTabBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observable fields, which matches onFieldChange never reporting a change.
    super(bindingComponent, root, 0);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // There are no variables, so every id is rejected with false.
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones initial value with the single flag 0x1 when the constructor calls
        // this.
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
      // Taking and resetting the flags under one lock keeps this consistent with invalidateAll and
      // hasPendingBindings.
      this.dirtyFlags = 0;
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}
