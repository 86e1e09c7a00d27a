/*
 * Feeds a ConversationView with the conversation list and with new messages. The constructor
 * registers with the MessageEvent and RefreshEvent singletons, and from then on update sends each
 * new message to view.updateMessage and each refresh to view.refresh. stop removes both
 * registrations. getConversation loads every non-system conversation, gives the list to initView,
 * and requests each conversation's newest message, which arrives later through the same
 * updateMessage.
 */
package com.example.tengxunim.presentation.presenter;

import android.util.Log;

import com.example.tengxunim.presentation.event.MessageEvent;
import com.example.tengxunim.presentation.event.RefreshEvent;
import com.example.tengxunim.presentation.viewfeatures.ConversationView;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ConversationPresenter implements Observer {


    private static final String TAG = "ConversationPresenter";

    /**
     * The event singletons keep a reference to this presenter until stop runs, and through it to
     * the view, as java.util.Observable holds its observers.
     */
    private ConversationView view;

    private String peer;

    public ConversationPresenter(ConversationView view) {
        MessageEvent.getInstance().addObserver(this);
        RefreshEvent.getInstance().addObserver(this);

        this.view = view;
    }

    /**
     * 中止页面逻辑：不再接收消息和刷新通知
     */
    public void stop() {
        // Should be called when the page ends, otherwise messages and refreshes keep reaching this
        // view.
        MessageEvent.getInstance().deleteObserver(this);
        RefreshEvent.getInstance().deleteObserver(this);
    }

    /**
     * 消息刷新
     *
     * @param observable
     * @param o
     */
    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof MessageEvent) {

            // A MessageEvent notification must carry a TIMMessage as its argument; anything else
            // fails this cast with a ClassCastException.
            TIMMessage message = (TIMMessage)o;
            view.updateMessage(message);
        }
        if (observable instanceof RefreshEvent){
            view.refresh();
        }
    }


    /**
     * 读取会话并显示
     */
    public void getConversation() {
        List<TIMConversation> conversationList = new ArrayList<>();
        conversationList.clear();
        List<TIMConversation> list = TIMManagerExt.getInstance().getConversationList();
        for (TIMConversation item : list){
            //排除掉系统会话类型
            if (item.getType() == TIMConversationType.System) {
                continue;
            }
            conversationList.add(item);

            TIMConversationExt conExt = new TIMConversationExt(item);
            //获取最后一条消息
            conExt.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    Log.e(TAG, "get message error" + desc);
                }

                @Override
                public void onSuccess(List<TIMMessage> msgs) {
                    // An empty result, such as a conversation with no messages, updates nothing.
                    if (msgs.size() > 0) {
                        view.updateMessage(msgs.get(0));
                    }
                }
            });

        }
        // initView receives the filtered list straight away, without waiting for the last-message
        // callbacks.
        view.initView(conversationList);
    }

    public boolean delConversation(TIMConversationType conType,String conID){
        // Returns the SDK's result directly, without telling the view or reloading the list.
        boolean isSucess = TIMManagerExt.getInstance().deleteConversation(conType,conID);
        return isSucess;
    }
}
