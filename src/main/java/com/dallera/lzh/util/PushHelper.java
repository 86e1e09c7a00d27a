/*
 * Connects the app to JPush: startup, turning push on or off, alias and tag registration, opened
 * notifications and the unread badge. initPush does its preference read off the main thread, then
 * initialises JPush, starts registration and applies the stored on/off choice. Registration is
 * sent only when the app version or hashed user id differs from the pair saved after the last
 * success; the result callback saves that pair or retries after a timeout. Opened notifications
 * are parsed into a Link for a callback, and handleNotificationIntent also stores work-order ones
 * in the "deal_data" list.
 */
package com.dallera.lzh.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.talrelin.fastandroiddev3.crypto.HashUtils;
import com.talrelin.fastandroiddev3.base.util.AppInfo;
import com.talrelin.fastandroiddev3.common.util.SimpleAsyncTask;
import com.talrelin.fastandroiddev3.base.util.JsonUtils;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.talrelin.fastandroiddev3.util.thread.ThreadUtil;
import com.dallera.common.bean.Link;
import com.dallera.common.bean.PushModel;
import com.dallera.common.contentprovider.PreferenceStore;
import com.dallera.lzh.AppApplication;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.bean.DealMessageItem;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.model.DealFragmentModelS;
import com.dallera.lzh.service.InitService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import me.leolin.shortcutbadger.ShortcutBadger;

public class PushHelper {

    /**
     * Example: a stored count of "4" becomes 5 in the store and on the launcher badge; the "me"
     * red point flag is also set and the "show_red_point" broadcast lets listening screens
     * refresh.
     */
    public static void incrementUnreadBadge(Context context,String title) {
        // A missing or non-numeric stored count is read through StringUtils.toInt, and the new
        // badge value is that plus one.
        int count = StringUtils.toInt(PreferenceStore.getString("count_push_unread"));
        PreferenceStore.put("count_push_unread", count + 1);
        ShortcutBadger.applyCount(context, count + 1);
        PreferenceStore.put("show_red_point_me" ,true);
        Intent intent = new Intent("show_red_point");
        AppApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * Work runs through ThreadUtil.execute; the open is reported to JPush with the message id,
     * then the EXTRA_EXTRA JSON is parsed as a PushModel, and the callback is called only when
     * extras are present and parsing gives an object.
     */
    public static void handleNotificationOpened(final Bundle extras, final ThreadUtil.Callback callback) {

        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {

                if (extras != null) {

                    JPushInterface.reportNotificationOpened(AppApplication.getInstance(), extras.getString(JPushInterface.EXTRA_MSG_ID));

                    String extra = extras.getString(JPushInterface.EXTRA_EXTRA);
                    PushModel object = (PushModel) JsonUtils.fromJson(extra, PushModel.class);

                    if (object != null) {
                        Link model = new Link();
                        model.setLinkId(object.linkId);
                        model.setLinkType(object.linkType);
                        model.type = object.type;

                        if (null != callback) {
                            callback.onResult(model);
                        }
                    }

                }
            }
        });
    }

    /**
     * Enabling resumes push and installs a default notification builder with the app's status bar
     * icon; disabling stops push. Both branches then save the current registration id under
     * "push_id".
     */
    public static void setPushEnabled(final boolean isChecked){

        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                if (isChecked) {
                    JPushInterface.resumePush(AppApplication.getInstance());
                    BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(AppApplication.getInstance());
                    builder.statusBarDrawable = R.mipmap.jpush_notification_icon;
                    JPushInterface.setDefaultPushNotificationBuilder(builder);
                }else {
                    JPushInterface.stopPush(AppApplication.getInstance());
                }
                PreferenceStore.put("push_id", JPushInterface.getRegistrationID(AppApplication.getInstance()));
            }
        });

    }

    /**
     * The InitService start and the "push_disabled" read happen in doInBackground; JPush calls
     * follow in onPostExecute.
     */
    public static void initPush() {

        new SimpleAsyncTask<Boolean>(){

            @Override
            protected Boolean doInBackground(Integer... params) {
                AppApplication.getInstance().startService(new Intent(AppApplication.getInstance(), InitService.class));
                // Only the exact string "true" counts as disabled; a missing or different value
                // leaves push enabled.
                return "true".equals(PreferenceStore.getString("push_disabled"));
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                JPushInterface.setDebugMode(false);
                JPushInterface.init(AppApplication.getInstance());
                JPushInterface.stopCrashHandler(AppApplication.getInstance());
                // Push is resumed first and then setPushEnabled applies the stored choice.
                // Example: "push_disabled" is "true", so aBoolean is true, setPushEnabled(false)
                // runs and stopPush is called.
                JPushInterface.resumePush(AppApplication.getInstance());
                setTagsAndAlias();
                setPushEnabled(aBoolean != null && !aBoolean);
            }

        }.execute();
    }

    /**
     * Success records what was registered; a timeout retries after 60s, and other failures are
     * only logged.
     */
    private static final TagAliasCallback tagAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {

            // The log messages describe 0 as success and 6002 as a timeout; every other code is
            // only logged.
            switch (code) {
                case 0:
                    Log.i("AppLink", "Set tag and alias success");
                    // Saves the version and hashed user id as recomputed now, not the alias and
                    // tags passed to this callback.
                    saveTagsAndAlias();
                    break;
                case 6002:
                    Log.i("AppLink", "Failed to set alias and tags due to timeout. Try again after 60s.");
                    // The retry is posted to the main looper and runs setTagsAndAlias again, which
                    // repeats the comparison with the saved pair first.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setTagsAndAlias();
                        }
                    }, 60 * 1000);
                    break;
                default:
                    Log.e("AppLink", "Failed with errorCode = " + code);
                    break;
            }
        }

    };

    public static void setTagsAndAlias() {

        new SimpleAsyncTask<String[]>(){

            // Returns the alias and tag to register, or null when they are unchanged since the last success
            @Override
            protected String[] doInBackground(Integer... params) {

                String version = AppInfo.getVersion(AppApplication.getInstance());
                // A logged-out user hashes the empty string, so logging in or out changes the
                // alias and triggers a new registration.
                String userIdEncoded = HashUtils.hash(UserManager.isLogin() ? UserManager.getUserInfo().userId + "" : "");
                String currentVersion = PreferenceStore.getString("jiguang_tags_version");
                String currentUserId = PreferenceStore.getString("jiguang_tags_userId");

                // Example: saved version "2.1" and current "2.2" return {hash, "2.2"}; a null
                // version or hash returns null and nothing is sent.
                if (version != null && userIdEncoded != null
                        && (!version.equals(currentVersion) || !userIdEncoded.equals(currentUserId))) {
                    return new String[]{userIdEncoded, version};
                }
                return null;
            }

            @Override
            protected void onPostExecute(String[] strings) {

                // strings[0] is the hashed user id, used as the alias; the tag set holds only the
                // version.
                if(strings != null && strings.length >= 2) {
                    Set<String> tags = new HashSet<String>();
                    String version = strings[1];
                    tags.add(version);
                    JPushInterface.setAliasAndTags(AppApplication.getInstance(), strings[0], tags, tagAliasCallback);
                }
            }

        }.execute();
    }

    /**
     * Uses the same two keys that setTagsAndAlias compares against, so both places must keep those
     * keys matching.
     */
    private static void saveTagsAndAlias() {
        PreferenceStore.put("jiguang_tags_version", AppInfo.getVersion(AppApplication.getInstance()));
        PreferenceStore.put("jiguang_tags_userId", HashUtils.hash(UserManager.isLogin() ? UserManager.getUserInfo().userId + "" : ""));
    }

    public static void handleNotificationIntent(Intent intent) {

        // A null intent or one without extras is ignored without any JPush report.
        final Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {

            handleNotificationOpened(extras, new ThreadUtil.Callback() {
                @Override
                public <T> void onResult(T t) {

                    if (t instanceof Link) {
                        Link link = (Link) t;
                        // Work order notifications are kept locally for the deal message list
                        if (link.getLinkType() == 17) {
                            AppApplication.isDeal = true;

                            String title = extras.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
                            String content = extras.getString(JPushInterface.EXTRA_ALERT);
                            // The time recorded is when the notification is handled, not when it
                            // was sent.
                            String time = LinkNavigator.currentDateTime();
                            DealMessageItem data = new DealMessageItem();
                            data.title = title;
                            data.content = content;
                            data.workOrderId = link.getLinkId();
                            data.time = time;
                            data.token = UserManager.getToken();

                            SharedPreferences sp = PreferencesHolder.getPreferences();
                            String storedData = sp.getString("deal_data", null);
                            // The new item is inserted at index 0, newest first: stored [A, B]
                            // becomes [new, A, B].
                            DealFragmentModelS model = (DealFragmentModelS) JsonUtils.fromJson(storedData, DealFragmentModelS.class);
                            if (model == null) {
                                model = new DealFragmentModelS();
                                model.tags = new ArrayList<>();
                                model.tags.add(0, data);
                                sp.edit().putString("deal_data", JsonUtils.toJson(model, DealFragmentModelS.class)).apply();
                            } else {
                                ArrayList<DealMessageItem> tags = model.tags;
                                if (tags != null) {
                                    tags.add(0, data);
                                }
                                // The rewritten model carries only tags, so any other field of the
                                // stored model is not written back.
                                model = new DealFragmentModelS();
                                model.tags = tags;
                                sp.edit().putString("deal_data", JsonUtils.toJson(model, DealFragmentModelS.class)).apply();
                            }
                        }
                    }
                }
            });
        }
    }
}
