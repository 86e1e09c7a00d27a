/*
 * Creates the dialog with the app's Dialog style and writes the given width and height into its
 * window attributes, returning it unshown.
 */
package com.dallera.lzh.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.dallera.lzh.R;

/**
 * 居中的无标题对话框，大小由调用方给出（px 或 LayoutParams 的 WRAP_CONTENT/MATCH_PARENT）
 */
public class CustomDialog {

    public static Dialog getDialogByWidthAndHeight(Context context, int width, int height) {
        Dialog dialog = new Dialog(context, R.style.Dialog);
        Window window = dialog.getWindow();
        // Without a window the size is not applied, and the dialog keeps the style's size.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            window.setAttributes(params);
        }
        return dialog;
    }
}
