/*
 * Hosts the birthday editing screen; afterCreate hands the binding a BirthdayPicker, built from
 * this activity and the application context, as the layout's birthday callback.
 */
package com.dallera.lzh.ui2.activity;

import com.talrelin.fastandroiddev3.base.BaseActivity;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.ActivityBirthdayModifyBinding;
import com.dallera.lzh.presenter3.BirthdayPicker;

public class BirthdayModifyActivity extends BaseActivity<ActivityBirthdayModifyBinding>{

    @Override
    public int getLayoutId() {
        return R.layout.activity_birthday_modify;
    }

    @Override
    public void afterCreate() {
        binding.setBirthdayCallback(new BirthdayPicker(this, getApplicationContext()));
    }
}
