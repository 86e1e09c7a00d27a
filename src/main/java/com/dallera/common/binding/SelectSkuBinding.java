/*
 * Binds a SKU selection view to a SkuModel and a SkuActionListener in the data-binding style.
 * Setters record dirty bits in mDirtyFlags and request a rebind; executeBindings later pushes
 * defaultPrice, defaultSelectHint, selectedNum, hasGoods() and defaultPic into the views. Fixed
 * sizes, margins and text sizes are applied only when the static-layout bit is set. Clicks from
 * five views come back through _internalCallbackOnClick by source id and go to the presenter read
 * at click time. mDirtyFlags is shared by setters, change callbacks and the binding pass, so each
 * access to it holds the object's lock.
 */
package com.dallera.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hhl.library.FlowTagLayout;
import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.R;
import com.dallera.common.listener.SkuActionListener;
import com.dallera.common.model.SkuModel;

public class SelectSkuBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * No included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Sends the view with id skuTag to slot 15 of the array mapBindings returns; that is how
     * skuTagLayout is found, while the other slots come from view tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.skuTag, 15);
    }

    // views

    public final ImageView ivSelectState;

    public final ImageView ivClose;

    public final ImageView ivMinus;

    public final TextView tvConfirm;

    public final ImageView ivSkuPic;

    public final View line_top;
    public final View line_bottom;
    /**
     * mboundView0 at slot 0 is only untagged and mboundView12 only receives a height, so neither
     * needs to be public.
     */
    private final RelativeLayout mboundView0;
    private final LinearLayout mboundView12;
    public final TextView tvTitle;

    public final TextView tvPrice;

    public final TextView tvSizeTag;

    public final ScrollView scrollContent;

    public final TextView tvNum;

    public final TextView tvSelectHint;

    public final FlowTagLayout skuTagLayout;
    // variables

    private SkuModel skuModel;

    /**
     * Read at click time by _internalCallbackOnClick, so replacing it takes effect on the next
     * click without a rebind.
     */
    private SkuActionListener skuPresenter;
    // listeners

    private final View.OnClickListener onSubmitListener;

    private final View.OnClickListener onCartListener;

    private final View.OnClickListener onMinusListener;

    private final View.OnClickListener onPlusListener;

    private final View.OnClickListener onImageListener;

    // runtime
    // 0x1: skuModel changed, 0x2: presenter changed, 0x4: static layout values
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * super receives 1 as the number of observed fields, matching the single local id 0 used for
     * skuModel, and mapBindings fills 16 slots, 0 to 15. mDirtyFlags starts with every bit set,
     * but the invalidateAll call at the end narrows it to 0x4 before any binding pass.
     */
    public SelectSkuBinding(DataBindingComponent bindingComponent,
                            View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes,
                sViewsWithIds);

        this.ivSelectState = (ImageView) bindings[9];
        // setTag(null) drops the lookup tag each bound view carried; skuTagLayout below came from
        // its id, so its tag is not touched.
        this.ivSelectState.setTag(null);

        this.ivClose = (ImageView) bindings[2];
        this.ivClose.setTag(null);

        this.ivMinus = (ImageView) bindings[11];
        this.ivMinus.setTag(null);

        this.tvConfirm = (TextView) bindings[13];
        this.tvConfirm.setTag(null);

        this.ivSkuPic = (ImageView) bindings[1];
        this.ivSkuPic.setTag(null);

        line_top = (View) bindings[5];
        line_top.setTag(null);

        line_bottom = (View) bindings[7];
        line_bottom.setTag(null);

        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.mboundView12 = (LinearLayout) bindings[12];
        this.mboundView12.setTag(null);

        this.tvTitle = (TextView) bindings[8];
        this.tvTitle.setTag(null);

        this.tvPrice = (TextView) bindings[3];
        this.tvPrice.setTag(null);

        this.tvSizeTag = (TextView) bindings[14];
        this.tvSizeTag.setTag(null);

        this.scrollContent = (ScrollView) bindings[6];
        this.scrollContent.setTag(null);

        this.tvNum = (TextView) bindings[10];
        this.tvNum.setTag(null);

        this.tvSelectHint = (TextView) bindings[4];
        this.tvSelectHint.setTag(null);

        this.skuTagLayout = (FlowTagLayout) bindings[15];

        // Links this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        this.onSubmitListener = new OnClickListener(this, 5);
        // Together with onSubmitListener, these source ids are the cases in
        // _internalCallbackOnClick: 1 close, 2 plus, 3 minus, 4 add to cart, 5 submit. Renumbering
        // one without changing the switch misroutes that click.
        this.onCartListener = new OnClickListener(this, 4);
        this.onMinusListener = new OnClickListener(this, 3);
        this.onPlusListener = new OnClickListener(this, 2);
        this.onImageListener = new OnClickListener(this, 1);
        // Marks only the static-layout bit. Because executeBindings tests model values with mask
        // 5, this first pass also binds the model, which is null until setSkuModel is called, so
        // its defaults are bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so pending 0x1 and 0x2 bits are dropped; the 0x4 pass
            // re-reads the model anyway through mask 5.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 16 and 19 are the same ids the setters pass to notifyPropertyChanged for presenter
        // and skuModel. Any other id returns false so the caller knows it was not handled, and a
        // value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
            case 16:
                setPresenter((SkuActionListener) variable);
                break;

            case 19:
                setSkuModel((SkuModel) variable);
                break;

            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x2, which executeBindings never tests: no view depends on the presenter, only the
     * click handlers, and they read the field when clicked.
     */
    public void setPresenter(SkuActionListener presenter) {
        this.skuPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setSkuModel(SkuModel skuModel) {
        // Moves observation from the previous model to this one under local id 0, so its change
        // notifications reach onFieldChange.
        updateRegistration(0, skuModel);
        this.skuModel = skuModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Local id 0 is the only observed field, so other ids are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
                                    int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSkuModel((SkuModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a whole-object change, marks 0x1 and returns true; a notification for a
     * single property id returns false and schedules no rebind.
     */
    private boolean onChangeSkuModel(SkuModel skuModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so changes arriving during this pass set
        // fresh bits and request another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final SkuActionListener skuPresenter = this.skuPresenter;
        final SkuModel skuModel = this.skuModel;
        String customsizeProductPriceImgUrl = null;
        boolean skuModelDefaultPicNull = false;
        boolean skuModelHasGoods = false;
        String skuModelSelectedNumString = null;
        String customsizeProductPriceCustomsizeProductSkuSelectHint = null;
        int skuModelSelectedNum = 0;
        java.lang.String customsizeProductPriceConcatStrCustomsizeProductPrice = null;
        int colorValue = 0;
        java.lang.String skuModelDefaultPrice = null;

        // Mask 5 covers a model change (0x1) and a full invalidate (0x4). With a null model the
        // locals keep their defaults: no price, no hint, 0 selected, no goods and no picture.
        if ((5L & dirtyFlags) != 0) {
            if (skuModel != null) {
                skuModelDefaultPrice = skuModel.defaultPrice;
                customsizeProductPriceCustomsizeProductSkuSelectHint = skuModel.defaultSelectHint;
                skuModelSelectedNum = skuModel.selectedNum;
                skuModelHasGoods = skuModel.hasGoods();
                customsizeProductPriceImgUrl = skuModel.defaultPic;
            }

            if ((5L & dirtyFlags) != 0) {
                if (skuModelHasGoods) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }

            // True when skuModel itself is null; when it is false, bit 128 is set, and that bit
            // gates the price check below.
            skuModelDefaultPicNull = (skuModel) == (null);

            if ((5L & dirtyFlags) != 0) {
                if (skuModelDefaultPicNull) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }

            // With defaultPrice 99 this gives ￥ 99, and selectedNum 2 gives 2. A null model gives
            // ￥ null, which the visibility step below hides.
            customsizeProductPriceConcatStrCustomsizeProductPrice = "￥ " + skuModelDefaultPrice;
            skuModelSelectedNumString = String.valueOf(skuModelSelectedNum);
            // Uses color_CE0410 when hasGoods() is true and color_e8e8e8 otherwise; the same flag
            // decides whether the plus and submit views are clickable further down.
            colorValue = skuModelHasGoods ? android.databinding.DynamicUtil.getColorFromResource(tvSizeTag, R.color.color_CE0410) : android.databinding.DynamicUtil.getColorFromResource(tvSizeTag, R.color.color_e8e8e8);
        }

        boolean skuModelDefaultPicNullCustomsizeProductPriceImgUrlAddString = false;

        // defaultPrice is checked for null only when a model exists.
        if ((0x80L & dirtyFlags) != 0) {
            skuModelDefaultPicNullCustomsizeProductPriceImgUrlAddString = (skuModelDefaultPrice) == (null);
        }

        int viewPriceVisible = 0;
        // The price is hidden if the model is null or its defaultPrice is null: a model with a
        // null price gives INVISIBLE, and a model with price 99 gives VISIBLE.
        if ((5L & dirtyFlags) != 0) {
            // the price is hidden while there is no model or no price
            if (skuModelDefaultPicNull) {
                skuModelDefaultPicNullCustomsizeProductPriceImgUrlAddString = true;
            }

            if ((5L & dirtyFlags) != 0) {
                if (skuModelDefaultPicNullCustomsizeProductPriceImgUrlAddString) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            // INVISIBLE rather than GONE keeps the price's space, so the views laid out around it
            // do not move.
            viewPriceVisible = skuModelDefaultPicNullCustomsizeProductPriceImgUrlAddString ? View.INVISIBLE : View.VISIBLE;
        }
        // Fixed sizes, margins, paddings, text sizes and the close, minus and add-to-cart
        // listeners are applied only on a 0x4 pass, so a model change alone does not reapply them.
        if ((4L & dirtyFlags) != 0) {
            // apply marginTop
            BaseViewModel.setMarginTop(ivSelectState, 30);
            // apply marginRight
            BaseViewModel.setMarginRight(ivSelectState, 30);
            // apply width & height
            BaseViewModel.setHeightAndWidth(ivSelectState, 64, 70);
            // set listener
            ivClose.setOnClickListener(onImageListener);
            // apply marginTop
            BaseViewModel.setMarginTop(ivClose, 30);
            // apply marginRight
            BaseViewModel.setMarginRight(ivClose, 30);
            // apply padding
            BaseViewModel.setPadding(ivClose, 8);
            // apply width & height
            BaseViewModel.setHeightAndWidth(ivClose, 46, 46);
            // set listener
            ivMinus.setOnClickListener(onMinusListener);
            // apply width & height
            BaseViewModel.setHeightAndWidth(ivMinus, 64, 70);
            // apply textsize
            BaseViewModel.setTextSize(tvConfirm, 28);
            // set listener
            tvConfirm.setOnClickListener(onCartListener);
            // apply marginTop
            BaseViewModel.setMarginTop(ivSkuPic, 30);
            // apply marginleft
            BaseViewModel.setMarginLeft(ivSkuPic, 30);
            // apply width & height
            BaseViewModel.setHeightAndWidth(ivSkuPic, 160, 160);
            // apply height
            BaseViewModel.setHeight(line_top, 1);
            BaseViewModel.setMarginTop(line_top, 30);
            // apply height
            BaseViewModel.setHeight(line_bottom, 1);
            // apply height
            BaseViewModel.setHeight(mboundView12, 96);
            // apply marginLeft
            // apply marginTop
            BaseViewModel.setMarginLeft(tvTitle, 30);
            BaseViewModel.setMarginTop(tvTitle, 46);

            // apply textsize
            BaseViewModel.setTextSize(tvTitle, 28);
            // apply paddingBottom
            BaseViewModel.setPaddingBottom(tvTitle, 80);
            // apply textsize
            BaseViewModel.setTextSize(tvPrice, 30);
            // apply marginTop
            BaseViewModel.setMarginTop(tvPrice, 40);

            // apply margin left & right
            BaseViewModel.setMarginLeftRight(tvPrice, 20, 30);

            // apply textSize
            BaseViewModel.setTextSize(tvSizeTag, 28);
            // apply height
            BaseViewModel.setHeight(scrollContent, 382);
            // apply textSize
            BaseViewModel.setTextSize(tvNum, 32);

            // apply marginTop
            BaseViewModel.setMarginTop(tvSelectHint, 24);

            // apply textSize
            BaseViewModel.setTextSize(tvSelectHint, 28);
        }
        // On each model pass, ivSelectState and tvSizeTag get their listeners with clickable set
        // to hasGoods(), so without goods plus and submit are not clickable. The picture is loaded
        // from defaultPic at 160 by 160.
        if ((dirtyFlags & 5) != 0) {
            // apply selected
            android.databinding.adapters.ViewBindingAdapter.setOnClick(ivSelectState, onPlusListener, skuModelHasGoods);
            // load image
            BaseViewModel.loadImageWithSize(ivSkuPic, customsizeProductPriceImgUrl, 160, 160);
            android.databinding.adapters.TextViewBindingAdapter.setText(tvPrice, customsizeProductPriceConcatStrCustomsizeProductPrice);
            tvPrice.setVisibility(viewPriceVisible);
            // apply background
            BaseViewModel.setBackground(tvSizeTag, colorValue);
            // apply selected
            android.databinding.adapters.ViewBindingAdapter.setOnClick(tvSizeTag, onSubmitListener, skuModelHasGoods);
            android.databinding.adapters.TextViewBindingAdapter.setText(tvNum, skuModelSelectedNumString);
            android.databinding.adapters.TextViewBindingAdapter.setText(tvSelectHint, customsizeProductPriceCustomsizeProductSkuSelectHint);
        }
    }

    /**
     * Dispatches by the source id given to each listener, and every case does nothing when no
     * presenter is set. Plus and minus pass the current skuModel, which may be null; close, add to
     * cart and submit take no argument.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                final SkuActionListener skuPresenter = this.skuPresenter;

                boolean skuPresenterJavaLangObjectNull = false;

                skuPresenterJavaLangObjectNull = (skuPresenter) != (null);
                if (skuPresenterJavaLangObjectNull) {
                    skuPresenter.onClose();
                }
                break;
            }
            case 2: {
                final SkuActionListener skuPresenter = this.skuPresenter;
                // skuModel
                final SkuModel skuModel = this.skuModel;

                boolean skuPresenterJavaLangObjectNull = false;

                skuPresenterJavaLangObjectNull = (skuPresenter) != (null);
                if (skuPresenterJavaLangObjectNull) {
                    skuPresenter.onPlus(skuModel);
                }
                break;
            }
            case 3: {
                final SkuActionListener skuPresenter = this.skuPresenter;
                // skuModel
                final SkuModel skuModel = this.skuModel;

                boolean skuPresenterJavaLangObjectNull = false;

                skuPresenterJavaLangObjectNull = (skuPresenter) != (null);
                if (skuPresenterJavaLangObjectNull) {
                    skuPresenter.onMinus(skuModel);
                }
                break;
            }
            case 4: {
                final SkuActionListener skuPresenter = this.skuPresenter;

                boolean skuPresenterJavaLangObjectNull = false;

                skuPresenterJavaLangObjectNull = (skuPresenter) != (null);
                if (skuPresenterJavaLangObjectNull) {
                    skuPresenter.onAddToCart();
                }
                break;
            }
            case 5: {
                final SkuActionListener skuPresenter = this.skuPresenter;

                boolean skuPresenterJavaLangObjectNull = false;

                skuPresenterJavaLangObjectNull = (skuPresenter) != (null);
                if (skuPresenterJavaLangObjectNull) {
                    skuPresenter.onSubmit();
                }
                break;
            }
        }
    }

    /**
     * Accepts only a root view tagged layout/view_select_sku_0 and otherwise throws a
     * RuntimeException naming the actual tag.
     */
    public static SelectSkuBinding bind(View view, DataBindingComponent component) {
        if (!"layout/view_select_sku_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelectSkuBinding(component, view);
    }
}
