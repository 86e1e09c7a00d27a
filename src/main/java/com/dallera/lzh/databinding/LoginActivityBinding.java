/*
 * Lays out the login screen by applying fixed sizes, paddings and margins to its views, and wires
 * three text views to a login presenter. The only variable is the presenter (bit 0x1); no object
 * is observed, so onFieldChange always returns false. All sizing and listener setup sits behind
 * bit 0x2, which only invalidateAll sets. That setup therefore runs on the first pass and after
 * each full invalidation, but not after setHandler. The three listeners share one callback and are
 * told apart by the source id given at construction, and each branch reads the current presenter
 * at tap time.
 */
package com.dallera.lzh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.ui.widget.ThirdLogin;

public class LoginActivityBinding extends ViewDataBinding implements OnClickListener.Listener {
  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray viewsWithIds = null;

  /**
   * Bit 0x1 marks a new handler and 0x2 a full refresh; the constructor's invalidateAll replaces
   * the starting -1 with 0x2.
   */
  private long dirtyFlags = -1L;
  public final RelativeLayout topLayout;
  public final ImageView logo;
  public final EditText phoneInput;
  public final EditText passwordInput;
  public final RelativeLayout passwordLayout;
  private final RelativeLayout container;
  public final CheckBox rememberCheckBox;
  public final ThirdLogin thirdLogin;
  public final TextView hintText;
  public final TextView forgetPasswordText;
  public final TextView registerText;
  public final TextView loginButton;
  public final View divider;
  public final TextView agreementText;
  public LoginActivityBinding(DataBindingComponent bindingComponent, View root) {
    // The third argument 0 means there are no observed slots, which matches an onFieldChange that
    // never reports a change.
    super(bindingComponent, root, 0);
    // Fourteen entries, indices 0 to 13. viewsWithIds is null, so every view here is found by its
    // binding tag, and each tag is cleared after lookup.
    final Object[] bindings = mapBindings(bindingComponent, root, 14, includes, viewsWithIds);
    this.topLayout = (RelativeLayout) bindings[8];
    this.topLayout.setTag(null);
    this.logo = (ImageView) bindings[1];
    this.logo.setTag(null);
    this.phoneInput = (EditText) bindings[6];
    this.phoneInput.setTag(null);
    this.passwordInput = (EditText) bindings[4];
    this.passwordInput.setTag(null);
    this.passwordLayout = (RelativeLayout) bindings[3];
    this.passwordLayout.setTag(null);
    this.container = (RelativeLayout) bindings[0];
    this.container.setTag(null);
    this.rememberCheckBox = (CheckBox) bindings[7];
    this.rememberCheckBox.setTag(null);
    this.thirdLogin = (ThirdLogin) bindings[13];
    this.thirdLogin.setTag(null);
    this.hintText = (TextView) bindings[9];
    this.hintText.setTag(null);
    this.forgetPasswordText = (TextView) bindings[10];
    this.forgetPasswordText.setTag(null);
    this.registerText = (TextView) bindings[11];
    this.registerText.setTag(null);
    this.loginButton = (TextView) bindings[12];
    this.loginButton.setTag(null);
    this.divider = (View) bindings[5];
    this.divider.setTag(null);
    this.agreementText = (TextView) bindings[2];
    this.agreementText.setTag(null);
    setRootTag(root);
    // The numbers 1 to 3 are the source ids that _internalCallbackOnClick switches on to pick the
    // presenter method.
    this.mRegisterClickListener = new OnClickListener(this, 2);
    this.mForgetPasswordClickListener = new OnClickListener(this, 1);
    this.mLoginClickListener = new OnClickListener(this, 3);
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
    switch (variableId) {
      case 16 :
        setHandler((com.dallera.lzh.presenter3.LoginPresenter) variable);
        break;
      default:
        variableSet = false;
        break;
    }
    return variableSet;
  }

  /**
   * Storing the handler touches no view, since executeBindings never tests bit 0x1; the listeners
   * read mHandler when clicked.
   */
  public void setHandler(com.dallera.lzh.presenter3.LoginPresenter handler) {
    this.mHandler = handler;
    synchronized(this) {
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
    // Copy and clear the flags under the lock so that bits set while this pass runs are kept for a
    // later one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.dallera.lzh.presenter3.LoginPresenter handler = mHandler;

    // Every call in this block passes constant numbers, so its effect depends only on whether a
    // full refresh was requested.
    if ((dirtyFlags & 0x2L) != 0) {

        BaseViewModel.setMarginLeft(this.topLayout, 40);
        BaseViewModel.setPadding(this.logo, 36);
        BaseViewModel.setPaddingLeft(this.phoneInput, 30);
        // Applies a height of 100 and a width of 550 to the phone input.
        BaseViewModel.setHeightAndWidth(this.phoneInput, 100, 550);
        BaseViewModel.setHeight(this.passwordInput, 100);
        BaseViewModel.setPaddingLeft(this.passwordInput, 30);
        BaseViewModel.setMarginTop(this.passwordLayout, 60);
        BaseViewModel.setMarginLeftRight(this.passwordLayout, 40, 40);
        BaseViewModel.setMarginRight(this.rememberCheckBox, 25);
        BaseViewModel.setMarginTop(this.rememberCheckBox, 32);
        BaseViewModel.setMarginBottom(this.thirdLogin, 60);
        BaseViewModel.setMarginTop(this.hintText, 40);
        BaseViewModel.setMarginTop(this.forgetPasswordText, 40);
      // Listeners are attached only here, so a click that comes before the first rebind reaches no
      // listener.
      this.forgetPasswordText.setOnClickListener(mForgetPasswordClickListener);
      BaseViewModel.setMarginRight(this.registerText, 40);
      this.registerText.setOnClickListener(mRegisterClickListener);
      BaseViewModel.setHeight(this.loginButton, 100);
        BaseViewModel.setMarginTop(this.loginButton, 65);
      this.loginButton.setOnClickListener(mLoginClickListener);
      BaseViewModel.setMarginLeftRight(this.loginButton, 40, 40);
        BaseViewModel.setHeight(this.divider, 1);
        BaseViewModel.setMarginTop(this.agreementText, 129);
    }
  }
  // Listener Stub Implementations

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    switch(sourceId) {
      // Each branch repeats the null check, because a tap can arrive before setHandler is called
      // or after the handler has been set back to null.
      case 1: {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        com.dallera.lzh.presenter3.LoginPresenter handler = mHandler;

        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
          handler.openPolicy();
        }
        break;
      }
      case 2: {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        com.dallera.lzh.presenter3.LoginPresenter handler = mHandler;

        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
          handler.openFindPassword();
        }
        break;
      }
      case 3: {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        com.dallera.lzh.presenter3.LoginPresenter handler = mHandler;

        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
          handler.onLoginClick();
        }
        break;
      }
    }
  }
  private final View.OnClickListener mForgetPasswordClickListener;
  private final View.OnClickListener mLoginClickListener;
  private final View.OnClickListener mRegisterClickListener;
  private com.dallera.lzh.presenter3.LoginPresenter mHandler;

  public static LoginActivityBinding bind(View view, DataBindingComponent bindingComponent) {
    if (!"layout/activity_login_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new LoginActivityBinding(bindingComponent, view);
  }
}
