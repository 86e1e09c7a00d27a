/*
 * Second step of phone sign-up or password recovery, shown after a captcha has been sent to the
 * number in the arguments. The arguments choose the mode and the phone. initView sets the title,
 * shows which number got the code, and locks the resend link for 60 seconds. On confirm, the typed
 * captcha and password go either to UserManager.register or to the forget command, and the
 * fragment closes on success.
 */
package com.dallera.lzh.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.common.bean.UserInfo;
import com.dallera.lzh.net.ApiRequest;
import com.dallera.lzh.net.ApiResponse;
import com.dallera.lzh.net.BaseApi;
import com.dallera.lzh.net.BaseApiListener;
import com.dallera.lzh.net.ParamBuild;
import com.dallera.lzh.ui.BaseFragment;
import com.dallera.lzh.ui.widget.CommonTitleBar;
import com.dallera.lzh.ui.widget.LimitClickOnClickListener;
import com.dallera.lzh.utils.MD5;
import com.dallera.lzh.utils.ResUtil;
import com.dallera.lzh.utils.StatisticsUtil;
import com.dallera.lzh.utils.ToastUtil;

public class RegisterFragment extends BaseFragment {

    /**
     * Argument keys: callers put the mode int and the phone string under these before showing the
     * fragment.
     */
    public static String BundleKeyType = "FragmentType";  /* 1:注册, 2:找回密码 */
    public static String BundleKeyPhone = "Phone";   /* 手机号 */

    public static int FragmentType_Register = 1;  /* 注册 */
    public static int FragmentType_RetrievePassword = 2;  /* 找回密码 */

    /**
     * Both are read once from the arguments. Without arguments nothing is set up and the confirm
     * button gets no listener.
     */
    private int mFragmentType;
    private String mPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mFragmentType = bundle.getInt(BundleKeyType);
            mPhone = bundle.getString(BundleKeyPhone);

            initView(mFragmentType);

            findViewById(R.id.tv_confirm).setOnClickListener(new LimitClickOnClickListener() {
                @Override
                public void onLimitClick(View v) {
                    EditText etCaptcha = (EditText) findViewById(R.id.et_captcha);
                    String captcha = etCaptcha.getText().toString();

                    EditText etPassword = (EditText) findViewById(R.id.et_password);
                    String password = etPassword.getText().toString();

                    // Both fields must be non-empty before any request is made.
                    if (TextUtils.isEmpty(captcha) || TextUtils.isEmpty(password)) {
                        ToastUtil.shortToast("验证码或密码为空");
                        return;
                    }
                    if (mFragmentType == FragmentType_Register) {
                        StatisticsUtil.onEvent(getContext(), "mine_register_submit_click");
                        // Registration closes the screen only on success. The failure callback
                        // does nothing here, so the user stays on the form.
                        UserManager.register(mPhone, password, captcha, new UserManager.LoginCallback() {
                            @Override
                            public void onLoginSuccess(UserInfo userInfo) {
                                RegisterFragment.this.finish();
                            }

                            @Override
                            public void onLoginFailed(int errCode, final String errMsg) {
                            }
                        });
                    } else if (mFragmentType == FragmentType_RetrievePassword) {
                        // Recovery hashes the password and closes the screen inside
                        // retrievePassword once the server answers with success.
                        retrievePassword(mPhone, password, captcha);
                    }
                }
            });
        }
    }

    /*
     * 初始化界面
     */
    private void initView(int fragmentType) {
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_layout);
        titleBar.setLeftBtnOnclickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                backPressed();
            }
        });
        if (fragmentType == FragmentType_Register) {
            titleBar.setTitleTxt(ResUtil.getString(R.string.register));
        } else if (fragmentType == FragmentType_RetrievePassword) {
            titleBar.setTitleTxt(ResUtil.getString(R.string.forget_password));
        }

        TextView tvSendTips = (TextView) findViewById(R.id.tv_send_tips);
        // The phone fills the format string as given and can be null if the arguments lacked it.
        tvSendTips.setText(String.format(ResUtil.getString(R.string.send_captcha_already), mPhone));

        final TextView tvCaptchaAgain = (TextView) findViewById(R.id.tv_captcha_again);
        tvCaptchaAgain.setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                // Resending passes the current mode (1 or 2) as requestType together with the
                // phone. A toast appears only on success.
                BaseApi.requestApi(ParamBuild.create().add("cmd", "/user/captcha.do").add("requestType", mFragmentType).add("phone", mPhone), new BaseApiListener() {
                    @Override
                    public void onResponseSuccess(ApiRequest request, ApiResponse data) {
                        super.onResponseSuccess(request, data);
                        ToastUtil.shortToast("已发送验证码");
                    }
                });
            }
        });
        // The link starts disabled because a code was just sent. The 60000 ms timer ticks every
        // 1000 ms and shows millisUntilFinished / 1000 as whole seconds, for example 59, 58 and so
        // on, then switches to the resend text and enables the link.
        tvCaptchaAgain.setEnabled(false);
        CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCaptchaAgain.setText(String.format(ResUtil.getString(R.string.get_captcha_again), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                tvCaptchaAgain.setText(R.string.resend);
                tvCaptchaAgain.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    /*
     * 忘记密码中重新获取密码
     */
    private void retrievePassword(String phone, String password, String captcha) {
        // Only the MD5 hex of the password is sent, alongside the captcha as typed; on success a
        // toast is shown and the fragment finishes.
        BaseApi.requestApi(ParamBuild.create()
                .add("cmd", "/user/forget.do")
                .add("phone", phone)
                .add("password", MD5.md5Hex(password))
                .add("captcha", captcha), new BaseApiListener() {

            @Override
            public void onResponseSuccess(ApiRequest request, ApiResponse data) {
                super.onResponseSuccess(request, data);
                ToastUtil.shortToast("找回密码成功");
                RegisterFragment.this.finish();
            }
        });
    }

}
