/*
 * A screen whose only code names its layout, which the generic base activity uses together with
 * its binding type.
 */
package com.dallera.lzh.ui2.activity;

import com.talrelin.fastandroiddev3.base.BaseActivity;
import com.dallera.lzh.R;
import com.dallera.lzh.binding.ActivityPlayVideoBinding;

/**
 * 功能:视频, opened from the home feed's video (extra type, the flow type). Its layout, as the app's binding maps it, holds the screen's root only.
 */
public class PlayVideoActivity extends BaseActivity<ActivityPlayVideoBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_video;
    }
}
