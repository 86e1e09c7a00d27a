/*
 * Binds a layout holding a title bar and a web view, and exposes both as public fields for the
 * activity to drive directly. The constructor maps the views from the root and then marks the
 * binding dirty so a rebind is scheduled. executeBindings only clears that flag, because no
 * variables are bound and setVariable rejects every id.
 */
package com.dallera.lzh.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.talrelin.fastandroiddev3.ui.CommonTitleBar;
import com.dallera.lzh.R;

public class ActivityWebviewBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.webView, 2);
    }

    public final CommonTitleBar titleBar;
    public final WebView webView;
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ActivityWebviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has three slots: slot 0 is the root, and slots 1 and 2 come from the id table
        // filled in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar = (CommonTitleBar) bindings[1];
        this.webView = (WebView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only dirty bit this binding uses.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags under the lock makes hasPendingBindings report false
            // once this pass has started.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ;
    }

    public static ActivityWebviewBinding bind(View root, DataBindingComponent bindingComponent) {
        // A root whose tag is null or differs from this layout's tag fails with a RuntimeException
        // naming the tag it found.
        if (!"layout/activity_webview_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ActivityWebviewBinding(bindingComponent, root);
    }
}
