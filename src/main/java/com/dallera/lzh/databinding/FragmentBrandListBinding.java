/*
 * Binds the brand list fragment's views to a BrandPresenter. Clicks on the city row and the search
 * row go to the presenter, and the title text gets a fixed size. The constructor creates one
 * listener per row, each with its own source id, and calls invalidateAll(). Bit 0x2 from that call
 * makes executeBindings() attach both listeners and set the title size. Clicks come back through
 * _internalCallbackOnClick(), which reads the presenter at click time, so the presenter may be set
 * after binding.
 */
package com.dallera.lzh.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.R;
import com.dallera.lzh.presenter3.BrandPresenter;

public class FragmentBrandListBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // cityNameText and list are found by id at slots 4 and 5; the tagged views take slots 0 to
        // 3, giving 6 slots in all.
        sViewsWithIds.put(R.id.tv_city, 4);
        sViewsWithIds.put(R.id.list, 5);
    }
    // views
    public final LinearLayout cityLayout;
    public final RecyclerView list;
    private final LinearLayout rootLayout;
    public final LinearLayout searchLayout;
    public final TextView titleText;
    public final TextView cityNameText;
    // variables
    private BrandPresenter presenter;
    // listeners
    private final View.OnClickListener searchClickListener;
    private final View.OnClickListener cityClickListener;

    /**
     * Every bit is set at first, so bindings count as pending until the first executeBindings()
     * runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentBrandListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cityLayout = (LinearLayout) bindings[1];
        this.cityLayout.setTag(null);
        this.list = (RecyclerView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchLayout = (LinearLayout) bindings[2];
        this.searchLayout.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        // cityNameText is found by id, so unlike the tagged views its tag is not cleared.
        this.cityNameText = (TextView) bindings[4];
        setRootTag(root);
        // listeners
        searchClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        cityClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    // marks every binding dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A full rebind sets only 0x2, which is the one bit executeBindings() acts on.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    // reports whether any binding is still dirty
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // sets a layout variable by its id: 16 is the presenter
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 16 is handled; any other id returns false, so the caller knows the variable is
        // not part of this layout.
        switch(variableId) {
            case 16 :
                setPresenter((BrandPresenter) variable);
                return true;
        }
        return false;
    }

    /**
     * Sets 0x1, which executeBindings() ignores. The click callback reads the presenter when it fires, so no
     * view needs updating.
     */
    public void setPresenter(BrandPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // applies pending bindings to the views
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock, so bits a concurrent setter sets after
        // this point survive for the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        BrandPresenter presenter = this.presenter;

        // The title size is applied only on a full rebind, so a later presenter change leaves it
        // as it was set.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cityLayout.setOnClickListener(this.cityClickListener);
            this.searchLayout.setOnClickListener(this.searchClickListener);
            BaseViewModel.setTextSize(this.titleText, 28);
        }
    }
    // click callback, dispatched by the listener's source id
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // localize variables for thread safety
        BrandPresenter presenter = this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        // Id 2 calls openSearch() and id 1 calls openBrandCategory(). With no presenter set, or
        // with any other id, the click does nothing.
        switch(sourceId) {
            case 2:
            {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.openSearch();
                }
                break;
            }
            case 1:
            {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.openBrandCategory();
                }
                break;
            }
        }
    }
    public static FragmentBrandListBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root view without this layout's tag is rejected with a RuntimeException instead of
        // being cast into the wrong fields.
        if (!"layout/fragment_brand_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBrandListBinding(bindingComponent, view);
    }
}
