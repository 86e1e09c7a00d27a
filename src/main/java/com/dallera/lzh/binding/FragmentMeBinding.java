/*
 * Binds the "me" fragment screen, which is a root RelativeLayout holding a LinearLayout, four
 * included layouts, an avatar image and a divider. A MePresenter set through setVariable or
 * setViewModel is stored in the base class field. On the next executeBindings it is handed to all
 * four included bindings, and then each of them is executed. mDirtyFlags tracks pending work: bits
 * 0x1 to 0x8 come from change notices from the included bindings, 0x10 from a new presenter and
 * 0x20 from invalidateAll. Avatar clicks go through mCallback1 into _internalCallbackOnClick,
 * which calls onAvatarClick on the current presenter.
 */
package com.dallera.lzh.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dallera.lzh.R;
import android.databinding.generated.callback.OnClickListener;
import com.dallera.lzh.presenter.MePresenter;
import top.talrator.binding.DimensionUtils;

public class FragmentMeBinding extends MeBaseBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Eight is the size of the bindings array. setIncludes places the four included layouts
        // inside slot 1, the content LinearLayout, and stores their bindings at indices 4 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"view_fragment_me_top", "view_fragment_me_car", "view_fragment_me_order",
                        "view_fragment_me_other"},
                new int[]{4, 5, 6, 7},
                new int[]{R.layout.view_fragment_me_top, R.layout.view_fragment_me_car, R.layout.view_fragment_me_order,
                        R.layout.view_fragment_me_other});
    }

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x20.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rlRoot;
    @NonNull
    private final LinearLayout llContent;
    @Nullable
    private final View.OnClickListener mCallback1;

    /**
     * mapBindings walks the view tree under root into an 8-slot array, and the private constructor
     * casts each slot into its field.
     */
    public FragmentMeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x20 rather than OR-ing it drops any pending bits. That is harmless because
        // 0x20 alone passes the 0x30 mask in executeBindings, so the presenter is still pushed
        // down.
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        // The included bindings are invalidated too, so their own fixed setup runs again on the
        // next pass.
        otherLayout.invalidateAll();
        topLayout.invalidateAll();
        carLayout.invalidateAll();
        orderLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked under the lock first. Then each included binding is
        // asked in turn, so a pending change in any child makes this method return true.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (otherLayout.hasPendingBindings()) {
            return true;
        }
        if (topLayout.hasPendingBindings()) {
            return true;
        }
        if (carLayout.hasPendingBindings()) {
            return true;
        }
        if (orderLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only variable id 2 is accepted. Any other id returns false and changes nothing.
        if (2 == variableId) {
            setViewModel((MePresenter) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MePresenter ViewModel) {
        // The field is written outside the lock and only the flag update is synchronized. Bit 0x10
        // makes the next executeBindings forward this presenter to the children.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // Uses the same id, 2, that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 3 are the four included bindings, matching the count 4 passed to
        // the base constructor. Each object is cast to the type its handler expects, and any other
        // id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeTopLayout((ViewFragmentMeCarBinding) object, fieldId);
            case 1:
                return onChangeOtherLayout((ViewFragmentMeOrderListBinding) object, fieldId);
            case 2:
                return onChangeCarLayout((ViewFragmentMeCarListBinding) object, fieldId);
            case 3:
                return onChangeOrderLayout((ViewFragmentMeOtherBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTopLayout(ViewFragmentMeCarBinding TopLayout, int fieldId) {
        // Only fieldId 0 sets a dirty bit, here 0x1. Any other field id returns false, which
        // reports the change as not handled.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeOtherLayout(ViewFragmentMeOrderListBinding OtherLayout, int fieldId) {
        // Same rule as the top layout handler, using bit 0x2.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeCarLayout(ViewFragmentMeCarListBinding CarLayout, int fieldId) {
        // Same rule, using bit 0x4.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeOrderLayout(ViewFragmentMeOtherBinding OrderLayout, int fieldId) {
        // Same rule, using bit 0x8.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // then sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MePresenter viewModel = this.viewModel;
        // Mask 0x30 covers both a new presenter (0x10) and a full invalidation (0x20). For
        // example, flags 0x10 push the presenter down but skip the click and divider setup below.
        if ((dirtyFlags & 0x30L) != 0) {
            this.topLayout.setViewModel(viewModel);
            this.carLayout.setViewModel(viewModel);
            this.orderLayout.setViewModel(viewModel);
            this.otherLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The avatar listener and the 14-unit divider height depend on nothing that changes,
            // so they are set only when 0x20 is present.
            DimensionUtils.setOnClick(this.avatarImage, this.mCallback1);
            DimensionUtils.setHeight(this.divider, 14);
        }
        // The children run after the presenter has been handed down, so they bind against the new
        // value in this same pass.
        executeBindingsOn(this.otherLayout);
        executeBindingsOn(this.topLayout);
        executeBindingsOn(this.carLayout);
        executeBindingsOn(this.orderLayout);
    }

    /**
     * sourceId is not checked because mCallback1, with id 1, is the only listener created here.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        MePresenter viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // If no presenter has been set, the click is dropped.
        if (viewModelJavaLangObjectNull) {
            viewModel.onAvatarClick();
        }
    }

    /**
     * Index map: 0 is the root RelativeLayout, 1 the content LinearLayout, 2 the divider and 3 the
     * avatar. Slot 5 goes to topLayout, 6 to carLayout, 7 to orderLayout and 4 to otherLayout.
     */
    private FragmentMeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (ViewFragmentMeCarBinding) bindings[5]
                , (ImageView) bindings[3]
                , (ViewFragmentMeCarListBinding) bindings[6]
                , (ViewFragmentMeOtherBinding) bindings[7]
                , (ViewFragmentMeOrderListBinding) bindings[4]
                , (View) bindings[2]
        );
        // Clearing each tag removes the binding marker that mapBindings used to find that view.
        this.avatarImage.setTag(null);
        this.rlRoot = (RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.llContent = (LinearLayout) bindings[1];
        this.llContent.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // The listener is created before invalidateAll, so it already exists when the 0x20 pass
        // attaches it to the avatar.
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }
}
