/*
 * Binds the find-password screen. The constructor collects thirteen views, most by the layout's
 * binding tags and the captcha row and voice-code view by id, then creates two click listeners
 * that route back into this binding. A FindPwPresenter comes in through setVariable(16) or
 * setPresenter(), and the first executeBindings() pass after invalidateAll() applies fixed
 * heights, margins and paddings through BaseViewModel and attaches the listeners. Clicks are
 * resolved in _internalCallbackOnClick(), which reads the presenter at click time, so the
 * presenter can be set before or after the views are bound.
 */
package com.dallera.lzh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.ui.VoiceCodeView;
import com.dallera.lzh.R;
import com.dallera.lzh.presenter3.FindPwPresenter;

public class ActivityFindPwBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final TextView sendButton;
    public final EditText phoneInput;
    public final EditText codeInput;
    public final EditText passwordInput;
    public final View divider1;
    public final LinearLayout captchaLayout;
    private final View divider2;
    public final CheckBox showPasswordCheck;
    public final TextView loginLink;
    public final View divider3;
    public final VoiceCodeView voiceCodeView;
    private FindPwPresenter presenter;
    /**
     * Bit 0x1 marks a presenter change and bit 0x2 the layout pass; -1 keeps hasPendingBindings()
     * true until the constructor resets it.
     */
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;
    public final RelativeLayout contentLayout;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener firstClickListener;

    public ActivityFindPwBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Index 0 is the root; the size 13 has to exceed the highest index, 12, read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, includes, viewsWithIds);
        this.sendButton = (TextView) bindings[10];
        this.sendButton.setTag(null);
        this.phoneInput = (EditText) bindings[4];
        this.phoneInput.setTag(null);
        this.codeInput = (EditText) bindings[8];
        this.codeInput.setTag(null);
        this.passwordInput = (EditText) bindings[2];
        this.passwordInput.setTag(null);
        this.divider1 = (View) bindings[7];
        this.divider1.setTag(null);
        this.captchaLayout = (LinearLayout) bindings[11];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider2 = (View) bindings[5];
        this.divider2.setTag(null);
        this.showPasswordCheck = (CheckBox) bindings[9];
        this.showPasswordCheck.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.loginLink = (TextView) bindings[6];
        this.loginLink.setTag(null);
        this.divider3 = (View) bindings[3];
        this.divider3.setTag(null);
        this.voiceCodeView = (VoiceCodeView) bindings[12];
        setRootTag(root);
        // Id 2 goes to the send button and id 1 to the login link; _internalCallbackOnClick() sorts clicks by these ids.
        this.secondClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.firstClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.invalidateAll();
    }

    static {
        // Only these two views are found by id; indexes 1 to 10 come from binding tags in the
        // layout, and those views have their tags cleared once they are found.
        viewsWithIds.put(R.id.ll_captcha, 11);
        viewsWithIds.put(R.id.voiceCode, 12);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit executeBindings() acts on, so every full invalidation re-applies
            // the sizes and the listeners.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 16:
                // The cast throws ClassCastException if anything but a FindPwPresenter or null is
                // passed under id 16.
                setPresenter((FindPwPresenter) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x1 and requests a rebind, but executeBindings() reads nothing under that bit; the
     * new presenter takes effect because the click callbacks fetch this.presenter when they fire.
     */
    public void setPresenter(FindPwPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Example: after the constructor the flags are 0x2, and setPresenter() makes them 0x3;
        // this pass copies 0x3, resets the field to 0 and runs the layout block. A later
        // setPresenter() leaves only 0x1, so the block is skipped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FindPwPresenter presenter = this.presenter;
        // static layout values, applied only on the first binding pass
        if ((dirtyFlags & 0x2L) != 0) {
            // The numbers are passed unchanged to BaseViewModel helpers, which decide what unit
            // they are in.
            BaseViewModel.setHeight(this.sendButton, 100);
            BaseViewModel.setMarginTop(this.sendButton, 106);
            this.sendButton.setOnClickListener(this.secondClickListener);
            BaseViewModel.setMarginLeftRight(this.sendButton, 40, 40);
            BaseViewModel.setHeight(this.phoneInput, 100);
            BaseViewModel.setPaddingLeft(this.phoneInput, 30);
            BaseViewModel.setPaddingLeft(this.codeInput, 30);
            BaseViewModel.setHeightAndWidth(this.codeInput, 100, 550);
            BaseViewModel.setHeight(this.passwordInput, 100);
            BaseViewModel.setPaddingLeft(this.passwordInput, 30);
            BaseViewModel.setHeight(this.divider1, 1);
            BaseViewModel.setHeightAndWidth(this.divider2, 26, 2);
            BaseViewModel.setMarginRight(this.showPasswordCheck, 25);
            BaseViewModel.setMarginTop(this.showPasswordCheck, 132);
            BaseViewModel.setMarginTop(this.contentLayout, 190);
            BaseViewModel.setMarginLeftRight(this.contentLayout, 40, 40);
            BaseViewModel.setMarginRight(this.loginLink, 25);
            this.loginLink.setOnClickListener(this.firstClickListener);
            BaseViewModel.setHeight(this.divider3, 1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int view, View clickedView) {
        FindPwPresenter presenter;
        // A null presenter turns either click into a no-op, and any id other than 1 or 2 falls
        // through with no action.
        switch (view) {
            case 1:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.sendCaptcha();
                }
                break;
            case 2:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.validateAndSubmit();
                }
                break;
        }
    }

    public static ActivityFindPwBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, or none, throws.
        if (!"layout/activity_find_pw_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFindPwBinding(bindingComponent, view);
    }
}
