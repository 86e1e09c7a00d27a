package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import com.talrelin.fastandroiddev3.ui.CommonTitleBar;
import com.dallera.lzh.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binding for the share web page: title bar and web view only, with no variables and no stub.
 */
public class ActivityWebviewShareBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.webView, 2);
    }
    // views
    private final AutoRelativeLayout root;
    public final CommonTitleBar titleBar;
    public final WebView webView;

    private long mDirtyFlags = -1L;

    public ActivityWebviewShareBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Root at 0 plus two id'd views gives the array size of 3, which must grow if ids are
        // added to sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.root = (AutoRelativeLayout) bindings[0];
        this.root.setTag(null);
        this.titleBar = (CommonTitleBar) bindings[1];
        this.webView = (WebView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    // marks every binding dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A full rebind sets flag 0x1. Nothing reads it in executeBindings(), so a rebind here only clears
            // the flags.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // reports whether any binding is still dirty
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // no variables are declared in this layout
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // clears the dirty flags; nothing else is bound here
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityWebviewShareBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view carrying another layout's tag throws here, so the field casts in the constructor
        // never see a mismatched tree.
        if (!"layout/activity_webview_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebviewShareBinding(bindingComponent, view);
    }
}
