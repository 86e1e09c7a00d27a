package com.dallera.lzh.databinding;

import android.databinding.o;
import android.databinding.p;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.talrelin.fastandroiddev3.ui.CommonTitleBar;
import com.dallera.lzh.R;

/**
 * Holds the title bar, a view stub and a web view for this layout. It has no variables, so a
 * rebind only forwards to the inflated stub.
 */
public class WebviewApplyAfterSaleBinding extends o {

    private static final o.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers are slots in the bindings array; slot 0 is the root, so the count passed
        // below is 4.
        sViewsWithIds.put(R.id.title_layout , 1);
        sViewsWithIds.put(R.id.viewSub , 2);
        sViewsWithIds.put(R.id.webView , 3);
    }

    public final CommonTitleBar titleBar;
    public final LinearLayout rootLayout;
    public final p viewSubStub;
    public final WebView webView;
    private long mDirtyFlags = -1L;

    public WebviewApplyAfterSaleBinding(android.databinding.d_2 bindingComponent , View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = a(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.titleBar = (CommonTitleBar) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        // The stub is wrapped and given this binding so its inflated layout can be rebound from
        // here.
        this.viewSubStub = new p((ViewStub) bindings[2]);
        this.viewSubStub.a(this);
        this.webView = (WebView) bindings[3];
        a(root);
        d();
    }

    @Override
    public void d() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        h();
    }

    @Override
    public boolean e() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean a(int variableId , Object variable) {
        return false;
    }

    @Override
    protected boolean a(int localFieldId, Object object , int fieldId) {
        return false;
    }

    @Override
    protected void c() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The stub has a binding only after it is inflated; before that there is nothing to
        // forward.
        if ((this.viewSubStub.c() != null)) {
            this.viewSubStub.c().a();
        }
    }

    public static WebviewApplyAfterSaleBinding bind(View view, android.databinding.d_2 bindingComponent) {
        // Only a view tagged with this layout's name is accepted; any other tag throws.
        if (!"layout/webview_apply_after_sale_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WebviewApplyAfterSaleBinding(bindingComponent, view);
    }
}
