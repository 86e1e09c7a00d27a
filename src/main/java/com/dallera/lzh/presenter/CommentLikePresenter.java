/*
 * Handles replies and like toggles on comments for either a comment list screen or a goods detail
 * screen. The constructor picks where the reply view comes from and which CommentType issues the
 * praise request, and init loads the like animation and the tracking helper. Like state is kept
 * through LinkNavigator keyed by comment id, while the shown count lives in comment.praise as a
 * string, changed locally and pushed to bound views with notifyChange.
 */
package com.dallera.lzh.presenter;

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
import com.dallera.lzh.track.CommentTrackListener;
import com.dallera.lzh.ui.widget.HintAddCommentView;
import com.dallera.lzh.ui2.activity.CommentListActivity;
import com.dallera.lzh.ui2.activity.GoodsDetailActivity;

public class CommentLikePresenter {

    private Activity activity;
    /**
     * Builds the praise request; on goods detail it is fixed to CommentType.GOODS.
     */
    private CommentType commentSource;
    private Animation likeAnimation;
    private HintAddCommentView commentView;

    private CommentTrackListener likeHelper;

    public CommentLikePresenter(CommentListActivity activity) {
        this.activity = activity;
        commentView = activity.binding.addCommentView;
        commentSource = activity.commentRepository;
        init();
    }


    /**
     * Builds its own HintAddCommentView anchored to the screen's root view instead of taking one
     * from the binding.
     */
    public CommentLikePresenter(GoodsDetailActivity activity) {
        this.activity = activity;
        commentSource = CommentType.GOODS;
        commentView = new HintAddCommentView(activity);
        commentView.setAnchorView(activity.binding.getRoot());
        init();
    }

    /**
     * Leaves every field at its default, so init has not run.
     */
    public CommentLikePresenter() {

    }

    private void init() {
        likeHelper = new CommentTrackListener(activity);
        likeAnimation = AnimationUtils.loadAnimation(activity, R.anim.like_anim);
    }

    public void showComment(Comment comment) {
        if (commentView == null) return;
        // Replies are not shown on goods detail screens even though a reply view exists there.
        if (activity instanceof GoodsDetailActivity) return;
        commentView.reply(comment);
    }

    /**
     * Sends the request that commentSource builds for this comment id through HttpClient, with no
     * callback.
     */
    private void trackPraise(Comment comment) {
        HttpClient.request(null, commentSource.praiseComment(comment.getCommentId()));
    }


    /**
     * Logged in and already liked: the local like is removed and the count drops, floored at 0,
     * with no request sent. Otherwise a logged-in user gets the like recorded and the count
     * raised, and the request is sent in both cases, even when logged out, where the count is left
     * alone. Example: "5" liked gives "4", "0" stays "0".
     */
    public void togglePraise(View v, Comment comment) {
        boolean isLogin = UserManager.isLogin();
        if (isLogin) {
            v.startAnimation(likeAnimation);
        }
        if (LinkNavigator.isLiked(comment.getCommentId()) && isLogin) {
            //    取消点赞
            LinkNavigator.removeLike(comment.getCommentId());
            int praise = StringUtils.toInt(comment.praise) - 1;
            comment.praise = praise < 0 ? "0" : praise + "";
        } else {
            if (isLogin) {
                //已登录
                LinkNavigator.addLike(comment.getCommentId());
                comment.praise = StringUtils.toInt(comment.praise) + 1 + "";
            }
            trackPraise(comment);
        }
        comment.notifyChange();
    }

    /**
     * Like togglePraise, except the animation plays only when adding a like and the updated
     * comment is then passed to likeHelper. Example: logged in, not liked, "5" becomes "6".
     */
    public void toggleLike(View V, Comment comment) {
        boolean isLogin = UserManager.isLogin();
        boolean like = LinkNavigator.isLiked(comment.getCommentId());
        if (isLogin && !like) {
            V.startAnimation(likeAnimation);
        }
        if (LinkNavigator.isLiked(comment.getCommentId()) && isLogin) {
            //    取消喜欢
            LinkNavigator.removeLike(comment.getCommentId());
            // Removing a like lowers the count by 1 and keeps it at 0 or above.
            int praise = StringUtils.toInt(comment.praise) - 1;
            comment.praise = praise < 0 ? "0" : praise + "";
        } else {
            if (isLogin) {
                //已登录
                LinkNavigator.addLike(comment.getCommentId());
                if (!like) {
                    comment.praise = StringUtils.toInt(comment.praise) + 1 + "";
                }
            }
            trackPraise(comment);
        }
        comment.notifyChange();
        // Hands the updated comment to CommentTrackListener after the count change has been
        // published.
        likeHelper.toggleLike(V, comment);
    }

    public void release() {
    }

}
