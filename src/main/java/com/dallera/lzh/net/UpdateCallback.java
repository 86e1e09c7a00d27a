/*
 * Handles the reply of a version check. It parses the JSON into UpdateModel and logs the version
 * name. It shows the update dialog when the server's version is enabled and newer than the
 * installed one. Otherwise it shows a toast, but only if showResult was requested.
 */
package com.dallera.lzh.net;

import android.app.Activity;
import android.util.Log;

import com.talrelin.fastandroiddev.network.ResultCallback;
import com.talrelin.fastandroiddev3.base.util.AppInfo;
import com.talrelin.fastandroiddev3.base.util.JsonUtils;
import com.dallera.lzh.utils.LogUtil;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.dallera.lzh.utils.ToastUtil;
import com.dallera.common.model.UpdateModel;
import com.dallera.lzh.ui.widget.UpdateDialog;

/**
 * 版本更新回调
 */

public class UpdateCallback implements ResultCallback {

    private boolean showResult;
    private Activity activity;

    @Override
    public void onSuccess(String data, String extra) {
        // A null activity given to the constructor leaves this field unset, so every reply is then
        // ignored here.
        if (activity == null) return;
        UpdateModel model = JsonUtils.parse(data,UpdateModel.class);
        UpdateModel.Version version = model == null ? null : model.getVersion();
        if (version != null && version.getVersionName() != null) {
            Log.e("version",version.getVersionName());
        }

        // All the checks must pass before the dialog opens. A null model, a disabled version or an
        // equal or older name falls to the toast branch, which stays silent when showResult is
        // false.
        if (version != null && version.isEnable()
                && version.getVersionName() != null
                && StringUtils.isNewerVersion(version.getVersionName(), AppInfo.getVersionName(activity))) {
            UpdateDialog.showIfNeeded(activity,version);
        } else if (showResult) {
            //没有新版本
            ToastUtil.show("您已安装最新版本");
        }

    }

    @Override
    public void onFailure(int code, String error, String data) {

    }

    /**
     * With a null activity both fields keep their defaults, which makes onSuccess return at once.
     */
    public UpdateCallback(Activity activity, boolean showResult) {
        if (activity == null) {
            LogUtil.error("===updateListener===", "context is null , update result will ignore ...");
            return;
        }
        this.showResult = showResult;
        this.activity = activity;
    }
}
