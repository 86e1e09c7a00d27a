/*
 * Binds a layout whose RelativeLayout root holds a title text, a title bar, a web view and an
 * included bottom bar with its own ViewCommontBottomBlackBinding. invalidateAll() resets both this
 * binding and the bottom bar, and hasPendingBindings() reports work if either of them has any. A
 * pass sets a fixed height on the title text after a full invalidate, then flushes the bottom
 * bar's pending work. Changes to the bottom bar that arrive through onFieldChange() set a separate
 * bit, which triggers a pass without resizing anything.
 */
package com.dallera.lzh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.talrelin.fastandroiddev3.ui.CommonTitleBar;
import com.dallera.lzh.R;

public class ActivityWebviewBrandBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Declares one include under slot 0, the root. The view_commont_bottom_black layout is
        // bound into slot 2, so bindings[2] arrives as its binding object rather than as a View.
        // The slot count of 5 matches the count passed to mapBindings().
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"view_commont_bottom_black"}, new int[]{2}, new int[]{R.layout.view_commont_bottom_black});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 3);
        sViewsWithIds.put(R.id.titleBar, 4);
    }

    public final ViewCommontBottomBlackBinding bottomBar;
    public final TextView titleText;
    public final CommonTitleBar titleBar;
    public final RelativeLayout rootLayout;
    public final WebView webView;
    private long mDirtyFlags = -1L;

    public ActivityWebviewBrandBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, id 0, which onFieldChange() routes to
        // onChangeBottomBar().
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.bottomBar = (ViewCommontBottomBlackBinding) bindings[2];
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag((Object) null);
        this.titleBar = (CommonTitleBar) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.webView = (WebView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means a full invalidate and is the only bit that resizes the title text. Bit
            // 0x1 is left for bottom bar changes.
            mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately for its
        // setup to rerun.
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
                    // The bit is ORed in so that a pending full invalidate is kept. For example,
                    // flags of 0x2 become 0x3, and the next pass still resizes the title text.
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
        // If only 0x1 is set, this block is skipped and the pass just flushes the bottom bar.
        if ((dirtyFlags & 0x2L) != 0) {
            BaseViewModel.setHeight(this.titleText , 50);
        }
        // This runs on every pass, so the bottom bar's pending work is done within this pass
        // instead of waiting for its own.
        bottomBar.executePendingBindings();
    }

    public static ActivityWebviewBrandBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag fails the check and throws before any binding is built.
        if (!"layout/activity_webview_brand_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebviewBrandBinding(bindingComponent, view);
    }
}
