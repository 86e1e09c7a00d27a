/*
 * Handles like taps and reply prompts for comments on either the comment list or the goods detail
 * screen. Each constructor picks the CommentType whose praiseComment builds the request, and the
 * HintAddCommentView used for replies. togglePraise and toggleLike update a local like record and
 * the comment's praise count, send the praise request through HttpClient, and call notifyChange so
 * bound views refresh. togglePraise keeps its record with isLiked, addLike and removeLike, while
 * toggleLike uses isLikedLocally, saveLike and prepareLike.
 */
package com.dallera.lzh.presenter3;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.dallera.common.bean.Comment;
import com.dallera.common.type.CommentType;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.ui.widget.HintAddCommentView;
import com.dallera.lzh.ui2.activity.CommentListActivity;
import com.dallera.lzh.ui2.activity.GoodsDetailActivity;

/**
 * 点赞&评论
 */
public class CommentPraisePresenter {

    private Animation likeAnimation;
    private Activity activity;

    private HintAddCommentView hintView;

    /**
     * Builds the praise request; it comes from the list activity's repository or is fixed to
     * GOODS.
     */
    private CommentType source;

    public CommentPraisePresenter(CommentListActivity activity){

        this.activity = activity;
        hintView = activity.binding.addCommentView;
        source = activity.commentRepository;

        loadAnimation();
    }

    public CommentPraisePresenter(GoodsDetailActivity activity){

        this.activity = activity;
        source = CommentType.GOODS;

        // The goods screen gets a newly created hint view anchored to its root view, though
        // showComment never replies through it there.
        hintView = new HintAddCommentView(activity);
        hintView.setAnchorView(activity.binding.getRoot());
        loadAnimation();
    }

    private void loadAnimation(){
        likeAnimation = AnimationUtils.loadAnimation(activity, R.anim.like_anim);
    }

    public void showComment(Comment comment) {

        // Replies are offered only outside the goods detail screen.
        if (hintView != null && !(activity instanceof GoodsDetailActivity)) {
            hintView.reply(comment);
        }
    }

    public void release() {
    }

    private void sendPraise(Comment comment) {
        HttpClient.sendRequest(null, source.praiseComment(comment.getCommentId()));
    }

    public void togglePraise(View view, Comment comment) {

        boolean isLogin = UserManager.isLogin();

        // The animation plays only for logged-in users.
        if (isLogin) {
            view.startAnimation(likeAnimation);
        }

        // Un-liking (logged in and already liked) removes the record and lowers the count, floored
        // at 0: "5" becomes "4" and "0" stays "0". No request is sent in this branch.
        if (LinkNavigator.isLiked(comment.getCommentId()) && isLogin) {

            LinkNavigator.removeLike(comment.getCommentId());
            int praise = StringUtils.toInt(comment.praise) - 1;
            if (praise < 0) {
                praise = 0;
            }
            comment.praise = "" + praise;

        } else  {

            if (isLogin) {

                LinkNavigator.addLike(comment.getCommentId());
                comment.praise = "" + (StringUtils.toInt(comment.praise) + 1);
            }

            // The request goes out even when the user is not logged in; only the local record and
            // the count change are skipped.
            sendPraise(comment);
        }

        comment.notifyChange();
    }

    public void toggleLike(View view, Comment comment) {

        boolean isLogin = UserManager.isLogin();
        boolean hasLiked = LinkNavigator.isLikedLocally(comment.getCommentId());

        // Only a first like animates; tapping an already liked comment does not.
        if (isLogin && !hasLiked) {
            view.startAnimation(likeAnimation);
        }

        if (LinkNavigator.isLikedLocally(comment.getCommentId()) && isLogin) {

            // A repeat tap on a liked comment keeps the count as it is (only floored at 0) and
            // sends no request.
            LinkNavigator.prepareLike(comment.getCommentId());
            int praise = StringUtils.toInt(comment.praise);
            if (praise < 0) {
                praise = 0;
            }
            comment.praise = "" + praise;

        } else  {

            if (isLogin) {
                LinkNavigator.saveLike(comment.getCommentId());
                //已经点过赞，就不需要再加一下了
                if (!hasLiked) {
                    // In this branch, a logged-in user's comment was not liked locally, so the
                    // count rises by one, for example "5" to "6".
                    comment.praise = "" + (StringUtils.toInt(comment.praise) + 1);
                }
            }

            sendPraise(comment);
        }
        comment.notifyChange();
    }
}
