/*
 * Shows the app's version name, offers an email to the app address with the version in the
 * subject, and on a version tap disables that view and, for version names starting with "p",
 * downloads and auto-installs an update with a progress notification.
 */
package com.dallera.lzh.ui2.activity;

import android.view.View;

import com.talrelin.fastandroiddev3.base.BaseActivity;
import com.talrelin.fastandroiddev3.base.util.AppInfo;
import com.talrelin.fastandroiddev3.http.Downloader;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.AboutUsBinding;

/**
 * 功能:关于
 */

public class AboutUsActivity extends BaseActivity<AboutUsBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void afterCreate() {
        binding.tvVersion.setText(AppInfo.getVersionName(this));
    }

    public void sendEmail(View view){
        AppInfo.sendEmail(loadString(R.string.app_email), "来自老字号Android App " + AppInfo.getVersionName(context), null, context);
    }

    private boolean isPlayChannel(){
        String channel = AppInfo.getVersionName(context);
        // The check reads the version name, so "p1.0" returns true while "1.0" returns false.
        return channel.startsWith("p");
    }

    private void downloadUpdate(){
        String url = "https://203.0.113.1:8088/app-android_test-release.apk";
        final Downloader downloader = Downloader.create(url, null);
        downloader.setShowNotification(true)
                .setNotificationInfo("正在下载新版本", "正在为您更新App", R.mipmap.ic_launcher);
        // Auto-install is set before start so it applies to this download.
        downloader.setAutoInstall(true).start(null);
    }

    public void clickVersion(View view){
        if (null != view){
            // Disabled before the check, so repeat taps never start a second download.
            view.setClickable(false);

            if (isPlayChannel()){
                downloadUpdate();
            }
        }
    }
}
