/*
 * Binds a layout of a title bar, a web view and a view stub under a LinearLayout root. It declares
 * no variables and observes nothing, so invalidateAll() only sets one bit and asks for a rebind. A
 * pass clears the flags and, once the stub has been inflated, runs the stub's binding. Instances
 * come from bind(), which first checks the root's layout tag.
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

public class ActivityWebviewBusinessCoopBinding extends ViewDataBinding {

    /**
     * Null because this layout declares no includes.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, so these ids fill slots 1 to 3, which is why mapBindings() is asked
        // for 4 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.viewSub, 2);
        sViewsWithIds.put(R.id.webView, 3);
    }

    public final CommonTitleBar titleBar;
    public final LinearLayout rootLayout;
    public final ViewStubProxy viewSubStub;
    public final WebView webView;
    private long mDirtyFlags = -1L;

    public ActivityWebviewBusinessCoopBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.titleBar = (CommonTitleBar) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.viewSubStub = new ViewStubProxy((ViewStub) bindings[2]);
        // Giving the stub this binding as its container lets it be rebound from executeBindings().
        this.viewSubStub.setContainingBinding(this);
        this.webView = (WebView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // There is only one bit, so the flags are set outright rather than ORed.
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
        // The flags are swapped out under the lock so that an invalidate during the pass is not
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The proxy has no binding until the stub inflates, so this is skipped until then.
        if ((this.viewSubStub.getBinding() != null)) {
            this.viewSubStub.getBinding().executePendingBindings();
        }
    }

    public static ActivityWebviewBusinessCoopBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag check makes the constructor's slot casts apply only to this layout's views.
        if (!"layout/activity_webview_business_coop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebviewBusinessCoopBinding(bindingComponent, view);
    }
}
