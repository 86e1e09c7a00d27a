/*
 * Login screen offering phone-and-password login, three third-party logins, and links to
 * registration and password recovery. All four login paths share one callback that closes the
 * fragment on success and shows a toast on failure. The fragment is also registered on the default
 * EventBus from onCreate to onDestroy, and any LoginEvent received in that window closes it too.
 * Registration and recovery open the same CaptchaFragment, told apart by the type put in its
 * bundle.
 */
package com.dallera.lzh.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.common.bean.UserInfo;
import com.dallera.lzh.event.LoginEvent;
import com.dallera.lzh.ui.BaseFragment;
import com.dallera.lzh.ui.widget.CommonTitleBar;
import com.dallera.lzh.ui.widget.LimitClickOnClickListener;
import com.dallera.lzh.utils.StatisticsUtil;
import com.dallera.lzh.utils.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class LoginFragment extends BaseFragment {

    /**
     * Shared by the phone login and all three third-party logins, so they all end the same way.
     */
    private UserManager.LoginCallback mLoginCallback = new UserManager.LoginCallback() {
        @Override
        public void onLoginSuccess(UserInfo userInfo) {
            finish();
        }

        @Override
        public void onLoginFailed(int errCode, String errMsg) {
            ToastUtil.shortToast("登录失败，请稍后重试");
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before the view exists and unregistered in onDestroy, so LoginEvents reach
        // this fragment for its whole lifetime, including while screens opened from here are
        // shown.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_layout);
        titleBar.setLeftBtnOnclickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                backPressed();
            }
        });
        titleBar.setRightBtnOnclickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                StatisticsUtil.onEvent(getContext(), "mine_login_register_click");
                Bundle bundle = new Bundle();
                // The type selects the register flow; the forget-password link below passes the
                // retrieve-password type to the same fragment.
                bundle.putInt(CaptchaFragment.BundleKeyType, CaptchaFragment.FragmentType_Register);
                startFragment(CaptchaFragment.class, bundle);
            }
        });

        RelativeLayout rlForgetPwd = (RelativeLayout) view.findViewById(R.id.rl_forget_password);
        rlForgetPwd.setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt(CaptchaFragment.BundleKeyType, CaptchaFragment.FragmentType_RetrievePassword);
                startFragment(CaptchaFragment.class, bundle);
            }
        });

        // login
        findViewById(R.id.tv_login).setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                // Both fields are read at click time, so the latest input is used.
                EditText etPhone = (EditText) findViewById(R.id.et_phone);
                String phone = etPhone.getText().toString();
                EditText etPassword = (EditText) findViewById(R.id.et_password);
                String password = etPassword.getText().toString();

                // Only emptiness is checked; the text is not trimmed, so a lone space counts as
                // input and is sent to UserManager.login.
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
                    UserManager.login(phone, password, mLoginCallback);
                } else {
                    ToastUtil.shortToast("手机号或密码为空");
                }
            }
        });

        // 微信登陆
        findViewById(R.id.weixin).setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                Map<String, String> mapStat = new HashMap<>();
                // Statistics type codes under one event id: 1 for WeChat here, 2 for QQ and 3 for
                // Sina Weibo below.
                mapStat.put("type", String.valueOf(1));
                StatisticsUtil.onEvent(getContext(), "mine_login_third_click", mapStat);

                UserManager.loginThird(getActivity(), SHARE_MEDIA.WEIXIN, mLoginCallback);
            }
        });

        // qq登陆
        findViewById(R.id.qq).setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                Map<String, String> mapStat = new HashMap<>();
                mapStat.put("type", String.valueOf(2));
                StatisticsUtil.onEvent(getContext(), "mine_login_third_click", mapStat);

                UserManager.loginThird(getActivity(), SHARE_MEDIA.QQ, mLoginCallback);
            }
        });

        // 新浪微博登陆
        findViewById(R.id.weibo).setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                Map<String, String> mapStat = new HashMap<>();
                mapStat.put("type", String.valueOf(3));
                StatisticsUtil.onEvent(getContext(), "mine_login_third_click", mapStat);

                UserManager.loginThird(getActivity(), SHARE_MEDIA.SINA, mLoginCallback);
            }
        });
    }

    /**
     * EventBus subscriber found by the onEvent method name; any posted LoginEvent closes the
     * screen whatever its content.
     */
    public void onEvent(LoginEvent loginEvent){
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in onCreate so the bus stops delivering events to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
