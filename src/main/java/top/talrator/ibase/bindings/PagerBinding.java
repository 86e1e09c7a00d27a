/*
 * Binds the pager layout. mapBindings gathers the root, the PagerView and the point layout into a
 * three-slot array, and the private constructor passes them to PagerBindingBase. No variables
 * exist, so setVariable accepts anything and executeBindings only clears the pending flag that
 * invalidateAll sets.
 */
package top.talrator.ibase.bindings;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import top.talrator.ibase.R;

public class PagerBinding extends PagerBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(R.id.viewPager, 1);
    viewsWithIds.put(R.id.pointLayout, 2);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout rootLayout;

  public PagerBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot 0 is the root RelativeLayout, slot 1 is viewPager and slot 2 is pointLayout, following
    // the ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }
  private PagerBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base constructor takes pointLayout before viewPager, hence slot 2 is passed before slot
    // 1.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[2]
        , (top.talrator.ui.PagerView) bindings[1]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Drops the layout tag the mapper matched and ties this binding to the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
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
