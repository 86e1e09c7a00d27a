package com.example.tengxunim.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableString;

import com.example.interfacemodel.bridge.BridgeConfig;
import com.example.tengxunim.R;
import com.example.tengxunim.utils.LzhHelper;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.dallera.huanxin.kefu.KefuChatManager;
import com.tencent.imsdk.TIMConversationType;

import java.util.List;

/**
 * Single support conversation with the fixed peer "kefu": identify is that peer and type is C2C.
 */
public class HuanXinConversation extends ConversationAll {

    private EMMessage emMessage;
    private ChatManager chatManager;
    private EMConversation conversation;
    private SharedPreferences sharedPreferences;
    private Context mContext;
    // 固定对方聊天ID
    private String toChatUsername = "kefu";

    // 初始化
    public HuanXinConversation(Context context, String emAppKey, String loginName, String loginPWD) {
        this.mContext = context;
        this.identify = toChatUsername;
        this.type = TIMConversationType.C2C;
        // 获取聊天管理实例
        KefuChatManager chatManager = KefuChatManager.getInstance(toChatUsername, emAppKey, mContext);
        // 登录
        if (!chatManager.login(loginName, loginPWD)) {
            chatManager.login(loginName, loginPWD);
        }
        // 获取会话消息
        List<EMMessage> list = chatManager.fetchMessages("", 20);
        if (list == null) {
            this.emMessage = KefuChatManager.getLastMessage();
        }
        if (list != null && list.size() > 0) {
            // The last element of the fetched list is used as the latest message.
            this.emMessage = list.get(list.size() - 1);
        }

        this.chatManager = ChatClient.getInstance().chatManager();
        this.conversation = this.chatManager.getConversation(toChatUsername);
    }

    public HuanXinConversation(EMMessage emMessage) {
        this.emMessage = emMessage;
        this.identify = toChatUsername;
        this.type = TIMConversationType.C2C;
        // Both fields are still null during construction, so these branches always run.
        if (chatManager == null) {
            this.chatManager = ChatClient.getInstance().chatManager();
        }
        if (conversation == null) {
            this.conversation = this.chatManager.getConversation(toChatUsername);
        }
    }

    public void setEmMessage(EMMessage emMessage) {
        this.emMessage = emMessage;
    }

    public void setEMChatManage(ChatManager chatManage) {
        this.chatManager = chatManage;
    }

    @Override
    public long getLastMessageTime() {
        // With no message the current time is returned, so this conversation sorts to the top.
        return emMessage != null ? emMessage.getMsgTime() : System.currentTimeMillis();
    }

    public void upDataConversation() {
        if (chatManager != null) {
        }
    }

    @Override
    public long getUnreadNum() {
        // Returns 0 until a conversation has been obtained.
        return conversation != null ? conversation.getUnreadMsgCount() : 0;
    }

    @Override
    public void readAllMessage() {
        if (chatManager != null) {
            chatManager.markAllConversationsAsRead();
        }
    }

    @Override
    public String getAvatar() {
        return null;
    }

    @Override
    public String getLastMessageTimeStr() {
        return LzhHelper.changeCreateTime(getLastMessageTime());
    }

    @Override
    public void navToDetail(Context context) {

    }

    @Override
    public CharSequence getLastMessageSummary() {
        CharSequence digest = "";
        //环信聊天显示
        if (emMessage == null) {
            return "客官您好，请问有什么可以帮您？";
        } else {
            EMMessage.Type type = emMessage.getType();

            // 是否有自定义字段cmdType==goods 表示是商品消息 显示固定文案
            String cmdType = emMessage.getStringAttribute("cmdType", null);
            if (cmdType != null && cmdType.equals("goods")) return "你发送了一条信息";
            if (type == null) return "客官您好，请问有什么可以帮您？";

            switch (type) {
                case TXT:
                    //处理表情后的聊天内容
                    digest = dealString(((EMTextMessageBody) emMessage.getBody()).getMessage());
                    break;
                case IMAGE:
                    digest = mContext.getString(R.string.im_image);
                    break;
                case VOICE:
                    digest = mContext.getString(R.string.im_voice);
                    break;
                default:
                    digest = "客官您好，请问有什么可以帮您？";
                    break;
            }
        }

        return digest;
    }

    @Override
    public String getName() {
        return "老字号客服";
    }

    /**
     * Returns null rather than raw text when no application context is available.
     */
    private SpannableString dealString(String content) {
        if (BridgeConfig.appContext == null) {
            return null;
        }
        if (content == null) {
            return null;
        }
        return com.dallera.huanxin.faceLib.core.FaceManager.getInstance().convertToSpannable(BridgeConfig.appContext, content);
    }
}
