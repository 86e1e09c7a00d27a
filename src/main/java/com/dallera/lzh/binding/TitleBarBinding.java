/*
 * Binds the title-bar layout: the root and back icon are found by binding tag, and the title bar,
 * icon, tab layout and view pager by id. Three dirty bits are used: 0x1 for a view model change
 * notification, 0x2 for a new TitleHandler and 0x4 for invalidateAll. executeBindings acts only on
 * 0x4, attaching mCallback1 to the back icon and sizing it. A click then calls onBackClick on
 * whichever handler is set at that moment.
 */
package com.dallera.lzh.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.talrelin.fastandroiddev3.ui.CommonTitleBar;
import com.dallera.lzh.R;
import android.databinding.generated.callback.OnClickListener;
import com.dallera.lzh.presenter.TitleHandler;
import top.talrator.utils.DimensionUtils;

public class TitleBarBinding extends TitleBarBindingBase implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;
    static {
        // Maps the ids of untagged views to their slots in the six-element bindings array:
        // titleBar 2, icon 3, tabLayout 4 and viewPager 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.tabLayout, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
    }
    public TitleBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TitleBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // backIcon is slot 1, and slot 0 is the root layout kept in mboundView0.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (TabLayout) bindings[4]
            , (CommonTitleBar) bindings[2]
            , (ViewPager) bindings[5]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.backIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit here is 0x4 because 0x2 marks a new title handler.
                mDirtyFlags = 0x4L;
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
        // Id 1 sets the view model and id 2 the title handler, and any other id returns false.
        if (1 == variableId) {
            setViewModel((BaseViewModel) variable);
        }
        else if (2 == variableId) {
            setTitleHandler((TitleHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable BaseViewModel viewModel) {
        // Stores the model only, with no dirty bit, notification or rebind.
        this.viewModel = viewModel;
    }

    @Override
    public void setTitleHandler(@Nullable TitleHandler titleHandler) {
        this.titleHandler = titleHandler;
        synchronized(this) {
            // Marks 0x2 and requests a rebind. The click callback reads the field directly, so the
            // new handler applies to the next click whether or not the rebind has run.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BaseViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(BaseViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitleHandler titleHandler = this.titleHandler;
        // The listener and size are applied only on full rebinds, so a handler or view model
        // change alone leaves the views as they are.
        if ((dirtyFlags & 0x4L) != 0) {

            DimensionUtils.setClickListener(this.backIcon, this.mCallback1);
            DimensionUtils.setSize(this.backIcon, 114, 64);

        }
    }

    @Override
    public final void _internalCallbackOnClick(int __sourceId, View view) {
            // Read at click time, and with no handler set the click is ignored. __sourceId is not
            // checked because only one callback exists.
            TitleHandler titleHandler = this.titleHandler;

            // read titleHandler != null
            boolean titleHandlerJavaLangObjectNull = (titleHandler) != (null);

            // read titleHandler != null ? titleHandler.onBackClick()
            if (titleHandlerJavaLangObjectNull) {
                titleHandler.onBackClick();
            }
    }
}
