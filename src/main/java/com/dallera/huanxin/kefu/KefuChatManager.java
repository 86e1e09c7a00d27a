package com.dallera.huanxin.kefu;

import android.content.Context;

import com.example.interfacemodel.bridge.BridgeConfig;
import com.example.interfacemodel.bridge.ChatHolder;
import com.example.interfacemodel.bridge.ConversationListProvider;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.dallera.huanxin.faceLib.util.SentMessageHelper;

import java.util.List;
import java.util.Observable;

import org.json.JSONObject;

/**
 * 单例，封装了常用聊天接口的实现，用于存放自定义扩展数据
 */

public class KefuChatManager extends Observable {
    private static String appKey = "YOUR_ORG_NAME#YOUR_APP_NAME";
    private static String kefuId;
    private static volatile KefuChatManager instance;
    private static ChatClient sdkClient;
    private static ChatManager chatClient;

    private boolean isGroupChat;
    private static Context appContext;
    private static ConversationListProvider emptyCallback = new ConversationListProvider() {};

    public static ConversationListProvider getCallback() {
        return emptyCallback != null ? emptyCallback : null;
    }

    public static void initSdk(Context context, String appKey) {
        EMOptions options = new EMOptions();
        options.setAppKey(appKey);
        sdkClient = ChatClient.getInstance();
        if(sdkClient != null) {
            sdkClient.init(context, options);
            sdkClient.setDebugMode(true);
        }
    }

    private KefuChatManager(Context context, String _kefuId, String appKey) {
        initSdk(context, appKey);
        kefuId = _kefuId;
        if(sdkClient != null) {
            chatClient = sdkClient.chatManager();
            ChatHolder.chatManager = chatClient;
            ChatHolder.currentConversation = chatClient.getConversation(_kefuId);
        }

        if(chatClient != null) {
            chatClient.addMessageListener(chatListener);
            chatClient.loadAllConversations();
        }
    }

    /**
     * @param kefuId
     * 内置客服账号id
     */
    public static KefuChatManager getInstance(String kefuId, String appKey, Context context) {
        // Reading the volatile field into a local first means the common path, where the instance
        // already exists, takes no lock and reads the field only once.
        KefuChatManager kefuChatManager = instance;
        if(kefuChatManager == null) {
            synchronized(KefuChatManager.class) {
                kefuChatManager = instance;
                if(kefuChatManager == null) {
                    // The constructor runs while the class lock is held, so SDK setup,
                    // conversation lookup and listener registration happen only once across
                    // threads.
                    kefuChatManager = instance = new KefuChatManager(context, kefuId, appKey);

                    // appContext is set only when the instance is first built; a later call with a
                    // different context leaves the first one in place.
                    appContext = context;
                }
            }
        }
        return kefuChatManager;
    }

    private boolean canDispatch(EMMessage message) {
        return message != null && messageListener != null;
    }

    private MessageListener messageListener;
    private EMMessageListener chatListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            if(messages != null) {
                // Each message in a batch fires every global callback once, so a batch of three
                // messages triggers refresh and the unread flags three times.
                for(EMMessage message : messages) {
                    if(canDispatch(message)) {
                        messageListener.onMessageReceived(message);
                    }
                    // The global callbacks fire whether or not a page listener is set, so badges
                    // and lists update even when no chat page is open.
                    if (BridgeConfig.newMessageListener != null) {
                        BridgeConfig.newMessageListener.onNewMessage(true);
                    }
                    if (BridgeConfig.refreshListener != null) {
                        BridgeConfig.refreshListener.refresh();
                    }
                    if (BridgeConfig.haveMsgListener != null) {
                        BridgeConfig.haveMsgListener.isHaveMsg(true);
                    }
                    if (BridgeConfig.messageListener != null) { BridgeConfig.messageListener.upDataMessage(message); }
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {}

        @Override
        public void onMessageRead(List<EMMessage> messages) {}

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
            if(messages != null) {
                for(EMMessage message : messages) {
                    if(canDispatch(message)) {
                        messageListener.onMessageChanged(message);
                    }
                }
            }
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            if(canDispatch(message)) {
                messageListener.onMessageChanged(message);
            }
        }
    };

    public void clearListener() {
        if(messageListener != null) {
            messageListener = null;
        }
    }

    /**
     * 添加消息监听，消息传入后由sdk告知调用page
     */
    public void setMessageListener(MessageListener listener) {
        if(listener != null) {
            // chatClient may have been nulled by release, so it is fetched again from the SDK
            // before the listener is registered.
            if(chatClient == null) {
                chatClient = sdkClient == null ? null : sdkClient.chatManager();
            }
            if(chatClient != null) {
                // The same chatListener object is handed to the SDK on every call; the SDK keeps
                // one registration per listener.
                chatClient.addMessageListener(chatListener);
                chatClient.loadAllConversations();
            }
            messageListener = listener;
        }
    }

    public interface MessageListener {
        /**
         * 消息状态变化时回调
         * @param message
         */
        void onMessageChanged(EMMessage message);

        /**
         * 收到新消息时回调
         * @param message
         */
        void onMessageReceived(EMMessage message);
    }

    public boolean isConnected() {
        return chatClient != null && sdkClient != null && sdkClient.isLoggedInBefore();
    }

    public boolean login(String username, String password) {
        if(sdkClient == null) {
            sdkClient = ChatClient.getInstance();
        }
        if(sdkClient == null) {
            return false;
        }
        // The return value only says a login request was sent; the outcome arrives later in this
        // callback, and failures are ignored.
        sdkClient.login(username, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                // This reads the SDK client again instead of using sdkClient, because release may
                // have nulled the field by the time login succeeds.
                ChatClient.getInstance().chatManager().loadAllConversations();
            }

            @Override
            public void onError(int code, String msg) {}

            @Override
            public void onProgress(int progress, String status) {

            }
        });
        return true;
    }

    public EMMessage createTextMessage(String text) {
        EMMessage message = EMMessage.createTxtSendMessage(text, kefuId);
        attachVisitorInfo(message);
        if(isGroupChat) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }

        if(chatClient != null) {
            chatClient.sendMessage(message);
            if (BridgeConfig.messageListener != null) { BridgeConfig.messageListener.upDataMessage(message); }
        }

        return message;
    }

    public EMMessage createVoiceMessage(String filePath, int length) {
        EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, kefuId);
        attachVisitorInfo(message);
        if(isGroupChat) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }

        if(chatClient != null) {
            chatClient.sendMessage(message);
            if (BridgeConfig.messageListener != null) { BridgeConfig.messageListener.upDataMessage(message); }
        }

        return message;
    }

    public EMMessage createMessageWithFlag(String text, boolean useVideo) {
        EMMessage message = EMMessage.createImageSendMessage(text, useVideo, kefuId);
        attachVisitorInfo(message);
        if(isGroupChat) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }

        if(chatClient != null) {
            chatClient.sendMessage(message);
            if (BridgeConfig.messageListener != null) { BridgeConfig.messageListener.upDataMessage(message); }
        }

        return message;
    }

    /**
     * Returns null for a null chatInfo or any linkType other than 20, 3, 4 or 21; no message is
     * sent in that case.
     */
    public EMMessage createGoodsMessage(ChatInfo chatInfo) {
        EMMessage message = null;
        if(chatInfo != null) {
            switch(chatInfo.linkType) {
                case 20:{
                    // With no title the text holds only the order line, e.g. "订单号 123"; with a
                    // title, the title comes first followed by a newline.
                    String text = (chatInfo.title == null ? "订单号 " + chatInfo.linkId : "标题 " + chatInfo.title + "\n订单号 " + chatInfo.linkId);
                    message = EMMessage.createTxtSendMessage(text, kefuId);
                }
                break;
                case 3:
                case 4:
                case 21:{
                    String text = (chatInfo.title == null ? "链接 " + chatInfo.url : "标题 " + chatInfo.title + "\n链接 " + chatInfo.url);
                    message = EMMessage.createTxtSendMessage(text, kefuId);
                }
                break;
                default:
                break;
            }

            if(message != null) {
                message.setAttribute("cmdType", "goods");

                message.setAttribute("price", chatInfo.price);
                message.setAttribute("imgUrl", chatInfo.imageUrl);
                message.setAttribute("linkId", chatInfo.linkId);
                message.setAttribute("linkType", chatInfo.linkType);
                message.setAttribute("url", chatInfo.url);
                message.setAttribute("title", chatInfo.title);
                message.setAttribute("description", chatInfo.description);
                // Visitor info is attached only after the goods fields, so its "weichat" attribute
                // sits next to them on the same message.
                attachVisitorInfo(message);
                if (isGroupChat) {
                    message.setChatType(EMMessage.ChatType.GroupChat);
                }
                if (chatClient != null) {
                    chatClient.sendMessage(message);
                    // Only goods messages call SentMessageHelper, and only when the global flag is
                    // set and getInstance has stored a context.
                    if (appContext != null && BridgeConfig.notifySentMessage) {
                        SentMessageHelper.onMessageSent(appContext, message, message.getMsgTime());
                    }
                    if (BridgeConfig.messageListener != null) {
                        BridgeConfig.messageListener.upDataMessage(message);
                    }
                }
            }
        }
        return message;
    }

    private JSONObject visitorInfo;

    /**
     * Calling again replaces the "visitor" entry in visitorInfo; it applies only to messages
     * created after this call.
     */
    public void setVisitorInfo(String userNickname, String phone) {
        if(visitorInfo == null) {
            visitorInfo = new JSONObject();
        }
        try {
            JSONObject visitor = new JSONObject();
            visitor.put("userNickname", userNickname);
            visitor.put("phone", phone);
            visitorInfo.put("visitor", visitor);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is attached until setVisitorInfo has been called at least once.
     */
    private void attachVisitorInfo(EMMessage message) {
        if(message != null && visitorInfo != null) {
            message.setAttribute("weichat", visitorInfo);
        }
    }

    /**
     * @param pagination 分页大小
     */
    public List<EMMessage> fetchMessages(String startMsgId, int pagination) {
        List<EMMessage> list = null;
        if(chatClient != null) {
            EMConversation conversation = chatClient.getConversation(kefuId);
            if(conversation != null) {
                list = conversation.loadMoreMsgFromDB(startMsgId, pagination);
            }
        }
        return list;
    }

    /**
     * This is static but depends on a live chatClient; before getInstance or after logout it
     * returns null.
     */
    public static EMMessage getLastMessage() {
        EMMessage msg = null;
        if(chatClient != null) {
            EMConversation conversation = ChatClient.getInstance().chatManager().getConversation(kefuId);
            // Up to two messages are loaded from an empty start id, and the first entry in the
            // list is the one returned.
            List<EMMessage> list = conversation != null ? conversation.loadMoreMsgFromDB("", 2) : null;
            if(list != null && list.size() > 0) {
                msg = list.get(0);
            }
        }
        return msg;
    }

    public int getUnreadCount() {
        EMConversation conversation = chatClient == null ? null : chatClient.getConversation(kefuId);
        // Returns 0 when there is no client or no conversation, so callers cannot tell that apart
        // from having no unread messages.
        return conversation == null ? 0 : conversation.getUnreadMsgCount();
    }

    public void markAllRead() {
        EMConversation conversation = chatClient == null ? null : chatClient.getConversation(kefuId);
        if(conversation != null) {
            conversation.markAllMessagesAsRead();
        }
    }

    public static void logout() {
        if(instance != null) {
            instance.release();
        }
    }

    /**
     * instance is cleared first so getInstance builds a fresh manager; the SDK client is only
     * dropped later, on a background thread.
     */
    private void release() {
        instance = null;
        if(chatClient != null) {
            chatClient.removeMessageListener(chatListener);
            chatClient = null;
        }

        if(messageListener != null) {
            messageListener = null;
        }

        // The SDK call here runs off the calling thread; until it finishes, sdkClient may still be
        // non-null for other callers.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(sdkClient != null) {
                    sdkClient.logout(false);
                    sdkClient = null;
                }
            }
        }).start();
    }

}
