/*
 * Holds the refund web page screen's views: a title bar, a view stub and a WebView. No variables
 * are bound. A rebind resets the dirty flags and, once the stub has been inflated with a binding,
 * also runs that binding's pending work.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.talrelin.fastandroiddev3.ui.CommonTitleBar;
import com.dallera.lzh.R;

public class ActivityWebviewRefundBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The three views found by id fill slots 1 to 3 after the root at slot 0, matching the
        // size 4 passed to mapBindings().
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.viewSub, 2);
        sViewsWithIds.put(R.id.webView, 3);
    }
    // views
    public final CommonTitleBar titleBar;
    public final LinearLayout root;
    public final android.databinding.ViewStubProxy viewStubProxy;
    public final WebView webView;

    private long mDirtyFlags = -1L;

    public ActivityWebviewRefundBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.titleBar = (CommonTitleBar) bindings[1];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        // Wrapping the stub lets its inflated layout be reached later through getBinding();
        // setContainingBinding() ties that layout's binding to this one.
        this.viewStubProxy = new android.databinding.ViewStubProxy((ViewStub) bindings[2]);
        this.viewStubProxy.setContainingBinding(this);
        this.webView = (WebView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    // marks every binding dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only a nonzero value matters: hasPendingBindings() stays true until
            // executeBindings() resets the flags.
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
        // Returns false for every id because this layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // applies pending bindings, including the inflated stub's own binding
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Before the stub is inflated there is no inner binding, so the flag reset above is all
        // that happens.
        if (viewStubProxy.getBinding() != null) {
            viewStubProxy.getBinding().executePendingBindings();
        }
    }
    public static ActivityWebviewRefundBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_webview_refund_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebviewRefundBinding(bindingComponent, view);
    }
}
