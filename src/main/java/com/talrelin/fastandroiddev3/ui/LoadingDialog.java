/*
 * Shows a progress layout in a dialog that a touch outside cancels, with optional message text.
 */
package com.talrelin.fastandroiddev3.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.fastandroiddev3_dialog_progress);
        setCanceledOnTouchOutside(true);
    }

    public LoadingDialog(Context context, String message){
        this(context);
        setMessage(message);
    }

    private TextView messageView;

    /**
     * Looks up the msg view once and keeps it; if the layout has none, the message is dropped.
     */
    public void setMessage(String message){
        if (messageView == null){
            messageView = findViewById(R.id.msg);
        }
        if (messageView != null){
            messageView.setText(message);
        }
    }
}
