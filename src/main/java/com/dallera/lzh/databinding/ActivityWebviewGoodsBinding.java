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
 * Goods page layout with a stub for the detail title, a title bar and a web view.
 */
public class ActivityWebviewGoodsBinding extends o {

    private static final o.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Title bar in slot 1, detail stub in 2 and web view in 3, behind the root at 0.
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.goodsDetailTitle, 2);
        sViewsWithIds.put(R.id.webView, 3);
    }

    public final p goodsDetailStub;
    public final CommonTitleBar titleBar;
    public final LinearLayout rootLayout;
    public final WebView webView;
    private long mDirtyFlags = -1L;

    public ActivityWebviewGoodsBinding(d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = a(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.goodsDetailStub = new p((ViewStub) bindings[2]);
        // The stub gets this binding so its inflated layout is rebound with this one.
        this.goodsDetailStub.a(this);
        this.titleBar = (CommonTitleBar) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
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
        // The detail stub's binding is null until it is inflated, so the forward is skipped.
        if ((this.goodsDetailStub.c() != null)) {
            this.goodsDetailStub.c().a();
        }
    }

    public static ActivityWebviewGoodsBinding bind(View view, android.databinding.d_2 bindingComponent) {
        // Only a view tagged with this layout name is bound; others throw.
        if (!"layout/activity_webview_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebviewGoodsBinding(bindingComponent, view);
    }
}
