/*
 * Password recovery screen whose only setup is binding a FindPwPresenter to the layout in
 * afterCreate.
 */
package com.dallera.lzh.ui2.activity;

import com.talrelin.fastandroiddev3.base.BaseActivity;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.ActivityFindPwBinding;
import com.dallera.lzh.presenter3.FindPwPresenter;

public class FindPwActivity extends BaseActivity<ActivityFindPwBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_pw;
    }

    @Override
    public void afterCreate() {
        // The presenter is reachable only through the binding; the activity keeps no reference to
        // it.
        binding.setPresenter(new FindPwPresenter(this));
    }
}
