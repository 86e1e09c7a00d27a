/*
 * Drives a phone-and-captcha login screen: it watches the phone and code inputs to enable the
 * login button, requests a signed captcha, runs a 60-second resend countdown on a Handler and
 * submits the login. The send time is stored under "code_login_time", so a recreated screen
 * resumes the remaining countdown through restoreCountdown. Network callbacks all end in
 * onSendCodeResponse or onLoginResponse, which check isViewDetached again because release() clears
 * the activity while requests may still be running. release() is expected when the screen goes
 * away: it stops the countdown and reports an error to UserManager listeners unless a login
 * succeeded.
 */
package com.dallera.lzh.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.alipay.sdk.pay.demo.SignUtils;
import com.talrelin.fastandroiddev.common.DataCallback;
import com.talrelin.fastandroiddev.storage.SpUtil;
import com.talrelin.fastandroiddev3.base.util.ActivityCloser;
import com.talrelin.fastandroiddev3.base.util.BaseAsyncTask;
import com.talrelin.fastandroiddev3.base.util.JsonUtils;
import com.talrelin.fastandroiddev3.base.util.CheckUtils;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.talrelin.fastandroiddev3.base.util.TimeUtil;
import com.dallera.lzh.utils.ToastUtil;
import com.talrelin.fastandroiddev3.manager.ActivityUtil;
import com.dallera.common.bean.UserInfo;
import com.dallera.common.jni.JniUtils;
import com.dallera.common.contentprovider.PreferenceStore;
import com.dallera.lzh.net.ApiResponse;
import com.dallera.lzh.net.NetConfig;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.api.ThirdLoginApi;
import com.dallera.lzh.net.UserApi;
import com.dallera.lzh.bean.UserExtraInfo;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.service.InitService;
import com.dallera.lzh.ui2.activity.CodeLoginActivity;
import com.dallera.lzh.ui2.activity.LoginActivity;
import com.dallera.lzh.ui2.activity.WebViewActivity;
import com.dallera.lzh.utils.ResUtil;

public class CodeLoginPresenter {

    /**
     * Seconds left before resend is allowed again; countdownTask lowers it by one on each tick.
     */
    private int countdown;
    /**
     * Set only after a successful login; release() reads it to decide whether to report an
     * abandoned login.
     */
    private boolean loggedIn;
    private Handler handler;
    /**
     * Set to null by release(), which turns later callbacks into no-ops through isViewDetached.
     */
    private CodeLoginActivity activity;

    /**
     * Each setup step checks isViewDetached, so if the activity's binding is not inflated yet, the
     * watchers and third-party login are skipped.
     */
    public CodeLoginPresenter(CodeLoginActivity activity) {
        this.activity = activity;
        handler = new Handler();
        initThirdLogin();
        bindTextWatchers();
        restoreCountdown();
    }

    /**
     * 更新第三方登录的activity
     */
    private void initThirdLogin() {
        // Skipped when the screen's views are gone or the layout has no third-party login area.
        if (isViewDetached() || activity.binding.thirdLogin == null) return;
        activity.binding.thirdLogin.setup(activity, activity.getThirdLoginParam(), false);
        ThirdLoginApi.init(activity);
    }

    /**
     * True when any object the presenter writes to is missing; the view-touching entry points and
     * async callbacks call it first.
     */
    private boolean isViewDetached() {
        return handler == null
                || activity == null
                || activity.binding == null
                || activity.binding.phoneInput == null
                || activity.binding.codeInput == null
                || activity.binding.codeTipView == null;
    }

    private void bindTextWatchers() {
        if (isViewDetached()) return;
        // One watcher is shared by both inputs, so editing either field re-evaluates the button
        // from the current text of both.
        TextWatcher sWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isViewDetached()) return;
                refreshButton(ActivityCloser.getText(activity.binding.phoneInput), ActivityCloser.getText(activity.binding.codeInput));
            }
        };
        activity.binding.codeInput.addTextChangedListener(sWatcher);
        activity.binding.phoneInput.addTextChangedListener(sWatcher);
    }

    private void restoreCountdown() {
        // The stored value is the last send time in seconds, written by onSent; with nothing
        // stored there is no countdown to resume.
        String codeInfo = PreferenceStore.getString("code_login_time");
        if (codeInfo == null) return;
        long currentTime = TimeUtil.currentSeconds();
        // Example: sent at 1000, now 1025, so 25 seconds have passed and countdown becomes 35;
        // after 60 or more seconds the result is 0 or below and no tick is posted.
        countdown = (int) (currentTime - StringUtils.toLong(codeInfo));
        countdown = 60 - countdown;
        if (countdown > 0) {
            if (handler == null) {
                handler = new Handler();
            }
            handler.post(countdownTask);
        }
    }

    /**
     * Tick that reposts itself: each run shows the remaining seconds, decrements and schedules
     * itself one second later; at zero it restores the resend label and re-enables the button.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (isViewDetached() || activity.binding.sendCodeButton == null) {
                // Ends the loop instead of rescheduling once the views are gone.
                if (handler != null) handler.removeCallbacksAndMessages(null);
                return;
            }
            if (countdown > 0) {
                activity.binding.sendCodeButton.setText(String.format(ResUtil.getString(R.string.get_captcha_again), countdown));
                --countdown;
                if (handler != null)
                    handler.postDelayed(countdownTask, 1000);
            } else {
                // Removing all pending callbacks also drops any second copy of this task that was
                // posted.
                if (handler != null) handler.removeCallbacksAndMessages(null);
                activity.binding.sendCodeButton.setText(R.string.resend);
                activity.binding.sendCodeButton.setEnabled(true);
            }
        }

    };

    /**
     * Stops pending ticks and, if no login succeeded, notifies UserManager listeners with code -1;
     * clearing activity afterwards makes in-flight callbacks return early.
     */
    public void release() {
        if (handler != null) handler.removeCallbacksAndMessages(null);
        if (!loggedIn) UserManager.notifyListenersError(-1, "用户取消了登录", true);
        activity = null;
    }

    /**
     * Login is enabled only for a valid phone plus a non-empty code; otherwise the button gets the
     * disabled background, stops taking clicks and the code tip is hidden.
     */
    private void refreshButton(String phone, String code) {
        if (isViewDetached()) return;
        if (activity.binding.codeTipView != null) activity.binding.codeTipView.setPhone(phone);
        if (!CheckUtils.isPhone(phone) || StringUtils.isEmpty(code)) {
            activity.binding.loginButton.setBackgroundResource(R.drawable.radius_e7e7e7);
            activity.binding.loginButton.setClickable(false);
            if (activity.binding.codeTipView != null) activity.binding.codeTipView.setVisibility(View.GONE);
            return;
        }
        activity.binding.loginButton.setBackgroundResource(R.drawable.radius_ce0410);
        activity.binding.loginButton.setClickable(true);
    }

    public void sendCode() {
        if (isViewDetached()) return;
        String phone = ActivityCloser.getText(activity.binding.phoneInput);
        if (!CheckUtils.isPhone(phone)) {
            ToastUtil.show("手机号格式错误");
            return;
        }
        activity.showLoading();
        // Milliseconds built from whole seconds, so the value always ends in 000; the same string
        // is both sent and signed.
        String timeStamp = "" + TimeUtil.currentSeconds() * 1000L;

        // The signature covers the phone number followed by the timestamp, keyed with the key from
        // JniUtils.
        String sign = SignUtils.sign2(phone + timeStamp, JniUtils.getInstance().getKey());
        // A false return is handled like a failed callback, so every outcome reaches
        // onSendCodeResponse, with null meaning failure.
        boolean success = UserApi.requestCaptcha(null, ActivityCloser.getText(activity.binding.phoneInput), timeStamp, sign, 4, new DataCallback() {
            @Override
            public void onSuccess(String resp_ext, String resp_sign) {
                ApiResponse response = JsonUtils.fromJson(resp_ext, ApiResponse.class);
                onSendCodeResponse(response);
            }

            @Override
            public void onFailed(int code, String resp_ext, String resp_sign) {
                onSendCodeResponse(null);
            }
        });
        if (!success) onSendCodeResponse(null);
    }

    /**
     * A null response shows a generic failure toast, a server-side failure shows its error text,
     * and only success starts the countdown.
     */
    private void onSendCodeResponse(ApiResponse response) {
        if (isViewDetached()) return;
        activity.dismissLoading();
        if (response == null) {
            ToastUtil.show("数据请求失败");
            return;
        }
        if (response.fail()) {
            ToastUtil.show(response.getError());
            return;
        }

        // run and doInBackground both delegate to computeCountdown; onPostExecute hands off to
        // onSent, which starts the ticks on the handler.
        new BaseAsyncTask<Integer, Integer, Integer>() {
            @Override
            protected Integer run(Integer... voids) {
                return computeCountdown(voids);
            }

            @Override
            protected Integer doInBackground(Integer... voids) {
                return computeCountdown(voids);
            }

            @Override
            protected void onPostExecute(Integer result) {
                onSent(result);
            }

            protected Integer computeCountdown(Integer... voids) {
                long currentTime = TimeUtil.currentSeconds();
                String codeInfo = PreferenceStore.getString("code_login_time");
                // Example: last send at 1000, now 1030, gives 60 - 30 = 30; a stale or odd stored
                // time lands outside 0..60 and is reset to a full 60.
                countdown = (int) (currentTime - StringUtils.toLong(codeInfo));
                countdown = 60 - countdown;
                if (countdown < 0 || countdown > 60) countdown = 60;
                return super.run(voids);
            }

            protected void onSent(Integer result) {
                if (isViewDetached()) return;
                if (activity.binding.codeTipView != null) {
                    activity.binding.codeTipView.setVisibility(View.VISIBLE);
                    activity.binding.codeTipView.refresh();
                }
                // The tick starts from the countdown set by computeCountdown, and the button stays
                // disabled until the tick reaches zero.
                handler.post(countdownTask);
                activity.binding.sendCodeButton.setEnabled(false);
                // Storing the send time now is what lets restoreCountdown and the next
                // computeCountdown measure the 60-second window.
                PreferenceStore.put("code_login_time", TimeUtil.currentSeconds());
            }
        }.execute();
    }

    public void login() {
        if (isViewDetached()) return;
        activity.showLoading();
        // The push device token is packed into a JSON extra sent with the login request.
        UserExtraInfo extraInfo = new UserExtraInfo();
        extraInfo.deviceToken = UserManager.getPushId();
        String extra = JsonUtils.toJson(extraInfo, UserExtraInfo.class);
        if (isViewDetached()) return;
        // Same pattern as sendCode: a false return or a failed callback both reach onLoginResponse
        // with null.
        boolean success = UserApi.loginByCaptcha(null, ActivityCloser.getText(activity.binding.phoneInput),
                ActivityCloser.getText(activity.binding.codeInput), extra, new DataCallback() {
                    @Override
                    public void onSuccess(String resp_ext, String resp_sign) {
                        UserInfo info = JsonUtils.fromJson(resp_ext, UserInfo.class);
                        onLoginResponse(info);
                    }

                    @Override
                    public void onFailed(int code, String resp_ext, String resp_sign) {
                        onLoginResponse(null);
                    }
                });
        if (!success) onLoginResponse(null);
    }

    public void openPolicy() {
        Bundle bundle = new Bundle();
        // The policy page address is built from the current API host.
        bundle.putString("url", NetConfig.host() + "/assets/templates/policy.html");
        LinkNavigator.startActivityWithAnim(activity, WebViewActivity.class, bundle);
    }

    public void openPasswordLogin() {
        LinkNavigator.startActivityWithAnim(activity, LoginActivity.class, null);
    }

    /**
     * On success it stores the user, sets loggedIn so release() reports nothing, saves the token,
     * starts InitService with isLogin true and then closes this screen.
     */
    private void onLoginResponse(UserInfo info) {
        if (isViewDetached()) return;
        activity.dismissLoading();
        if (info == null || info.fail()) {
            ToastUtil.show(info == null ? "数据请求失败" : info.getError());
            return;
        }
        UserManager.setUserInfo(info);
        loggedIn = true;
        Intent startIntent = new Intent(activity, InitService.class);
        startIntent.putExtra("isLogin", true);
        SpUtil.put("token", (Object) info.getToken());
        activity.startService(startIntent);
        ActivityCloser.close(activity);
        activity.finish();
        ActivityUtil.finish(CodeLoginActivity.class);

    }

}
