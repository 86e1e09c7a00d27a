/*
 * Binds a layout of a title bar, a contact button, a divider line and a web view under an
 * AutoRelativeLayout root. It has no variables, observed fields, stubs or includes, so a binding
 * pass only clears the dirty flags. The constructor's invalidateAll() therefore schedules one pass
 * that changes no views. bind() checks the root's layout tag before construction.
 */
package com.dallera.lzh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.talrelin.fastandroiddev3.ui.CommonTitleBar;
import com.dallera.lzh.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class ActivityWebviewCommonQuestionBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The ids fill slots 1 to 4, and slot 0 is the root, hence the 5 slots in mapBindings().
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.contactKeFu, 2);
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.webView, 4);
    }

    public final Button contactButton;
    public final View line;
    private final AutoRelativeLayout rootLayout;
    public final CommonTitleBar titleBar;
    public final WebView webView;
    private long mDirtyFlags = -1L;

    public ActivityWebviewCommonQuestionBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, which is consistent with onFieldChange() always returning
        // false.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.contactButton = (Button) bindings[2];
        this.line = (View) bindings[3];
        this.rootLayout = (AutoRelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.titleBar = (CommonTitleBar) bindings[1];
        this.webView = (WebView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // A pass does nothing else, so hasPendingBindings() returns false from the first pass
        // until the next invalidateAll().
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityWebviewCommonQuestionBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is missing or belongs to another layout throws here.
        if (!"layout/activity_webview_common_question_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebviewCommonQuestionBinding(bindingComponent, view);
    }
}
