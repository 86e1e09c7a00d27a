/*
 * Binds one crowd-funding list entry to an image, a title, a supporter count and a starting price,
 * and sends taps on the whole row to a navigator. Setting the item or the handler records a bit in
 * dirtyFlags and requests a rebind. executeBindings later reads and clears those bits and pushes
 * into the views only the values whose bits are set. The item is watched as observed slot 0, so a
 * change it reports with field id 0 sets the item bit again. The click path reads the current
 * handler and item at tap time rather than when the row is bound.
 */
package com.dallera.lzh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.helper.LinkNavigator;

public class CrowdFundingItemBinding extends ViewDataBinding implements OnClickListener.Listener {
  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray viewsWithIds = null;

  /**
   * Bit 0x1 means the item changed, 0x2 the handler, and 0x4 a full refresh from invalidateAll;
   * the constructor's invalidateAll replaces the starting -1 with 0x4.
   */
  private long dirtyFlags = -1L;
  public final ImageView image;
  private final RelativeLayout container;
  public final TextView title;
  public final TextView support;
  public final TextView price;
  public CrowdFundingItemBinding(DataBindingComponent bindingComponent, View root) {
    // The third argument 1 matches the single observed slot, 0, that setItem registers through
    // updateRegistration.
    super(bindingComponent, root, 1);
    // The array has five entries, indexed 0 to 4 as the casts below use, and each view found by
    // its binding tag has that tag cleared right after.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
    this.image = (ImageView) bindings[1];
    this.image.setTag(null);
    this.container = (RelativeLayout) bindings[0];
    this.container.setTag(null);
    this.title = (TextView) bindings[2];
    this.title.setTag(null);
    this.support = (TextView) bindings[4];
    this.support.setTag(null);
    this.price = (TextView) bindings[3];
    this.price.setTag(null);
    setRootTag(root);
    this.mClickListener = new OnClickListener(this, 1);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
            dirtyFlags = 0x4L;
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
      case 16 :
        setHandler((com.dallera.lzh.presenter3.IndexNavigator) variable);
        break;
      case 19 :
        setItem((com.dallera.common.bean.CrowdFundingList) variable);
        break;
      default:
        variableSet = false;
        break;
    }
    return variableSet;
  }

  public void setHandler(com.dallera.lzh.presenter3.IndexNavigator handler) {
    this.mHandler = handler;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(16);
    // setHandler marks 0x2, but executeBindings tests only masks 0x5 and 0x4, so a new handler
    // changes no view; it takes effect because the click callback reads mHandler on each tap.
    super.requestRebind();
  }
  public void setItem(com.dallera.common.bean.CrowdFundingList item) {
    // Registering before storing moves observation from the previous item to the new one, so later
    // field-0 changes reach onItemChanged.
    updateRegistration(0, item);
    this.mItem = item;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onItemChanged((com.dallera.common.bean.CrowdFundingList) object, fieldId);
    }
    return false;
  }
  private boolean onItemChanged(com.dallera.common.bean.CrowdFundingList Item, int fieldId) {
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
    // Copy and clear the flags under the lock so that bits a setter sets during this pass are kept
    // and schedule another rebind, instead of being wiped at the end.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String item_shortTitle = null;
    int item_support = 0;
    com.dallera.lzh.presenter3.IndexNavigator handler = mHandler;
    com.dallera.common.bean.CrowdFundingList item = mItem;
    java.lang.String stringFormatPersonItem = null;
    java.lang.String itemShareImgStringToFullUrl = null;
    java.lang.String stringFormatCurrencyItemMin = null;
    java.lang.String itemShareImg = null;
    java.lang.String stringFormatCurrencyItemMinItemMin = null;
    double item_min = 0;

    // Mask 0x5 is true after an item change or a full refresh. With a null item the defaults still
    // flow through: support 0 gives "0人已定制", min 0.0 gives "￥ 0.0 起", and the title becomes null.
    if ((dirtyFlags & 0x5L) != 0) {
      if (item != null) {
        item_shortTitle = item.shortTitle;
        item_support = item.support;
        itemShareImg = item.shareImg;
        item_min = item.min;
      }

        stringFormatPersonItem = item_support + "人已定制";
        itemShareImgStringToFullUrl = LinkNavigator.toFullUrl(itemShareImg);
        // Concatenating a double keeps its decimal form, so a min of 99 becomes "￥ 99.0" here and
        // "￥ 99.0 起" on the next step.
        stringFormatCurrencyItemMin = "￥ " + item_min;

        stringFormatCurrencyItemMinItemMin = stringFormatCurrencyItemMin + " 起";
    }
    // Only a full refresh applies the margin and attaches the row click listener, because neither
    // depends on the item or the handler.
    if ((dirtyFlags & 0x4L) != 0) {

        BaseViewModel.setMargin(this.image, 2);

      this.container.setOnClickListener(mClickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        BaseViewModel.loadImageWithSize(this.image, itemShareImgStringToFullUrl, 184, 184);
        TextViewBindingAdapter.setText(this.title, item_shortTitle);
        TextViewBindingAdapter.setText(this.support, stringFormatPersonItem);
        TextViewBindingAdapter.setText(this.price, stringFormatCurrencyItemMinItemMin);
    }
  }
  // Listener Stub Implementations

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.dallera.lzh.presenter3.IndexNavigator handler = mHandler;
    com.dallera.common.bean.CrowdFundingList item = mItem;
    // handler != null
    boolean handlerJavaLangObjectNull = false;

    // item is not null-checked, so openCrowdfunding receives null when no item has been set.
    handlerJavaLangObjectNull = (handler) != (null);
    if (handlerJavaLangObjectNull) {
      handler.openCrowdfunding(item);
    }
  }
  private final View.OnClickListener mClickListener;
  private com.dallera.common.bean.CrowdFundingList mItem;
  private com.dallera.lzh.presenter3.IndexNavigator mHandler;

  public static CrowdFundingItemBinding bind(View view, DataBindingComponent bindingComponent) {
    // The root must carry exactly this layout tag string; any other view, including an untagged
    // one, causes a RuntimeException that names the tag found.
    if (!"layout/item_home_page_new_dingzhi_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new CrowdFundingItemBinding(bindingComponent, view);
  }
}
