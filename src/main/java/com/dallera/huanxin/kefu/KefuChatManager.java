package com.dallera.huanxin.kefu;

import android.content.Context;

import com.example.interfacemodel.bridge.ChatCache;
import com.example.interfacemodel.bridge.ConversationListProvider;
import com.example.interfacemodel.bridge.MessageCallbacks;
import com.hyphenate.chat.e_2;
import com.hyphenate.chat.i;
import com.hyphenate.chat.q;
import com.hyphenate.chat.t;
import com.hyphenate.g;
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
    private static e_2 sdkClient;
    private static com.hyphenate.chat.c_2 chatClient;

    private boolean isGroupChat;
    private static Context appContext;
    private static ConversationListProvider emptyCallback = new ConversationListProvider() {};

    public static ConversationListProvider getCallback() {
        return emptyCallback != null ? emptyCallback : null;
    }

    public static void initSdk(Context context, String appKey) {
        t options = new t();
        options.b(appKey);
        sdkClient = e_2.a();
        if(sdkClient != null) {
            sdkClient.a(context, options);
            sdkClient.b(true);
        }
    }

    private KefuChatManager(Context context, String _kefuId, String appKey) {
        initSdk(context, appKey);
        kefuId = _kefuId;
        if(sdkClient != null) {
            chatClient = sdkClient.e();
            ChatCache.chatManager = chatClient;
            ChatCache.conversation = chatClient.b(_kefuId);
        }

        if(chatClient != null) {
            chatClient.a(chatListener);
            chatClient.c();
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

    private boolean canDispatch(q message) {
        return message != null && messageListener != null;
    }

    private MessageListener messageListener;
    private g chatListener = new g() {

        @Override
        public void a(List<q> messages) {
            if(messages != null) {
                // Each message in a batch fires every global callback once, so a batch of three
                // messages triggers refresh and the unread flags three times.
                for(q message : messages) {
                    if(canDispatch(message)) {
                        messageListener.onMessageReceived(message);
                    }
                    // The global callbacks fire whether or not a page listener is set, so badges
                    // and lists update even when no chat page is open.
                    if (MessageCallbacks.newMessageListener != null) {
                        MessageCallbacks.newMessageListener.onNewMessage(true);
                    }
                    if (MessageCallbacks.refreshListener != null) {
                        MessageCallbacks.refreshListener.refresh();
                    }
                    if (MessageCallbacks.haveMsgListener != null) {
                        MessageCallbacks.haveMsgListener.isHaveMsg(true);
                    }
                    if (MessageCallbacks.messageUpdateListener != null) { MessageCallbacks.messageUpdateListener.upDataMessage(message); }
                }
            }
        }

        @Override
        public void b(List<q> messages) {}

        @Override
        public void c(List<q> messages) {}

        @Override
        public void d(List<q> messages) {
            if(messages != null) {
                for(q message : messages) {
                    if(canDispatch(message)) {
                        messageListener.onMessageChanged(message);
                    }
                }
            }
        }

        @Override
        public void a(q message, Object change) {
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
                chatClient = sdkClient == null ? null : sdkClient.e();
            }
            if(chatClient != null) {
                // The same chatListener object is added on every call, so calling this repeatedly
                // registers it again each time.
                chatClient.a(chatListener);
                chatClient.c();
            }
            messageListener = listener;
        }
    }

    public interface MessageListener {
        /**
         * 消息状态变化时回调
         * @param message
         */
        void onMessageChanged(q message);

        /**
         * 收到新消息时回调
         * @param message
         */
        void onMessageReceived(q message);
    }

    public boolean isConnected() {
        return chatClient != null && sdkClient != null && sdkClient.j();
    }

    public boolean login(String username, String password) {
        if(sdkClient == null) {
            sdkClient = e_2.a();
        }
        if(sdkClient == null) {
            return false;
        }
        // The return value only says a login request was sent; the outcome arrives later in this
        // callback, and failures are ignored.
        sdkClient.a(username, password, new com.hyphenate.a_2() {
            @Override
            public void a() {
                // This reads the SDK client again instead of using sdkClient, because release may
                // have nulled the field by the time login succeeds.
                e_2.a().e().c();
            }

            @Override
            public void b(int code, String msg) {}

            @Override
            public void a(int progress, String status) {

            }
        });
        return true;
    }

    public q createTextMessage(String text) {
        q message = q.a(text, kefuId);
        attachVisitorInfo(message);
        if(isGroupChat) {
            message.a(q.a_2.GroupChat);
        }

        if(chatClient != null) {
            chatClient.a(message);
            if (MessageCallbacks.messageUpdateListener != null) { MessageCallbacks.messageUpdateListener.upDataMessage(message); }
        }

        return message;
    }

    public q createVoiceMessage(String filePath, int length) {
        q message = q.a(filePath, length, kefuId);
        attachVisitorInfo(message);
        if(isGroupChat) {
            message.a(q.a_2.GroupChat);
        }

        if(chatClient != null) {
            chatClient.a(message);
            if (MessageCallbacks.messageUpdateListener != null) { MessageCallbacks.messageUpdateListener.upDataMessage(message); }
        }

        return message;
    }

    public q createMessageWithFlag(String text, boolean useVideo) {
        q message = q.a(text, useVideo, kefuId);
        attachVisitorInfo(message);
        if(isGroupChat) {
            message.a(q.a_2.GroupChat);
        }

        if(chatClient != null) {
            chatClient.a(message);
            if (MessageCallbacks.messageUpdateListener != null) { MessageCallbacks.messageUpdateListener.upDataMessage(message); }
        }

        return message;
    }

    /**
     * Returns null for a null chatInfo or any linkType other than 20, 3, 4 or 21; no message is
     * sent in that case.
     */
    public q createGoodsMessage(ChatInfo chatInfo) {
        q message = null;
        if(chatInfo != null) {
            switch(chatInfo.linkType) {
                case 20:{
                    // With no title the text holds only the order line, e.g. "订单号 123"; with a
                    // title, the title comes first followed by a newline.
                    String text = (chatInfo.title == null ? "订单号 " + chatInfo.linkId : "标题 " + chatInfo.title + "\n订单号 " + chatInfo.linkId);
                    message = q.a(text, kefuId);
                }
                break;
                case 3:
                case 4:
                case 21:{
                    String text = (chatInfo.title == null ? "链接 " + chatInfo.url : "标题 " + chatInfo.title + "\n链接 " + chatInfo.url);
                    message = q.a(text, kefuId);
                }
                break;
                default:
                break;
            }

            if(message != null) {
                message.b("cmdType", "goods");

                message.b("price", chatInfo.price);
                message.b("imgUrl", chatInfo.imgUrl);
                message.b("linkId", chatInfo.linkId);
                message.a("linkType", chatInfo.linkType);
                message.b("url", chatInfo.url);
                message.b("title", chatInfo.title);
                message.b("description", chatInfo.description);
                // Visitor info is attached only after the goods fields, so its "weichat" attribute
                // sits next to them on the same message.
                attachVisitorInfo(message);
                if (isGroupChat) {
                    message.a(q.a_2.GroupChat);
                }
                if (chatClient != null) {
                    chatClient.a(message);
                    // Only goods messages call SentMessageHelper, and only when the global flag is
                    // set and getInstance has stored a context.
                    if (appContext != null && MessageCallbacks.notifySentMessage) {
                        SentMessageHelper.onMessageSent(appContext, message, message.c());
                    }
                    if (MessageCallbacks.messageUpdateListener != null) {
                        MessageCallbacks.messageUpdateListener.upDataMessage(message);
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
    private void attachVisitorInfo(q message) {
        if(message != null && visitorInfo != null) {
            message.a("weichat", visitorInfo);
        }
    }

    /**
     * @param pagination 分页大小
     */
    public List<q> fetchMessages(String startMsgId, int pagination) {
        List<q> list = null;
        if(chatClient != null) {
            i conversation = chatClient.b(kefuId);
            if(conversation != null) {
                list = conversation.a(startMsgId, pagination);
            }
        }
        return list;
    }

    /**
     * This is static but depends on a live chatClient; before getInstance or after logout it
     * returns null.
     */
    public static q getLastMessage() {
        q msg = null;
        if(chatClient != null) {
            i conversation = e_2.a().e().b(kefuId);
            // Up to two messages are loaded from an empty start id, and the first entry in the
            // list is the one returned.
            List<q> list = conversation != null ? conversation.a("", 2) : null;
            if(list != null && list.size() > 0) {
                msg = list.get(0);
            }
        }
        return msg;
    }

    public int getUnreadCount() {
        i conversation = chatClient == null ? null : chatClient.b(kefuId);
        // Returns 0 when there is no client or no conversation, so callers cannot tell that apart
        // from having no unread messages.
        return conversation == null ? 0 : conversation.a();
    }

    public void markAllRead() {
        i conversation = chatClient == null ? null : chatClient.b(kefuId);
        if(conversation != null) {
            conversation.b();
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
            chatClient.b(chatListener);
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
                    sdkClient.a(false);
                    sdkClient = null;
                }
            }
        }).start();
    }

}
