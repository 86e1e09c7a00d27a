/*
 * Holds a crowdfunding and the list's presenter, each with its own bit in a dirty mask.
 * executeBindings reloads the image, title and subtitle when the crowdfunding bit or the
 * full-rebind bit is set, and attaches the root's click listener only on a full rebind. A tap goes
 * through the callback, which reads the presenter and the crowdfunding at that moment, so a row
 * reused for another crowdfunding opens the one bound last.
 */
package com.dallera.lzh.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.bean.FavorableDingZhiBean;
import com.dallera.lzh.presenter.FavorableDingZhiAdapter;

/**
 * Binding of a crowdfunding of the favourable crowdfunding list (item_favorable_dingzhi): its
 * main image, title and subtitle; a tap opens the crowdfunding through the list's presenter.
 */
public class ItemFavorableDingzhiBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private final ImageView mainImage;
    private final TextView titleText;
    private final TextView subtitleText;
    /**
     * One listener with callback id 1 for the whole row; it is created once and attached by the
     * first full rebind.
     */
    private final View.OnClickListener clickListener;
    private FavorableDingZhiBean crowdfunding;
    private FavorableDingZhiAdapter presenter;
    /** 0x1 the crowdfunding, 0x2 the presenter, 0x4 the full rebind. */
    private long mDirtyFlags = -1L;

    public ItemFavorableDingzhiBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mainImage = (ImageView) bindings[1];
        this.mainImage.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        setRootTag(root);
        // The click listener is created after the views are mapped and before invalidateAll, so it
        // exists when the first pass attaches it.
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit alone covers both blocks in executeBindings, because 0x5 and 0x4
            // both include it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 1 is the crowdfunding and id 2 the presenter; any other id returns false as
        // not handled.
        switch (variableId) {
            case 1:
                setCrowdfunding((FavorableDingZhiBean) variable);
                return true;
            case 2:
                setPresenter((FavorableDingZhiAdapter) variable);
                return true;
        }
        return false;
    }

    public void setCrowdfunding(FavorableDingZhiBean crowdfunding) {
        this.crowdfunding = crowdfunding;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setPresenter(FavorableDingZhiAdapter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that property 2 changed; the click callback uses this
        // presenter from the next tap on.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps a setter that runs during the pass from losing its
            // bit.
            mDirtyFlags = 0;
        }
        FavorableDingZhiBean crowdfunding = this.crowdfunding;
        // 0x5 is 0x1 | 0x4. setPresenter alone leaves 0x2, and 0x2 & 0x5 = 0, so no view reloads:
        // the presenter is only needed at click time.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null crowdfunding gives the image load a null URL and clears both texts.
            BaseViewModel.loadImage(mainImage, crowdfunding == null ? null : crowdfunding.mainImg);
            TextViewBindingAdapter.setText(titleText, crowdfunding == null ? null : crowdfunding.title);
            TextViewBindingAdapter.setText(subtitleText, crowdfunding == null ? null : crowdfunding.subtitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full rebind; binding a different crowdfunding later keeps the
            // same listener.
            rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Reads the current presenter once. With none set, the tap is ignored; otherwise the
        // current crowdfunding is passed even if it is null.
        FavorableDingZhiAdapter presenter = this.presenter;
        if (presenter != null) {
            presenter.openCrowdfunding(crowdfunding);
        }
    }
}
