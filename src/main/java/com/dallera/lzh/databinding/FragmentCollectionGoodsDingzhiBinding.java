/*
 * Binds a tab-switch fragment layout that has two radio buttons and a frame for the tab content.
 * The first executeBindings pass sizes both buttons and the radio group and attaches two click
 * listeners. A click returns as source id 1 or 2 and is passed to the TabSwitchPresenter stored by
 * setListener as tab index 0 or 1. dirtyFlags is shared under the object lock: bit 1 marks a
 * change in the observed model, bit 2 a new listener and bit 4 a full rebind, and only bit 4
 * changes views.
 */
package com.dallera.lzh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.R;
import com.dallera.lzh.presenter3.TabSwitchPresenter;

public class FragmentCollectionGoodsDingzhiBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout container;
    private final RadioGroup radioGroup;
    private TabSwitchPresenter listener;
    public final RadioButton radioButton1;
    public final FrameLayout fragmentContainer;
    public final RadioButton radioButton2;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    private long dirtyFlags = -1L;

    static {
        // Only the fragment container is found by id, at slot 4; it has no binding expressions, so
        // its tag is not cleared below.
        sViewsWithIds.put(R.id.fragment_container, 4);
    }

    public FragmentCollectionGoodsDingzhiBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, slot 0, is reserved; onFieldChange treats whatever sits there as a
        // BaseViewModel.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.radioButton1 = (RadioButton) bindings[3];
        this.radioButton1.setTag(null);
        this.fragmentContainer = (FrameLayout) bindings[4];
        this.radioButton2 = (RadioButton) bindings[2];
        this.radioButton2.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.radioGroup = (RadioGroup) bindings[1];
        this.radioGroup.setTag(null);
        setRootTag(root);
        // Listener 2 goes to radioButton1 and listener 1 to radioButton2, so radioButton1 reports
        // tab index 1 and radioButton2 reports index 0.
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with the full-rebind bit, so the next pass reapplies
            // every fixed value.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 16 is the variable id for the listener.
            case 16:
                setListener((TabSwitchPresenter) variable);
                break;
            case 19:
                // accepted but not bound in this layout
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * A null listener is accepted and makes both buttons inert. The rebind it requests changes no
     * view, because clicks read the field at tap time.
     */
    public void setListener(TabSwitchPresenter Listener) {
        this.listener = Listener;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; a notice from any other slot is ignored and requests no rebind.
        switch (localFieldId) {
            case 0:
                return onModelChanged((BaseViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * A notice with field id 0 sets bit 1 and returns true so a rebind is scheduled, and any other
     * field id is ignored. Since executeBindings acts only on bit 4, that pass then clears the
     * flag without touching views.
     */
    private boolean onModelChanged(BaseViewModel model, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing together under the lock keeps flags set by a concurrent setter
            // for the next pass.
            this.dirtyFlags = 0;
        }
        TabSwitchPresenter listener = this.listener;
        // bit 4: initial bind, static layout values and click listeners
        if ((dirtyFlags & 4) != 0) {
            BaseViewModel.setTextSize(this.radioButton1, 28);
            this.radioButton1.setOnClickListener(this.mCallback2);
            BaseViewModel.setHeightAndWidth(this.radioButton1, 64, 152);
            this.radioButton2.setOnClickListener(this.mCallback1);
            BaseViewModel.setTextSize(this.radioButton2, 28);
            BaseViewModel.setHeightAndWidth(this.radioButton2, 64, 152);
            BaseViewModel.setPaddingBottomTop(this.radioGroup, 40, 16);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The listener is read at click time. For example, a tap on radioButton2 arrives as
        // sourceId 1 and calls listener.onClick(0); with no listener the tap is dropped.
        boolean listenerJavaLangObjectNull = true;
        TabSwitchPresenter listener;
        switch (sourceId) {
            case 1:
                listener = this.listener;
                if (listener == null) {
                    listenerJavaLangObjectNull = false;
                }
                if (listenerJavaLangObjectNull) {
                    listener.onClick(0);
                }
                break;
            case 2:
                listener = this.listener;
                if (listener == null) {
                    listenerJavaLangObjectNull = false;
                }
                if (listenerJavaLangObjectNull) {
                    listener.onClick(1);
                }
                break;
            default:
                break;
        }
    }

    public static FragmentCollectionGoodsDingzhiBinding bind(View view, DataBindingComponent component) {
        // Accepts only a root tagged with this layout's tag; any other tag throws a
        // RuntimeException naming it.
        if ("layout/fragment_collection_goods_dingzhi_0".equals(view.getTag())) {
            return new FragmentCollectionGoodsDingzhiBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
