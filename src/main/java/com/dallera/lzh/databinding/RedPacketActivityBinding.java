/*
 * Binds the red packet activity layout. The constructor takes six views from the inflated tree,
 * keeps them in fields and schedules one rebind. The only binding work is a fixed set of size,
 * margin and text-size calls through BaseViewModel, which executeBindings runs when it sees the
 * invalidate bit. No variables are accepted and no observable fields are watched, so after that
 * pass hasPendingBindings returns false until invalidateAll is called again.
 */
package com.dallera.lzh.databinding;

import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.talrelin.fastandroiddev.base.BaseViewPager;
import com.talrelin.fastandroiddev3.ui.CommonTitleBar;
import com.dallera.lzh.R;

public class RedPacketActivityBinding extends android.databinding.ViewDataBinding {
    
    /**
     * Starts at -1 (all bits set), but the constructor's invalidateAll narrows it to 0x1, the only
     * bit this class reads.
     */
    private long dirtyFlags = -1L;
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings returns: titleBar goes to slot 4 and
     * viewPager to slot 5.
     */
    private static final SparseIntArray sViewsWithIds;
    static  {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
    }
    
    public final LinearLayout headerLayout;
    private final TextView titleText;
    public final TabLayout tabLayout;
    public final CommonTitleBar titleBar;
    public final LinearLayout rootLayout;
    public final BaseViewPager viewPager;
    
    public RedPacketActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // os has 6 slots. Slots 0 to 3 are filled from binding tags and slots 4 and 5 from
        // sViewsWithIds, and every cast below depends on that layout.
        final Object[] os = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Each tagged view has its binding tag cleared once it is captured. titleBar and viewPager
        // are found by id, so they are left as they are.
        this.headerLayout = (LinearLayout)os[2];
        this.headerLayout.setTag(null);
        this.titleText = (TextView)os[3];
        this.titleText.setTag(null);
        this.tabLayout = (TabLayout)os[1];
        this.tabLayout.setTag(null);
        this.titleBar = (CommonTitleBar)os[4];
        this.rootLayout = (LinearLayout)os[0];
        this.rootLayout.setTag(null);
        this.viewPager = (BaseViewPager)os[5];
        setRootTag(root);
        // This has to come after every field is assigned, because the rebind it requests reads
        // those fields.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable)  {

        return false;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the same lock the setters use, so bits set during
        // this pass are kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x1 is set only by invalidateAll, so these literal values are reapplied only when
        // the whole binding is invalidated.
        if ((dirtyFlags & 0x1L) != 0) {
        
            //         is BaseViewModel.setHeight(headerLayout, 96)
            BaseViewModel.setHeight(this.headerLayout, 96);
            //         is BaseViewModel.setMarginLeft(titleText, 32)
            BaseViewModel.setMarginLeft(this.titleText, 32);
            //         is BaseViewModel.setTextSize(titleText, 34)
            BaseViewModel.setTextSize(this.titleText, 34);
            //         is BaseViewModel.setHeight(tabLayout, 90)
            BaseViewModel.setHeight(this.tabLayout, 90);
        }
    }
    public static RedPacketActivityBinding bindView(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's marker string is refused with a RuntimeException
        // that shows the tag found, so no binding is built over the wrong view tree.
        if (!"layout/activity_red_packet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RedPacketActivityBinding(bindingComponent, view);
    }
}
