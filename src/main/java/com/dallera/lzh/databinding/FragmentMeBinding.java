/*
 * Binds the "me" screen: a root layout holding four included sub-bindings (top, car, order,
 * other), plus an avatar image and a divider that it wires itself. A ProfilePresenter set through
 * setHandler or setVariable is stored here and passed down to every include in executeBindings.
 * The same pass then runs each include's pending bindings. Dirty state lives in mDirtyFlags,
 * guarded by synchronizing on this: bits 1 to 8 track the includes, 16 a new presenter and 32 a
 * full bind. Tapping the avatar calls the presenter's openSettings when one is set.
 */
package com.dallera.lzh.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnClickListener.Listener;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.R;
import com.dallera.lzh.presenter3.ProfilePresenter;

public class FragmentMeBinding extends ViewDataBinding implements Listener {
    /**
     * Eight binding slots. setIncludes below places the four included layouts inside slot 1, the
     * content layout, and maps them in list order to slots 4 to 7, so top is 4, car 5, order 6 and
     * other 7.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds;
    public final ViewFragmentMeCarBinding carBinding;
    public final ImageView avatarView;
    public final ViewFragmentMeOrderBinding orderBinding;
    public final MeOtherBinding otherBinding;
    public final MeTopBinding topBinding;
    public final View divider;
    private ProfilePresenter viewModel;
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    private final LinearLayout contentLayout;
    private final View.OnClickListener clickListener;

    static {
        sIncludes.setIncludes(1, new String[] {"view_fragment_me_top", "view_fragment_me_car", "view_fragment_me_order", "view_fragment_me_other"}, new int[] {4, 5, 6, 7}, new int[] {R.layout.view_fragment_me_top, R.layout.view_fragment_me_car, R.layout.view_fragment_me_order, R.layout.view_fragment_me_other});
        sViewsWithIds = null;
    }

    public FragmentMeBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the count of locally observed objects, which matches the four
        // cases, 0 to 3, in onFieldChange.
        super(bindingComponent, root, 4);
        // The casts below depend on these slot positions: 0 root, 1 content, 2 divider, 3 avatar,
        // and 4 to 7 the include bindings.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.carBinding = ((ViewFragmentMeCarBinding) bindings[5]);
        this.avatarView = ((ImageView) bindings[3]);
        this.avatarView.setTag(null);
        this.rootLayout = ((RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.contentLayout = ((LinearLayout) bindings[1]);
        this.contentLayout.setTag(null);
        this.orderBinding = ((ViewFragmentMeOrderBinding) bindings[6]);
        this.otherBinding = ((MeOtherBinding) bindings[7]);
        this.topBinding = ((MeTopBinding) bindings[4]);
        this.divider = ((View) bindings[2]);
        this.divider.setTag(null);
        setRootTag(root);
        // Listener id 1 is the only id this class creates, so _internalCallbackOnClick does not
        // branch on it.
        this.clickListener = new OnClickListener(this, 1);
        // Must come last, after every field is assigned, because invalidateAll calls into each
        // include binding and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 (0x20) is the full-bind bit. It replaces all pending bits and makes executeBindings() set the
            // view model, attach listeners and size views.
            this.mDirtyFlags = 32L;
        }
        // The includes are invalidated too, so their own full-bind bits are set, and their
        // executePendingBindings calls in executeBindings redo their sizing and listeners.
        this.topBinding.invalidateAll();
        this.carBinding.invalidateAll();
        this.orderBinding.invalidateAll();
        this.otherBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked first, under the lock. The includes are asked only if this
            // binding is clean, and the first dirty one ends the check.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.topBinding.hasPendingBindings()) {
            return true;
        }
        if (this.carBinding.hasPendingBindings()) {
            return true;
        }
        if (this.orderBinding.hasPendingBindings()) {
            return true;
        }
        return this.otherBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 16 is the presenter's variable id, the same id the includes accept. Any other id returns
        // false, so the caller can tell the variable was not taken.
        switch (variableId) {
            case 16:
                setHandler((ProfilePresenter) variable);
                return true;
        }
        return false;
    }

    public void setHandler(ProfilePresenter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 16 (0x10) marks only a view model change, so executeBindings() passes the new model to the
            // includes without redoing sizing or listeners.
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects the include: 0 order, 1 top, 2 car, 3 other. A true result reports
        // that the change was taken, and any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeOrderBinding((ViewFragmentMeOrderBinding) object, fieldId);
            case 1:
                return onChangeTopBinding((MeTopBinding) object, fieldId);
            case 2:
                return onChangeCarBinding((ViewFragmentMeCarBinding) object, fieldId);
            case 3:
                return onChangeOtherBinding((MeOtherBinding) object, fieldId);
        }
        return false;
    }


    private boolean onChangeOrderBinding(ViewFragmentMeOrderBinding OrderBinding, int fieldId) {
        switch (fieldId) {
            // Only field 0, a whole-object change, sets a dirty bit: 1 for order, 2 for top, 4 for
            // car, 8 for other. executeBindings() never reads bits 1 to 8, so they only mark the binding dirty.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeTopBinding(MeTopBinding TopBinding, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeCarBinding(ViewFragmentMeCarBinding CarBinding, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeOtherBinding(MeOtherBinding OtherBinding, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared in one locked step. Bits set by another thread while
            // the views update then land in mDirtyFlags for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProfilePresenter viewModel = this.viewModel;

        // 0x10: view model changed, 0x20: initial full bind
        if ((dirtyFlags & 0x30) != 0) {

            this.carBinding.setViewModel(viewModel);
            this.orderBinding.setViewModel(viewModel);
            this.otherBinding.setViewModel(viewModel);
            this.topBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x20) != 0) {

            this.avatarView.setOnClickListener(this.clickListener);
            BaseViewModel.setHeight(this.divider, 14);
        }
        // These calls run whatever bits were set here, so an include that has just received the
        // presenter binds in this same pass.
        this.topBinding.executePendingBindings();
        this.carBinding.executePendingBindings();
        this.orderBinding.executePendingBindings();
        this.otherBinding.executePendingBindings();
    }


    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        ProfilePresenter viewModel = this.viewModel;
        // If no presenter has been set yet, the tap is ignored instead of throwing.
        boolean hasViewModel = viewModel != null;
        if (hasViewModel) {
            viewModel.openSettings();
        }
    }

    public static FragmentMeBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry exactly this layout's tag. Any other tag, null included, throws
        // a RuntimeException naming the tag found.
        if (!"layout/fragment_me_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMeBinding(bindingComponent, view);
    }

}
