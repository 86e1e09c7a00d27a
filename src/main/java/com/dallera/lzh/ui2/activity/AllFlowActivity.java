/*
 * A screen whose only code names its layout, which the generic base activity uses together with
 * its binding type.
 */
package com.dallera.lzh.ui2.activity;

import com.talrelin.fastandroiddev3.base.BaseActivity;
import com.dallera.lzh.R;
import com.dallera.lzh.binding.ActivityAllFlowBinding;

/**
 * 功能:全部专题, opened from the home feed's all-flows entry. Its layout, as the app's binding maps it, holds the screen's root only.
 */
public class AllFlowActivity extends BaseActivity<ActivityAllFlowBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_flow;
    }
}
