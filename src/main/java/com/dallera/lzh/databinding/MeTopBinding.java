/*
 * Binds the top part of the "me" page, a portrait image and a nickname text inside a LinearLayout,
 * to a ProfilePresenter. Only the portrait gets a listener, attached on the first executeBindings
 * pass, and each tap on it is handed to the presenter's onClick along with the tapped view.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallera.lzh.R;
import com.dallera.lzh.presenter3.ProfilePresenter;

public class MeTopBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    public final ImageView portrait;
    public final TextView nickname;
    private final LinearLayout llRoot;
    // variables
    private ProfilePresenter mViewModel;
    // callbacks
    private final View.OnClickListener mCallback1;
    // state
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds =
                new SparseIntArray();
        // The nickname in slot 2 is found by id and keeps its tag; the root and portrait in slots
        // 0 and 1 have their tags cleared in the constructor.
        sViewsWithIds.put(R.id.tv_nick_name, 2);
    }

    public MeTopBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: root, portrait and nickname.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.portrait = (ImageView) bindings[1];
        this.portrait.setTag(null);
        this.nickname = (TextView) bindings[2];
        setRootTag(root);
        // listeners
        this.mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 attaches the portrait listener; a pass caused only by setViewModel's 0x1 changes
            // no view.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        switch (variableId) {
            case 16:
                setViewModel((ProfilePresenter) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ProfilePresenter viewModel) {
        // The presenter is read at tap time, not during binding, so replacing it needs no listener
        // change.
        this.mViewModel = viewModel;
        synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfilePresenter viewModel = mViewModel;
        if ((dirtyFlags & 0x2L) != 0) {
            // The single callback is attached once, on the pass that follows construction or
            // invalidateAll.
            this.portrait.setOnClickListener(mCallback1);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        ProfilePresenter viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // With only one callback, the sourceId is not checked; when no presenter is set, the tap
        // is dropped.
        if (viewModelJavaLangObjectNull) {
            viewModel.onClick(callbackArg_0);
        }
    }

    public static MeTopBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a mismatch throws before any view is cast.
        if (!"layout/view_fragment_me_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MeTopBinding(bindingComponent, view);
    }
}
