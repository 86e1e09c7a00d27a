/*
 * Drives the goods detail bottom bar from the GoodsDetailPresenter held in viewModel. The
 * constructor maps fourteen view slots, creates eight listeners numbered 1 to 8 and calls
 * invalidateAll. Dirty bit 0x1 marks a new viewModel and 0x2 a full invalidate. executeBindings
 * re-reads isBuyable when either bit is set, but applies listeners, sizes, margins and text sizes
 * only on 0x2. Every click looks up viewModel at click time and does nothing while it is null.
 */
package com.dallera.lzh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.R;
import com.dallera.lzh.presenter3.GoodsDetailPresenter;

/**
 * Binds the goods detail bottom bar: purchasable state drives button colours and one divider, and
 * eight click listeners route back through _internalCallbackOnClick() by source id.
 */
public class GoodsDetailBottomBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener{

    /**
     * Read during executeBindings and again in each click; null is allowed and selects the
     * non-purchasable branch of every colour choice.
     */
    private GoodsDetailPresenter viewModel;

    public final TextView tvBuyNow;
    public final TextView tvCollect;
    public final TextView tvBadge;
    public final TextView tvLeftAction;
    public final TextView tvRightAction;
    public final ImageView ivShare;
    public final ImageView ivCollapse;
    public final ImageView ivClose;
    /**
     * Divider A gets a height of 1 and B, C and D a width of 1 on a full pass; only D also toggles
     * visibility with isBuyable.
     */
    public final View viewDividerA;
    public final View viewDividerB;
    public final View viewDividerC;
    public final View viewDividerD;
    private final RelativeLayout rootLayout;
    public final TextView tvTail;
    /**
     * Each listener carries the source id given in the constructor, and _internalCallbackOnClick
     * switches on that id, not on which field holds the listener.
     */
    private final View.OnClickListener mOnCollectClick;
    private final View.OnClickListener mOnCartClick;
    private final View.OnClickListener mOnCollapseClick;
    private final View.OnClickListener mOnBuyClick;
    private final View.OnClickListener mOnLeftActionClick;
    private final View.OnClickListener mOnShareClick;
    private final View.OnClickListener mOnTailClick;
    private final View.OnClickListener mOnCloseClick;

    /**
     * Bit 0x1 marks a new viewModel and 0x2 a full invalidate; the -1 start value is replaced in
     * the constructor by invalidateAll.
     */
    private long mDirtyFlags = -1;

    private static final IncludedLayouts sIncludes = null;

    /**
     * Null, so no view here is looked up by resource id.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public GoodsDetailBottomBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 14 is the slot count: slot 0 is the root RelativeLayout and the views read below use
        // slots 1 to 13.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.tvBuyNow = (TextView) bindings[11];
        this.tvBuyNow.setTag(null);
        this.tvCollect = (TextView) bindings[13];
        this.tvCollect.setTag(null);
        this.tvBadge = (TextView) bindings[6];
        this.tvBadge.setTag(null);
        this.tvLeftAction = (TextView) bindings[10];
        this.tvLeftAction.setTag(null);
        this.tvRightAction = (TextView) bindings[3];
        this.tvRightAction.setTag(null);
        this.ivShare = (ImageView) bindings[9];
        this.ivShare.setTag(null);
        this.ivCollapse = (ImageView) bindings[2];
        this.ivCollapse.setTag(null);
        this.ivClose = (ImageView) bindings[5];
        this.ivClose.setTag(null);
        this.viewDividerA = (View) bindings[1];
        this.viewDividerA.setTag(null);
        this.viewDividerB = (View) bindings[4];
        this.viewDividerB.setTag(null);
        this.viewDividerC = (View) bindings[8];
        this.viewDividerC.setTag(null);
        this.viewDividerD = (View) bindings[12];
        this.viewDividerD.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTail = (TextView) bindings[7];
        this.tvTail.setTag(null);
        setRootTag(root);
        // listeners
        mOnCollectClick = new android.databinding.generated.callback.OnClickListener(this, 8);
        mOnCartClick = new android.databinding.generated.callback.OnClickListener(this, 2);
        mOnCollapseClick = new android.databinding.generated.callback.OnClickListener(this, 1);
        mOnBuyClick = new android.databinding.generated.callback.OnClickListener(this, 7);
        mOnLeftActionClick = new android.databinding.generated.callback.OnClickListener(this, 6);
        mOnShareClick = new android.databinding.generated.callback.OnClickListener(this, 5);
        mOnTailClick = new android.databinding.generated.callback.OnClickListener(this, 4);
        mOnCloseClick = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Called after every final field is assigned, because the first pass touches all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x2. The colour block's 0x3 mask also covers 0x2, so
                // a full pass recomputes the purchasable colours as well.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 16 is accepted. A value of another type throws ClassCastException at
        // the cast, and any other id returns false without effect.
        boolean variableSet = true;
        switch (variableId) {
            case 16 :
                setViewModel((GoodsDetailPresenter) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(GoodsDetailPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 alone reruns the colour and divider block (mask 0x3) but not the listener
            // and size block (mask 0x2).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a setter racing with this pass leaves its bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These zero defaults are applied only when the 0x3 block below has run, and the same mask
        // guards their computation, so a zero never reaches a view.
        int viewModelIsPurchasableViewDividerDViewGONEViewDividerDViewVISIBLE = 0;
        boolean viewModelIsPurchasable = false;
        int viewModelIsPurchasableTvCollectAndroidColorColorCe0410TvCollectAndroidColorColorE8e8e8 = 0;
        int viewModelIsPurchasableTvBuyNowAndroidColorColorFfffffTvBuyNowAndroidColorColorCcccc = 0;
        int viewModelIsPurchasableTvCollectAndroidColorColorFfffffTvCollectAndroidColorColorCcccc = 0;
        int viewModelIsPurchasableTvBuyNowAndroidColorBlackTvBuyNowAndroidColorColorE8e8e81 = 0;
        GoodsDetailPresenter viewModel = this.viewModel;
        // Either a new viewModel or a full invalidate recomputes all five values that depend on
        // purchasable.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null viewModel, purchasable stays false and the non-purchasable branch is
            // used.
            if (viewModel != null) {
                // read viewModel.purchasable
                viewModelIsPurchasable = viewModel.isBuyable();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsPurchasable) {
                                        dirtyFlags |= 0x8L;
                                        dirtyFlags |= 0x20L;
                                        dirtyFlags |= 0x80L;
                                        dirtyFlags |= 0x200L;
                                        dirtyFlags |= 0x800L;
                }
                else {
                                        dirtyFlags |= 0x4L;
                                        dirtyFlags |= 0x10L;
                                        dirtyFlags |= 0x40L;
                                        dirtyFlags |= 0x100L;
                                        dirtyFlags |= 0x400L;
                }
            }


                // read viewModel.purchasable ? @color/color_CE0410 : @color/color_e8e8e8
                viewModelIsPurchasableTvCollectAndroidColorColorCe0410TvCollectAndroidColorColorE8e8e8 = ((viewModelIsPurchasable) ? (DynamicUtil.getColorFromResource(tvCollect, R.color.color_CE0410)) : (DynamicUtil.getColorFromResource(tvCollect, R.color.color_e8e8e8)));
                // read viewModel.purchasable ? @color/color_FFFFFF : @color/color_CCCCCC
                viewModelIsPurchasableTvBuyNowAndroidColorColorFfffffTvBuyNowAndroidColorColorCcccc = ((viewModelIsPurchasable) ? (DynamicUtil.getColorFromResource(tvBuyNow, R.color.color_FFFFFF)) : (DynamicUtil.getColorFromResource(tvBuyNow, R.color.color_CCCCCC)));
                // read viewModel.purchasable ? @color/color_FFFFFF : @color/color_CCCCCC
                viewModelIsPurchasableTvCollectAndroidColorColorFfffffTvCollectAndroidColorColorCcccc = ((viewModelIsPurchasable) ? (DynamicUtil.getColorFromResource(tvCollect, R.color.color_FFFFFF)) : (DynamicUtil.getColorFromResource(tvCollect, R.color.color_CCCCCC)));
                // read viewModel.purchasable ? @color/black : @color/color_e8e8e8
                viewModelIsPurchasableTvBuyNowAndroidColorBlackTvBuyNowAndroidColorColorE8e8e81 = ((viewModelIsPurchasable) ? (DynamicUtil.getColorFromResource(tvBuyNow, R.color.black)) : (DynamicUtil.getColorFromResource(tvBuyNow, R.color.color_e8e8e8)));
                // read viewModel.purchasable ? View.GONE : View.VISIBLE
                viewModelIsPurchasableViewDividerDViewGONEViewDividerDViewVISIBLE = ((viewModelIsPurchasable) ? (View.GONE) : (View.VISIBLE));
        }
        // Example: isBuyable() true gives tvBuyNow the black background with color_FFFFFF text,
        // gives tvCollect the color_CE0410 background with color_FFFFFF text, and hides divider D.
        // False gives both the color_e8e8e8 background and color_CCCCCC text and shows divider D.
        // Each colour was resolved through the target view's own context.
        if ((dirtyFlags & 0x3L) != 0) {

            BaseViewModel.setBackground(this.tvBuyNow, viewModelIsPurchasableTvBuyNowAndroidColorBlackTvBuyNowAndroidColorColorE8e8e81);
            BaseViewModel.setTextColor(this.tvBuyNow, viewModelIsPurchasableTvBuyNowAndroidColorColorFfffffTvBuyNowAndroidColorColorCcccc);
            BaseViewModel.setBackground(this.tvCollect, viewModelIsPurchasableTvCollectAndroidColorColorCe0410TvCollectAndroidColorColorE8e8e8);
            BaseViewModel.setTextColor(this.tvCollect, viewModelIsPurchasableTvCollectAndroidColorColorFfffffTvCollectAndroidColorColorCcccc);
            this.viewDividerD.setVisibility(viewModelIsPurchasableViewDividerDViewGONEViewDividerDViewVISIBLE);
        }
        // Runs only on a full invalidate: listeners and fixed dimensions are set once and stay on
        // the views, and setViewModel does not reapply them.
        if ((dirtyFlags & 0x2L) != 0) {

            // tvBuyNow gets source id 7, which calls onBuyNowClick.
            this.tvBuyNow.setOnClickListener(mOnBuyClick);
            BaseViewModel.setWidth(this.tvBuyNow, 218);
            BaseViewModel.setTextSize(this.tvBuyNow, 28);
            // tvCollect gets source id 8, which dispatches to onCartClick.
            this.tvCollect.setOnClickListener(mOnCollectClick);
            BaseViewModel.setTextSize(this.tvCollect, 28);
            BaseViewModel.setMarginLeft(this.tvBadge, 160);
            BaseViewModel.setMarginTop(this.tvBadge, 6);
            BaseViewModel.setTextSize(this.tvBadge, 20);
            // For tvBadge the arguments are 24 then 36; setHeightAndWidth's order decides which is
            // width.
            BaseViewModel.setHeightAndWidth(this.tvBadge, 24, 36);
            // tvLeftAction gets source id 6.
            this.tvLeftAction.setOnClickListener(mOnLeftActionClick);
            BaseViewModel.setWidth(this.tvLeftAction, 104);
            BaseViewModel.setTextSize(this.tvLeftAction, 22);
            // tvRightAction gets mOnCartClick, whose source id 2 dispatches to
            // onContactSellerClick.
            this.tvRightAction.setOnClickListener(mOnCartClick);
            BaseViewModel.setWidth(this.tvRightAction, 104);
            BaseViewModel.setTextSize(this.tvRightAction, 22);
            // ivShare gets source id 5.
            this.ivShare.setOnClickListener(mOnShareClick);
            BaseViewModel.setMarginLeft(this.ivShare, 246);
            BaseViewModel.setMarginTop(this.ivShare, 16);
            BaseViewModel.setHeightAndWidth(this.ivShare, 32, 32);
            // ivCollapse gets source id 1, which dispatches to onContactSellerClick.
            this.ivCollapse.setOnClickListener(mOnCollapseClick);
            BaseViewModel.setMarginLeft(this.ivCollapse, 36);
            BaseViewModel.setMarginTop(this.ivCollapse, 16);
            BaseViewModel.setHeightAndWidth(this.ivCollapse, 32, 32);
            // ivClose gets source id 3, which dispatches to onCheckoutClick.
            this.ivClose.setOnClickListener(mOnCloseClick);
            BaseViewModel.setMarginLeft(this.ivClose, 141);
            BaseViewModel.setMarginTop(this.ivClose, 16);
            BaseViewModel.setHeightAndWidth(this.ivClose, 32, 32);
            BaseViewModel.setHeight(this.viewDividerA, 1);
            BaseViewModel.setWidth(this.viewDividerB, 1);
            BaseViewModel.setWidth(this.viewDividerC, 1);
            BaseViewModel.setWidth(this.viewDividerD, 1);
            // The root height of 96 is the bar's fixed height on each full pass.
            BaseViewModel.setHeight(this.rootLayout, 96);
            // tvTail gets source id 4, which dispatches to onCheckoutClick.
            this.tvTail.setOnClickListener(mOnTailClick);
            BaseViewModel.setWidth(this.tvTail, 104);
            BaseViewModel.setTextSize(this.tvTail, 22);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case reads this.viewModel when the click arrives and calls nothing if it is null;
        // an id outside 1 to 8 matches no case and is ignored.
        switch(sourceId) {
            // Source id 8 belongs to mOnCollectClick (tvCollect) calls onCartClick; the
            // mapping is by id, not by field name.
            case 8: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                GoodsDetailPresenter viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onCartClick();
                }
                break;
            }
            case 7: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                GoodsDetailPresenter viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Reached from tvBuyNow, the only view given source id 7.
                    viewModel.onBuyNowClick();
                }
                break;
            }
            // Ids 6 and 5 (left action and share) both call onLikeClick.
            case 6: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                GoodsDetailPresenter viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onLikeClick();
                }
                break;
            }
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                GoodsDetailPresenter viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onLikeClick();
                }
                break;
            }
            // Ids 4 and 3 (tail and close) both call onCheckoutClick.
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                GoodsDetailPresenter viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onCheckoutClick();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                GoodsDetailPresenter viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onCheckoutClick();
                }
                break;
            }
            // Ids 2 and 1 (right action and collapse) both call onContactSellerClick.
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                GoodsDetailPresenter viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onContactSellerClick();
                }
                break;
            }
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                GoodsDetailPresenter viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onContactSellerClick();
                }
                break;
            }
        }
    }
    public static GoodsDetailBottomBinding bind(View view, DataBindingComponent bindingComponent) {
        // verify the view tag matches
        if(!("layout/view_goods_detail_bottom_0".equals(view.getTag()))) {
            // Also thrown for a null tag, because equals on the literal then returns false.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsDetailBottomBinding(bindingComponent, view);
    }
}
