/*
 * Runs the password-recovery screen. It wires a show-password checkbox and one shared text watcher
 * to the phone, code and password inputs, requests a signed verification code, and submits the
 * reset. The watcher calls updateSubmitButton so the submit button is clickable only while all
 * three inputs pass their checks. One Handler and the countdownSeconds field drive the resend
 * countdown: restoreCountdown resumes it from a send time kept in PreferenceStore, and sendCaptcha
 * starts it after a successful request. If activity.binding is still null when the constructor
 * runs, the setup steps do nothing.
 */
package com.dallera.lzh.presenter3;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import com.alipay.sdk.pay.demo.SignUtils;
import com.talrelin.fastandroiddev.network.ResultCallback;
import com.talrelin.fastandroiddev3.base.util.ActivityCloser;
import com.talrelin.fastandroiddev3.base.util.JsonUtils;
import com.talrelin.fastandroiddev3.base.util.CheckUtils;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.talrelin.fastandroiddev3.base.util.TimeUtil;
import com.dallera.lzh.utils.ToastUtil;
import com.talrelin.fastandroiddev3.crypto.HashUtils;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.dallera.common.config.ApiResult;
import com.dallera.common.contentprovider.PreferenceStore;
import com.dallera.common.jni.JniUtils;
import com.dallera.common.model.HttpResultModel;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.net.UserApi;
import com.dallera.lzh.net.UserService;
import com.dallera.lzh.ui2.activity.FindPwActivity;
import com.dallera.lzh.util.ResourceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FindPwPresenter {

    private FindPwActivity activity;

    /**
     * One countdown tick. Clearing every pending callback first means at most one tick chain is
     * queued, even if post is called again while a countdown runs. Starting from 3, the link shows
     * 3, 2 and 1 one second apart, then the resend text, and is re-enabled.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if(activity == null || activity.binding == null)
                return;
            if(handler != null)
                handler.removeCallbacksAndMessages(null);
            if(countdownSeconds > 0) {
                activity.binding.loginLink.setText(String.format(ResourceUtils.getString(R.string.get_captcha_again), countdownSeconds));
                countdownSeconds -- ;
                if(handler != null)
                    handler.postDelayed(this, 1000);
            }else {
                if(handler != null)
                    handler.removeCallbacksAndMessages(null);
                if(activity.binding.loginLink != null){
                    activity.binding.loginLink.setText(R.string.resend);
                    activity.binding.loginLink.setEnabled(true);
                }
            }
        }
    };

    private Handler handler;
    private int countdownSeconds;

    public FindPwPresenter(FindPwActivity findPwActivity) {
        activity = findPwActivity;
        initCheckBox();
        bindTextWatchers();
        restoreCountdown();
        // Notifies UserManager listeners with code -1 each time this presenter is built, before
        // any user action.
        UserManager.notifyListenersError(-1, "用户取消了登录", true);
    }

    private void initCheckBox() {

        if (activity == null ||activity.binding == null)
            return;

        if(activity.binding.showPasswordCheck == null)
            return;
        activity.binding.showPasswordCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isOn) {
                if(activity == null || activity.binding == null)
                    return;

                if(activity.binding.passwordInput == null)
                    return;

                // Switches the password input between plain and masked text to match the checkbox.
                ActivityCloser.setPasswordVisible(isOn, activity.binding.passwordInput);
            }
        });
        // The submit button starts unclickable; only updateSubmitButton makes it clickable.
        activity.binding.sendButton.setClickable(false);
    }

    private void bindTextWatchers() {
        if(activity == null || activity.binding == null)
            return;

        // One watcher is shared by all three inputs, so an edit to any field re-checks all three
        // values together.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if(activity == null || activity.binding == null)
                    return;
                updateSubmitButton(ActivityCloser.getText(activity.binding.phoneInput), ActivityCloser.getText(activity.binding.codeInput), ActivityCloser.getText(activity.binding.passwordInput));
            }
        };
        activity.binding.passwordInput.addTextChangedListener(watcher);
        activity.binding.codeInput.addTextChangedListener(watcher);
        activity.binding.phoneInput.addTextChangedListener(watcher);
    }

    // Resumes the 60 second resend countdown from the stored send time
    private void restoreCountdown() {
        String nextTime = PreferenceStore.get("login_time_find_pw");
        if(nextTime != null) {
            // The stored value is the send time in seconds, so this is the elapsed time; sent 45 s
            // ago gives 45, and the next line turns it into 15 seconds left. If 60 s or more have
            // passed, the result is zero or less and no countdown starts.
            countdownSeconds = (int)(TimeUtil.nowSeconds() - StringUtils.parseLong(nextTime));
            countdownSeconds = 60 - countdownSeconds;
            if (countdownSeconds > 0) {
                if (handler == null)
                    handler = new Handler();
                handler.post(countdownRunnable);
            }
        }
    }

    public void sendCaptcha(){

        if(activity == null || activity.binding == null)
            return;
        ActivityCloser.hideKeyboard(activity);
        String phone = activity.binding.phoneInput.getText().toString();
        if(!CheckUtils.isPhone(phone)){
            ToastUtil.show("手机号格式错误");
            return;
        }
        // A millisecond timestamp built from whole seconds, so it always ends in 000; the same
        // string is signed below and sent with the request.
        String stime = 1000*TimeUtil.nowSeconds()+"";

        // The signature covers the phone number followed by the timestamp, using the key from
        // JniUtils.
        String sign = SignUtils.sign2(phone+stime, JniUtils.getInstance().getKey());
        activity.showLoading();
        // If requestCaptcha returns false, the loading indicator is dismissed at once, since no
        // callback is expected to do it.
        if(!UserApi.requestCaptcha(null, phone, stime, sign, 2, new ResultCallback() {
            @Override
            public void onFailed(int status, String data, String error) {
                if(activity != null)
                    activity.dismissLoading();
                if(!StringUtils.isEmpty(error))
                    ToastUtil.show(error);
            }
            @Override
            public void onSuccess(String data, String error) {
                if(activity != null && activity.binding != null){
                    activity.dismissLoading();
                    ApiResult result = JsonUtils.fromJson(data, ApiResult.class);
                    if(result != null){
                        // A result value of 1 means the code was sent; any other value shows the
                        // server's error text.
                        if(result.getResult() != 1){
                            ToastUtil.show(result.getError());
                        }else {
                            ToastUtil.show("已发送验证码");
                            if(activity.binding.voiceCodeView != null) {
                                activity.binding.voiceCodeView.showLoading();
                                activity.binding.voiceCodeView.setVisibility(View.VISIBLE);
                            }
                            // Starts a fresh 60 second countdown only when none is running, so a
                            // second success does not restart it. The send time is stored in
                            // seconds for restoreCountdown to read later.
                            if(countdownSeconds <= 0){
                                if(handler == null)
                                    handler = new Handler();
                                countdownSeconds = 60;
                                activity.binding.loginLink.setEnabled( false);
                                handler.post(countdownRunnable);
                                PreferenceStore.put("login_time_find_pw", TimeUtil.nowSeconds());
                            }
                        }
                    }
                }
            }
        }) && activity != null) {
            activity.dismissLoading();
        }
    }

    public void validateAndSubmit(){

        if(activity == null || activity.binding == null || activity.binding.phoneInput == null)
            return;
        if(activity.binding.codeInput == null || activity.binding.passwordInput == null)
            return;

        String phone = activity.binding.phoneInput.getText().toString();
        String code = activity.binding.codeInput.getText().toString();
        String pass = activity.binding.passwordInput.getText().toString();

        // This check uses CheckUtils.isMobile, while sendCaptcha and updateSubmitButton use
        // CheckUtils.isPhone.
        if (!CheckUtils.isMobile(phone)){
            ToastUtil.show("手机号格式错误!");
            return;
        }

        if (StringUtils.isEmpty(code)){
            ToastUtil.show("验证码不能为空!");
            return;
        }

        if (StringUtils.isEmpty(pass)){
            ToastUtil.show("密码不能为空!");
            return;
        }

        requestPasswordReset(phone, pass, code);
    }

    private void requestPasswordReset(String phone, String pass, String code) {

        UserService userService = HttpClient.create(UserService.class);

        Callback<HttpResultModel> callback = new Callback<HttpResultModel>() {
            @Override
            public void onFailure(Call<HttpResultModel> call, Throwable t) {
                // A network failure and an unsuccessful response both show the same failure
                // message.
                ToastUtil.show("找回密码失败");
            }

            @Override
            public void onResponse(Call<HttpResultModel> call, Response<HttpResultModel> response) {

                if(response != null && response.body() != null && response.body().success()){
                    ToastUtil.show("找回密码成功,请登录");

                    if (activity != null) {
                        // After a successful reset the screen is closed so the user can log in.
                        activity.finish();
                    }
                }else {
                    ToastUtil.show("找回密码失败");
                }
            }
        };

        // The password is passed through HashUtils before sending; the phone number and code
        // are sent as typed.
        Call<HttpResultModel> result = userService.resetPassword(phone, HashUtils.hash(pass), code);
        HttpClient.enqueue(callback, result);
    }

    /**
     * 根据手机号格式以及验证码和密码是否已填写来更新提交按钮的可用性和样式
     *
     * @param phone 手机号码输入框中的文本
     * @param code  验证码输入框中的文本
     * @param pwd   密码输入框中的文本
     */
    private void updateSubmitButton(String phone, String code, String pwd) {
        if(activity == null || activity.binding == null)
            return;
        // The voice-code view always receives the current phone text and is hidden while that text
        // is not a valid phone number.
        activity.binding.voiceCodeView.setPhone(phone);
        if(!CheckUtils.isPhone(phone))
            activity.binding.voiceCodeView.setVisibility(View.GONE);
        // Enabled only for a valid phone number with non-empty code and password; the background
        // drawable changes together with clickability.
        if(CheckUtils.isPhone(phone) && !StringUtils.isEmpty(pwd)
                && !StringUtils.isEmpty(code)
                ){
            activity.binding.sendButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.radius_ce0410));
            activity.binding.sendButton.setClickable(true);
        }else{
            activity.binding.sendButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.radius_e7e7e7));
            activity.binding.sendButton.setClickable(false);
        }
    }
}
