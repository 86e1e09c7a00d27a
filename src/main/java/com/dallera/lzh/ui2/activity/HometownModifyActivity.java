/*
 * Sets a HometownPickerPresenter, built with this activity, as the layout's handler.
 */
package com.dallera.lzh.ui2.activity;

import com.talrelin.fastandroiddev3.base.BaseActivity;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.HometownModifyBinding;
import com.dallera.lzh.presenter3.HometownPickerPresenter;

public class HometownModifyActivity extends BaseActivity<HometownModifyBinding> {
    @Override
    public void afterCreate() {
        dataBinding.setHandler(new HometownPickerPresenter(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hometown_modify;
    }
}
