package com.dallera.lzh.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talrelin.fastandroiddev3.base.util.BaseAsyncTask;
import com.talrelin.fastandroiddev3.base.util.CallbackUtil;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.dallera.lzh.helper.ActivityLauncher;
import com.dallera.analytics.AccessParams;
import com.dallera.common.bean.Link;
import com.dallera.common.contentprovider.PreferenceStore;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.util.PushHelper;
import com.dallera.lzh.ui2.activity.MainActivity;
import com.dallera.lzh.ui2.activity.MyMsgActivity;
import com.dallera.lzh.ui2.activity.RedPacketActivity;

import java.util.HashMap;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Entry point for links and notification taps; it always puts MainActivity underneath, then opens
 * the target and finishes itself.
 */
public class HandlerLinkActivity extends Activity {

    private AccessParams statsBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Started before parsing, so the main screen is below whatever the link opens and remains
        // after this activity finishes.
        LinkNavigator.startActivityWithAnim(this, MainActivity.class, null);

        String linkUri = intent == null ? null : intent.getDataString();

        if (linkUri != null && linkUri.startsWith("laozh://")) {
            statsBuilder = new AccessParams().appendFrom("e2366")
                    .setType("e2366");

            handleLinkUri(linkUri);
        } else {
            // Any other intent is treated as a notification open; if it has no extras nothing is
            // opened and this activity does not finish.
            Bundle bundle = intent == null ? null : intent.getExtras();
            if (bundle != null) {
                PushHelper.handleNotificationOpened(bundle, new CallbackUtil.ResultListener() {
                    @Override
                    public <T> void onResult(T link) {
                        if (link instanceof Link) {
                            clearUnreadAndOpen((Link) link);
                        }
                    }
                });
            }
        }
    }

    private void handleLinkUri(String uri) {
        HashMap<String, String> map = StringUtils.parseParams(uri);

        Link link = new Link();
        link.type = map.get("type");
        link.setLinkId(map.get("linkId"));
        link.setLinkType(StringUtils.toInt(map.get("linkType")));

        openLink(link);
    }

    private void clearUnreadAndOpen(final Link link) {
        new BaseAsyncTask() {
            @Override
            protected Object doInBackground(Object... params) {
                return decrementUnread((Integer[]) params);
            }

            @Override
            protected void onPostExecute(Object o) {
                finishUnread((Integer) o);
            }

            @Override
            protected Object run(Object... params) {
                return decrementUnread((Integer[]) params);
            }

            protected Integer decrementUnread(Integer... index) {
                // Stored unread count is decremented but never below zero; the launcher badge is
                // then set to the result before the link opens.
                int current = StringUtils.toInt(PreferenceStore.get("count_push_unread"));
                if (current > 0) {
                    current -= 1;
                }

                PreferenceStore.put("count_push_unread", current);
                return current;
            }

            protected void finishUnread(Integer result) {
                ShortcutBadger.applyCount(HandlerLinkActivity.this, result);

                openLink(link);
            }
        }.execute(new Integer[0]);
    }

    /**
     * Maps a link type with no id to a MainActivity tab; the tabId values differ from the link
     * types, e.g. link type 3 opens tab 1. Returns false for unknown types.
     */
    private boolean navigateToTab(int tabId) {
        boolean opened = true;
        switch (tabId) {
            case 0:
                ActivityLauncher.start(this, MainActivity.class);
                break;
            case 2:
                Bundle bundle4 = new Bundle();
                bundle4.putInt("tabId", 3);
                ActivityLauncher.start(this, MainActivity.class, bundle4);
                break;
            case 3:
                Bundle bundle3 = new Bundle();
                bundle3.putInt("tabId", 1);
                ActivityLauncher.start(this, MainActivity.class, bundle3);
                break;
            case 4:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("tabId", 2);
                ActivityLauncher.start(this, MainActivity.class, bundle2);
                break;
            default:
                opened = false;
                break;
        }
        return opened;
    }

    private void openLink(final Link link) {
        // Check the link content, open activity or show message
        if (link == null) {
            finish();

            return;
        }

        boolean opened = false;
        // An empty id and the literal "undefined" both count as no id, so the link type is used as
        // a tab selector instead.
        String uid = StringUtils.isEmpty(link.getLinkId()) ? null : link.getLinkId();
        if (uid != null && !"undefined".equals(uid)) {
            opened = LinkNavigator.handleLinkWithTracker(statsBuilder, this, link);
        } else {
            opened = navigateToTab(link.getLinkType());
        }

        if (!opened) {
            // Coupon links open the red packet screen and return before finish, so this activity
            // stays open.
            if ("coupon".equals(link.type)) {
                ActivityLauncher.start(this, RedPacketActivity.class);
                return;
            }

            Bundle bundle = new Bundle();
            // Links with no type open the message screen on tab 1, typed links on tab 0.
            bundle.putInt("TAB", link.type == null ? 1 : 0);
            ActivityLauncher.start(this, MyMsgActivity.class, bundle);
        }

        finish();
    }

}
