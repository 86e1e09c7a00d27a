/*
 * Adapts one TIMConversation to a ConversationAll list entry, taking identify from its peer and
 * type from its type. The last message is not read from the SDK here; it must be passed in through
 * setLastMessage. Until then the time is 0 and the summary is empty or shows only the draft.
 * Unread count and mark-as-read go through the cached TIMConversationExt, which setConExt can
 * replace, while draft lookup and getType use the stored conversation.
 */
package com.example.tengxunim.model;

import android.content.Context;
import android.util.Log;

import com.example.tengxunim.utils.LzhHelper;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.ext.message.TIMConversationExt;

import java.util.ArrayList;
import java.util.List;

public class NomalConversation extends ConversationAll {

    private static final String TAG = "NomalConversation";

    private TIMConversation conversation;
    private List<String> users = new ArrayList<>();
    private Message lastMessage;
    private TIMConversationExt conExt;

    public NomalConversation(TIMConversation conversation) {
        this.conversation = conversation;
        this.conExt = new TIMConversationExt(conversation);
        this.type = conversation.getType();
        this.identify = conversation.getPeer();
    }

    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }



    @Override
    public String getAvatar() {
        // A C2C conversation with a null avatar falls through to default, so only a C2C
        // conversation with a set avatar returns non-null.
        switch (type) {
            case C2C:
                if (avatar != null) {
                    return avatar;
                }
            default:
                return null;
        }
    }



    @Override
    public void navToDetail(Context context) {

    }

    @Override
    public CharSequence getLastMessageSummary() {
        TIMConversationExt ext = new TIMConversationExt(conversation);
        if (ext.hasDraft()) {
            TextMessage draft = new TextMessage(ext.getDraft());
            // The draft wins when there is no last message or the last message is older: a last
            // message at 100 and a draft at 200 gives "[草稿]" plus the draft's summary.
            return lastMessage == null || lastMessage.getMessage().timestamp() < ext.getDraft().getTimestamp() ? "[草稿]" + draft.getSummary() : lastMessage.getSummary();
        } else {
            return lastMessage == null ? "" : lastMessage.getSummary();
        }
    }

    @Override
    public String getName() {
        return name != null ? name : "商家客服";
    }



    @Override
    public long getUnreadNum() {
        return conversation == null ? 0 : conExt.getUnreadMessageNum();
    }



    @Override
    public void readAllMessage() {
        if (conversation != null) {
            // Passes null as the message argument; a failure is only logged and nothing is
            // reported to the caller.
            conExt.setReadMessage(null, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    Log.e(TAG, s);
                }

                @Override
                public void onSuccess() {

                }
            });
        }
    }

    @Override
    public long getLastMessageTime() {
        return lastMessage == null ? 0 : lastMessage.getMessage().timestamp();
    }

    @Override
    public String getLastMessageTimeStr() {
        return LzhHelper.changeCreateTime(getLastMessageTime());
    }


    public TIMConversationType getType() {
        return conversation.getType();
    }

    public void setConExt(TIMConversation conversation) {
        conExt = new TIMConversationExt(conversation);
    }
}
