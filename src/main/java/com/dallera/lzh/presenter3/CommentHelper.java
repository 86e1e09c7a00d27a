/*
 * Handles taps on entries in MyMessageFragment. openMsgLink builds a Link from the message's
 * comment_type and comment_type_id and navigates with the fragment's activity. replyToComment
 * copies the operator's nickname and id and the comment id into a new Comment, then opens the
 * shared HintAddCommentView as a reply aimed at the same content. Both accept only comment types 1
 * to 4 or 11.
 */
package com.dallera.lzh.presenter3;

import android.content.Context;
import android.view.View;

import com.dallera.common.bean.Comment;
import com.dallera.common.bean.Link;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.model.New_MyMsgModel;
import com.dallera.lzh.ui.widget.HintAddCommentView;
import com.dallera.lzh.ui2.fragment.MyMessageFragment;

public class CommentHelper {
    private MyMessageFragment callback;
    private Context context;
    private View view;
    private HintAddCommentView commentView;

    public CommentHelper(MyMessageFragment callback, Context context, View view) {
        this.callback = callback;
        this.context = context;
        this.view = view;
        // One input view per helper; it is anchored to the given view only when that view is not
        // null.
        this.commentView = new HintAddCommentView(context);
        if (view != null) {
            this.commentView.setAnchorView(view);
        }
    }

    public void openMsgLink(New_MyMsgModel.MsgListEntity msgList) {
        // Type check, for example: 3 passes, 5 is rejected and 11 passes; a comment_type_id of 0
        // or less also stops navigation.
        if (msgList.msg == null || msgList.msg.comment_type < 1 ||
                ((msgList.msg.comment_type > 4) && msgList.msg.comment_type != 11) ||
                this.callback == null || msgList.msg.comment_type_id <= 0) {
            return;
        }
        Link link = new Link();
        link.setLinkId(msgList.msg.comment_type_id + "");
        link.setLinkType(msgList.msg.comment_type);
        LinkNavigator.handleLink(this.callback.getActivity(), link);
    }

    public void replyToComment(New_MyMsgModel.MsgListEntity msgList) {
        if (msgList == null || msgList.msg == null || msgList.msg.comment_type < 1 ||
                ((msgList.msg.comment_type > 4) && msgList.msg.comment_type != 11) ||
                (msgList.msgType == 2)) {
            return;
        }
        int commentType = msgList.msg.comment_type;
        long targetId = msgList.msg.comment_type_id;
        long commentId = msgList.msg.comment_id;
        String nickName = msgList.msg.operator_nickname;
        String userId = msgList.msg.operator_id;

        Comment comment = new Comment();
        comment.nickName = nickName;
        comment.userId = userId;
        comment.commentId = commentId;
        addComment(commentType, targetId, comment);
    }

    public void addComment(int commentType, long targetId, Comment comment) {
        // Target id and comment type are set on the view before reply, so the reply is sent
        // against them.
        this.commentView.setTargetId(targetId).setCommentType(commentType).reply(comment);
    }
}
