/*
 * Binds the brand search screen's buttons to a BrandSearchPresenter and routes their clicks to it.
 * The constructor maps the layout's views and creates one click listener per button, each with its
 * own source id. It then calls invalidateAll(), so the first executeBindings() attaches every
 * listener. Each click comes back through _internalCallbackOnClick(), which picks the presenter
 * method by source id and reads the presenter only at that moment, so setPresenter() may run
 * before or after the views are bound. mDirtyFlags is shared between the setters and
 * executeBindings() and is touched only under the object lock.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.dallera.lzh.R;
import com.dallera.lzh.presenter3.BrandSearchPresenter;

public class ActivityBrandSearchBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These two views are found by id rather than by binding tag. They take slots 8 and 9 after
     * the tagged views at 0 to 7, which is why mapBindings() is asked for 10 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.search_box, 8);
        sViewsWithIds.put(R.id.list, 9);
    }
    // views
    public final TextView clearButton;
    public final IRecyclerView list;
    private final LinearLayout rootLayout;
    private final ImageView searchButton;
    public final EditText searchBox;
    public final TextView filterOption1;
    public final TextView filterOption2;
    public final TextView filterOption3;
    public final TextView filterOption4;
    public final TextView filterOption5;
    // variables
    private BrandSearchPresenter presenter;
    // listeners
    private final View.OnClickListener filterOption1Listener;
    private final View.OnClickListener filterOption2Listener;
    private final View.OnClickListener filterOption3Listener;
    private final View.OnClickListener filterOption4Listener;
    private final View.OnClickListener filterOption5Listener;
    private final View.OnClickListener searchListener;
    private final View.OnClickListener clearListener;

    /**
     * Starts with every bit set, so hasPendingBindings() is true from construction; the
     * constructor's invalidateAll() then narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityBrandSearchBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills an array indexed by binding slot; each cast below depends on the slot holding that
        // view type, or it throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.clearButton = (TextView) bindings[1];
        // Views found by binding tag have that tag cleared after mapping; searchBox and list are
        // found by id, so their tags are left as they are.
        this.clearButton.setTag(null);
        this.list = (IRecyclerView) bindings[9];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchButton = (ImageView) bindings[2];
        this.searchButton.setTag(null);
        this.searchBox = (EditText) bindings[8];
        this.filterOption1 = (TextView) bindings[7];
        this.filterOption1.setTag(null);
        this.filterOption2 = (TextView) bindings[6];
        this.filterOption2.setTag(null);
        this.filterOption3 = (TextView) bindings[5];
        this.filterOption3.setTag(null);
        this.filterOption4 = (TextView) bindings[4];
        this.filterOption4.setTag(null);
        this.filterOption5 = (TextView) bindings[3];
        this.filterOption5.setTag(null);
        setRootTag(root);
        // listeners
        filterOption1Listener = new android.databinding.generated.callback.OnClickListener(this, 7);
        filterOption2Listener = new android.databinding.generated.callback.OnClickListener(this, 6);
        filterOption3Listener = new android.databinding.generated.callback.OnClickListener(this, 5);
        filterOption4Listener = new android.databinding.generated.callback.OnClickListener(this, 4);
        filterOption5Listener = new android.databinding.generated.callback.OnClickListener(this, 3);
        searchListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        clearListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Comes last so that the rebind it requests finds every listener already created.
        invalidateAll();
    }

    // marks every binding dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A full rebind sets 0x2, the one bit executeBindings() uses to attach listeners.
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
        // Any id other than 16 returns false, which tells the caller this binding does not hold
        // that variable.
        switch(variableId) {
            case 16 :
                setPresenter((BrandSearchPresenter) variable);
                return true;
        }
        return false;
    }

    /**
     * Sets 0x1, which executeBindings() does not act on. The click callback reads the presenter when it fires.
     */
    public void setPresenter(BrandSearchPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 16, the same id setVariable() uses for the presenter.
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
        // The flags are copied and reset under the lock, so a setter that runs during the rest of
        // this method sets bits for the next pass instead of having them erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        BrandSearchPresenter presenter = this.presenter;

        // Listeners are attached only on a full rebind; a presenter change never reattaches them,
        // because they hold no presenter.
        if ((dirtyFlags & 0x2L) != 0) {
            this.clearButton.setOnClickListener(this.clearListener);
            this.searchButton.setOnClickListener(this.searchListener);
            this.filterOption1.setOnClickListener(this.filterOption1Listener);
            this.filterOption2.setOnClickListener(this.filterOption2Listener);
            this.filterOption3.setOnClickListener(this.filterOption3Listener);
            this.filterOption4.setOnClickListener(this.filterOption4Listener);
            this.filterOption5.setOnClickListener(this.filterOption5Listener);
        }
    }
    // click callback, dispatched by the listener's source id
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // localize variables for thread safety
        BrandSearchPresenter presenter = this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        // Source id 7 calls openSearchResultSince(100), and ids 6 down to 3 pass 200 up to 500 in
        // steps of 100. Id 2 calls openSearchResult() and id 1 calls close(). Each case checks for
        // a null presenter, so a click before setPresenter() does nothing, and an unknown id falls
        // through the switch with no effect.
        switch(sourceId) {
            case 7:
            {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // For example, a tap on filterOption1, whose listener was created with source
                    // id 7, reaches this call with 100.
                    presenter.openSearchResultSince(100);
                }
                break;
            }
            case 6:
            {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.openSearchResultSince(200);
                }
                break;
            }
            case 5:
            {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.openSearchResultSince(300);
                }
                break;
            }
            case 4:
            {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.openSearchResultSince(400);
                }
                break;
            }
            case 3:
            {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.openSearchResultSince(500);
                }
                break;
            }
            case 2:
            {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.openSearchResult();
                }
                break;
            }
            case 1:
            {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // The clear button's listener, source id 1, lands here and calls close() on
                    // the presenter.
                    presenter.close();
                }
                break;
            }
        }
    }
    public static ActivityBrandSearchBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root view without this layout's tag is rejected with a RuntimeException, so the view
        // casts in the constructor never run on a view from another layout.
        if (!"layout/activity_brand_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBrandSearchBinding(bindingComponent, view);
    }
}
