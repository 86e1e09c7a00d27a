/*
 * Binds a search header: a container, a clickable search bar, a back image, a close image, a hot
 * text, a cancel text and a cart count. Three click listeners made in the constructor are attached
 * on a full invalidation. Each dispatches through _internalCallbackOnClick by callback id to the
 * DiscoveryNavigator presenter, which is read at click time. setPresenter stores the presenter and
 * marks bit 0x2, while full invalidation marks 0x4, and only 0x4 drives view work in
 * executeBindings. FragmentDiscoveryMvvmBinding passes its presenter in through setPresenter.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binding for layout/view_discovery_top_search_mvvm.
 */
public class ViewDiscoveryTopSearchMvvmBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id table, so all seven views are mapped by index from tagged views.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final ImageView backImage;
    public final ImageView closeImage;
    public final TextView hotText;
    public final TextView cancelText;
    public final TextView cartCount;

    // variables
    private com.dallera.lzh.presenter3.DiscoveryNavigator presenter;

    public final RelativeLayout container;
    private final RelativeLayout searchBar;
    /**
     * Callback ids are search 1, back 2 and cancel 3; each listener reports its id to
     * _internalCallbackOnClick.
     */
    private final View.OnClickListener searchClickListener;
    private final View.OnClickListener cancelClickListener;
    private final View.OnClickListener backClickListener;
    // runtime
    private long dirtyFlags = -1;

    public ViewDiscoveryTopSearchMvvmBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-field slot; onFieldChange reads local id 0 as a
        // BaseViewModel.
        super(bindingComponent, root, 1);
        // Seven views, all mapped by index with no id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Slots: 0 is the container, 1 the search bar, 2 the back image, 3 the hot text, 4 the
        // close image, 5 the cancel text and 6 the cart count.
        this.backImage = (ImageView) bindings[2];
        this.backImage.setTag(null);
        this.closeImage = (ImageView) bindings[4];
        this.closeImage.setTag(null);
        this.searchBar = (RelativeLayout) bindings[1];
        this.searchBar.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.hotText = (TextView) bindings[3];
        this.hotText.setTag(null);
        this.cancelText = (TextView) bindings[5];
        this.cancelText.setTag(null);
        this.cartCount = (TextView) bindings[6];
        this.cartCount.setTag(null);
        setRootTag(root);
        // listeners
        this.searchClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.cancelClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.backClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is set, which is the bit that applies dimensions and listeners.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            // Id 16 sets the presenter. Id 19 is accepted and reported as set, with nothing stored
            // and no rebind requested. Other ids return false.
            case 16:
                setPresenter((com.dallera.lzh.presenter3.DiscoveryNavigator) variable);
                return true;
            case 19:
                return true;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(com.dallera.lzh.presenter3.DiscoveryNavigator presenter) {
        this.presenter = presenter;
        // No test in executeBindings includes bit 0x2. The presenter matters only inside the click
        // callbacks, which read it when a click happens.
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is read as a BaseViewModel; other local ids return false.
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.talrelin.fastandroiddev3.base.BaseViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(com.talrelin.fastandroiddev3.base.BaseViewModel ViewModelRef, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks bit 0x1; other field ids change nothing and return false.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.dallera.lzh.presenter3.DiscoveryNavigator presenter = this.presenter;

        // Dimensions and listeners are applied only on a full invalidation, such as right after
        // construction. A later presenter change needs no rebind, because the callbacks read the
        // presenter when a click happens.
        if ((dirtyFlags & 0x4L) != 0) {
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginLeft(this.backImage, 16);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setPaddingRight(this.closeImage, 32);
            // A tap on the close image arrives with callback id 2, the case 2 path below.
            this.closeImage.setOnClickListener(backClickListener);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginRight(this.searchBar, 98);
            // A tap on the search bar arrives with callback id 1, which calls openSearch.
            this.searchBar.setOnClickListener(searchClickListener);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setHeight(this.container, 64);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginLeft(this.container, 24);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginTopBottom(this.container, 18, 18);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginLeft(this.hotText, 20);
            // A tap on the cancel text arrives with callback id 3.
            this.cancelText.setOnClickListener(cancelClickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View view) {
        // Each case reads the presenter at click time and does nothing if it is null. An id with
        // no case is ignored.
        switch(callbackId) {
            case 1: {
                    com.dallera.lzh.presenter3.DiscoveryNavigator presenter = this.presenter;
                    // presenter != null
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.openSearch();
                }
                break;
            }



            // Id 2 comes from the close image and calls onCancelClick.
            case 2: {
                    com.dallera.lzh.presenter3.DiscoveryNavigator presenter = this.presenter;
                    // presenter != null
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onCancelClick();
                }
                break;
            }



            // Id 3 comes from the cancel text and also calls onCancelClick.
            case 3: {
                    com.dallera.lzh.presenter3.DiscoveryNavigator presenter = this.presenter;
                    // presenter != null
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onCancelClick();
                }
                break;
            }


        }
    }
    public static ViewDiscoveryTopSearchMvvmBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, null included, throws.
        if (!"layout/view_discovery_top_search_mvvm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewDiscoveryTopSearchMvvmBinding(bindingComponent, view);
    }
}
