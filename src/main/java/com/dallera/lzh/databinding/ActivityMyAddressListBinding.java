/*
 * Binds the address list screen: the constructor maps the root layout, the add-address text, the
 * title bar, the recycler view and an empty-state view stub, then calls invalidateAll to schedule
 * the first pass. setPresenter stores the presenter and sets bit 0x1, invalidateAll sets bit 0x2,
 * and executeBindings reads and clears both under the same lock. The add-address click listener is
 * attached only on a full pass. It reads the presenter when the click happens, so replacing the
 * presenter needs no new listener. Any binding inflated from the view stub is flushed at the end
 * of every pass.
 */
package com.dallera.lzh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.talrelin.fastandroiddev3.ui.CommonTitleBar;
import com.dallera.lzh.R;
import com.dallera.lzh.presenter3.AddressListPresenter;

public class ActivityMyAddressListBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener{

    private AddressListPresenter presenter;

    public final TextView tvAddAddress;
    public final CommonTitleBar titleBar;
    public final IRecyclerView recyclerView;
    private final RelativeLayout rootLayout;
    public final ViewStubProxy viewStubEmpty;
    private final View.OnClickListener mOnAddAddressClick;

    /**
     * Bit 0x1 means the presenter changed and 0x2 means a full invalidate; the starting value of
     * -1 (all bits set) is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    private static final IncludedLayouts sIncludes = null;

    /**
     * Header, list and noData are found by resource id; mapBindings puts them in slots 2, 3 and 4
     * of the five-slot array that the constructor reads.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.noData, 4);
    }

    public ActivityMyAddressListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.tvAddAddress = (TextView) bindings[1];
        this.tvAddAddress.setTag(null);
        this.titleBar = (CommonTitleBar) bindings[2];
        this.recyclerView = (IRecyclerView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewStubEmpty = new ViewStubProxy((ViewStub) bindings[4]);
        this.viewStubEmpty.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mOnAddAddressClick = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Called last, so the first pass sees every view field and the listener already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so a pending 0x1 is dropped; the full pass does
                // everything a 0x1 pass would.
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
        boolean variableSet = true;
        switch (variableId) {
            case 16 :
                setPresenter((AddressListPresenter) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPresenter(AddressListPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 16 is the same variable id that setVariable routes here, so observers of this binding
        // hear about the change under that id.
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
            // Copy and clear under the lock, so flags set by a concurrent setter during this pass
            // survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddressListPresenter presenter = this.presenter;
        // Only a full invalidate re-attaches the listener. A presenter change alone (0x1) skips
        // this because the click path reads this.presenter at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvAddAddress.setOnClickListener(mOnAddAddressClick);
        }
        // The stub's binding is null until the stub is inflated; once it exists, its pending
        // bindings run on every pass of this binding.
        if(this.viewStubEmpty.getBinding() != null) {
            this.viewStubEmpty.getBinding().executePendingBindings();
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        AddressListPresenter viewModel = this.presenter;


        // sourceId is not checked because id 1 is the only listener; a click before setPresenter,
        // or after setting null, does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.openAdd();
        }
    }
    public static ActivityMyAddressListBinding bind(View view, DataBindingComponent bindingComponent) {
        // verify the view tag matches
        if(!("layout/activity_my_address_list_0".equals(view.getTag()))) {
            // Also thrown when the tag is null, because equals on the literal then returns false.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyAddressListBinding(bindingComponent, view);
    }
}
