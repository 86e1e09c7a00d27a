/*
 * Drives the nickname edit screen of NicknameModifyActivity. The constructor wires the title bar:
 * the left button hides the keyboard and goes back, and the right button calls submit. submit
 * reads the text field and shows a toast for an empty name or one longer than 20 characters.
 * Otherwise updateField sends the value to UserService.editUser. On a successful response, the
 * helper sets an OK result carrying the new value, updates UserManager and finishes the activity.
 * A failed request or a failing response leaves the screen open with no message.
 */
package com.dallera.lzh.presenter3;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.talrelin.fastandroiddev3.manager.ActivityUtil;
import com.dallera.lzh.utils.ToastUtil;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.dallera.common.model.HttpResultModel;
import com.dallera.common.ui.DebouncedClickListener;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.databinding.ActivityNicknameModifyBinding;
import com.dallera.lzh.net.UserService;
import com.dallera.lzh.ui2.activity.NicknameModifyActivity;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NicknameEditHelper {
    private NicknameModifyActivity activity;

    public NicknameEditHelper(NicknameModifyActivity activity) {
        this.activity = activity;
        // The activity's binding must already exist; otherwise bindButtons returns and neither
        // title button does anything.
        bindButtons();
    }

    public void submit() {
        if (((ActivityNicknameModifyBinding)activity.binding).nickNameEdit == null) {
            return;
        }
        String nickname = ((ActivityNicknameModifyBinding)activity.binding).nickNameEdit.getText().toString();
        // An empty string shows the empty-nickname toast and no request is sent.
        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.show(R.string.nickname_empty);
            return;
        }
        // Counts UTF-16 chars: 20 is accepted, 21 is rejected with a toast.
        if (nickname.length() > 20) {
            ToastUtil.show(R.string.nickname_too_long);
            return;
        }
        updateField("nickname", nickname);
    }

    /**
     * Sends a map holding a single key; here it is called only with "nickname".
     */
    private void updateField(final String key, final String value) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(key, value);
        HttpClient.request(new Callback<HttpResultModel>() {
            @Override
            public void onFailure(Call<HttpResultModel> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<HttpResultModel> call, Response<HttpResultModel> response) {
                // Success needs a body whose fail() is false; anything else keeps the activity
                // open so the user can submit again.
                if (response != null && response.body() != null && !response.body().fail()) {
                    Intent intent = new Intent();
                    // The result extra uses the same key as the request field, "nickname", with
                    // the submitted value.
                    intent.putExtra(key, value);
                    activity.setResult(Activity.RESULT_OK, intent);
                    // 昵称需要更新本地数据
                    UserManager.setNickname(value);
                    activity.finish();
                }
            }
        }, HttpClient.create(UserService.class).editUser(params));
    }

    private void bindButtons() {
        if (isInvalid()) {
            return;
        }
        ((ActivityNicknameModifyBinding)activity.binding).titleBar.setLeftBtnOnclickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The keyboard is hidden before going back so it does not stay open over the
                // previous screen.
                activity.hideSoftKeyboard();
                ActivityUtil.goBack(activity);
            }
        });
        ((ActivityNicknameModifyBinding)activity.binding).titleBar.setRightBtnOnclickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                submit();
            }
        });
    }

    private boolean isInvalid(){
        return activity == null || activity.binding == null;
    }
}
