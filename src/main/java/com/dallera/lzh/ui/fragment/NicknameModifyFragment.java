/*
 * Edits the user's nickname. The title bar's right button reads the text field, rejects empty or
 * over-20-character input with a toast, and otherwise sends "/user/edit.do" with the nickname. On
 * success the new value is stored through UserManager.setNickname and returned to the calling
 * activity as a RESULT_OK intent extra keyed "nickname", and the screen then finishes. The left
 * button goes back without setting a result here.
 */
package com.dallera.lzh.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.net.ApiRequest;
import com.dallera.lzh.net.ApiResponse;
import com.dallera.lzh.net.BaseApi;
import com.dallera.lzh.net.BaseApiListener;
import com.dallera.lzh.net.ParamBuild;
import com.dallera.lzh.ui.BaseFragment;
import com.dallera.lzh.ui.widget.CommonTitleBar;
import com.dallera.lzh.ui.widget.LimitClickOnClickListener;
import com.dallera.lzh.utils.ToastUtil;

public class NicknameModifyFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nickname_modify;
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
                EditText etNickname = (EditText) findViewById(R.id.et_nickname);
                String nickname = etNickname.getText().toString();
                // The text is read only when the button is tapped. A string of spaces is not empty
                // and is sent as it is.
                if (!TextUtils.isEmpty(nickname)) {
                    // Length counts UTF-16 chars, so 20 letters pass and 21 are rejected.
                    if (nickname.length() > 20) {
                        ToastUtil.shortToast(R.string.nickname_too_long);
                    } else {
                        userEdit("nickname", nickname);
                    }
                } else {
                    ToastUtil.shortToast(R.string.nickname_empty);
                }
            }
        });
    }


    /**
     * key serves as both the request parameter name and the result extra name, so the caller reads
     * the value under the same key it was sent with.
     */
    private void userEdit(final String key, final String value) {
        BaseApi.requestApi(ParamBuild.create().add("cmd", "/user/edit.do")
                .add(key, value), new BaseApiListener() {

            @Override
            public void onResponseSuccess(ApiRequest request, ApiResponse data) {
                super.onResponseSuccess(request, data);
                Intent intent = new Intent();
                intent.putExtra(key, value);
                // The stored nickname is updated before the activity check, so it changes even
                // when no result can be delivered.
                UserManager.setNickname(value);
                // getActivity() returns null if the fragment is detached before the response
                // arrives, and then no result is delivered.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.setResult(Activity.RESULT_OK, intent);
                finish();

            }

            // Only the base handling runs: nothing is changed locally and the screen stays open
            // for another try.
            @Override
            public void onResponseError(ApiRequest request, ApiResponse data) {
                super.onResponseError(request, data);
            }
        });
    }
}
