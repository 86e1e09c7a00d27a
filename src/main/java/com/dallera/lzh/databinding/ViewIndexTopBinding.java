/*
 * Binds the home top bar. Its left icon, right icon and cart area forward clicks to an
 * IndexNavigator from the presenter package, and other views are exposed as public fields for the
 * caller to change directly. The only stored variable is the presenter. Setting it marks a bit but
 * rewrites no views, because the click callbacks read it at the moment of the click.
 * executeBindings does work only on full invalidation, when it attaches the three listeners and
 * applies fixed padding, margin and height through BaseViewModel helpers.
 */
package com.dallera.lzh.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.R;
import com.dallera.lzh.presenter.IndexNavigator;

public class ViewIndexTopBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener mClickListenerC;
    private final View.OnClickListener mClickListenerB;
    private final View.OnClickListener mClickListenerA;
    public final TextView cartNum;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final View redDot;
    private IndexNavigator mPresenter;
    public final RelativeLayout cartLayout;
    public final RelativeLayout rootLayout;
    /** The title row, the search bar under it and its hot search word, which the home list resizes and fades as it scrolls. */
    public final View titleLayout;
    public final View searchBar;
    public final TextView hotSearchText;
    /**
     * Bit 0x2 means the presenter changed and 0x4 means full invalidation. The starting value of
     * -1 is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        // These five views are found by id and placed at indices 4 to 8, and their tags are left
        // as they are.
        sViewsWithIds.put(R.id.cartNum, 4);
        sViewsWithIds.put(R.id.redPoint, 5);
        sViewsWithIds.put(R.id.titleLayout, 6);
        sViewsWithIds.put(R.id.searchBar, 7);
        sViewsWithIds.put(R.id.hotSearchText, 8);
    }

    public ViewIndexTopBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // There are nine slots: 0 is the root, 1 to 3 are the left icon, right icon and cart
        // layout found by binding tag, and 4 to 8 are the views from the id table.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.cartNum = (TextView) bindings[4];
        this.leftIcon = (ImageView) bindings[1];
        this.leftIcon.setTag(null);
        this.rightIcon = (ImageView) bindings[2];
        this.rightIcon.setTag(null);
        this.redDot = (View) bindings[5];
        this.cartLayout = (RelativeLayout) bindings[3];
        this.cartLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleLayout = (View) bindings[6];
        this.searchBar = (View) bindings[7];
        this.hotSearchText = (TextView) bindings[8];
        setRootTag(root);
        // The source ids route clicks in _internalCallbackOnClick: 1 for the left icon, 2 for the
        // right icon and 3 for the cart layout, as attached in executeBindings.
        this.mClickListenerC = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.mClickListenerB = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mClickListenerA = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // variable ids from the generated BR class
        switch (variableId) {
            case 19: {
                return true;
            }
            case 16: {
                // Id 16 must match the id setPresenter passes to notifyPropertyChanged; ids
                // outside the switch return false.
                setPresenter((IndexNavigator) variable);
                return true;
            }
        }
        return false;
    }

    public void setPresenter(IndexNavigator Presenter) {
        // A presenter change sets 0x2, which the 0x4 check in executeBindings ignores, so no
        // listener is reattached. The listeners pick up the new presenter when they are clicked.
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onModelChanged((BaseViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onModelChanged(BaseViewModel Model, int fieldId) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags inside the lock keeps a bit set by a concurrent setter for the
            // following pass.
            mDirtyFlags = 0;
        }
        com.dallera.lzh.presenter.IndexNavigator presenter = this.mPresenter;

        // This block runs once after construction and again only on invalidateAll; a presenter
        // change alone, with flags at 0x2, skips it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.leftIcon.setOnClickListener(mClickListenerB);
            // The padding, margin and height values are fixed here rather than bound, so they are
            // reapplied only together with the listeners on full invalidation.
            BaseViewModel.setPaddingRight(this.leftIcon, 24);

            BaseViewModel.setMarginLeft(this.rightIcon, 24);

            this.rightIcon.setOnClickListener(mClickListenerA);
            this.cartLayout.setOnClickListener(mClickListenerC);

            BaseViewModel.setHeight(this.rootLayout, 100);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Each case reads the presenter current at click time and drops the click when it is null.
        // Source 1 is the left icon, 2 is the right icon and 3 is the cart layout.
        switch (sourceId) {
            case 1: {
                // presenterIsNull
                boolean presenterIsNull = false;
                // presenter
                com.dallera.lzh.presenter.IndexNavigator presenter = mPresenter;


                presenterIsNull = (presenter) == (null);
                if (!presenterIsNull) {


                    presenter.onLeftIconClick();
                }
                break;
            }
            case 2: {
                // presenterIsNull
                boolean presenterIsNull = false;
                // presenter
                com.dallera.lzh.presenter.IndexNavigator presenter = mPresenter;


                presenterIsNull = (presenter) == (null);
                if (!presenterIsNull) {


                    presenter.onRightIconClick();
                }
                break;
            }
            case 3: {
                // presenterIsNull
                boolean presenterIsNull = false;
                // presenter
                com.dallera.lzh.presenter.IndexNavigator presenter = mPresenter;


                presenterIsNull = (presenter) == (null);
                if (!presenterIsNull) {


                    presenter.onCartClick();
                }
                break;
            }
        }
    }

    public static ViewIndexTopBinding bind(View root, DataBindingComponent bindingComponent) {
        // A null or mismatched root tag makes bind throw a RuntimeException that reports the tag
        // it found.
        if (!"layout/view_index_top_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ViewIndexTopBinding(bindingComponent, root);
    }
}
