package com.example.tengxunim.presentation.viewfeatures;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.util.List;

/**
 * 聊天view
 */

public interface ChatView extends MvpView{

    /**
     * 查看消息
     * @param message
     */
    void showMessage(TIMMessage message);

    /**
     * 查看消息
     * @param messages
     */
    void showMessage(List<TIMMessage> messages);

    /**
     * 刷新一页数据
     * @param messages
     */
    void refreshData(List<TIMMessage> messages);

    /**
     * 发送消息成功
     * @param message
     */
    void onSendMessageSuccess(TIMMessage message);

    /**
     * 发送消息失败
     * @param code
     * @param desc
     */
    void onSendMessageFail(int code, String desc, TIMMessage message);

    /**
     * 清除所有的聊天记录
     */
    void clearAllMessage();

    /**
     * 显示草稿
     * @param draft
     */
    void showDraft(TIMMessageDraft draft);

    /**
     * 开始发送语音
     */
    void startSendVoice();

    /**
     * 结束发送语音
     */
    void endSendVoice();

    /**
     * 取消发送语音
     */
    void cancelSendVoice();

    /**
     * 发送照片
     */
    void sendPhoto();

    /**
     * 发送图片
     */
    void sendImage();

    /**
     * 发送视频
     */
    void sendVideo(String mp4);

    /**
     * 发送文件
     */
    void sendFile();

    /**
     * 发送文本
     */
    void sendText();
}
