/*
 * Applies fixed paddings and margins to the main screen's five tab views and its two title icons.
 * No variable is stored: setVariable accepts id 19 without keeping anything, so dirtyFlags is the
 * only state. Bit 0x2 from invalidateAll drives the one block in executeBindings. Bit 0x1, set by
 * an observed model change, is never tested there.
 */
package com.dallera.lzh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.R;
import com.dallera.lzh.ui.widget.ITab;
import com.zhy.autolayout.AutoLinearLayout;

public class MainActivityBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * The fragment container, title background and tab title layout are found through these resource
   * ids at indices 8, 9 and 10, which is why the constructor leaves their tags alone.
   */
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.fragment_container, 8);
    viewsWithIds.put(R.id.titleBg, 9);
    viewsWithIds.put(R.id.tabTitle, 10);
  }

  private long dirtyFlags = -1L;
  public final RelativeLayout root;
  public final ITab tabHome;
  public final ITab tabCategory;
  public final FrameLayout fragmentContainer;
  public final ImageView leftIcon;
  public final ImageView rightIcon;
  public final AutoLinearLayout tabTitleLayout;
  public final View titleBackground;
  public final ITab tabMine;
  public final ITab tabCart;
  public final ITab tabProfile;
  public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 1);
    // Eleven entries, indices 0 to 10: the eight tagged views sit at 0 to 7 and the three
    // id-mapped views at 8 to 10.
    final Object[] bindings = mapBindings(bindingComponent, root, 11, includes, viewsWithIds);
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    this.tabHome = (ITab) bindings[2];
    this.tabHome.setTag(null);
    this.tabCategory = (ITab) bindings[1];
    this.tabCategory.setTag(null);
    this.fragmentContainer = (FrameLayout) bindings[8];
    this.leftIcon = (ImageView) bindings[6];
    this.leftIcon.setTag(null);
    this.rightIcon = (ImageView) bindings[7];
    this.rightIcon.setTag(null);
    this.tabTitleLayout = (AutoLinearLayout) bindings[10];
    this.titleBackground = (View) bindings[9];
    this.tabMine = (ITab) bindings[5];
    this.tabMine.setTag(null);
    this.tabCart = (ITab) bindings[3];
    this.tabCart.setTag(null);
    this.tabProfile = (ITab) bindings[4];
    this.tabProfile.setTag(null);
    // root here is the constructor's View parameter, not the field of the same name assigned
    // above.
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
  /**
   * A field-0 change only sets 0x1, which executeBindings ignores, so it marks bindings as pending
   * without changing any view.
   */
  private boolean onModelChanged(BaseViewModel Model, int fieldId) {
    switch (fieldId) {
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
    // Copy and clear the flags under the lock so that bits set during the pass survive for the
    // next rebind.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    // Both icons get the same top margin of 7 but different side paddings: 60 on the left of the
    // left icon and 50 on the right of the right icon.
    if ((dirtyFlags & 0x2L) != 0) {

        BaseViewModel.setPaddingBottom(this.tabHome, 15);
        BaseViewModel.setPaddingBottom(this.tabCategory, 15);
        BaseViewModel.setMarginTop(this.leftIcon, 7);
        BaseViewModel.setPaddingLeft(this.leftIcon, 60);
        BaseViewModel.setMarginTop(this.rightIcon, 7);
        BaseViewModel.setPaddingRight(this.rightIcon, 50);
        BaseViewModel.setPaddingBottom(this.tabMine, 15);
        BaseViewModel.setPaddingBottom(this.tabCart, 15);
        BaseViewModel.setPaddingBottom(this.tabProfile, 15);
    }
  }
  public static MainActivityBinding bind(View view, DataBindingComponent bindingComponent) {
    // Any root view without this layout tag, including an untagged one, makes bind throw instead
    // of building the binding.
    if (!"layout/activity_main_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new MainActivityBinding(bindingComponent, view);
  }
}
