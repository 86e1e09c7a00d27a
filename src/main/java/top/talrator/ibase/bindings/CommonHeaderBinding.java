/*
 * Data-binding class for a header layout. The public constructor uses mapBindings to collect the
 * root and three id-tagged views into an array. The private constructor hands those views to
 * TitleBarBindingBase and claims the root. A dirtyFlags bitmask guarded by synchronized(this)
 * tracks rebinding: invalidateAll sets it and requests a rebind, hasPendingBindings tests it, and
 * executeBindings takes and clears it.
 */
package top.talrator.ibase.bindings;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import top.talrator.ibase.R;

/**
 * Binding for the fastkotlindev_common_header layout: the title bar with its left and right texts
 * and the divider between them.
 */
public class CommonHeaderBinding extends TitleBarBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    // Slot 0 is the root, so the array size passed to mapBindings is 4.
    viewsWithIds.put(R.id.leftText, 1);
    viewsWithIds.put(R.id.divider, 2);
    viewsWithIds.put(R.id.rightText, 3);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout rootLayout;

  public CommonHeaderBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // includes is null because the layout pulls in no other layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }
  private CommonHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 is the count of observable fields this binding watches, which matches onFieldChange
    // ignoring every change.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Clears the layout tag that mapBindings read; setRootTag then marks the root as owned by this
    // binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The field starts with every bit set, and this narrows it to the single flag and requests the
    // first rebind.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // BindingVariables names no id for viewModel, so it is set through setViewModel only.
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x2 outright rather than OR-ing it in, so hasPendingBindings stays true until
        // executeBindings resets the field.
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
  public void setViewModel(@Nullable top.talrator.page.PageViewModel viewModel) {
    // Only stores the view model in the inherited field; it sets no dirty bit and requests no
    // rebind.
    this.viewModel = viewModel;
  }

@Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The read and reset share the lock with invalidateAll, so hasPendingBindings turns false
      // once this has run.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}
