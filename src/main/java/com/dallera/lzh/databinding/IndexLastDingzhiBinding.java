/*
 * Sets up a row that holds a recycler view, an icon and two divider views, and gives the recycler
 * view one fixed left margin. No variable is stored: setVariable accepts id 19 without keeping
 * anything, so dirtyFlags is the only state. invalidateAll sets bit 0x2, and executeBindings
 * applies the margin only when that bit is present. The margin is therefore set on the first pass
 * and again after each full invalidation.
 */
package com.dallera.lzh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.R;

public class IndexLastDingzhiBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Views listed here are found by resource id rather than by binding tag, which is why the
   * constructor does not clear their tags.
   */
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.leftIcon, 2);
    viewsWithIds.put(R.id.line3, 3);
    viewsWithIds.put(R.id.line4, 4);
  }

  private long dirtyFlags = -1L;
  public final ImageView leftIcon;
  public final View line3;
  public final View line4;
  public final RecyclerView recyclerView;
  private final RelativeLayout container;
  public IndexLastDingzhiBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 1);
    // Five entries, indices 0 to 4: the container and recycler view come from binding tags at 0
    // and 1, and the three id-mapped views sit at 2 to 4.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
    this.leftIcon = (ImageView) bindings[2];
    this.line3 = (View) bindings[3];
    this.line4 = (View) bindings[4];
    this.recyclerView = (RecyclerView) bindings[1];
    this.recyclerView.setTag(null);
    this.container = (RelativeLayout) bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
            dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    switch (variableId) {
      case 19 :
       // item Binding does not have setter!
        break;
      default:
        variableSet = false;
        break;
    }
    return variableSet;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onModelChanged((BaseViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onModelChanged(BaseViewModel Model, int fieldId) {
    switch (fieldId) {
      // A field-0 change from the observed model sets bit 0x1, which executeBindings never tests,
      // so it only makes hasPendingBindings report true until the next pass clears it.
      case 0: {
        synchronized(this) {
                dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and zeroed under the lock so that bits set while this pass runs are kept
    // for the next one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    if ((dirtyFlags & 0x2L) != 0) {

        BaseViewModel.setMarginLeft(this.recyclerView, 24);
    }
  }
  public static IndexLastDingzhiBinding bind(View view, DataBindingComponent bindingComponent) {
    if (!"layout/view_index_last_dingzhi_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new IndexLastDingzhiBinding(bindingComponent, view);
  }
}
