/*
 * Each action returns quietly when there is no activity, then works through the activity. A
 * question row starts the web page activity by class name with the answer URL in its extras. The
 * header copies a string resource to the clipboard and shows a toast, and the phone action opens
 * the dialer.
 */
package com.dallera.lzh.presenter3;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.dallera.common.bean.CommonQuestionBean;
import com.dallera.common.config.UrlUtils;
import com.dallera.lzh.R;

/**
 * Presenter of the help screen: the header copies the WeChat service account and dials the service
 * phone, and a question row opens its answer page.
 */
public class HelpPresenter {

    private Activity activity;

    public HelpPresenter(Activity activity) {
        this.activity = activity;
    }

    //打开问题详情
    public void openProblemDetail(CommonQuestionBean question) {
        if (activity == null || question == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // API host plus the template path, isApp=1 and the question's problemId, e.g. problemId 7
        // gives .../common-question.html?isApp=1&problemId=7; it travels under the "url" key.
        bundle.putString("url", UrlUtils.getApiUrl() + "/assets/templates/common-question.html?isApp=1&problemId=" + question.problemId);
        Intent intent = new Intent();
        // Named by class string, so this class needs no reference to that activity; a wrong name
        // fails only when startActivity runs.
        intent.setClassName(activity, "com.dallera.lzh.ui2.activity.WebViewForCommonQuestion");
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    //复制微信公众号
    public void copyWechatAccount() {
        if (activity == null) {
            return;
        }
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled "wechat" and holds the help_wechat_account string.
        cmb.setPrimaryClip(ClipData.newPlainText("wechat", activity.getString(R.string.help_wechat_account)));
        Toast.makeText(activity, R.string.help_wechat_copied, Toast.LENGTH_SHORT).show();
    }

    //拨打客服电话
    public void callPhone() {
        if (activity == null) {
            return;
        }
        // ACTION_DIAL only fills the dialer with the number; the user still places the call, so no
        // call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.getString(R.string.help_service_phone)));
        activity.startActivity(intent);
    }
}
