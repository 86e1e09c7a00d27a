/*
 * Drives the SMS-captcha login screen for CodeLoginActivity. The constructor sets up the
 * third-party login view and the input watchers, and resumes any countdown left from an earlier
 * send. sendCode signs the number with a timestamp and asks for a captcha. On success,
 * onSendCodeResult starts countdownTask on the shared handler and records the send time under
 * "code_login_time", which restoreCountdown reads on the next start. login posts both inputs plus
 * a push-token JSON, and onLoginResult stores the user and token, starts InitService and closes
 * the screen. Each entry point and callback checks viewsMissing first, so once detach clears the
 * activity, late network or timer callbacks do nothing.
 */
package com.dallera.lzh.presenter3;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.alipay.sdk.pay.demo.SignUtils;
import com.talrelin.fastandroiddev.storage.SpUtil;
import com.talrelin.fastandroiddev.network.ResultCallback;
import com.talrelin.fastandroiddev3.common.util.SimpleAsyncTask;
import com.talrelin.fastandroiddev3.base.util.ActivityCloser;
import com.talrelin.fastandroiddev3.base.util.JsonUtils;
import com.talrelin.fastandroiddev3.base.util.CheckUtils;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.talrelin.fastandroiddev3.base.util.TimeUtil;
import com.dallera.lzh.utils.ToastUtil;
import com.talrelin.fastandroiddev3.manager.ActivityUtil;
import com.dallera.common.bean.UserInfo;
import com.dallera.common.config.ApiResult;
import com.dallera.common.config.UrlUtils;
import com.dallera.common.contentprovider.PreferenceStore;
import com.dallera.common.jni.JniUtils;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.bean.UserExtraInfo;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.net.UserApi;
import com.dallera.lzh.net.VersionChecker;
import com.dallera.lzh.service.InitService;
import com.dallera.lzh.ui2.activity.CodeLoginActivity;
import com.dallera.lzh.ui2.activity.LoginActivity;
import com.dallera.lzh.ui2.activity.WebViewActivity;
import com.dallera.lzh.util.ResourceUtils;

/**
 * 验证码登录
 */
public class CodeLoginPresenter {

    private CodeLoginActivity activity;
    /**
     * Seconds still to count down before a resend is allowed; set by restoreCountdown or the send
     * task, and lowered by one on each countdownTask tick.
     */
    private int secondsLeft;
    /**
     * Handler created in the constructor; countdownTask is the only runnable this class posts to
     * it, so clearing all its callbacks stops just the countdown.
     */
    private Handler handler;

    public CodeLoginPresenter(CodeLoginActivity activity) {
        this.activity = activity;
        handler = new Handler();

        initView();
        addTextWatchers();
        restoreCountdown();
        UserManager.notifyListenersError(-1, "用户取消了登录", true);
    }

    private void initView() {
        if (viewsMissing()) return;

        // The third-party login view is set up, and the update check runs, only when that view
        // exists in the binding.
        if (activity.binding.thirdLogin != null) {
            activity.binding.thirdLogin.setup(activity, activity.getLoadingDialog(), false);
            VersionChecker.checkUpdate(activity);
        }
    }

    /**
     * True when the handler, the activity, the binding or any of the three input views is gone;
     * every UI step, including callbacks arriving after detach, returns early on it.
     */
    private boolean viewsMissing() {
        return handler == null || activity == null || activity.binding == null ||
                activity.binding.codeInput == null ||
                activity.binding.phoneInput == null ||
                activity.binding.voiceCodeView == null;
    }

    private void addTextWatchers() {
        if (viewsMissing()) return;

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Checked again because the watcher can fire after detach has cleared the
                // activity.
                if (viewsMissing()) return;
                // Both fields feed one check, so an edit to either input re-evaluates the button.
                updateLoginButton(ActivityCloser.getText(activity.binding.codeInput),
                        ActivityCloser.getText(activity.binding.phoneInput));
            }
        };

        // One watcher instance serves both inputs.
        activity.binding.phoneInput.addTextChangedListener(textWatcher);
        activity.binding.codeInput.addTextChangedListener(textWatcher);
    }

    private void restoreCountdown() {

        String loginTime = PreferenceStore.getString("code_login_time");
        if (loginTime != null) {
            // Elapsed seconds since the last successful send become the seconds left in a
            // 60-second window: sent at 1000, now 1025, gives 60 - 25 = 35, and the countdown
            // resumes at 35.
            secondsLeft = (int)(TimeUtil.currentSeconds() - StringUtils.toLong(loginTime));
            secondsLeft = 60 - secondsLeft;

            // Zero or less means the window has passed, so no countdown is started.
            if (secondsLeft > 0) {
                if (handler == null) {
                    handler = new Handler();
                }
                handler.post(countdownTask);
            }
        }
    }

    public void detach() {
        if (handler != null) {
            // Drops a pending countdown tick; with the activity nulled, the presenter can no
            // longer touch a destroyed screen.
            handler.removeCallbacksAndMessages(null);
        }
        activity = null;
    }

    private void updateLoginButton(String code, String phone) {
        if (viewsMissing()) return;

        if (activity.binding.voiceCodeView != null) {
            // The voice-code view gets the first argument on every edit, before the button state
            // is decided.
            activity.binding.voiceCodeView.setPhone(code);
        }

        // The button takes the radius_ce0410 background and becomes clickable only when the first
        // argument passes CheckUtils.isPhone and the second is non-empty; otherwise it is greyed
        // out, unclickable, and the voice-code view is hidden.
        if (!CheckUtils.isPhone(code) || StringUtils.isEmpty(phone))
        {
            activity.binding.getCodeButton.setBackgroundResource(R.drawable.radius_e7e7e7);
            activity.binding.getCodeButton.setClickable(false);

            if (activity.binding.voiceCodeView != null) {
                activity.binding.voiceCodeView.setVisibility(View.GONE);
            }

        } else {
            activity.binding.getCodeButton.setBackgroundResource(R.drawable.radius_ce0410);
            activity.binding.getCodeButton.setClickable(true);
        }
    }

    public void sendCode(){

        if (viewsMissing()) return;

        // The number to send is read from codeInput and must pass CheckUtils.isPhone before any
        // request is made.
        final String phoneNum = ActivityCloser.getText(activity.binding.codeInput);
        if (!CheckUtils.isPhone(phoneNum)) {
            ToastUtil.showToast("手机号格式错误");
            return;
        }

        activity.showLoading();
        // Whole seconds scaled to milliseconds, so the last three digits are always zero; this
        // same string is sent and signed.
        String time = "" + TimeUtil.currentSeconds() * 1000L;

        // The signature covers the number followed by the timestamp, keyed with the value from
        // JniUtils.
        String sign2 = SignUtils.sign2(phoneNum + time, JniUtils.getInstance().getKey());

        // A false return means the request was never started; it takes the same failure path so
        // the loading dialog still closes.
        if (!UserApi.requestCaptcha(null, ActivityCloser.getText(
                activity.binding.codeInput), time, sign2, 4, new ResultCallback() {
            @Override
            public void onSuccess(String result, String tag) {
                ApiResult apiResult = JsonUtils.fromJson(result, ApiResult.class);
                onSendCodeResult(apiResult);
            }

            @Override
            public void onFailure(int code, String tag, String failure) {

                onSendCodeResult(null);
            }
        })) {

            onSendCodeResult(null);
        }
    }

    private void onSendCodeResult(ApiResult apiResult) {

        if (viewsMissing()) return;

        // Loading is hidden before the null and failure checks, so every outcome closes it.
        activity.hideLoading();
        // Null covers both a network failure and a request that never started.
        if (apiResult == null) {
            ToastUtil.showToast("数据请求失败");
            return;
        }

        if (apiResult.fail()) {
            ToastUtil.showToast(apiResult.getError());
            return;
        }

        new SimpleAsyncTask<Integer>() {

            @Override
            protected Integer runInBackground(Integer... params) {

                long current = TimeUtil.currentSeconds();

                String loginTime = PreferenceStore.getString("code_login_time");
                // Seconds left, measured from the previously stored send time and clamped: a send
                // 10 s ago gives 50; one 70 s ago gives -10, which is reset to 60, as is anything
                // above 60.
                secondsLeft = (int)(current - StringUtils.toLong(loginTime));
                secondsLeft = 60 - secondsLeft;

                if (secondsLeft < 0 || secondsLeft > 60) {
                    secondsLeft = 60;
                }

                return super.runInBackground(params);
            }

            @Override
            protected void onResult(Integer integer) {

                if (viewsMissing()) return;

                if (activity.binding.voiceCodeView != null) {
                    activity.binding.voiceCodeView.setVisibility(View.VISIBLE);
                    activity.binding.voiceCodeView.showLoading();
                }

                // Starts the one-second ticks and disables the resend label until countdownTask
                // enables it again at zero.
                handler.post(countdownTask);
                activity.binding.agreementText.setEnabled(false);

                // Stores this send moment so that restoreCountdown can resume the countdown if the
                // screen is reopened within 60 seconds.
                PreferenceStore.putLong("code_login_time", TimeUtil.currentSeconds());
            }
        }.execute();
    }

    public void login(){

        if (viewsMissing()) return;

        activity.showLoading();
        UserExtraInfo userExtraInfo = new UserExtraInfo();
        // The push device token goes with the login request as a JSON extra.
        userExtraInfo.deviceToken = UserManager.getPushId();
        String extra = JsonUtils.toJson(userExtraInfo, UserExtraInfo.class);

        if (viewsMissing()) return;

        // Sends the codeInput text and then the phoneInput text; both callbacks end in
        // onLoginResult, with failure passed as null.
        UserApi.loginByCaptcha(null, ActivityCloser.getText(
                activity.binding.codeInput), ActivityCloser.getText(activity.binding.phoneInput),
                extra, new ResultCallback() {
            @Override
            public void onSuccess(String result, String tag) {

                UserInfo userInfo = JsonUtils.fromJson(result, UserInfo.class);
                onLoginResult(userInfo);
            }

            @Override
            public void onFailure(int code, String tag, String failure) {

                onLoginResult(null);
            }
        });
    }

    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {

            // If the screen or its label is gone, all pending ticks are dropped, so the runnable
            // stops reposting itself.
            if (viewsMissing() || activity.binding.agreementText == null) {
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                return;
            }

            // Shows the current value, then lowers it and reposts one second later: from 3 the
            // label shows 3, 2 and 1, and the fourth run reaches the else branch.
            if (secondsLeft > 0) {
                activity.binding.agreementText.setText(String.format(
                        ResourceUtils.getString(R.string.get_captcha_again), secondsLeft));
                --secondsLeft;

                if (handler != null) {
                    handler.postDelayed(this ,1000);
                }

            } else {
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                // At zero the label switches to the resend text and becomes usable again.
                activity.binding.agreementText.setText(R.string.resend);
                activity.binding.agreementText.setEnabled(true);
            }
        }
    };

    public void openPolicy(){
        Bundle bundle = new Bundle();
        // The policy page URL is built on the configured base URL and opened in WebViewActivity.
        bundle.putString("url", UrlUtils.getBaseUrl() + "/assets/templates/policy.html");
        LinkNavigator.startActivityWithAnim(activity, WebViewActivity.class, bundle);
    }

    public void openLoginPage(){
        LinkNavigator.startActivityWithAnim(activity, LoginActivity.class, null);
    }

    private void onLoginResult(UserInfo userInfo) {

        if (viewsMissing()) return;

        activity.hideLoading();
        // A null result and a server-reported failure both stop here with a toast, and the screen
        // stays open.
        if (userInfo == null || userInfo.fail()) {
            ToastUtil.showToast(userInfo == null ? "数据请求失败" : userInfo.getError());
            return;
        }
        UserManager.setUserInfo(userInfo);

        Intent intent = new Intent(activity, InitService.class);
        intent.putExtra("isLogin", true);
        // The token is also written to SpUtil before InitService is started with isLogin set.
        SpUtil.put("token", (Object) userInfo.getToken());
        activity.startService(intent);

        ActivityCloser.hideKeyboard(activity);
        activity.finish();
        // Besides finishing itself, the activity asks ActivityUtil to finish any tracked
        // CodeLoginActivity.
        ActivityUtil.finishActivity(CodeLoginActivity.class);
    }
}
