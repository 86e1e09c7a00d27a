/*
 * Binds the goods-detail banner item. The constructor looks up the root RelativeLayout, one tagged
 * TextView, and a top LinearLayout and an IScrollPager by id, then wires a single click listener
 * back into this binding. The first executeBindings() after invalidateAll() styles the button and
 * attaches that listener; after that, a click is forwarded to whatever GoodsDetailPresenter is set
 * at that moment.
 */
package com.dallera.lzh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.talrelin.fastandroiddev3.ui.IScrollPager;
import com.dallera.lzh.R;
import com.dallera.lzh.presenter3.GoodsDetailPresenter;

/**
 * Banner item on the goods detail page; only the to-details button is bound, with a fixed size
 * and a click that calls onSpecClick.
 */
public class ItemGoodsDetailBannerBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final TextView backToTopButton;
    public final IScrollPager scrollPager;
    public final LinearLayout topLayout;
    private GoodsDetailPresenter presenter;
    /**
     * 0x1 marks a presenter change and 0x2 a full pass; only 0x2 is acted on.
     */
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;
    private final View.OnClickListener backToTopListener;

    public ItemGoodsDetailBannerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Index 1 has no entry in viewsWithIds, so the button must carry a binding tag in the
        // layout; its tag is cleared once it is found.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollPager = (IScrollPager) bindings[3];
        this.topLayout = (LinearLayout) bindings[2];
        this.backToTopButton = (TextView) bindings[1];
        this.backToTopButton.setTag(null);
        setRootTag(root);
        this.backToTopListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.invalidateAll();
    }

    static {
        viewsWithIds.put(R.id.top, 2);
        viewsWithIds.put(R.id.scrollPager, 3);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, which drops a pending presenter bit; no binding reads
            // that bit.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
                // The cast throws ClassCastException for any value that is not a
                // GoodsDetailPresenter or null.
                setPresenter((GoodsDetailPresenter) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Stores the presenter and schedules a rebind; the rebind touches no view, so the change
     * matters only to later clicks.
     */
    public void setPresenter(GoodsDetailPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Example: the constructor leaves 0x2, and setting a presenter makes 0x3, so the first
        // pass styles the button; a later setPresenter() gives 0x1, and that pass changes nothing.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GoodsDetailPresenter presenter = this.presenter;
        if ((dirtyFlags & 0x2L) != 0) {
            // Text size 20, bottom margin 65, right margin 45 and a 76 by 76 box are passed
            // unchanged to BaseViewModel helpers.
            BaseViewModel.setTextSize(this.backToTopButton, 20);
            this.backToTopButton.setOnClickListener(this.backToTopListener);
            BaseViewModel.setMarginBottom(this.backToTopButton, 65);
            BaseViewModel.setMarginRight(this.backToTopButton, 45);
            BaseViewModel.setHeightAndWidth(this.backToTopButton, 76, 76);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int view, View clickedView) {
        // There is one listener, id 1, so the id is not checked; a click before any presenter is
        // set does nothing.
        GoodsDetailPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.onSpecClick();
        }
    }

    public static ItemGoodsDetailBannerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; anything else throws.
        if (!"layout/item_goods_detail_banner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGoodsDetailBannerBinding(bindingComponent, view);
    }
}
