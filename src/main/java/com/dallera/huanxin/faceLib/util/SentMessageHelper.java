/*
 * Stores the message id and send time under fixed keys in a private preferences file. Each call
 * overwrites the last, and apply writes in the background.
 */
package com.dallera.huanxin.faceLib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.chat.EMMessage;

/**
 * 记下最后一条发给客服的消息和发送时间
 */
public class SentMessageHelper {

	public static void onMessageSent(Context context, EMMessage message, long time) {
		SharedPreferences prefs = context.getSharedPreferences("huanXinMsg", Context.MODE_PRIVATE);
		prefs.edit()
				.putString("lastSentMsgId", message.getMsgId())
				.putLong("lastSentTime", time)
				.apply();
	}
}
