/*
 * The settings screen. After creation, a SettingPresenter made for this activity is bound as the
 * layout's handler, and the screen has no other code.
 */
package com.dallera.lzh.ui2.activity;

import com.talrelin.fastandroiddev3.base.BaseActivity;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.SettingActivityBinding;
import com.dallera.lzh.presenter3.SettingPresenter;

/**
 * 设置：cache size and clearing, the push switch, about, feedback, logging out.
 */
public class SettingActivity extends BaseActivity<SettingActivityBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void afterCreate() {
        binding.setHandler(new SettingPresenter(this));
    }
}
