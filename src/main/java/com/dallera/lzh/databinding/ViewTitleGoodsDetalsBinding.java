/*
 * Binds the goods-detail title bar: three tappable images, a divider, and a red point and title
 * found by id. Taps on the left, back and right images go through three listeners with callback
 * ids 1, 2 and 3 into _internalCallbackOnClick. That method calls the GoodsDetailPresenter held at
 * the time of the tap. ActivityGoodsDetailBinding passes its presenter in through setViewModel.
 * executeBindings only sets the listeners and the divider height, and only on a full rebind.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.R;
import com.dallera.lzh.presenter3.GoodsDetailPresenter;

public class ViewTitleGoodsDetalsBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView imageLeft;
    public final ImageView imageRight;
    private final RelativeLayout rootLayout;
    private final View dividerView;
    public final View redPointView;
    public final ImageView imageBack;
    public final TextView titleView;
    
    private GoodsDetailPresenter viewModel;
    /**
     * All bits start set so the binding reports pending work before invalidateAll() runs. invalidateAll() then narrows
     * this to the layout-only bit 0x2.
     */
    private long dirtyFlags = -1L;
    
    private final View.OnClickListener mCallbackOne;
    private final View.OnClickListener mCallbackTwo;
    private final View.OnClickListener mCallbackThree;

    static {
        sIncludes = null;
        // The red point and title are found by resource id at indexes 5 and 6; all other views are
        // found by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.redPoint, 5);
        sViewsWithIds.put(R.id.title, 6);
    }
    public ViewTitleGoodsDetalsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 reserves no observed local fields, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.imageLeft = (ImageView) bindings[1];
        this.imageLeft.setTag(null);
        this.imageRight = (ImageView) bindings[3];
        this.imageRight.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView = (View) bindings[4];
        this.dividerView.setTag(null);
        // Views found by id keep their tags; only tag-found views have them cleared.
        this.redPointView = (View) bindings[5];
        this.imageBack = (ImageView) bindings[2];
        this.imageBack.setTag(null);
        this.titleView = (TextView) bindings[6];
        setRootTag(root);
        // The ids given here are the callbackId values handled in _internalCallbackOnClick(int, View). Id 1 is imageLeft,
        // id 2 is imageBack and id 3 is imageRight.
        this.mCallbackOne = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.mCallbackTwo = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mCallbackThree = new android.databinding.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only this method sets 0x2, so the listeners are attached once per invalidation,
            // starting with the constructor's call.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings, so only these flags count.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 16 is the presenter variable, the same id ActivityGoodsDetailBinding uses; any
            // other id returns false.
            case 16 :
                setViewModel((GoodsDetailPresenter) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }
    
    /**
     * Bit 0x1 marks the view model as changed. executeBindings() never tests that bit, so a new presenter
     * changes no views; clicks read the field when they happen.
     */
    public void setViewModel(GoodsDetailPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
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
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock, so a bit set during this pass stays for the next
            // one.
            this.dirtyFlags = 0;
        }
        GoodsDetailPresenter viewModel = this.viewModel;
        // Listeners and the divider height are set only on full rebinds, which come from invalidateAll() and
        // the constructor.
        if ((dirtyFlags & 0x2L) != 0) {

            // Example: after invalidateAll the snapshot is 0x2 and this block runs. After a later
            // setViewModel it is 0x1, 0x1 & 0x2 = 0, and the listeners already attached stay in
            // place.
            this.imageLeft.setOnClickListener(mCallbackTwo);
            this.imageRight.setOnClickListener(mCallbackThree);
            BaseViewModel.setHeight(this.dividerView, 1);
            this.imageBack.setOnClickListener(mCallbackOne);
        }
    }

    // callbackId is the id given to each click listener in the constructor
    @Override
    public final void _internalCallbackOnClick(int callbackId, View callbackArg) {
        switch (callbackId) {
            // Id 1 is the left image.
            case 1: 
            {
                boolean viewModelJavaLangObjectNull = false;
                GoodsDetailPresenter viewModel = this.viewModel;

                // The presenter is read now, so the one current at tap time gets the call; with
                // none set, the tap does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.restartGoodsDetail();
                }
                break;
            }
            // Id 2 is the back image, with the same null check.
            case 2: 
            {
                boolean viewModelJavaLangObjectNull = false;
                GoodsDetailPresenter viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onSecondaryClick();
                }
                break;
            }
            // Id 3 is the right image, with the same null check.
            case 3: 
            {
                boolean viewModelJavaLangObjectNull = false;
                GoodsDetailPresenter viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onWishlistClick();
                }
                break;
            }
            // The constructor creates listeners only with ids 1, 2 and 3, so none of them reaches
            // this branch.
            default:
                break;
        }
    }
    /**
     * The root must carry the tag "layout/view_title_goods_detals_0"; any other tag, including
     * none, throws.
     */
    public static ViewTitleGoodsDetalsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_title_goods_detals_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewTitleGoodsDetalsBinding(bindingComponent, view);
    }
}
