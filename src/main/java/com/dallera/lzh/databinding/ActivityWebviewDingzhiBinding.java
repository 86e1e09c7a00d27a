/*
 * Binds a layout of a title bar, a web view and a view stub under a LinearLayout root. The
 * constructor maps the views, wraps the stub in a proxy linked to this binding and schedules a
 * first pass. With no variables or observed fields, the only dirty bit is the one invalidateAll()
 * sets. Each pass clears it and runs the stub's binding once the stub has been inflated.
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

public class ActivityWebviewDingzhiBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root takes slot 0, so these ids fill slots 1 to 3 of the 4 that mapBindings() fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.viewSub, 2);
        sViewsWithIds.put(R.id.webView, 3);
    }

    public final CommonTitleBar titleBar;
    public final LinearLayout rootLayout;
    public final ViewStubProxy viewSubStub;
    public final WebView webView;
    /**
     * Nonzero means a pass is pending. The constructor replaces the initial value with 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityWebviewDingzhiBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.titleBar = (CommonTitleBar) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.viewSubStub = new ViewStubProxy((ViewStub) bindings[2]);
        // The stub is handed this binding before invalidateAll(), so the first pass can forward to it.
        this.viewSubStub.setContainingBinding(this);
        this.webView = (WebView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the word outright is enough because 0x1 is the only bit used.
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
        // The flags are read and cleared together, so an invalidate that lands during the pass
        // schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // getBinding() is null before inflation, so a pass before then only clears the flags.
        if ((this.viewSubStub.getBinding() != null)) {
            this.viewSubStub.getBinding().executePendingBindings();
        }
    }

    public static ActivityWebviewDingzhiBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // This guards the casts in the constructor: only a root tagged with this layout reaches
        // them.
        if (!"layout/activity_webview_dingzhi_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebviewDingzhiBinding(bindingComponent, view);
    }
}
