/*
 * Binds the car section of the "me" screen, a single-root layout of three clickable items, each
 * with a badge, plus three text views. It has no includes and observes no fields, so its only
 * input is the ProfilePresenter given to setViewModel, which FragmentMeBinding calls.
 * executeBindings acts on the full-bind bit alone: it sets padding, margins, text sizes and badge
 * sizes through BaseViewModel and attaches the click listeners. Taps reach the presenter through
 * _internalCallbackOnClick, which reads the current presenter at click time.
 */
package com.dallera.lzh.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnClickListener.Listener;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.presenter3.ProfilePresenter;

public class ViewFragmentMeCarBinding extends ViewDataBinding implements Listener {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout firstItem;
    public final LinearLayout secondItem;
    public final LinearLayout thirdItem;
    public final TextView firstBadge;
    public final TextView secondBadge;
    public final TextView thirdBadge;
    /** The cart count badge; this version of the layout has none, and its reader checks for null. */
    public final TextView cartCount = null;
    private ProfilePresenter viewModel;
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final TextView nameText;
    private final TextView phoneText;
    private final TextView addressText;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;

    public ViewFragmentMeCarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots, and the casts depend on their positions: 0 root, items in 1, 4 and 7, badges
        // in 2, 5 and 8, texts in 3, 6 and 9.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.nameText = ((TextView) bindings[3]);
        this.nameText.setTag(null);
        this.phoneText = ((TextView) bindings[6]);
        this.phoneText.setTag(null);
        this.addressText = ((TextView) bindings[9]);
        this.addressText.setTag(null);
        this.firstItem = ((LinearLayout) bindings[1]);
        this.firstItem.setTag(null);
        this.secondItem = ((LinearLayout) bindings[7]);
        this.secondItem.setTag(null);
        this.thirdItem = ((LinearLayout) bindings[4]);
        this.thirdItem.setTag(null);
        this.firstBadge = ((TextView) bindings[2]);
        this.firstBadge.setTag(null);
        this.secondBadge = ((TextView) bindings[5]);
        this.secondBadge.setTag(null);
        this.thirdBadge = ((TextView) bindings[8]);
        this.thirdBadge.setTag(null);
        setRootTag(root);
        // The id, not the field name, picks the branch in _internalCallbackOnClick. Id 1 calls
        // openAbout, and ids 2 and 3 pass the tapped view to onClick, so firstClickListener (id 3)
        // and secondClickListener (id 1) act differently from what their order suggests.
        this.firstClickListener = new OnClickListener(this, 3);
        this.secondClickListener = new OnClickListener(this, 1);
        this.thirdClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-bind bit in this class, while bit 1 is the view model bit. Only
            // bit 2 triggers work in executeBindings().
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 16:
                setViewModel((ProfilePresenter) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(ProfilePresenter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // A new presenter still takes effect without any view work, because every click branch
            // reads this.viewModel at the moment of the tap.
            this.mDirtyFlags |= 1;
        }
        // Notifies observers of property id 16 and then schedules a pass, which only clears the
        // flags when bit 1 is the only bit set.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false in every case, because the constructor registers zero observed fields, so
        // no local field can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProfilePresenter viewModel = this.viewModel;
        if ((dirtyFlags & 2) != 0) {
            // The sizes are fixed literals, applied once per full bind. Each badge gets text size
            // 22, right margin -30, setHeightAndWidth arguments 30 and 46, and top and bottom
            // margins of 10 and -4.
            BaseViewModel.setPaddingBottomTop(this.rootLayout, 30, 30);
            BaseViewModel.setMarginTop(this.nameText, 18);
            BaseViewModel.setTextSize(this.nameText, 26);
            BaseViewModel.setMarginTop(this.phoneText, 18);
            BaseViewModel.setTextSize(this.phoneText, 26);
            BaseViewModel.setMarginTop(this.addressText, 18);
            BaseViewModel.setTextSize(this.addressText, 26);
            // Trace: firstItem gets id 1 and opens about. secondItem gets id 3 and thirdItem id 2,
            // and both of these forward the tapped view to onClick.
            this.firstItem.setOnClickListener(this.secondClickListener);
            this.secondItem.setOnClickListener(this.firstClickListener);
            this.thirdItem.setOnClickListener(this.thirdClickListener);
            BaseViewModel.setMarginRight(this.firstBadge, -30);
            BaseViewModel.setTextSize(this.firstBadge, 22);
            BaseViewModel.setHeightAndWidth(this.firstBadge, 30, 46);
            BaseViewModel.setMarginTopBottom(this.firstBadge, 10, -4);
            BaseViewModel.setTextSize(this.secondBadge, 22);
            BaseViewModel.setMarginRight(this.secondBadge, -30);
            BaseViewModel.setHeightAndWidth(this.secondBadge, 30, 46);
            BaseViewModel.setMarginTopBottom(this.secondBadge, 10, -4);
            BaseViewModel.setTextSize(this.thirdBadge, 22);
            BaseViewModel.setMarginRight(this.thirdBadge, -30);
            BaseViewModel.setHeightAndWidth(this.thirdBadge, 30, 46);
            BaseViewModel.setMarginTopBottom(this.thirdBadge, 10, -4);
        }
        
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        boolean z;
        // Each case checks for a null presenter first and returns without action if there is none.
        // Ids other than 1 to 3 go to default and do nothing.
        switch (i) {
            case 1:
                z = this.viewModel == null;
                if (!z) {
                    this.viewModel.openAbout();
                    return;
                }
                return;
            case 2:
                z = this.viewModel == null;
                if (!z) {
                    this.viewModel.onClick(view);
                    return;
                }
                return;
            case 3:
                z = this.viewModel == null;
                if (!z) {
                    this.viewModel.onClick(view);
                    return;
                }
                return;
            default:
                return;
        }
    }

    public static ViewFragmentMeCarBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag. A different or missing tag throws a
        // RuntimeException naming the tag found.
        if (!"layout/view_fragment_me_car_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewFragmentMeCarBinding(bindingComponent, view);
    }

}
