/*
 * Drives the settings screen. On creation it shows the external cache size and the push switch
 * state, both read in background tasks, and binds the switch so each flip is stored and applied.
 * It also clears the cache and then shows the new size, checks for updates, opens the feedback and
 * about pages, and logs out. Background results reach the views only while the activity and its
 * binding still exist.
 */
package com.dallera.lzh.presenter3;

import com.talrelin.fastandroiddev3.common.utils.BackgroundTask;
import com.talrelin.fastandroiddev3.base.util.AppInfo;
import com.talrelin.fastandroiddev3.common.util.FileUtils;
import com.dallera.lzh.utils.ToastUtil;
import com.dallera.common.contentprovider.PreferenceStore;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.net.VersionChecker;
import com.dallera.lzh.ui.widget.ToggleButton;
import com.dallera.lzh.ui2.activity.AboutUsActivity;
import com.dallera.lzh.ui2.activity.FeedBackActivity;
import com.dallera.lzh.ui2.activity.SettingActivity;
import com.dallera.lzh.util.PushHelper;

import java.io.File;

public class SettingPresenter {

    private SettingActivity activity;

    public SettingPresenter(SettingActivity activity) {
        this.activity = activity;
        refreshCacheSize();
        refreshPushToggle();
        bindPushToggle();
    }

    //刷新缓存大小
    private void refreshCacheSize() {
        new BackgroundTask<Integer, String>(){

            @Override
            protected String doInBackground(Integer... params) {
                // Bytes divided by 1024 twice give megabytes: 5,242,880 bytes is 5.0, shown
                // through AppInfo.formatNumber with an M suffix.
                double sizeInM = FileUtils.getSize(activity.getExternalCacheDir()) / 1024.0 / 1024.0;
                return AppInfo.formatNumber(sizeInM) + "M";
            }

            @Override
            protected void onPostExecute(String s) {
                if (null != activity && null != activity.binding
                        && null != activity.binding.cacheSizeText) {
                    activity.binding.cacheSizeText.setText(s);
                }
            }
        }.execute();
    }

    private void refreshPushToggle() {
        new BackgroundTask<Integer, Boolean>() {

            @Override
            protected Boolean doInBackground(Integer... params) {
                // Only the exact string true means disabled; a missing or other value leaves the
                // switch on.
                return "true".equals(PreferenceStore.get("push_disabled"));
            }

            @Override
            protected void onPostExecute(Boolean disabled) {
                if (null != disabled && null != activity && null != activity.binding
                        && null != activity.binding.pushToggle) {
                    if (disabled) {
                        activity.binding.pushToggle.setToggleOff();
                    } else {
                        activity.binding.pushToggle.setToggleOn();
                    }
                }
            }
        }.execute();
    }

    private void bindPushToggle() {
        if (null == activity || null == activity.binding || null == activity.binding.pushToggle) return;
        activity.binding.pushToggle.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean bOpen) {
                // Stores the inverse of the switch state, matching how refreshPushToggle reads
                // push_disabled, and applies the change at once.
                PreferenceStore.put("push_disabled", !bOpen);
                PushHelper.setPushEnabled(bOpen);
            }
        });
    }

    public void checkUpdate() {
        if (null != activity)
            VersionChecker.checkUpdate(activity, true);
    }

    public void openFeedback() {
        LinkNavigator.startActivityWithAnim(activity, FeedBackActivity.class, null);
    }

    public void openAboutUs() {
        LinkNavigator.startActivityWithAnim(activity, AboutUsActivity.class, null);
    }

    public void clearCache() {
        new BackgroundTask<Integer, Integer>() {

            @Override
            protected Integer doInBackground(Integer... params) {
                // A null external cache directory is skipped, so nothing is deleted.
                File ext = activity.getExternalCacheDir();
                if (null != ext) {
                    FileUtils.deleteFiles(ext.getAbsolutePath());
                }
                return super.doInBackground(params);
            }

            @Override
            protected void onPostExecute(Integer integer) {
                // Recomputes the size after deleting, then confirms with a toast.
                refreshCacheSize();
                ToastUtil.showRes(R.string.clear_cache_success);
            }

        }.execute();
    }

    public void logout() {
        // The user is logged out before the screen closes.
        UserManager.logout();
        if (null != activity) {
            activity.finish();
        }
    }
}
