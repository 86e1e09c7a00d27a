/*
 * Gives code holding this binding typed handles to three brand cards and the rock image. The id
 * table gives slot 1 to the rock image and eight consecutive slots to each card: front container,
 * logo, name, since, then back container, logo, name, since. The cards therefore start at slots 2,
 * 10 and 18. The constructor maps all 26 slots in one walk and flags a full rebind. setPresenter
 * stores the navigator under bit 0x1, and executeBindings only clears the flags, because no view
 * here is bound to data.
 */
package com.dallera.lzh.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallera.lzh.R;
import com.dallera.lzh.presenter.IndexNavigator;

/**
 * Binding of the home page brand header (fragment_index_head_brand): three brand cards, each with
 * a front and a back face that the index fragment flips, and the rock image.
 */
public class IndexBrandHeadBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots follow layout order with no gaps. Adding a view needs a new id here, a larger
        // count passed to mapBindings and a field read from the new slot; without all three, the
        // casts below would read the wrong views.
        sViewsWithIds.put(R.id.rockImage, 1);
        // First card: its front occupies slots 2 to 5 and its back slots 6 to 9.
        sViewsWithIds.put(R.id.firstBrandFront, 2);
        sViewsWithIds.put(R.id.firstFrontLogo, 3);
        sViewsWithIds.put(R.id.firstFrontName, 4);
        sViewsWithIds.put(R.id.firstFrontSince, 5);
        sViewsWithIds.put(R.id.firstBrandBack, 6);
        sViewsWithIds.put(R.id.firstBackLogo, 7);
        sViewsWithIds.put(R.id.firstBackName, 8);
        sViewsWithIds.put(R.id.firstBackSince, 9);
        // Second card: each slot is the first card's slot plus 8.
        sViewsWithIds.put(R.id.secondBrandFront, 10);
        sViewsWithIds.put(R.id.secondFrontLogo, 11);
        sViewsWithIds.put(R.id.secondFrontName, 12);
        sViewsWithIds.put(R.id.secondFrontSince, 13);
        sViewsWithIds.put(R.id.secondBrandBack, 14);
        sViewsWithIds.put(R.id.secondBackLogo, 15);
        sViewsWithIds.put(R.id.secondBackName, 16);
        sViewsWithIds.put(R.id.secondBackSince, 17);
        // Third card: slots 18 to 25, ending at 25, which is the last index of the 26-slot array.
        sViewsWithIds.put(R.id.thirdBrandFront, 18);
        sViewsWithIds.put(R.id.thirdFrontLogo, 19);
        sViewsWithIds.put(R.id.thirdFrontName, 20);
        sViewsWithIds.put(R.id.thirdFrontSince, 21);
        sViewsWithIds.put(R.id.thirdBrandBack, 22);
        sViewsWithIds.put(R.id.thirdBackLogo, 23);
        sViewsWithIds.put(R.id.thirdBackName, 24);
        sViewsWithIds.put(R.id.thirdBackSince, 25);
    }

    /**
     * These fields are public so code holding the binding can fill or animate the cards.
     * executeBindings never changes them.
     */
    public final ImageView rockImage;
    public final RelativeLayout firstBrandFront;
    public final ImageView firstFrontLogo;
    public final TextView firstFrontName;
    public final TextView firstFrontSince;
    public final RelativeLayout firstBrandBack;
    public final ImageView firstBackLogo;
    public final TextView firstBackName;
    public final TextView firstBackSince;
    public final RelativeLayout secondBrandFront;
    public final ImageView secondFrontLogo;
    public final TextView secondFrontName;
    public final TextView secondFrontSince;
    public final RelativeLayout secondBrandBack;
    public final ImageView secondBackLogo;
    public final TextView secondBackName;
    public final TextView secondBackSince;
    public final RelativeLayout thirdBrandFront;
    public final ImageView thirdFrontLogo;
    public final TextView thirdFrontName;
    public final TextView thirdFrontSince;
    public final RelativeLayout thirdBrandBack;
    public final ImageView thirdBackLogo;
    public final TextView thirdBackName;
    public final TextView thirdBackSince;
    private final LinearLayout rootLayout;
    private IndexNavigator presenter;
    /** 0x1 the presenter, 0x2 the full rebind. */
    private long mDirtyFlags = -1L;

    public IndexBrandHeadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 26 is the root at 0 plus the 25 views with ids. A smaller count would leave no slot for
        // the highest indexes read below.
        Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rockImage = (ImageView) bindings[1];
        this.firstBrandFront = (RelativeLayout) bindings[2];
        this.firstFrontLogo = (ImageView) bindings[3];
        this.firstFrontName = (TextView) bindings[4];
        this.firstFrontSince = (TextView) bindings[5];
        this.firstBrandBack = (RelativeLayout) bindings[6];
        this.firstBackLogo = (ImageView) bindings[7];
        this.firstBackName = (TextView) bindings[8];
        this.firstBackSince = (TextView) bindings[9];
        this.secondBrandFront = (RelativeLayout) bindings[10];
        this.secondFrontLogo = (ImageView) bindings[11];
        this.secondFrontName = (TextView) bindings[12];
        this.secondFrontSince = (TextView) bindings[13];
        this.secondBrandBack = (RelativeLayout) bindings[14];
        this.secondBackLogo = (ImageView) bindings[15];
        this.secondBackName = (TextView) bindings[16];
        this.secondBackSince = (TextView) bindings[17];
        this.thirdBrandFront = (RelativeLayout) bindings[18];
        this.thirdFrontLogo = (ImageView) bindings[19];
        this.thirdFrontName = (TextView) bindings[20];
        this.thirdFrontSince = (TextView) bindings[21];
        this.thirdBrandBack = (RelativeLayout) bindings[22];
        this.thirdBackLogo = (ImageView) bindings[23];
        this.thirdBackName = (TextView) bindings[24];
        this.thirdBackSince = (TextView) bindings[25];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 2, the presenter, is accepted. Any other id is refused with false.
        switch (variableId) {
            case 2:
                setPresenter((IndexNavigator) variable);
                return true;
        }
        return false;
    }

    /**
     * Stores the navigator and fires a change for id 2. The rebind it requests only clears the
     * dirty bit, because the pass reads no variable.
     */
    public void setPresenter(IndexNavigator presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The full-rebind bit and the presenter bit are both dropped, because no view in this
        // layout depends on either.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
