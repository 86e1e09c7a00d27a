/*
 * Replaces comment-like handling from CommentLikePresenter with analytics. Liking a comment
 * reports one fixed event.
 */
package com.dallera.lzh.track;

import android.app.Activity;
import android.view.View;

import com.dallera.common.bean.Comment;
import com.dallera.lzh.presenter.CommentLikePresenter;
import com.dallera.analytics.EventBuilder;
import com.dallera.analytics.EventTracker;

public class CommentTrackListener extends CommentLikePresenter {

    private Activity activity;

    public CommentTrackListener(Activity activity){

        this.activity = activity;
    }

    /**
     * 点击评论点赞按钮
     * */
    @Override
    public void toggleLike(View view, Comment comment) {

        EventTracker.report(new EventBuilder().eventCode("c1375.d4503.k4925").pageCode("c1375").targetCode("k4925"));
    }

    /**
     * 点击评论赞扬按钮
     * */
    @Override
    public void togglePraise(View view, Comment comment) {
    }
}
