/*
 * A screen whose only code names its layout, which the generic base activity uses together with
 * its binding type.
 */
package com.dallera.lzh.ui2.activity;

import com.talrelin.fastandroiddev3.base.BaseActivity;
import com.dallera.lzh.R;
import com.dallera.lzh.binding.ActivityTopicDetailsBinding;

/**
 * 功能:话题详情, opened from a topic of the home feed (extra topicId). Its layout, as the app's binding maps it, holds the screen's root only.
 */
public class TopicDetailsActivity extends BaseActivity<ActivityTopicDetailsBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_details;
    }
}
