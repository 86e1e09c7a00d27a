/*
 * Feedback screen. The left title button goes back. The right button reads the suggestion and
 * contact fields, and when both are non-empty it sends them with the feedback command. On success
 * it shows a thank-you toast and closes; on failure it shows a failure toast and stays open.
 */
package com.dallera.lzh.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dallera.lzh.R;
import com.dallera.lzh.net.ApiRequest;
import com.dallera.lzh.net.ApiResponse;
import com.dallera.lzh.net.BaseApi;
import com.dallera.lzh.net.BaseApiListener;
import com.dallera.lzh.net.ParamBuild;
import com.dallera.lzh.ui.BaseFragment;
import com.dallera.lzh.ui.widget.CommonTitleBar;
import com.dallera.lzh.ui.widget.LimitClickOnClickListener;
import com.dallera.lzh.utils.ToastUtil;

/**
 * 意见反馈子页
 */
public class FeedbackFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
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
                // The fields are looked up at click time, so the text sent is whatever is typed
                // when the button is pressed.
                EditText etSuggest = (EditText) findViewById(R.id.et_suggestion);
                EditText etContact = (EditText) findViewById(R.id.et_contact);

                String suggest = etSuggest.getText().toString();
                String contact = etContact.getText().toString();

                // If either field is empty, nothing is sent and no message is shown.
                if (TextUtils.isEmpty(suggest) || TextUtils.isEmpty(contact)){
                    return;
                }

                // The contact goes under "link" and the suggestion under "desc".
                BaseApi.requestApi(ParamBuild.create()
                                .add("cmd", "/system/feedback.do")
                                .add("link", contact)
                                .add("desc", suggest),
                        new BaseApiListener(){
                            @Override
                            public void onResponseSuccess(ApiRequest request, ApiResponse data) {
                                // Calling super first keeps the base listener's own handling
                                // before the toast and close.
                                super.onResponseSuccess(request, data);
                                ToastUtil.shortToast("您的意见已收到，谢谢！");
                                // The screen closes only after the server reports success.
                                finish();
                            }

                            @Override
                            public void onResponseError(ApiRequest request, ApiResponse data) {
                                super.onResponseError(request, data);
                                // On failure the fragment stays open with both fields still
                                // filled, so the user can press submit again.
                                ToastUtil.shortToast("提交失败");
                            }
                        });
            }
        });
    }
}
