/*
 * Drives the phone-and-password login screen held by LoginActivity's binding. The constructor
 * attaches one TextWatcher to both input fields, so each edit re-checks both values and enables
 * the login button only for a valid phone number and a non-empty password. It also wires the
 * show-password checkbox and sets up the third-party login view. onLoginClick repeats the same
 * checks with toast messages, then shows loading and passes the credentials to
 * AccountManager.login with the third-party view's callback. The other handlers open the password
 * recovery page and the policy page.
 */
package com.dallera.lzh.presenter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dallera.lzh.net.NetConfig;
import com.dallera.lzh.AccountManager;
import com.dallera.lzh.R;
import com.dallera.lzh.binding.LoginBinding;
import com.dallera.lzh.ui2.activity.FindPwActivity;
import com.dallera.lzh.ui2.activity.LoginActivity;
import com.dallera.lzh.ui2.activity.WebViewActivity;
import com.dallera.lzh.helper.LinkNavigator;

public class LoginPresenter
{
    /**
     * Every access to the binding casts activity.binding to LoginBinding.
     */
    private LoginActivity activity;

    public LoginPresenter(LoginActivity activity)
    {
        this.activity = activity;
        bindInputWatchers();
        bindCheckAndThirdLogin();
    }

    /**
     * Both conditions must hold: a valid phone with an empty password leaves the button disabled.
     */
    private void updateLoginButton(String credential, String password, TextView loginButton)
    {
        if (activity == null || activity.binding == null) return;

        if (com.talrelin.fastandroiddev3.base.util.CheckUtils.isPhone(credential) && !com.talrelin.fastandroiddev3.base.util.StringUtils.isEmpty(password))
        {
            setLoginButton(loginButton, true);
        }
        else
        {
            setLoginButton(loginButton, false);
        }
    }

    private void setLoginButton(TextView button, boolean enable)
    {
        // Background and clickability change together, so the button's look always matches whether
        // it takes taps.
        if (enable)
        {
            button.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.radius_ce0410));
            button.setClickable(true);
        }
        else
        {
            button.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.radius_e7e7e7));
            button.setClickable(false);
        }
    }

    private boolean isLoginViewMissing()
    {
        // Setup runs this check, and each callback runs it again before touching the fields,
        // because the callbacks fire later.
        return activity == null
                || activity.binding == null
                || ((LoginBinding) activity.binding).phoneEdit == null
                || ((LoginBinding) activity.binding).passwordEdit == null;
    }

    private void bindInputWatchers()
    {
        if (isLoginViewMissing()) return;

        // Only afterTextChanged does any work, and it reads both fields every time, whichever one
        // changed.
        TextWatcher watcher = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (isLoginViewMissing()) return;
                updateLoginButton(com.talrelin.fastandroiddev3.base.util.ActivityCloser.getText(((LoginBinding) activity.binding).phoneEdit),
                        com.talrelin.fastandroiddev3.base.util.ActivityCloser.getText(((LoginBinding) activity.binding).passwordEdit),
                        ((LoginBinding) activity.binding).loginButton);
            }
        };

        ((LoginBinding) activity.binding).phoneEdit.addTextChangedListener(watcher);
        ((LoginBinding) activity.binding).passwordEdit.addTextChangedListener(watcher);
    }

    private void bindCheckAndThirdLogin()
    {
        if (isLoginViewMissing()) return;

        ((LoginBinding) activity.binding).showPasswordCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isLoginViewMissing()) return;
                // Passes the new checked state and the password field to setPasswordVisible on
                // every toggle.
                com.talrelin.fastandroiddev3.base.util.ActivityCloser.setPasswordVisible(isChecked, ((LoginBinding) activity.binding).passwordEdit);
            }
        });
        ((LoginBinding) activity.binding).thirdLogin.setup(activity, activity.getPageName(), false);
    }

    public void onLoginClick()
    {
        // thirdLogin must also be present, because its loginCallback receives the login result.
        if (isLoginViewMissing() || ((LoginBinding) activity.binding).thirdLogin == null) return;

        String phone = ((LoginBinding) activity.binding).phoneEdit.getText().toString();
        String password = ((LoginBinding) activity.binding).passwordEdit.getText().toString();

        // The phone is checked before the password, so a bad phone with an empty password shows
        // only the phone message.
        if (!com.talrelin.fastandroiddev3.base.util.CheckUtils.isPhone(phone))
        {
            com.dallera.lzh.utils.ToastUtil.show("手机号格式错误！");
            return;
        }
        if (com.talrelin.fastandroiddev3.base.util.StringUtils.isEmpty(password))
        {
            com.dallera.lzh.utils.ToastUtil.show("密码不能为空!");
            return;
        }

        // Loading is shown only after both checks pass.
        activity.showLoading();
        AccountManager.login(phone, password, ((LoginBinding) activity.binding).thirdLogin.loginCallback);
    }

    public void onForgotPasswordClick()
    {

        // Opens password recovery with a null bundle.
        LinkNavigator.startActivityWithAnim(activity, FindPwActivity.class, null);

    }

    public void onPolicyClick()
    {
        Bundle bundle = new Bundle();
        // The policy URL is built from NetConfig.host(), not the H5 host used for flow pages.
        bundle.putString("url", NetConfig.host() + "/assets/templates/policy.html");
        LinkNavigator.startActivityWithAnim(activity, WebViewActivity.class, bundle);
    }
}
