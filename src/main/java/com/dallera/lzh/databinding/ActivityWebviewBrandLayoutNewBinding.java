/*
 * Binds a layout with a RelativeLayout root holding a title bar row, back, share and extra icons,
 * a location row, a location text, a title text, a divider, a web view and the included bottom
 * bar. The constructor collects eleven slots, clears the mapping tags on the root and on the four
 * views the pass adjusts, and schedules a first pass. A full invalidate sets bit 0x2, which makes
 * the pass apply fixed margins, heights and a text size to those four views, and it also
 * invalidates the bottom bar. Every pass ends by flushing the bottom bar's pending work, including
 * passes started only by a bottom bar change.
 */
package com.dallera.lzh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.R;

public class ActivityWebviewBrandLayoutNewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Slots 1 to 4 are tagged views and slot 5 is the bottom bar included under the root.
        // Slots 6 to 10 come from the id table below. That makes 11 slots, one more than the
        // highest index.
        sIncludes.setIncludes(0, new String[]{"view_commont_bottom_black"}, new int[]{5}, new int[]{R.layout.view_commont_bottom_black});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 6);
        sViewsWithIds.put(R.id.titleBar_linearLayout, 7);
        sViewsWithIds.put(R.id.iv_back, 8);
        sViewsWithIds.put(R.id.ll_location, 9);
        sViewsWithIds.put(R.id.iv_location_share, 10);
    }

    public final ViewCommontBottomBlackBinding bottomBar;
    public final ImageView backButton;
    public final ImageView ivExtra;
    public final ImageView ivLocationShare;
    public final LinearLayout llLocation;
    public final TextView locationText;
    public final LinearLayout titleBarLayout;
    public final TextView titleText;
    public final RelativeLayout rootLayout;
    public final WebView webView;
    /**
     * This field is private, and within the class it is read only by executeBindings(), which sets
     * its height.
     */
    private final View dividerLine;
    private long mDirtyFlags = -1L;

    public ActivityWebviewBrandLayoutNewBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, id 0, stands for the included bottom bar.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.bottomBar = (ViewCommontBottomBlackBinding) bindings[5];
        this.backButton = (ImageView) bindings[8];
        this.ivExtra = (ImageView) bindings[2];
        this.ivExtra.setTag((Object) null);
        this.ivLocationShare = (ImageView) bindings[10];
        this.llLocation = (LinearLayout) bindings[9];
        this.dividerLine = (View) bindings[4];
        this.dividerLine.setTag((Object) null);
        this.locationText = (TextView) bindings[1];
        this.locationText.setTag((Object) null);
        this.titleBarLayout = (LinearLayout) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag((Object) null);
        this.webView = (WebView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x2 drives the layout adjustments in executeBindings(). A bottom bar change
            // sets 0x1, which just causes a pass.
            mDirtyFlags = 0x2L;
        }
        // This resets the bottom bar's own flags, so its fixed setup runs again together with this
        // one.
        this.bottomBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The bottom bar's flags are separate from this binding's flags, so they are checked on
        // their own.
        if (bottomBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBottomBar((ViewCommontBottomBlackBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBottomBar(ViewCommontBottomBlackBinding bottomBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // The bit is ORed in, so pending flags of 0x2 become 0x3 and the full setup
                    // still runs on the next pass.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The constructor's invalidateAll() sets 0x2, so the first pass always applies these
        // values. Later passes apply them again only after another invalidateAll().
        if ((dirtyFlags & 0x2L) != 0) {
            BaseViewModel.setMarginRight(this.ivExtra , 10);
            BaseViewModel.setHeight(this.dividerLine , 1);
            BaseViewModel.setHeight(this.locationText , 50);
            BaseViewModel.setTextSize(this.titleText , 28);
            BaseViewModel.setMarginRight(this.titleText , 40);
        }
        // This is called unconditionally, so a pass triggered only by bit 0x1 still flushes the
        // bottom bar.
        bottomBar.executePendingBindings();
    }

    public static ActivityWebviewBrandLayoutNewBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's tag, including one with a null tag, throws here.
        if (!"layout/activity_webview_brand_layout_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebviewBrandLayoutNewBinding(bindingComponent, view);
    }
}
