/*
 * Models a message response whose msgList entries pair a message type with a nested MsgEntity
 * describing a comment and the user who acted on it. getData returns msgList for DataResponse, and
 * the helpers on each entry turn those fields into display text.
 */
package com.dallera.lzh.model;

import com.talrelin.fastandroiddev.network.DataResponse;
import com.talrelin.fastandroiddev3.base.BaseViewModel;

import java.util.List;

public class New_MyMsgModel extends DataResponse<

        New_MyMsgModel.MsgListEntity> {

    public int result;
    public String error;
    public List<MsgListEntity> msgList;



    @Override
    public List<MsgListEntity> getData() {
        return msgList;
    }

    public static class MsgListEntity extends BaseViewModel {
        public MsgEntity msg;
        /**
         * The phrase is picked by msgType minus one: 1 gives the reply text, 2 the pinned-comment
         * text.
         */
        private String[] action = new String[]{"回复了您的评论内容：", "置顶了您的评论"};
        public int msgType;
        public int pushMsgId;
        public String pushTime;
        public int userId;

        /**
         * Reads msg and msgType from the entry passed in, not from this one; returns an empty
         * string when that entry's msg is null, and a msgType other than 1 or 2 falls outside the
         * array and throws ArrayIndexOutOfBoundsException.
         */
        public String getActionReturnMessage(MsgListEntity msgListEntity) {
            if (msgListEntity.msg == null || action == null) {
                return "";
            } else {
                return action[msgListEntity.msgType - 1];
            }

        }


        /**
         * On a null argument this and the next three getters return the four-letter string "null",
         * not a null reference.
         */
        public String getImaUrl(MsgEntity msgListEntity) {
            return msgListEntity == null ? "null" : msgListEntity.operator_headurl;

        }

        public String getName(MsgEntity msgListEntity) {
            return msgListEntity != null ? msgListEntity.operator_nickname : "null";

        }

        public String getContent(MsgEntity msgListEntity) {
            return msgListEntity != null ? msgListEntity.comment : "null";
        }

        public String getOriginContent(MsgEntity msgListEntity) {
            return msgListEntity != null ? msgListEntity.comment_type_title : "null";
        }

        /**
         * Returns comment_type_title, the same field as getOriginContent.
         */
        public String getData(MsgEntity msgListEntity) {
            return msgListEntity != null ? msgListEntity.comment_type_title : "null";
        }

        public static class MsgEntity extends BaseViewModel {

            public String operator_id;
            public String operator_nickname;
            public String operator_headurl;
            public int comment_id;
            public int comment_type_id;
            public String comment_type_title;
            public int comment_type;
            public String comment;
        }
    }
}
