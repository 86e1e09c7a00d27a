/*
 * Binds the code-login screen layout to a CodeLoginPresenter. The constructor picks 19 views out
 * of the inflated tree, and the first executeBindings pass applies fixed sizes, margins, paddings
 * and text sizes through BaseViewModel helpers and attaches four click listeners. Each listener
 * carries a source id from 1 to 4. A click returns through _internalCallbackOnClick, which
 * forwards it to the presenter stored by setPresenter. dirtyFlags is shared by the setters and
 * executeBindings under the object lock: bit 1 marks a new presenter and bit 2 a full rebind, and
 * only bit 2 changes any view.
 */
package com.dallera.lzh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.ui.VoiceCodeView;
import com.dallera.lzh.R;
import com.dallera.lzh.presenter3.CodeLoginPresenter;
import com.dallera.lzh.ui.widget.ThirdLogin;

public class ActivityCodeLoginBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps four view ids to array slots 15 to 18 so mapBindings also returns those views, which
     * have ids but no binding expressions.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private CodeLoginPresenter presenter;
    private final ImageView arrowIcon;
    private final TextView tipText;
    public final VoiceCodeView voiceCodeView;
    public final RelativeLayout container;
    public final EditText phoneInput;
    public final EditText codeInput;
    public final TextView getCodeButton;
    private final RelativeLayout rootLayout;
    private final View lineView;
    public final LinearLayout loginButton;
    public final RelativeLayout thirdPartyLayout;
    public final ThirdLogin thirdLogin;
    public final TextView disText;
    public final TextView smsText;
    public final TextView agreementText;
    public final View divider;
    public final ImageView backButton;
    public final LinearLayout captchaLayout;
    public final TextView countdownText;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 2 before
     * any binding pass runs.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.back, 15);
        sViewsWithIds.put(R.id.ll_captcha, 16);
        sViewsWithIds.put(R.id.tv_dis, 17);
        sViewsWithIds.put(R.id.voiceCode, 18);
    }

    public ActivityCodeLoginBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observable objects this binding watches; it is 0
        // here, which is why onFieldChange can always answer false.
        super(bindingComponent, root, 0);
        // mapBindings fills 19 slots from the view tree, with the root at slot 0; each cast below
        // must match the view type at that slot.
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.container = (RelativeLayout) bindings[8];
        // Views found through a binding tag have that tag cleared, while the views at slots 15 to
        // 18, found by id, keep theirs.
        this.container.setTag(null);
        this.backButton = (ImageView) bindings[15];
        this.phoneInput = (EditText) bindings[5];
        this.phoneInput.setTag(null);
        this.codeInput = (EditText) bindings[3];
        this.codeInput.setTag(null);
        this.captchaLayout = (LinearLayout) bindings[16];
        this.getCodeButton = (TextView) bindings[10];
        this.getCodeButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tipText = (TextView) bindings[12];
        this.tipText.setTag(null);
        this.arrowIcon = (ImageView) bindings[13];
        this.arrowIcon.setTag(null);
        this.lineView = (View) bindings[6];
        this.lineView.setTag(null);
        this.loginButton = (LinearLayout) bindings[11];
        this.loginButton.setTag(null);
        this.thirdPartyLayout = (RelativeLayout) bindings[2];
        this.thirdPartyLayout.setTag(null);
        this.thirdLogin = (ThirdLogin) bindings[14];
        this.thirdLogin.setTag(null);
        this.disText = (TextView) bindings[17];
        this.smsText = (TextView) bindings[9];
        this.smsText.setTag(null);
        this.agreementText = (TextView) bindings[7];
        this.agreementText.setTag(null);
        this.divider = (View) bindings[4];
        this.divider.setTag(null);
        this.voiceCodeView = (VoiceCodeView) bindings[18];
        this.countdownText = (TextView) bindings[1];
        this.countdownText.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // The number given to each OnClickListener is the sourceId that _internalCallbackOnClick
        // switches on; the views that receive each listener are chosen in executeBindings.
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback4 = new OnClickListener(this, 4);
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback2 = new OnClickListener(this, 2);
        // Schedules the first binding pass, and that pass is the only place where listeners and
        // sizes are applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 instead of OR-ing drops a pending presenter bit, which has no effect
            // because executeBindings acts only on bit 2.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the all-ones value held before the
            // constructor finishes.
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 16 is the variable id for the presenter; any other id returns false so the caller
            // knows this layout has no such variable.
            case 16:
                setPresenter((CodeLoginPresenter) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * A null presenter is accepted and makes every click a no-op. No view reads the presenter, so
     * the rebind it requests changes nothing; the new presenter is used at the next click.
     */
    public void setPresenter(CodeLoginPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Tells callbacks registered on this binding that variable 16 changed.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared in one locked step, so a setter that runs during the
            // pass marks a fresh rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CodeLoginPresenter presenter = this.presenter;
        // bit 2: initial bind, static layout values and click listeners
        if ((dirtyFlags & 2) != 0) {
            BaseViewModel.setMarginLeft(this.container, 40);
            BaseViewModel.setMarginTop(this.container, 40);
            BaseViewModel.setHeight(this.phoneInput, 100);
            BaseViewModel.setPaddingLeft(this.phoneInput, 30);
            BaseViewModel.setHeight(this.codeInput, 100);
            BaseViewModel.setPaddingLeft(this.codeInput, 30);
            // getCodeButton receives callback 3, so a tap on it calls presenter.login().
            this.getCodeButton.setOnClickListener(this.mCallback3);
            BaseViewModel.setHeight(this.getCodeButton, 100);
            BaseViewModel.setMarginTop(this.getCodeButton, 65);
            BaseViewModel.setMarginLeftRight(this.getCodeButton, 40, 40);
            BaseViewModel.setTextSize(this.tipText, 26);
            BaseViewModel.setMarginLeft(this.arrowIcon, 10);
            BaseViewModel.setHeightAndWidth(this.lineView, 26, 2);
            // loginButton receives callback 4, which calls presenter.openLoginPage().
            this.loginButton.setOnClickListener(this.mCallback4);
            BaseViewModel.setMarginBottom(this.loginButton, 40);
            BaseViewModel.setHeightAndWidth(this.loginButton, 64, 196);
            BaseViewModel.setMarginTop(this.thirdPartyLayout, 60);
            BaseViewModel.setMarginLeftRight(this.thirdPartyLayout, 40, 40);
            BaseViewModel.setMarginBottom(this.thirdLogin, 60);
            // smsText receives callback 2, which calls presenter.openPolicy().
            this.smsText.setOnClickListener(this.mCallback2);
            // agreementText receives callback 1, which calls presenter.sendCode().
            this.agreementText.setOnClickListener(this.mCallback1);
            BaseViewModel.setMarginRight(this.agreementText, 25);
            BaseViewModel.setHeight(this.divider, 1);
            BaseViewModel.setMarginTop(this.countdownText, 129);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The presenter is read at click time, and a null presenter drops the click. For example,
        // a tap on getCodeButton arrives as sourceId 3 and, with a presenter set, ends in
        // presenter.login().
        boolean presenterJavaLangObjectNull = true;
        CodeLoginPresenter presenter;
        switch (sourceId) {
            case 1:
                presenter = this.presenter;
                if (presenter == null) {
                    presenterJavaLangObjectNull = false;
                }
                if (presenterJavaLangObjectNull) {
                    presenter.sendCode();
                }
                break;
            case 2:
                presenter = this.presenter;
                if (presenter == null) {
                    presenterJavaLangObjectNull = false;
                }
                if (presenterJavaLangObjectNull) {
                    presenter.openPolicy();
                }
                break;
            case 3:
                presenter = this.presenter;
                if (presenter == null) {
                    presenterJavaLangObjectNull = false;
                }
                if (presenterJavaLangObjectNull) {
                    presenter.login();
                }
                break;
            case 4:
                presenter = this.presenter;
                if (presenter == null) {
                    presenterJavaLangObjectNull = false;
                }
                if (presenterJavaLangObjectNull) {
                    presenter.openLoginPage();
                }
                break;
            default:
                break;
        }
    }

    public static ActivityCodeLoginBinding bind(View view, DataBindingComponent component) {
        // Accepts only a root whose tag is the layout tag for this layout; any other tag,
        // including null, throws a RuntimeException that names the tag.
        if ("layout/activity_code_login_0".equals(view.getTag())) {
            return new ActivityCodeLoginBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
