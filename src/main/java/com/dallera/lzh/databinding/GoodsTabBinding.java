/*
 * Binds a tabbed screen layout. It exposes the title bar, icon, tab layout and view pager for
 * other code to drive, and wires only the back button, whose taps call the handler's showPopup.
 * The back button also gets a fixed height and width on the first full rebind. State changes only
 * set bits in dirtyFlags, and executeBindings acts on bit 0x4 alone, so all of its view work
 * happens on a full rebind.
 */
package com.dallera.lzh.databinding;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.talrelin.fastandroiddev3.ui.CommonTitleBar;
import com.dallera.lzh.R;
import com.dallera.lzh.presenter3.GoodsTagPopup;

public class GoodsTabBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the objs array for views that carry no binding tag; titleBar,
     * icon, tabLayout and viewPager come back through this map at indices 2 to 5.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.tabLayout, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
    }

    public final ImageView icon;
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    private final View.OnClickListener clickListener;
    public final ImageView backButton;
    public final TabLayout tabLayout;
    public final CommonTitleBar titleBar;
    public final ViewPager viewPager;
    private GoodsTagPopup handler;

    public GoodsTabBinding(final android.databinding.DataBindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 1);

        // Six slots: index 0 is the root and 1 is the back button, both found by binding tag and
        // cleared of it. Indices 2 to 5 hold the id-mapped views, which keep their tags.
        final Object objs[] = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);

        this.icon = (ImageView) objs[3];
        this.rootLayout = (RelativeLayout) objs[0];
        this.rootLayout.setTag(null);
        this.backButton = (ImageView) objs[1];
        this.backButton.setTag(null);
        this.tabLayout = (TabLayout) objs[4];
        this.titleBar = (CommonTitleBar) objs[2];
        this.viewPager = (ViewPager) objs[5];

        setRootTag(view);

        // The listener reports source id 1, and _internalCallbackOnClick does not look at the id
        // because only one view uses this listener.
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Id 16 stores the handler, id 19 is accepted and returns true but no value is kept, and
        // any other id returns false.
        switch (variableId) {
            case 16:
                setHandler((GoodsTagPopup) variable);
                break;
            case 19:
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(final GoodsTagPopup handler) {
        this.handler = handler;
        synchronized (this) {
            // Bit 0x2 is not tested in executeBindings; the new handler is used because the click
            // callback reads the field when a tap happens.
            this.dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object observedObj, final int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observable slot the constructor reserves; field id 0 marks
                // bit 0x1 and other ids are ignored.
                return onViewModelChanged((BaseViewModel) observedObj, fieldId);
        }
        return false;
    }

    private boolean onViewModelChanged(final BaseViewModel baseViewModel, final int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x1;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final GoodsTagPopup handler = this.handler;

        // Only a full rebind gets here. For example, flags 0x2 from setHandler give 0x2 & 0x4 ==
        // 0, so the listener and size calls are skipped.
        if ((dirtyFlags & 0x4) != 0) {
            this.backButton.setOnClickListener(this.clickListener);
            BaseViewModel.setHeightAndWidth(this.backButton, 64, 114);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        final GoodsTagPopup handler = this.handler;
        // If no handler is set, the tap is dropped without calling anything.
        final boolean handlerJavaLangObjectNull = handler != null;
        if (handlerJavaLangObjectNull) {
            handler.showPopup();
        }
    }

    public static GoodsTabBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout tag or a RuntimeException is thrown.
        if (!"layout/activity_goods_tab_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsTabBinding(bindingComponent, view);
    }
}
