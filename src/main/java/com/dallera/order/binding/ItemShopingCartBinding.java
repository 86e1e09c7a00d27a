/*
 * Binds one shopping-cart row to a cart goods entity, a cart view model whose isInEdit flag
 * switches the row between normal and edit mode, and a presenter that receives every click.
 * Setters store a value, set a dirty bit and request a rebind; executeBindings later copies and
 * clears the bits under the lock, derives texts, colours and visibilities, and touches only the
 * view groups whose bits were set. The goods object and the view model's isInEdit observable are
 * watched as local fields 1 and 0, so changes inside them also mark the row dirty. Seven
 * OnClickListener instances carry numeric ids that _internalCallbackOnClick maps to presenter
 * calls, reading the current goods at click time.
 */
package com.dallera.order.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.config.UrlUtils;
import com.dallera.lzh.R;
import com.dallera.order.cart.BuyCartPresenter;
import com.dallera.order.model.ShopCartGoods;
import com.dallera.order.viewmodel.BuyCartViewModel;

public class ItemShopingCartBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * With no included layouts and no id-only views, every one of the 17 bound views is located
     * through its binding tag in the layout.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final CheckBox selectBox;
    public final ImageView goodsImage;
    public final ImageView minusButton;
    public final ImageView plusButton;
    private final RelativeLayout contentLayout;
    public final TextView countText;
    public final TextView outDateTip;
    public final TextView editActionText;
    public final TextView buyCountText;
    public final TextView goodsNameText;
    public final TextView priceText;
    public final TextView editHint;
    private final View.OnClickListener onImageClick;
    private final View.OnClickListener onSelectClick;
    private final View.OnClickListener onDeleteClick;
    private final View.OnClickListener onEditClick;
    private final View.OnClickListener onDetailClick;
    private final View.OnClickListener onPlusClick;
    private final View.OnClickListener onMinusClick;
    public final ImageView deleteIcon;
    private final RelativeLayout rightPanel;
    private final TextView skuText;
    private final TextView selectedText;
    public final RelativeLayout imageLayout;
    private BuyCartPresenter presenter;
    private ShopCartGoods.CartGoodsListEntity goods;
    private BuyCartViewModel viewModel;
    /**
     * Starts with every bit set, until the constructor's invalidateAll narrows it to the
     * everything bit 0x10.
     */
    private long mDirtyFlags = -1L;

    public ItemShopingCartBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the count of observed local fields: 0 for the view model's isInEdit and 1 for
        // the goods entity, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.selectBox = (CheckBox) bindings[1];
        this.selectBox.setTag(null);
        this.goodsImage = (ImageView) bindings[3];
        this.goodsImage.setTag(null);
        this.minusButton = (ImageView) bindings[6];
        this.minusButton.setTag(null);
        this.plusButton = (ImageView) bindings[8];
        this.plusButton.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.skuText = (TextView) bindings[12];
        this.skuText.setTag(null);
        this.rightPanel = (RelativeLayout) bindings[4];
        this.rightPanel.setTag(null);
        this.selectedText = (TextView) bindings[9];
        this.selectedText.setTag(null);
        this.imageLayout = (RelativeLayout) bindings[5];
        this.imageLayout.setTag(null);
        this.countText = (TextView) bindings[7];
        this.countText.setTag(null);
        this.deleteIcon = (ImageView) bindings[10];
        this.deleteIcon.setTag(null);
        this.outDateTip = (TextView) bindings[2];
        this.outDateTip.setTag(null);
        this.editActionText = (TextView) bindings[16];
        this.editActionText.setTag(null);
        this.buyCountText = (TextView) bindings[15];
        this.buyCountText.setTag(null);
        this.goodsNameText = (TextView) bindings[11];
        this.goodsNameText.setTag(null);
        this.priceText = (TextView) bindings[14];
        this.priceText.setTag(null);
        this.editHint = (TextView) bindings[13];
        this.editHint.setTag(null);
        setRootTag(root);
        // listeners
        this.onImageClick = new OnClickListener(this, 2);
        this.onSelectClick = new OnClickListener(this, 1);
        this.onDeleteClick = new OnClickListener(this, 7);
        this.onEditClick = new OnClickListener(this, 6);
        this.onDetailClick = new OnClickListener(this, 5);
        this.onPlusClick = new OnClickListener(this, 4);
        this.onMinusClick = new OnClickListener(this, 3);
        // invalidate all
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10, the only bit that also reapplies the fixed sizes and click listeners in
            // executeBindings.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public synchronized boolean hasPendingBindings() {
        return mDirtyFlags != 0L;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids 6, 3 and 5 route to the goods, view model and listener setters; any other
        // id returns false.
        boolean variableSet = true;
        switch(variableId) {
            case 6:
                setGoods((ShopCartGoods.CartGoodsListEntity) variable);
                break;
            case 3:
                setViewModel((BuyCartViewModel) variable);
                break;
            case 5:
                setListener((BuyCartPresenter) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Sets only bit 0x4, which none of the view-update masks in executeBindings include, so a new
     * presenter changes no views; the click handlers still pick it up because they read the field
     * when a click happens.
     */
    public void setListener(BuyCartPresenter listener) {
        this.presenter = listener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * The view model itself is not observed; its isInEdit observable is looked up and registered
     * during executeBindings, so switching the row to a different isInEdit object needs this
     * setter to be called again.
     */
    public void setViewModel(BuyCartViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setGoods(ShopCartGoods.CartGoodsListEntity goods) {
        // Registering before storing makes the row observe the new goods in place of the previous
        // one.
        updateRegistration(1, goods);
        this.goods = goods;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onInEditChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onGoodsChanged((ShopCartGoods.CartGoodsListEntity) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 is the data-binding catch-all change, so any change of the edit flag marks bit
     * 0x1 and returns true to ask for a rebind; other ids are ignored.
     */
    private boolean onInEditChanged(ObservableBoolean viewModelIsInEdit, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    /**
     * A catch-all change on the goods marks bit 0x2, which reruns both the goods texts and the
     * edit-mode visibilities.
     */
    private boolean onGoodsChanged(ShopCartGoods.CartGoodsListEntity goods, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means a setter that runs during this pass leaves its
        // bit for the next pass instead of having it lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // dirty bits: 0x1 isInEdit, 0x2 goods, 0x4 listener, 0x8 viewModel, 0x10 everything
        BuyCartPresenter listener = presenter;
        boolean editableGoods = false;
        String goodsName = null;
        ObservableBoolean viewModelIsInEdit = null;
        String skuCombinaName = null;
        String currentPrice = null;
        int selectBoxVisibility = 0;
        int outDateVisibility = 0;
        BuyCartViewModel viewModel = this.viewModel;
        ShopCartGoods.CartGoodsListEntity goods = this.goods;
        boolean inEdit = false;
        boolean goodsIsSelected;
        String selectedSkuText;
        int contentBackgroundColor;
        String goodsImageUrl;
        String buyCountLabel;
        String buyCountString;
        boolean goodsIsOutDate;

        // 0x1b joins isInEdit, goods, view model and everything, all the inputs of the visibility
        // logic; only the listener bit 0x4 is left out. For example setGoods gives 0x2, and 0x2 &
        // 0x1b is 0x2, so this block runs.
        if ((dirtyFlags & 0x1bL) != 0) {
            if (viewModel != null) {
                viewModelIsInEdit = viewModel.isInEdit;
            }
            // Re-registering on each pass moves observation to whatever isInEdit the current view
            // model holds, passing null when there is no view model.
            updateRegistration(0, viewModelIsInEdit);

            // Missing goods count as not out of date, so such a row is shown as a normal,
            // selectable item.
            if (goods != null) {
                goodsIsOutDate = goods.isOutDate();
            } else {
                goodsIsOutDate = false;
            }
            if ((dirtyFlags & 0x1bL) != 0) {
                if (goodsIsOutDate) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (goodsIsOutDate) {
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x80000L;
                }
            }

            if (viewModelIsInEdit != null) {
                // With no observable to read, the row is treated as not being edited.
                inEdit = viewModelIsInEdit.get();
            } else {
                inEdit = false;
            }
            if ((dirtyFlags & 0x1bL) != 0) {
                if (inEdit) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // 0x12 is goods plus everything, so goods-derived values are recomputed only when the
            // goods may have changed; a pure edit-mode change leaves the texts already on screen.
            if ((dirtyFlags & 0x12L) != 0) {
                if (goodsIsOutDate) {
                    selectBoxVisibility = View.GONE;
                } else {
                    selectBoxVisibility = View.VISIBLE;
                }
                // Out-of-date goods hide the check box and show the out-of-date tip; current goods
                // do the reverse.
                outDateVisibility = goodsIsOutDate ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x12L) != 0) {
                boolean outDate;
                int buyCount;
                String goodsImg;
                if (goods != null) {
                    goodsImg = goods.goodsImg;
                    goodsName = goods.goodsName;
                    outDate = goods.isOutDate();
                    skuCombinaName = goods.skuCombinaName;
                    goodsIsSelected = goods.isSelected();
                    buyCount = goods.buyCount;
                    currentPrice = goods.currentPrice;
                } else {
                    buyCount = 0;
                    goodsIsSelected = false;
                    outDate = false;
                    goodsImg = null;
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    if (outDate) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    if (goodsIsSelected) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                goodsImageUrl = UrlUtils.toAbsoluteUrl(goodsImg);
                // The row background is chosen from two colour resources by the out-of-date flag
                // read just above.
                contentBackgroundColor = outDate
                        ? android.databinding.DynamicUtil.getColorFromResource(contentLayout, R.color.color_f5f6f6)
                        : android.databinding.DynamicUtil.getColorFromResource(contentLayout, R.color.color_FFFFFF);
                selectedSkuText = "已选择： " + skuCombinaName;
                buyCountString = String.valueOf(buyCount);
                // A char plus a String concatenates, so a buyCount of 3 gives "X3" for
                // buyCountText while countText receives the bare "3".
                buyCountLabel = 'X' + buyCountString;
            } else {
                // These defaults never reach the views, because the block that writes goods values
                // checks the same 0x12 mask.
                goodsImageUrl = null;
                buyCountLabel = null;
                currentPrice = null;
                buyCountString = null;
                contentBackgroundColor = 0;
                goodsIsSelected = false;
                goodsName = null;
                skuCombinaName = null;
                selectedSkuText = null;
            }
        } else {
            goodsIsOutDate = false;
            goodsImageUrl = null;
            buyCountLabel = null;
            currentPrice = null;
            outDateVisibility = 0;
            buyCountString = null;
            selectBoxVisibility = 0;
            contentBackgroundColor = 0;
            goodsIsSelected = false;
            goodsName = null;
            skuCombinaName = null;
            selectedSkuText = null;
        }

        if ((dirtyFlags & 0x400L) != 0) {
            // Bit 0x400 was set above only when inEdit is true, so editableGoods starts true only
            // for goods in edit mode that are not out of date.
            editableGoods = !goodsIsOutDate;
        }
        int buyCountVisibility;
        if ((dirtyFlags & 0x1bL) != 0) {
            boolean hideBuyCount;
            // Out-of-date goods hide the buy count in either mode; otherwise it is hidden exactly
            // while editing.
            if (goodsIsOutDate) {
                hideBuyCount = true;
            } else {
                hideBuyCount = inEdit;
            }
            if ((dirtyFlags & 0x1bL) != 0) {
                if (hideBuyCount) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            buyCountVisibility = hideBuyCount ? View.GONE : View.VISIBLE;
        } else {
            buyCountVisibility = 0;
        }
        int normalVisibility;
        int editVisibility;
        if ((dirtyFlags & 0x1bL) != 0) {
            // editing only applies to goods that are not out of date
            if (!inEdit) {
                editableGoods = false;
            }
            // Worked case: inEdit true and goods not out of date make editableGoods true, so the
            // name, price, SKU and edit hint are hidden while the right panel and delete icon
            // appear; any other combination gives the reverse.
            normalVisibility = editableGoods ? View.GONE : View.VISIBLE;
            editVisibility = editableGoods ? View.VISIBLE : View.GONE;
            if (editableGoods) {
                dirtyFlags |= 0x40L | 0x1000L;
            } else {
                dirtyFlags |= 0x20L | 0x800L;
            }
        } else {
            normalVisibility = 0;
            editVisibility = 0;
        }

        // The goods texts, image, check state and background are written only when the goods or
        // everything bit is set.
        if ((dirtyFlags & 0x12L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.selectBox, goodsIsSelected);
            this.selectBox.setVisibility(selectBoxVisibility);
            BaseViewModel.loadWithCorner(this.goodsImage, goodsImageUrl, 140, 140, 8, 5);
            BaseViewModel.setBackground(this.contentLayout, contentBackgroundColor);
            TextViewBindingAdapter.setText(this.skuText, skuCombinaName);
            TextViewBindingAdapter.setText(this.selectedText, selectedSkuText);
            TextViewBindingAdapter.setText(this.countText, buyCountString);
            this.outDateTip.setVisibility(outDateVisibility);
            // editActionText shares the out-of-date visibility, so it shows only on out-of-date
            // goods.
            this.editActionText.setVisibility(outDateVisibility);
            TextViewBindingAdapter.setText(this.buyCountText, buyCountLabel);
            TextViewBindingAdapter.setText(this.goodsNameText, goodsName);
            TextViewBindingAdapter.setText(this.priceText, currentPrice);
        }
        // Click listeners and fixed dimensions depend on no data, so they are applied only on a
        // full invalidate, which the constructor requests.
        if ((dirtyFlags & 0x10L) != 0) {
            this.selectBox.setOnClickListener(this.onSelectClick);
            this.goodsImage.setOnClickListener(this.onImageClick);
            BaseViewModel.setHeightAndWidth(this.goodsImage, 140, 140);
            this.minusButton.setOnClickListener(this.onMinusClick);
            BaseViewModel.setHeightAndWidth(this.minusButton, 64, 70);
            this.plusButton.setOnClickListener(this.onPlusClick);
            BaseViewModel.setHeightAndWidth(this.plusButton, 64, 70);
            BaseViewModel.setHeight(this.contentLayout, 184);
            BaseViewModel.setMarginLeft(this.rightPanel, 20);
            BaseViewModel.setMarginTop(this.rightPanel, 22);
            BaseViewModel.setWidth(this.rightPanel, 344);
            this.selectedText.setOnClickListener(this.onDetailClick);
            BaseViewModel.setTextSize(this.selectedText, 26);
            BaseViewModel.setHeightAndWidth(this.selectedText, 46, 344);
            BaseViewModel.setMarginTopBottom(this.selectedText, 30, 24);
            BaseViewModel.setPaddingLeftRight(this.selectedText, 24, 14);
            BaseViewModel.setWidth(this.imageLayout, 234);
            this.deleteIcon.setOnClickListener(this.onEditClick);
            this.editActionText.setOnClickListener(this.onDeleteClick);
        }
        // This group runs on any of the four 0x1b inputs, so toggling edit mode alone updates
        // these visibilities without rewriting the goods texts.
        if ((dirtyFlags & 0x1bL) != 0) {
            this.skuText.setVisibility(normalVisibility);
            this.rightPanel.setVisibility(editVisibility);
            this.deleteIcon.setVisibility(editVisibility);
            this.buyCountText.setVisibility(buyCountVisibility);
            this.goodsNameText.setVisibility(normalVisibility);
            this.priceText.setVisibility(normalVisibility);
            this.editHint.setVisibility(normalVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int id, View view) {
        switch (id) {
            case 7:
            {
                BuyCartPresenter listener = presenter;
                ShopCartGoods.CartGoodsListEntity goods = this.goods;
                if (listener != null) {
                    listener.deleteGoods(goods);
                }
                break;
            }case 6:
            {
                BuyCartPresenter listener = presenter;
                ShopCartGoods.CartGoodsListEntity goods = this.goods;
                if (listener != null) {
                    listener.moveToFavorite(goods);
                }
                break;
            }case 2:
            {
                BuyCartPresenter listener = presenter;
                ShopCartGoods.CartGoodsListEntity goods = this.goods;
                // Cases 2, 3, 4 and 5 read fields of the goods, so they also do nothing while
                // goods is null; cases 7, 6 and 1 pass the goods on even when it is null.
                if (listener != null && goods != null) {
                    listener.openPage(goods.goodsId, "u1199.z7392");
                }
                break;
            }case 3:
            {
                BuyCartPresenter listener = presenter;
                ShopCartGoods.CartGoodsListEntity goods = this.goods;
                if (listener != null && goods != null) {
                    // The presenter receives whatever deleteNum() returns, along with the SKU id;
                    // the plus case does the same with addNum().
                    listener.updateBuyCount(goods.deleteNum(), goods.skuId);
                }
                break;
            }case 4:
            {
                BuyCartPresenter listener = presenter;
                ShopCartGoods.CartGoodsListEntity goods = this.goods;
                if (listener != null && goods != null) {
                    listener.updateBuyCount(goods.addNum(), goods.skuId);
                }
                break;
            }case 5:
            {
                BuyCartPresenter listener = presenter;
                ShopCartGoods.CartGoodsListEntity goods = this.goods;
                if (listener != null && goods != null) {
                    listener.onAddGoodsClick(goods.goodsId, goods.skuId, goods.buyCount);
                }
                break;
            }case 1:
            {
                BuyCartPresenter listener = presenter;
                ShopCartGoods.CartGoodsListEntity goods = this.goods;
                if (listener != null) {
                    listener.onItemCheckChanged(view, goods);
                }
                break;
            }
        }
    }

    /**
     * Only a root view tagged for the cart-item layout is accepted; any other tag throws, with the
     * tag shown in the message.
     */
    public static ItemShopingCartBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_shoping_cart_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemShopingCartBinding(bindingComponent, view);
    }

}
