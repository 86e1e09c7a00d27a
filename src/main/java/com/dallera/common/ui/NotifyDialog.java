/*
 * Builds a one-button notice from the dialog_notify layout in the Dialog style. setContent and
 * setButtonText return the dialog, so calls can be chained before show. The views are looked up in
 * the constructor, so both setters work before the dialog is shown.
 */
package com.dallera.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dallera.common.R;

/**
 * One-button notice. The button dismisses the dialog, then forwards the click to the listener.
 */
public class NotifyDialog extends Dialog {

    private TextView contentView;
    private TextView buttonView;

    public NotifyDialog(Context context, final DebouncedClickListener listener) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_notify);
        contentView = (TextView) findViewById(R.id.tv_content);
        buttonView = (TextView) findViewById(R.id.tv_button);
        buttonView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Dismiss comes first, so the listener runs with the dialog already closed. With a
                // null listener the button just closes the dialog.
                dismiss();
                if (listener != null) {
                    listener.onDebouncedClick(v);
                }
            }
        });
    }

    public NotifyDialog setContent(String content) {
        contentView.setText(content);
        return this;
    }

    public NotifyDialog setButtonText(String text) {
        buttonView.setText(text);
        return this;
    }
}
