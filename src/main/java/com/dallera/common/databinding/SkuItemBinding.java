/*
 * Binds a SkuModel and a SkuHandler to a product SKU panel layout using Android data binding.
 * Setters and observable change callbacks record which inputs changed as bits in a shared
 * dirty-flag word, under the object lock, and then request a rebind. executeBindings takes that
 * word, clears it, and updates only the views whose masks overlap it. Three observable members of
 * the model sit in local slots 1 to 3 and are registered again whenever the model changes, so
 * their own updates also reach the views. Five SkuClickListener instances pass clicks to
 * handleClick, which forwards each one to whatever handler is set when the click happens.
 */
package com.dallera.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hhl.library.FlowTagLayout;
import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.BR;
import com.dallera.common.R;
import com.dallera.common.handler.SkuHandler;
import com.dallera.common.model.SkuModel;

/**
 * Implementing Handler2 lets each SkuClickListener call back into handleClick with its own source
 * id.
 */
public class SkuItemBinding extends SkuDataBindingBase implements com.dallera.common.generated.callback.SkuClickListener.Handler2 {

    /**
     * Null means the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the views that mapBindings finds by resource id rather than by binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // skuTag lands in slot 18, the last of the 19 slots, because it is found by its id alone.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.skuTag, 18);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;

    /**
     * mapBindings walks the view tree and fills a 19-element array, and the private constructor
     * reads indexes 0 to 18 from it.
     */
    public SkuItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 19, sIncludes, sViewsWithIds));
    }

    private SkuItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 4 is the number of local observable slots (0 to 3) that updateRegistration and
        // onFieldChange use. Each array index pairs a view with its mapBindings slot; for example,
        // rootLayout is 0 and contentLayout is 15.
        super(bindingComponent, view, 4
                , (ImageView) bindings[12]//addBtnClose
                , (ImageView) bindings[2]//addBtnSub
                , (View) bindings[6]//closeOverlay
                , (ImageView) bindings[14]//confirmShoppingCart
                , (TextView) bindings[16]//content1
                , (ImageView) bindings[1]//goodImage
                , (TextView) bindings[3]//inventoryTv
                , (View) bindings[8]//originLine
                , (View) bindings[10]//originPriceTag
                , (TextView) bindings[11]//originPriceTv
                , (TextView) bindings[5]//priceTv
                , (TextView) bindings[4]//selectNumTv
                , (TextView) bindings[17]//skuDefaultDesc
                , (ScrollView) bindings[9]//skuFlow
                , (TextView) bindings[13]//skuNum
                , (TextView) bindings[7]//skuPriceTv
                , (FlowTagLayout) bindings[18]//skuTag
        );

        // Clearing each tag removes the binding marker that mapBindings read, which frees the tag
        // for other use. skuTag is not cleared because it was located by id, not by a tag.
        addBtnClose.setTag(null);
        addBtnSub.setTag(null);
        closeOverlay.setTag(null);
        confirmShoppingCart.setTag(null);
        content1.setTag(null);
        goodImage.setTag(null);
        inventoryTv.setTag(null);
        originLine.setTag(null);
        originPriceTag.setTag(null);
        originPriceTv.setTag(null);
        priceTv.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        contentLayout = (LinearLayout) bindings[15];
        contentLayout.setTag(null);
        selectNumTv.setTag(null);
        skuDefaultDesc.setTag(null);
        skuFlow.setTag(null);
        skuNum.setTag(null);
        skuPriceTv.setTag(null);

        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(view);

        // Each listener gets the source id that handleClick switches on. They are built here,
        // before invalidateAll, so the first executeBindings already has non-null listeners to
        // pass to the views.
        mCallback2 = new com.dallera.common.generated.callback.SkuClickListener(this, 2);
        mCallback1 = new com.dallera.common.generated.callback.SkuClickListener(this, 1);
        mCallback5 = new com.dallera.common.generated.callback.SkuClickListener(this, 5);
        mCallback4 = new com.dallera.common.generated.callback.SkuClickListener(this, 4);
        mCallback3 = new com.dallera.common.generated.callback.SkuClickListener(this, 3);

        // Runs last so the first full bind sees every field assigned. It also overwrites the -1
        // that the field initializer set with just 0x20.
        invalidateAll();
    }

    /**
     * The plain assignment drops any other pending bits, which is harmless: every mask tested in
     * executeBindings includes 0x20, so that bit alone makes every block run.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Returns true even when only the handler bit 0x10 is set, although no view depends on that
     * bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes by BR id and returns false for any other id, so generic callers can tell the layout
     * has no such variable. A value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.sku == variableId) {
            setSku((SkuModel) variable);
        } else if (BR.handler == variableId) {
            setHandler((SkuHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * updateRegistration moves slot 0's change listener from the previous model to this one, and a
     * null model simply leaves the slot unregistered. Bit 0x1 drives every sku-dependent block in
     * executeBindings.
     */
    @Override
    public void setSku(@Nullable SkuModel sku) {
        updateRegistration(0, sku);
        this.mSku = sku;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.sku);
        super.requestRebind();
    }

    /**
     * The handler is not observed, so no registration is made. Bit 0x10 is in none of
     * executeBindings' masks, so no view is redrawn. The new handler still takes effect because
     * handleClick reads mHandler on every click.
     */
    @Override
    public void setHandler(@Nullable SkuHandler handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateRegistration. Each handler below marks a bit
     * only for BR._all, so a notification naming a single property returns false and triggers no
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSku((SkuModel) object, fieldId);
            case 1:
                return onChangeLimitTimeBuyVisible((ObservableInt) object, fieldId);
            case 2:
                return onChangeOriginPriceVisible((ObservableInt) object, fieldId);
            case 3:
                return onChangeOriginPrice((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Uses the same bit as setSku, so the whole sku group is recomputed and the three nested
     * observables are read and registered again.
     */
    private boolean onChangeSku(SkuModel sku, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 affects only the inventoryTv visibility block.
     */
    private boolean onChangeLimitTimeBuyVisible(ObservableInt limitTimeBuyVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives the visibility of both closeOverlay and priceTv.
     */
    private boolean onChangeOriginPriceVisible(ObservableInt originPriceVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives only the priceTv text.
     */
    private boolean onChangeOriginPrice(ObservableField<String> originPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared under the lock, so a change that arrives mid-bind sets
     * fresh bits and schedules another pass instead of being lost. All values are computed first,
     * then written to the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SkuModel sku = mSku;
        SkuHandler handler = mHandler;
        String skuDefaultDescSkuDefaultHint = null;
        java.lang.String priceTvConfigViewModelPriceFormatPriceSkuDefaultPrice = null;
        boolean skuEmpty = false;
        int selectedNum = 0;
        java.lang.String selectNumTvJavaLangStringValueOfSelectedNum = null;
        ObservableInt originPriceVisible = null;
        String originPriceTvSkuOriginPriceA = null;
        int originPriceVisibility = 0;
        ObservableField<String> originPrice = null;
        boolean skuHasGoods = false;
        java.lang.String goodImageSkuDefaultPicSkuDefaultPicInteger16016064 = null;
        int confirmShoppingCartViewSelectIcon = 0;
        ObservableInt limitTimeBuyVisible = null;
        boolean skuPriceEmpty = false;
        int skuPriceEmpty2 = 0;
        java.lang.String skuDefaultPrice = null;
        int inventoryTvVsibility = 0;

        // 0x2f covers every input bit except the handler's 0x10.
        if ((dirtyFlags & 0x2fL) != 0) {

            // Runs when the model was replaced or on a full bind. With a null sku the defaults
            // stand: a null hint, icon 0, count 0 (so skuNum shows "0") and hasGoods false.
            if ((dirtyFlags & 0x21L) != 0) {
                if (sku != null) {
                    // read sku.defaultSelectHint
                    skuDefaultDescSkuDefaultHint = sku.defaultSelectHint;
                    // read sku.selectIcon()
                    confirmShoppingCartViewSelectIcon = sku.selectIcon();
                    // read sku.selectedNum
                    selectedNum = sku.selectedNum;
                    // read sku.defaultPrice
                    skuDefaultPrice = sku.defaultPrice;
                    // read sku.hasGoods()
                    skuHasGoods = sku.hasGoods();
                    // read sku.defaultPic
                    goodImageSkuDefaultPicSkuDefaultPicInteger16016064 = sku.defaultPic;
                }

                // read sku == null
                skuEmpty = sku == null;
                // The 0x80 or 0x40 bit picks which branch of the price-empty test runs below, so
                // defaultPrice is only checked when a model exists.
                if ((dirtyFlags & 0x21L) != 0) {
                    if (skuEmpty) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // read String.valueOf(selectedNum)
                selectNumTvJavaLangStringValueOfSelectedNum = java.lang.String.valueOf(selectedNum);
                // read "￥" + PriceFormatter.format(defaultPrice)
                priceTvConfigViewModelPriceFormatPriceSkuDefaultPrice = "￥" + com.dallera.common.util.PriceFormatter.format(skuDefaultPrice);

            }
            // The ObservableInt is read and registered again both when it fires and when the sku
            // changes, because a new model brings its own instance. With no sku, slot 1 is
            // unregistered and the visibility stays 0, which equals View.VISIBLE.
            if ((dirtyFlags & 0x23L) != 0) {

                if (sku != null) {
                    // read sku.limitTimeBuyVisible
                    limitTimeBuyVisible = sku.limitTimeBuyVisible;
                }
                updateRegistration(1, limitTimeBuyVisible);


                if (limitTimeBuyVisible != null) {
                    // read limitTimeBuyVisible.get()
                    inventoryTvVsibility = limitTimeBuyVisible.get();
                }
            }
            // Same pattern for slot 2: a new model or a change to its originPriceVisible refreshes
            // the shared visibility value.
            if ((dirtyFlags & 0x25L) != 0) {

                if (sku != null) {
                    // read sku.originPriceVisible
                    originPriceVisible = sku.originPriceVisible;
                }
                updateRegistration(2, originPriceVisible);


                if (originPriceVisible != null) {
                    // read originPriceVisible.get()
                    originPriceVisibility = originPriceVisible.get();
                }
            }
            // Slot 3 holds originPrice. For example, a value of "9.90" becomes "￥9.90" for
            // priceTv.
            if ((dirtyFlags & 0x29L) != 0) {

                if (sku != null) {
                    // read sku.originPrice
                    originPrice = sku.originPrice;
                }
                updateRegistration(3, originPrice);


                if (originPrice != null) {
                    // read sku.originPrice.get()
                    originPriceTvSkuOriginPriceA = originPrice.get();
                }
                // read "￥" + sku.originPrice.get()
                originPriceTvSkuOriginPriceA = "￥" + originPriceTvSkuOriginPriceA;
            }
        }
        // Reached only when a model exists, because 0x40 was set above only in that case.
        if ((dirtyFlags & 0x40L) != 0) {

                // read sku.defaultPrice == null
                skuPriceEmpty = skuDefaultPrice == null;
        }

        // A null sku forces the empty case. Example: no sku sets 0x80, skips the test above and
        // gives INVISIBLE; a sku with defaultPrice "12" gives false and VISIBLE. INVISIBLE keeps
        // the view's layout space.
        if ((dirtyFlags & 0x21L) != 0) {

                // read sku == null ? true : sku.defaultPrice == null
                if (skuEmpty) {
                    skuPriceEmpty = true;
                }

            if ((dirtyFlags & 0x21L) != 0) {
                if (skuPriceEmpty) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

                // read skuPriceEmpty ? View.INVISIBLE : View.VISIBLE
                skuPriceEmpty2 = skuPriceEmpty ? View.INVISIBLE : View.VISIBLE;
        }
        // These calls take fixed integer arguments and run only on a full invalidation, such as
        // construction, never on model changes. mCallback1, mCallback3 and mCallback4 reach their
        // views only through them.
        if ((dirtyFlags & 0x20L) != 0) {

            top.talrator.b.a_2.e(this.addBtnClose, 30);
            top.talrator.b.a_2.h(this.addBtnClose, 30);
            top.talrator.b.a_2.a(this.addBtnClose, 70, 64);
            top.talrator.b.a_2.a(this.addBtnSub, mCallback1);
            top.talrator.b.a_2.e(this.addBtnSub, 30);
            top.talrator.b.a_2.h(this.addBtnSub, 30);
            top.talrator.b.a_2.j(this.addBtnSub, 8);
            top.talrator.b.a_2.a(this.addBtnSub, 46, 46);
            top.talrator.b.a_2.c(this.closeOverlay, 1);
            top.talrator.b.a_2.g(this.closeOverlay, -10);
            top.talrator.b.a_2.h(this.closeOverlay, -10);
            top.talrator.b.a_2.f(this.closeOverlay, 16);
            top.talrator.b.a_2.a(this.confirmShoppingCart, mCallback3);
            top.talrator.b.a_2.a(this.confirmShoppingCart, 70, 64);
            top.talrator.b.a_2.i(this.content1, 28);
            top.talrator.b.a_2.a(this.content1, mCallback4);
            top.talrator.b.a_2.e(this.goodImage, 30);
            top.talrator.b.a_2.g(this.goodImage, 30);
            top.talrator.b.a_2.a(this.goodImage, 160, 160);
            top.talrator.b.a_2.c(this.inventoryTv, 30);
            top.talrator.b.a_2.i(this.inventoryTv, 20);
            top.talrator.b.a_2.k(this.inventoryTv, 6);
            top.talrator.b.a_2.l(this.inventoryTv, 6);
            top.talrator.b.a_2.e(this.inventoryTv, 46);
            top.talrator.b.a_2.g(this.inventoryTv, 20);
            top.talrator.b.a_2.c(this.originLine, 1);
            top.talrator.b.a_2.e(this.originLine, 30);
            top.talrator.b.a_2.c(this.originPriceTag, 1);
            top.talrator.b.a_2.c(this.contentLayout, 96);
            top.talrator.b.a_2.g(this.originPriceTv, 30);
            top.talrator.b.a_2.e(this.originPriceTv, 46);
            top.talrator.b.a_2.i(this.originPriceTv, 28);
            top.talrator.b.a_2.n(this.originPriceTv, 80);
            top.talrator.b.a_2.i(this.priceTv, 26);
            top.talrator.b.a_2.g(this.priceTv, 20);
            top.talrator.b.a_2.i(this.selectNumTv, 30);
            top.talrator.b.a_2.h(this.selectNumTv, 30);
            top.talrator.b.a_2.g(this.selectNumTv, 20);
            top.talrator.b.a_2.e(this.selectNumTv, 40);
            top.talrator.b.a_2.i(this.skuDefaultDesc, 28);
            top.talrator.b.a_2.c(this.skuFlow, 382);
            top.talrator.b.a_2.i(this.skuNum, 32);
            top.talrator.b.a_2.g(this.skuPriceTv, 20);
            top.talrator.b.a_2.e(this.skuPriceTv, 24);
            top.talrator.b.a_2.i(this.skuPriceTv, 28);
        }
        // setOnClick attaches the listener and uses hasGoods as the clickable flag. When the model
        // reports no goods, addBtnClose and skuDefaultDesc keep their listeners but are not
        // clickable. selectNumTv gets the "￥"-prefixed default price, skuNum gets the selected
        // count and skuPriceTv gets the default selection hint.
        if ((dirtyFlags & 0x21L) != 0) {

            ViewBindingAdapter.setOnClick(this.addBtnClose, mCallback2, skuHasGoods);
            BaseViewModel.setSrc(this.confirmShoppingCart, confirmShoppingCartViewSelectIcon);
            BaseViewModel.loadImageWithSize(this.goodImage, goodImageSkuDefaultPicSkuDefaultPicInteger16016064, 160, 160);
            TextViewBindingAdapter.setText(this.selectNumTv, priceTvConfigViewModelPriceFormatPriceSkuDefaultPrice);
            this.selectNumTv.setVisibility(skuPriceEmpty2);
            ViewBindingAdapter.setOnClick(this.skuDefaultDesc, mCallback5, skuHasGoods);
            TextViewBindingAdapter.setText(this.skuNum, selectNumTvJavaLangStringValueOfSelectedNum);
            TextViewBindingAdapter.setText(this.skuPriceTv, skuDefaultDescSkuDefaultHint);
        }
        // closeOverlay and priceTv always share the visibility value read from originPriceVisible.
        if ((dirtyFlags & 0x25L) != 0) {

            this.closeOverlay.setVisibility(originPriceVisibility);
            this.priceTv.setVisibility(originPriceVisibility);
        }
        // inventoryTv follows limitTimeBuyVisible and is redrawn when that observable fires or the
        // sku changes.
        if ((dirtyFlags & 0x23L) != 0) {

            this.inventoryTv.setVisibility(inventoryTvVsibility);
        }
        // priceTv's text comes from originPrice, independently of the visibility set just above.
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.priceTv, originPriceTvSkuOriginPriceA);
        }
    }
    // Listener Stub Implementations
    // callback impls
    private final View.OnClickListener mCallback2;
    /**
     * Final listeners built in the constructor. Their ids (1 to 5) are the cases in handleClick,
     * whatever view each one ends up attached to.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback3;
    /**
     * mSku and mHandler are read at click time, not taken from the last bind. A null handler makes
     * the click a no-op.
     */
    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            // Source id 1 calls onCloseClick without the model.
            case 1: {
                // loaded.handler
                SkuHandler handler = mHandler;
                // loaded.handlerNotNull
                boolean handlerNotNull = false;
                // loaded.handlerNotNull
                handlerNotNull = (handler) != (null);
                if (handlerNotNull) {

                    handler.onCloseClick();
                }
                break;
            }
            // Source id 2 passes the current model to onMinusClick as it stands, which may be null
            // if no sku was set.
            case 2: {
                // loaded.sku
                SkuModel sku = mSku;
                // loaded.handler
                SkuHandler handler = mHandler;
                // loaded.handlerNotNull
                boolean handlerNotNull = false;
                // loaded.handlerNotNull
                handlerNotNull = (handler) != (null);
                if (handlerNotNull) {

                    handler.onMinusClick(sku);
                }
                break;
            }
            // Source id 3 passes the current model to onPlusClick, again possibly null.
            case 3: {
                // loaded.sku
                SkuModel sku = mSku;
                // loaded.handler
                SkuHandler handler = mHandler;
                // loaded.handlerNotNull
                boolean handlerNotNull = false;
                // loaded.handlerNotNull
                handlerNotNull = (handler) != (null);
                if (handlerNotNull) {

                    handler.onPlusClick(sku);
                }
                break;
            }
            // Source id 4 calls onCartClick without the model.
            case 4: {
                // loaded.handler
                SkuHandler handler = mHandler;
                // loaded.handlerNotNull
                boolean handlerNotNull = false;
                // loaded.handlerNotNull
                handlerNotNull = (handler) != (null);
                if (handlerNotNull) {

                    handler.onCartClick();
                }
                break;
            }
            // Source id 5 calls onConfirmClick without the model.
            case 5: {
                // loaded.handler
                SkuHandler handler = mHandler;
                // loaded.handlerNotNull
                boolean handlerNotNull = false;
                // loaded.handlerNotNull
                handlerNotNull = (handler) != (null);
                if (handlerNotNull) {

                    handler.onConfirmClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = -1;
}
