/*
 * Drives the phone-and-password login screen. The constructor attaches one shared text watcher to
 * both inputs, so any edit re-reads both and enables the login button only for a number that
 * passes CheckUtils.isMobile with a non-empty password. The checkbox toggles password visibility,
 * and setting up thirdLogin in the same step supplies the callback that onLoginClick later hands
 * to UserManager.loginWithPhone. The listeners and onLoginClick first check that the activity, its
 * binding and both inputs exist.
 */
package com.dallera.lzh.presenter3;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.dallera.lzh.utils.ToastUtil;
import com.talrelin.fastandroiddev3.base.util.ActivityCloser;
import com.talrelin.fastandroiddev3.base.util.CheckUtils;
import com.dallera.common.config.UrlUtils;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.databinding.LoginActivityBinding;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.ui2.activity.FindPwActivity;
import com.dallera.lzh.ui2.activity.LoginActivity;
import com.dallera.lzh.ui2.activity.WebViewActivity;

public class LoginPresenter {

	private LoginActivity activity;

	public LoginPresenter(LoginActivity activity){
		this.activity = activity;
		bindTextWatchers();
		bindCheckbox();
	}

	private void updateButtonState(String phone, String password, TextView button){
		if (activity == null || activity.binding == null) {
			return;
		}

		// Background and clickability change together, so a disabled-looking button cannot be
		// tapped.
		if(CheckUtils.isMobile(phone) && !StringUtils.isEmpty(password)){
			button.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.radius_ce0410));
			button.setClickable(true);
		}else{
			button.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.radius_e7e7e7));
			button.setClickable(false);
		}
	}

	private boolean isUnavailable() {
		return activity == null || activity.binding == null || getBinding().phoneInput == null || getBinding().passwordInput == null;
	}

	private LoginActivityBinding getBinding() {
		return (LoginActivityBinding) activity.binding;
	}

	private void bindTextWatchers() {
		if (isUnavailable()) {
			return;
		}

		TextWatcher watcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (isUnavailable()) {
					return;
				}

				// Reads both fields on each change, so editing either one re-evaluates the pair.
				updateButtonState(ActivityCloser.getText(getBinding().phoneInput), ActivityCloser.getText(getBinding().passwordInput), getBinding().loginButton);
			}
		};
		getBinding().phoneInput.addTextChangedListener(watcher);
		getBinding().passwordInput.addTextChangedListener(watcher);
	}

	private void bindCheckbox() {
		if (isUnavailable()) {
			return;
		}

		getBinding().rememberCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isUnavailable()) {
					return;
				}

				// Passes the checked state straight through as the password's visibility.
				ActivityCloser.setPasswordVisible(isChecked, getBinding().passwordInput);
			}
		});

		// Must run before onLoginClick, which uses thirdLogin.loginCallback to receive the login
		// result.
		getBinding().thirdLogin.setup(activity, activity.getLoadingDialog(), false);
	}

	public void onLoginClick() {
		if (isUnavailable() || getBinding().thirdLogin == null) {
			return;
		}

		String phone = getBinding().phoneInput.getText().toString();
		String webpwd = getBinding().passwordInput.getText().toString();
		// Repeats the button rule, reporting a bad phone number before an empty password.
		if(!CheckUtils.isMobile(phone)){
			ToastUtil.show("手机号格式错误！");
			return;
		}else if(StringUtils.isEmpty(webpwd)){
			ToastUtil.show("密码不能为空!");
			return;
		}

		// The loading indicator is shown before the asynchronous login starts; the result arrives
		// through the callback owned by thirdLogin.
		activity.showLoading();
		UserManager.loginWithPhone(phone, webpwd, getBinding().thirdLogin.loginCallback);
	}

	public void openFindPassword() {
		LinkNavigator.startActivityWithAnim(activity, FindPwActivity.class, null);
	}

	public void openPolicy() {
		Bundle bundle = new Bundle();
		bundle.putString("url", UrlUtils.getBaseUrl()+"/assets/templates/policy.html");
		LinkNavigator.startActivityWithAnim(activity, WebViewActivity.class, bundle);
	}
}
