/*
 * Two-button confirmation dialog over the address_dialog layout. The delete button closes it and
 * forwards the click to the listener given at construction. The cancel button only closes it until
 * setCancelText installs a handler that forwards too. Setters return the dialog so calls chain
 * before show().
 */
package com.dallera.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dallera.common.R;

public class ConfirmDialog extends Dialog {

    private TextView deleteView; //删除的文本
    private TextView subView; //描述文字
    private TextView cancelView;

    /**
     * Read at click time, so both buttons forward to whatever listener the constructor received.
     */
    private DebouncedClickListener listener;

    public ConfirmDialog(Context context, DebouncedClickListener listener) {
        super(context, R.style.Dialog);
        this.listener = listener;
        setContentView(R.layout.address_dialog);
        deleteView = (TextView)findViewById(R.id.tv_delete);
        subView = (TextView) findViewById(R.id.tv_dis);
        deleteView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Closing first means the dialog is gone before the listener runs, whatever the
                // listener does.
                dismiss();
                if(ConfirmDialog.this.listener != null){
                    ConfirmDialog.this.listener.onDebouncedClick(v);
                }
            }
        });
        cancelView = (TextView)findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Replaces the cancel handler, so afterwards the listener sees clicks from both buttons and
     * must tell them apart by view id.
     */
    public ConfirmDialog setCancelText(String cancelText) {
        if(cancelView == null){
            cancelView = (TextView)findViewById(R.id.tv_cancel);
        }
        if(cancelView != null) {
            cancelView.setText(cancelText);
            cancelView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    dismiss();
                    if(listener != null){
                        listener.onDebouncedClick(v);
                    }
                }
            });
        }
        return this;
    }

    public ConfirmDialog setDeleteText(String deleteText) {
        if(deleteView == null){
            deleteView = (TextView)findViewById(R.id.tv_delete);
        }
        if(deleteView != null) {
            deleteView.setText(deleteText);
        }
        return this;
    }

    public ConfirmDialog setSubText(String subText) {
        // Relies on the tv_dis view found in the constructor.
        subView.setText(subText);
        return this;
    }
}
