/*
 * Both entry points end in ShareDialogView: one shows it inside a dialog, the other calls its
 * WeChat share directly and falls back to the dialog.
 */
package com.dallera.lzh.helper;

import android.app.Activity;
import android.app.Dialog;

import com.dallera.lzh.bean.ShareParams;
import com.dallera.lzh.ui.widget.DialogFactory;
import com.dallera.lzh.ui.widget.ShareDialogView;

/**
 * Opens a share: the share dialog over an activity, or a share straight to WeChat.
 */
public class ShareHelper {

    /**
     * Shows the share dialog (WeChat friends and moments, QQ, Qzone, Weibo, copy link) over the
     * activity; null when the activity is gone.
     */
    public static Dialog share(Activity activity, ShareParams params) {
        // A finishing activity can't show a dialog, so it and missing params both give null with
        // nothing shown.
        if (activity == null || activity.isFinishing() || params == null) {
            return null;
        }
        Dialog dialog = DialogFactory.create(activity, 750, 1334);
        ShareDialogView view = new ShareDialogView(activity);
        view.setShareParams(params);
        dialog.setContentView(view);
        // The dialog goes to ShareDialogView's static setter before show, so the view already
        // holds it once the dialog is on screen.
        ShareDialogView.setDialog(dialog);
        dialog.show();
        return dialog;
    }

    /**
     * Shares to WeChat without the dialog: type 1 to a chat, 2 to moments; any other type shows
     * the dialog. Nothing happens without the params' activity.
     */
    public static void share(int shareType, ShareParams params) {
        if (params == null || params.getActivity() == null) {
            return;
        }
        if (shareType == 1 || shareType == 2) {
            // shareType == 1 is passed as the flag, so type 2 goes through with false.
            ShareDialogView.shareToWx(shareType == 1, params);
        } else {
            // The dialog this call returns is dropped.
            share(params.getActivity(), params);
        }
    }
}
