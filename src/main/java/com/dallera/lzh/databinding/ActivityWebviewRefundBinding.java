package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.talrelin.fastandroiddev3.ui.CommonTitleBar;
import com.dallera.lzh.R;

/**
 * Binding for the refund web page: title bar, web view and a view stub, with no layout variables.
 */
public class ActivityWebviewRefundBinding extends android.databinding.o {

    private static final android.databinding.o.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.viewSub, 2);
        sViewsWithIds.put(R.id.webView, 3);
    }
    // views
    public final CommonTitleBar titleBar;
    public final LinearLayout root;
    public final android.databinding.p viewStubProxy;
    public final WebView webView;

    private long mDirtyFlags = -1L;

    public ActivityWebviewRefundBinding(android.databinding.d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Index 0 is the root and 1 to 3 come from sViewsWithIds, so the array size of 4 must stay
        // one above the highest index used.
        final Object[] bindings = a(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.titleBar = (CommonTitleBar) bindings[1];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        // The stub gets a proxy because its layout may not be inflated yet; the proxy is told its
        // owning binding right away.
        this.viewStubProxy = new android.databinding.p((ViewStub) bindings[2]);
        this.viewStubProxy.a(this);
        this.webView = (WebView) bindings[3];
        a(root);
        d();
    }

    // marks every binding dirty and requests a rebind
    @Override
    public void d() {
        synchronized(this) {
            // Bit 0x1 is the only flag this layout has, so a full rebind sets exactly that.
            mDirtyFlags = 1L;
        }
        h();
    }

    // reports whether any binding is still dirty
    @Override
    public boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // no variables are declared in this layout
    @Override
    public boolean a(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // applies pending bindings, including the inflated stub's own binding
    @Override
    protected void c() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Before the stub is inflated there is no inner binding, so pending bindings skip it
        // instead of failing on null.
        if (viewStubProxy.c() != null) {
            viewStubProxy.c().a();
        }
    }
    public static ActivityWebviewRefundBinding bind(View view, android.databinding.d_2 bindingComponent) {
        // Only a view whose tag matches this layout's tag is accepted; any other view throws
        // rather than being cast to the wrong fields.
        if (!"layout/activity_webview_refund_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebviewRefundBinding(bindingComponent, view);
    }
}
