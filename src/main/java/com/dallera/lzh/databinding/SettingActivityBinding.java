/*
 * Binds the settings screen. Four clickable views each get their own click listener, and the
 * listener's id picks one SettingPresenter action inside _internalCallbackOnClick. setHandler sets
 * the only variable: it stores the presenter and asks for a rebind, but no view takes data from
 * it, so the presenter matters only when a row is tapped. The listeners are attached in the first
 * executeBindings pass, which runs after the constructor calls invalidateAll.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallera.lzh.R;
import com.dallera.lzh.presenter3.SettingPresenter;
import com.dallera.lzh.ui.widget.ToggleButton;

public class SettingActivityBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    /**
     * Bits: 0x1 means the handler changed and 0x2 is full invalidation. The starting -1 becomes
     * 0x2 in the constructor.
     */
    private long dirtyFlags = -1L;
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 7 (push toggle, version text, cache size text) are found by id. The other views
     * come from binding tags, and only those have setTag(null) applied.
     */
    private static final SparseIntArray sViewsWithIds;
    static  {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_push, 5);
        sViewsWithIds.put(R.id.tv_version, 6);
        sViewsWithIds.put(R.id.tv_cache_size, 7);
    }
    
    public final RelativeLayout aboutRow;
    private final View.OnClickListener feedbackClickListener;
    public final RelativeLayout cacheRow;
    private final View.OnClickListener aboutClickListener;
    public final TextView cacheSizeText;
    public final RelativeLayout feedbackRow;
    private final View.OnClickListener clearCacheClickListener;
    public final TextView versionText;
    private SettingPresenter handler;
    public final ToggleButton pushToggle;
    private final LinearLayout rootLayout;
    public final TextView logoutText;
    private final View.OnClickListener logoutClickListener;
    
    public SettingActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: 0 is the root layout, 1 the feedback row, 2 the cache row, 3 the about row,
        // 4 the logout text, and 5 to 7 come from sViewsWithIds.
        final Object[] os = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.aboutRow = (RelativeLayout)os[3];
        this.aboutRow.setTag(null);
        this.feedbackRow = (RelativeLayout)os[1];
        this.feedbackRow.setTag(null);
        this.cacheRow = (RelativeLayout)os[2];
        this.cacheRow.setTag(null);
        this.rootLayout = (LinearLayout)os[0];
        this.rootLayout.setTag(null);
        this.pushToggle = (ToggleButton)os[5];
        this.cacheSizeText = (TextView)os[7];
        this.logoutText = (TextView)os[4];
        this.logoutText.setTag(null);
        this.versionText = (TextView)os[6];
        setRootTag(root);
        // Listener ids 1 (feedback), 2 (clear cache), 3 (about) and 4 (logout) must match the
        // cases in _internalCallbackOnClick. If an id does not match, a tap calls the wrong action
        // or none.
        this.aboutClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.clearCacheClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.feedbackClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.logoutClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        // This runs last so that the pass which attaches the listeners finds all four listener
        // fields assigned.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 16 is accepted, and any other id returns false. A value for 16 that is not a
        // SettingPresenter fails the cast with ClassCastException.
        switch (variableId) {
            case 16 :
                setHandler((com.dallera.lzh.presenter3.SettingPresenter) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    
    public void setHandler(SettingPresenter Handler) {
        this.handler = Handler;
        synchronized(this) {
            // Bit 0x1 requests a rebind pass that touches no view, since executeBindings acts only
            // on 0x2. The new presenter is seen at the next tap.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock shared with setHandler, so a handler set
        // during this pass leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.dallera.lzh.presenter3.SettingPresenter handler = this.handler;
        // Listeners are attached only on full invalidation. They read the handler when tapped, so
        // replacing the presenter needs no reattach.
        if ((dirtyFlags & 0x2L) != 0) {
            this.aboutRow.setOnClickListener(this.aboutClickListener);
            this.feedbackRow.setOnClickListener(this.feedbackClickListener);
            this.cacheRow.setOnClickListener(this.clearCacheClickListener);
            this.logoutText.setOnClickListener(this.logoutClickListener);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int __internalMethodId_1, View view) {
        // Each case reads the handler field again and skips the call when it is null, so taps
        // before setHandler are dropped. An id outside 1 to 4 matches no case and does nothing.
        switch(__internalMethodId_1) {
            case 1: {
                com.dallera.lzh.presenter3.SettingPresenter handler = this.handler;
                boolean handlerJavaLangObjectNull = (handler) != (null);

                if (handlerJavaLangObjectNull) {
                    handler.openFeedback();
                }
                break;
            }
            case 2: {
                com.dallera.lzh.presenter3.SettingPresenter handler = this.handler;
                boolean handlerJavaLangObjectNull = (handler) != (null);

                if (handlerJavaLangObjectNull) {
                    handler.clearCache();
                }
                break;
            }
            case 3: {
                com.dallera.lzh.presenter3.SettingPresenter handler = this.handler;
                boolean handlerJavaLangObjectNull = (handler) != (null);

                if (handlerJavaLangObjectNull) {
                    handler.openAboutUs();
                }
                break;
            }
            case 4: {
                com.dallera.lzh.presenter3.SettingPresenter handler = this.handler;
                boolean handlerJavaLangObjectNull = (handler) != (null);

                if (handlerJavaLangObjectNull) {
                    handler.logout();
                }
                break;
            }
        }
    }
    public static SettingActivityBinding bindView(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view that does not carry this settings layout's marker tag is rejected with a
        // RuntimeException that shows the tag found.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingActivityBinding(bindingComponent, view);
    }
}
