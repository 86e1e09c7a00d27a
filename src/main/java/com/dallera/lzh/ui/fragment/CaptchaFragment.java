/*
 * Runs the first step of both registration and password retrieval: it checks the phone number,
 * asks the server to send a captcha, and on success opens RegisterFragment with the phone and
 * mode, closing itself. The mode read from the arguments in onViewCreated sets the title and the
 * protocol link's visibility. The same mode is sent as requestType and passed on to the next page.
 * Without arguments, no click handlers are attached.
 */
package com.dallera.lzh.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dallera.lzh.R;
import com.dallera.lzh.net.ApiRequest;
import com.dallera.lzh.net.ApiResponse;
import com.dallera.lzh.net.BaseApi;
import com.dallera.lzh.net.BaseApiListener;
import com.dallera.lzh.net.NetConfig;
import com.dallera.lzh.net.ParamBuild;
import com.dallera.lzh.ui.BaseFragment;
import com.dallera.lzh.ui.widget.CommonTitleBar;
import com.dallera.lzh.ui.widget.LimitClickOnClickListener;
import com.dallera.lzh.utils.ResUtil;
import com.dallera.lzh.utils.StatisticsUtil;
import com.dallera.lzh.utils.ToastUtil;

public class CaptchaFragment extends BaseFragment {

    /**
     * Argument key whose value is one of the two type constants below; the chosen value is also
     * sent to the server as requestType.
     */
    public static String BundleKeyType = "FragmentType";
    public static int FragmentType_Register = 1;
    public static int FragmentType_RetrievePassword = 2;

    private int mFragmentType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_captcha;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt yields 0 when the key is absent, which matches neither type: the title is
            // left as in the layout and 0 is sent as requestType.
            mFragmentType = bundle.getInt(BundleKeyType);
            initView(mFragmentType);

            findViewById(R.id.tv_get_captcha).setOnClickListener(new LimitClickOnClickListener() {
                @Override
                public void onLimitClick(View v) {
                    EditText etPhone = (EditText) findViewById(R.id.et_phone);
                    String phone = etPhone.getText().toString();
                    // Only emptiness is checked here; the number's format is left to the server.
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtil.shortToast("手机号为空");
                    } else {
                        // Registration additionally requires the agreement checkbox to be ticked
                        // before any request is sent.
                        if (mFragmentType == FragmentType_Register) {
                            CheckBox checkBox = (CheckBox) findViewById(R.id.cb_protocol);
                            if (!checkBox.isChecked()) {
                                ToastUtil.shortToast("请选择注册协议");
                                return;
                            }
                        }
                        getCaptcha(phone);
                    }
                }
            });

            findViewById(R.id.protocol).setOnClickListener(new LimitClickOnClickListener() {
                @Override
                public void onLimitClick(View v) {
                    Bundle bundle = new Bundle();
                    // The policy page address is built from the configured host.
                    bundle.putString("url", NetConfig.host() + "/assets/templates/policy.html");
                    startFragment(WebViewFragment.class, bundle);
                }
            });
        }
    }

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
            // Only registration keeps the protocol link visible.
            findViewById(R.id.protocol).setVisibility(View.GONE);
            titleBar.setTitleTxt(ResUtil.getString(R.string.forget_password));
        }
    }

    private void getCaptcha(final String phone) {
        StatisticsUtil.onEvent(getContext(), "mine_register_message_click");
        // requestType carries the mode, so the server can tell a registration captcha from a
        // password-retrieval one.
        ParamBuild paramBuild = ParamBuild.create().add("cmd", "/user/captcha.do").add("requestType", mFragmentType)
                .add("phone", phone);
        BaseApi.requestApi(paramBuild, new BaseApiListener() {
            @Override
            public void onResponseSuccess(ApiRequest request, ApiResponse data) {
                Bundle newBundle = new Bundle();
                newBundle.putString(RegisterFragment.BundleKeyPhone, phone);
                newBundle.putInt(RegisterFragment.BundleKeyType, mFragmentType);
                // The next page is started before finish(), so going back from it skips this page.
                startFragment(RegisterFragment.class, newBundle);
                finish();
            }

            @Override
            public void onResponseError(ApiRequest request, ApiResponse data) {
                // With no response body, no message is shown. Result 202 shows the
                // phone_not_register text and 206 the phone_registered text; any other code shows
                // the server's error text.
                if (data != null) {
                    int errCode = data.getResult();
                    if (errCode == 202) {
                        ToastUtil.shortToast(ResUtil.getString(R.string.phone_not_register));
                    } else if (errCode == 206) {
                        ToastUtil.shortToast(ResUtil.getString(R.string.phone_registered));
                    } else {
                        ToastUtil.shortToast(data.getError());
                    }
                }
            }
        });
    }
}
