/*
 * Describes one comment with its author, reply target, text, praise count, time and a hot flag,
 * and decorates reply text for display. For a reply, getComment puts a colored mention of the
 * replied-to user in front of the text.
 */
package com.dallera.common.bean;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.model.NewAlbumDetail;

import java.io.Serializable;

public class Comment extends BaseViewModel implements Serializable {

    public long commentId;  //评论ID
    public long pCommentId; //上级评论ID
    public long replyUserId;  //被回复用户ID
    public String replyUserName; //被回复用户名称
    public String userId;   //评论人ID
    public String nickName;    //评论人姓名
    public String userHeadurl;    //评论人头像
    public String comment;  //评论内容

    public String praise;   //点赞人数

    public String time;  //产生时间
    public String totalLastComment;   //总回复数
    public boolean isLastHotComment;   //是否为热评

    public int userType;

    public String getUserId() {
        return userId;
    }

    public CharSequence getComment() {
        if(pCommentId != -1 && !StringUtils.isEmpty(replyUserName)){
            String replyTips = "回复@"+replyUserName+": ";
            SpannableString ss = new SpannableString(replyTips+comment);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5a93c8")), 2, replyTips.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ss;
        }
        return comment;
    }

    public String getUserHeadurl() {
        return userHeadurl;
    }

    public String getNickName() {
        return nickName;
    }

    public long getpCommentId() {
        return pCommentId;
    }

    public String getTime() {
        return time;
    }


    public long getCommentId() {
        return commentId;
    }

    public long getReplyUserId() {
        return replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public NewAlbumDetail.DetailsEntity detailsEntity;
}
