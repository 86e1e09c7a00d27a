/*
 * Binds a layout of a title bar, a web view and a view stub under a LinearLayout root. The
 * constructor maps the views and wraps the stub in a proxy that knows this binding, then schedules
 * a first pass. With no variables or observed fields, invalidateAll() sets the only dirty bit. A
 * pass clears that bit and runs the stub's binding once the stub has been inflated.
 */
package com.dallera.lzh.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.talrelin.fastandroiddev3.ui.CommonTitleBar;
import com.dallera.lzh.R;

public class WebviewApplyAfterSaleBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, so these ids take slots 1 to 3 of the 4-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout , 1);
        sViewsWithIds.put(R.id.viewSub , 2);
        sViewsWithIds.put(R.id.webView , 3);
    }

    public final CommonTitleBar titleBar;
    public final LinearLayout rootLayout;
    public final ViewStubProxy viewSubStub;
    public final WebView webView;
    private long mDirtyFlags = -1L;

    public WebviewApplyAfterSaleBinding(android.databinding.DataBindingComponent bindingComponent , View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.titleBar = (CommonTitleBar) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.viewSubStub = new ViewStubProxy((ViewStub) bindings[2]);
        // The proxy is linked to this binding so it can bind the layout the stub inflates.
        this.viewSubStub.setContainingBinding(this);
        this.webView = (WebView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit suffices because nothing but invalidateAll() ever marks this binding dirty.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId , Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object , int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The swap happens under the lock, so flags set during the pass survive for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The proxy has no binding before inflation, so this step is skipped until then.
        if ((this.viewSubStub.getBinding() != null)) {
            this.viewSubStub.getBinding().executePendingBindings();
        }
    }

    public static WebviewApplyAfterSaleBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout passes; anything else, including null, throws.
        if (!"layout/webview_apply_after_sale_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WebviewApplyAfterSaleBinding(bindingComponent, view);
    }
}
