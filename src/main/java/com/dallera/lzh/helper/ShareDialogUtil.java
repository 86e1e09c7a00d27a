package com.dallera.lzh.helper;

import android.app.Activity;
import android.app.Dialog;

import com.dallera.lzh.bean.ShareParams;
import com.dallera.lzh.ui.widget.DialogFactory;
import com.dallera.lzh.ui.widget.ShareView;

public class ShareDialogUtil {

    public static Dialog showShareDialog(Activity activity, ShareParams params) {

        Dialog dialog = null;
        if (activity != null && !activity.isFinishing()) {
            dialog = DialogFactory.create(activity, 750, 1334);
            ShareView shareView = new ShareView(activity);
            shareView.setShareParams(params);
            ShareView.setDialog(dialog);
            dialog.setContentView(shareView);
            dialog.show();
        }
        return dialog;
    }
}
