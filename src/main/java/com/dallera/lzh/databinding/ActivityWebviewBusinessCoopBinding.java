package com.dallera.lzh.databinding;

import android.databinding.d_2;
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
 * Business page layout: title bar, view stub and web view, with no variables to bind.
 */
public class ActivityWebviewBusinessCoopBinding extends o {

    private static final o.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 3; slot 0 is the root, giving four bindings.
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.viewSub, 2);
        sViewsWithIds.put(R.id.webView, 3);
    }

    public final CommonTitleBar titleBar;
    public final LinearLayout rootLayout;
    public final p viewSubStub;
    public final WebView webView;
    private long mDirtyFlags = -1L;

    public ActivityWebviewBusinessCoopBinding(d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = a(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.titleBar = (CommonTitleBar) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.viewSubStub = new p((ViewStub) bindings[2]);
        // Giving the stub this binding as its container lets it be rebound from c().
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
    public boolean a(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void c() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The stub's binding exists only after inflation; until then nothing is forwarded.
        if ((this.viewSubStub.c() != null)) {
            this.viewSubStub.c().a();
        }
    }

    public static ActivityWebviewBusinessCoopBinding bind(View view, android.databinding.d_2 bindingComponent) {
        // A view with any other tag throws before the constructor reads its children.
        if (!"layout/activity_webview_business_coop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebviewBusinessCoopBinding(bindingComponent, view);
    }
}
