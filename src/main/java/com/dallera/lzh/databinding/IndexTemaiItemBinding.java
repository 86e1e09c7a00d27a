/*
 * Binds one product tile, showing its image, its title and a price that is hidden when the product
 * has no id, and sends taps on the image to a navigator along with the product and a flow entry.
 * Three variables feed it: the commodity (observed slot 0, bit 0x1), the flow (observed slot 1,
 * bit 0x2) and the handler (bit 0x4). Bit 0x8 marks a full refresh from invalidateAll. Setters and
 * observed changes only set bits and request a rebind. executeBindings reads and clears the bits
 * and updates views only for the commodity or full-refresh bits; the flow and handler are read
 * when the image is tapped.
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
import com.dallera.common.config.UrlUtils;

public class IndexTemaiItemBinding extends ViewDataBinding implements OnClickListener.Listener {
  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray viewsWithIds = null;

  private long dirtyFlags = -1L;
  public final ImageView image;
  private final RelativeLayout container;
  public final TextView priceText;
  public final TextView titleText;
  public IndexTemaiItemBinding(DataBindingComponent bindingComponent, View root) {
    // The third argument 2 covers observed slots 0 and 1, used for the commodity and the flow.
    super(bindingComponent, root, 2);
    // Four entries, indices 0 to 3, and each view found by its binding tag has that tag cleared
    // after lookup.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
    this.image = (ImageView) bindings[1];
    this.image.setTag(null);
    this.container = (RelativeLayout) bindings[0];
    this.container.setTag(null);
    this.priceText = (TextView) bindings[3];
    this.priceText.setTag(null);
    this.titleText = (TextView) bindings[2];
    this.titleText.setTag(null);
    setRootTag(root);
    this.mClickListener = new OnClickListener(this, 1);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
            dirtyFlags = 0x8L;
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
    // Only ids 16, 17 and 4 are accepted; any other id leaves every field unchanged and returns
    // false.
    switch (variableId) {
      case 16 :
        setHandler((com.dallera.lzh.presenter3.IndexNavigator) variable);
        break;
      case 17 :
        setFlow((com.dallera.common.model.IndexTabModel.FlowsEntity) variable);
        break;
      case 4 :
        setCommodity((com.dallera.common.model.GuessYouLikeModel.CommoditysEntity) variable);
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
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }
  public void setCommodity(com.dallera.common.model.GuessYouLikeModel.CommoditysEntity commodity) {
    // Observation moves to the new commodity before it is stored, so later field-0 changes from it
    // set bit 0x1 through onCommodityChanged.
    updateRegistration(0, commodity);
    this.mCommodity = commodity;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  public void setFlow(com.dallera.common.model.IndexTabModel.FlowsEntity flow) {
    // Flow is observed in slot 1, but its bit 0x2 is in no mask that executeBindings tests, so a
    // new flow changes no view; the click callback picks it up on the next tap.
    updateRegistration(1, flow);
    this.mFlow = flow;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onCommodityChanged((com.dallera.common.model.GuessYouLikeModel.CommoditysEntity) object, fieldId);
      case 1 :
        return onFlowChanged((com.dallera.common.model.IndexTabModel.FlowsEntity) object, fieldId);
    }
    return false;
  }
  private boolean onCommodityChanged(com.dallera.common.model.GuessYouLikeModel.CommoditysEntity Commodity, int fieldId) {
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
  private boolean onFlowChanged(com.dallera.common.model.IndexTabModel.FlowsEntity Flow, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Local copies give the whole pass one consistent set of values even if a setter runs
    // meanwhile.
    com.dallera.lzh.presenter3.IndexNavigator handler = mHandler;
    com.dallera.common.model.GuessYouLikeModel.CommoditysEntity commodity = mCommodity;
    com.dallera.common.model.IndexTabModel.FlowsEntity flow = mFlow;
    boolean commodityCommodityIdJavaLangObjectNull = false;
    java.lang.String commodityPrice = null;
    int ViewVISIBLEViewGONE = 0;
    java.lang.String stringFormatYuanCommodityPrice = null;
    java.lang.String commodityCommodityTitle = null;
    java.lang.String commodityMainImg = null;
    java.lang.String commodityCommodityId = null;

    // 0x9 is true when the commodity changed (0x1) or on a full refresh (0x8).
    if ((dirtyFlags & 0x9L) != 0) {
      if (commodity != null) {
        commodityCommodityTitle = commodity.commodityTitle;
        commodityCommodityId = commodity.commodityId;
        commodityPrice = commodity.price;
        commodityMainImg = commodity.mainImg;
      }


      // A price of "12" gives "￥12". With no commodity the price stays null and the text becomes
      // "￥null", but the view is hidden in that case because the id is null too.
      stringFormatYuanCommodityPrice = "￥" + commodityPrice;
        commodityMainImg = UrlUtils.toAbsoluteUrl(commodityMainImg);
      // A null commodity id, which includes the case of a null commodity, is what hides the price.
      commodityCommodityIdJavaLangObjectNull = (commodityCommodityId) == (null);
      if ((dirtyFlags & 0x9L) != 0) {
        if (commodityCommodityIdJavaLangObjectNull) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }


        // Only this null check decides visibility; the title and image are still set while the
        // price is hidden.
        ViewVISIBLEViewGONE = commodityCommodityIdJavaLangObjectNull ? View.GONE : View.VISIBLE;
    }
    // The image click listener is attached only on a full refresh, because it depends on no
    // variable.
    if ((dirtyFlags & 0x8L) != 0) {

      this.image.setOnClickListener(mClickListener);
    }
    if ((dirtyFlags & 0x9L) != 0) {

        BaseViewModel.loadImageWithSize(this.image, commodityMainImg, 200, 200);
        TextViewBindingAdapter.setText(this.priceText, stringFormatYuanCommodityPrice);
        this.priceText.setVisibility(ViewVISIBLEViewGONE);
        TextViewBindingAdapter.setText(this.titleText, commodityCommodityTitle);
    }
  }
  // Listener Stub Implementations

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.dallera.common.model.IndexTabModel.FlowsEntity flow = mFlow;
    com.dallera.lzh.presenter3.IndexNavigator handler = mHandler;
    com.dallera.common.model.GuessYouLikeModel.CommoditysEntity commodity = mCommodity;
    // handler != null
    boolean handlerJavaLangObjectNull = false;
    // commodity != null
    boolean commodityJavaLangObjectNull = false;
    java.lang.String commodityCommodityId = null;

    handlerJavaLangObjectNull = (handler) != (null);
    // Nothing happens unless both handler and commodity are set, while flow is passed on even when
    // it is null.
    if (handlerJavaLangObjectNull) {
        commodityJavaLangObjectNull = (commodity) != (null);
      if (commodityJavaLangObjectNull) {
        commodityCommodityId = commodity.commodityId;
        handler.openFlowLink(commodityCommodityId, commodity.position, flow);
      }
    }
  }
  private final View.OnClickListener mClickListener;
  private com.dallera.common.model.GuessYouLikeModel.CommoditysEntity mCommodity;
  private com.dallera.common.model.IndexTabModel.FlowsEntity mFlow;
  private com.dallera.lzh.presenter3.IndexNavigator mHandler;

  public static IndexTemaiItemBinding bind(View view, DataBindingComponent bindingComponent) {
    if (!"layout/item_index_temai_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new IndexTemaiItemBinding(bindingComponent, view);
  }
}
