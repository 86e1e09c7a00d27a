/*
 * A screen whose only code names its layout, for the base activity to use with its binding type.
 */
package com.dallera.lzh.ui2.activity;

import com.talrelin.fastandroiddev3.base.BaseActivity;
import com.dallera.lzh.R;
import com.dallera.lzh.binding.ActivityTopicListBinding;

/**
 * 功能:话题列表, opened from the home feed's topics. Its layout, as the app's binding maps it, holds the screen's root only.
 */
public class TopicListActivity extends BaseActivity<ActivityTopicListBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_list;
    }
}
