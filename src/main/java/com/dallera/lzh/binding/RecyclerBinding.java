/*
 * Binds a three-view layout (root, button and RecyclerView) to a GoodsDetailController that is
 * never registered as observable. executeBindings acts only on full rebinds (bit 0x2), applying
 * fixed heights and a text size and attaching mCallback1 to the button. The controller is not read
 * until a click, when _internalCallbackOnClick calls dismissPromotionPopup on whatever handler is
 * set then.
 */
package com.dallera.lzh.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import android.databinding.generated.callback.OnClickListener;
import com.dallera.lzh.presenter.GoodsDetailController;
import top.talrator.utils.DimensionUtils;

public class RecyclerBinding extends RecyclerBindingBase implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;

    public RecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields because the controller is stored but not registered, so
        // onFieldChange below has nothing to handle.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (Button) bindings[1]
            );
        this.recyclerView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setListHandler((GoodsDetailController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListHandler(@Nullable GoodsDetailController listHandler) {
        // Marks 0x1 and requests a rebind, but executeBindings changes views only for 0x2. The new
        // handler still takes effect because the click reads this field directly.
        this.listHandler = listHandler;
        synchronized(this) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodsDetailController listHandler = this.listHandler;
        // The button gets its listener only in this full-bind pass; until it runs, the button has
        // no listener from this binding.
        if ((dirtyFlags & 0x2L) != 0) {

            DimensionUtils.setHeight(this.recyclerView, 584);
            DimensionUtils.setHeight(this.mboundView0, 682);
            DimensionUtils.setClickListener(this.button, this.mCallback1);
            DimensionUtils.setHeight(this.button, 98);
            DimensionUtils.setTextSize(this.button, 28);

        }
    }

    @Override
    public final void _internalCallbackOnClick(int __sourceId, View view) {
            // Read at click time, so the handler set most recently is used, and with none set the
            // click does nothing. __sourceId is not checked because this binding creates only one
            // callback.
            GoodsDetailController listHandler = this.listHandler;

            // read listHandler != null
            boolean listHandlerJavaLangObjectNull = (listHandler) != (null);

            // read listHandler != null ? listHandler.dismissPromotionPopup()
            if (listHandlerJavaLangObjectNull) {
                listHandler.dismissPromotionPopup();
            }
    }
}
