/*
 * Holds a goods and the list's presenter, each with its own bit in a dirty mask. executeBindings
 * reloads the image, name and price when the goods bit or the full-rebind bit is set, and attaches
 * the root's click listener only on a full rebind. A tap calls the callback, which reads the
 * presenter and the goods at that moment, so the row always opens whatever goods it was bound to
 * last.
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
import com.dallera.lzh.bean.FavorableGoodsBean;
import com.dallera.lzh.presenter.FavorableGoodsAdapter;

/**
 * Binding of a goods of the favourable goods list (item_favorable_goods): its main image, name
 * and price; a tap opens the goods through the list's presenter.
 */
public class ItemFavorableGoodsBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private final ImageView mainImage;
    private final TextView nameText;
    private final TextView priceText;
    /**
     * A single listener with callback id 1 covers the whole row, so the callback ignores the
     * source id.
     */
    private final View.OnClickListener clickListener;
    private FavorableGoodsBean goods;
    private FavorableGoodsAdapter presenter;
    /** 0x1 the goods, 0x2 the presenter, 0x4 the full rebind. */
    private long mDirtyFlags = -1L;

    public ItemFavorableGoodsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mainImage = (ImageView) bindings[1];
        this.mainImage.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.priceText = (TextView) bindings[3];
        this.priceText.setTag(null);
        setRootTag(root);
        // Created after the views are mapped and before invalidateAll, so the first pass has a
        // listener to attach.
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit alone satisfies both masks in executeBindings (0x5 and 0x4).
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
        // Variable id 1 is the goods and id 2 the presenter; any other id returns false as not
        // handled.
        switch (variableId) {
            case 1:
                setGoods((FavorableGoodsBean) variable);
                return true;
            case 2:
                setPresenter((FavorableGoodsAdapter) variable);
                return true;
        }
        return false;
    }

    public void setGoods(FavorableGoodsBean goods) {
        this.goods = goods;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setPresenter(FavorableGoodsAdapter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that property 2 changed; no view rebinds for it,
        // because the presenter is read at click time.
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
        FavorableGoodsBean goods = this.goods;
        // 0x5 is the goods bit 0x1 plus the full-rebind bit 0x4. setPresenter alone leaves 0x2,
        // and 0x2 & 0x5 = 0, so this block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            // With no goods, the image load gets a null URL and both texts are cleared.
            BaseViewModel.loadImage(mainImage, goods == null ? null : goods.mainImg);
            TextViewBindingAdapter.setText(nameText, goods == null ? null : goods.commodityName);
            // the price with the fullwidth yuan sign: "59.00" shows "￥59.00"
            TextViewBindingAdapter.setText(priceText, goods == null ? null : "\uffe5" + goods.price);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full rebind, so the same listener stays for every goods later
            // bound to this row.
            rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Reads the current presenter once. A tap before any presenter is set does nothing;
        // otherwise the current goods is passed, possibly null.
        FavorableGoodsAdapter presenter = this.presenter;
        if (presenter != null) {
            presenter.openGoods(goods);
        }
    }
}
