/*
 * Binds a layout of a title bar, a web view and a view stub under a LinearLayout root, with the
 * stub found by the goodsDetailTitle id. No variables or observed fields exist, so invalidateAll()
 * sets a single bit and requests a rebind. Each pass clears that bit and runs the stub's binding
 * if the stub has been inflated. bind() accepts only a root tagged with this layout.
 */
package com.dallera.lzh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.talrelin.fastandroiddev3.ui.CommonTitleBar;
import com.dallera.lzh.R;

public class ActivityWebviewGoodsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, so these ids take slots 1 to 3. Slot 2 is the stub that the
        // constructor wraps.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.goodsDetailTitle, 2);
        sViewsWithIds.put(R.id.webView, 3);
    }

    public final ViewStubProxy goodsDetailStub;
    public final CommonTitleBar titleBar;
    public final LinearLayout rootLayout;
    public final WebView webView;
    private long mDirtyFlags = -1L;

    public ActivityWebviewGoodsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // The stub is wrapped and linked to this binding so the proxy can bind the layout it
        // inflates.
        this.goodsDetailStub = new ViewStubProxy((ViewStub) bindings[2]);
        this.goodsDetailStub.setContainingBinding(this);
        this.titleBar = (CommonTitleBar) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.webView = (WebView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x1 is the only bit this binding uses, so it is assigned rather than ORed.
        synchronized (this) {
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Until the stub inflates, the proxy has no binding, and the pass just clears the flags.
        if ((this.goodsDetailStub.getBinding() != null)) {
            this.goodsDetailStub.getBinding().executePendingBindings();
        }
    }

    public static ActivityWebviewGoodsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag also fails this check and throws, because equals() is called on the literal.
        if (!"layout/activity_webview_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebviewGoodsBinding(bindingComponent, view);
    }
}
