package com.example.tengxunim.utils;

import android.content.Context;
import android.os.Environment;

import com.dallera.huanxin.matriximage.MatrixImageDialog;
import com.example.interfacemodel.bridge.BridgeConfig;
import com.example.interfacemodel.bridge.ConversationListProvider;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天模块的工具方法
 */
public class LzhHelper {

    private static ConversationListProvider iInitConversationList;

    public static void setIInitConversationList(ConversationListProvider provider) {
        iInitConversationList = provider;
    }

    /**
     * 环信（客服）的 appKey
     */
    public static String getHuanXinAppKey() {
        return BridgeConfig.appKey;
    }

    /**
     * 腾讯云所有单聊、群聊会话的未读消息数之和
     */
    public static long getConversationUnRead() {
        long unread = 0;
        for (TIMConversation conversation : TIMManagerExt.getInstance().getConversationList()) {
            if (conversation.getType() == TIMConversationType.System) {
                continue;
            }
            unread += new TIMConversationExt(conversation).getUnreadMessageNum();
        }
        return unread;
    }

    /**
     * 毫秒时间：今天的显示时分，今年的显示月日，更早的显示年月日
     */
    public static String changeCreateTime(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        String pattern;
        if (now.get(Calendar.YEAR) != time.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) != time.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 腾讯云消息的时间（秒）
     */
    public static String changeCreateTimeT(long seconds) {
        return changeCreateTime(seconds * 1000);
    }

    /**
     * 查看大图
     */
    public static void navToImageview(TIMImage image, Context context) {
        new MatrixImageDialog(context).setImages(new String[]{image.getUrl()}).setPosition(0).show();
    }

    public static boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
