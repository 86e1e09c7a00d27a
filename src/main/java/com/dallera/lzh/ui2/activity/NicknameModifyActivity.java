/*
 * Edits the nickname. afterCreate fills the field from the "nickName" extra and binds a
 * NicknameEditHelper as the layout's nickname callback. hideSoftKeyboard hides the keyboard
 * through ActivityCloser.
 */
package com.dallera.lzh.ui2.activity;

import android.os.Bundle;

import com.talrelin.fastandroiddev3.base.BaseActivity;
import com.talrelin.fastandroiddev3.base.util.ActivityCloser;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.ActivityNicknameModifyBinding;
import com.dallera.lzh.presenter3.NicknameEditHelper;

/**
 * 修改昵称：the current nickname ("nickName") is shown for editing; the new one goes back to the
 * caller under "nickname".
 */
public class NicknameModifyActivity extends BaseActivity<ActivityNicknameModifyBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_nickname_modify;
    }

    @Override
    public void afterCreate() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getString("nickName") != null) {
            binding.nickNameEdit.setText(bundle.getString("nickName"));
            // Setting the selection at the text's length puts the cursor after the last character,
            // so typing appends.
            binding.nickNameEdit.setSelection(binding.nickNameEdit.length());
        }
        binding.setNicknameCallback(new NicknameEditHelper(this));
    }

    public void hideSoftKeyboard() {
        ActivityCloser.hideKeyboard(this);
    }
}
