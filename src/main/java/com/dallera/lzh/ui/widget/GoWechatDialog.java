/*
 * Shows a dialog telling the user a WeChat ID was copied, with a button that opens WeChat. The
 * constructor inflates the layout and wires both clickable views to onClick, and the two-argument
 * constructor fills in the message right after.
 */
package com.dallera.lzh.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dallera.lzh.R;
import com.dallera.lzh.helper.LinkNavigator;

public class GoWechatDialog extends Dialog implements View.OnClickListener{

    private TextView tvWechat;

    public GoWechatDialog(Context context) {

        super(context, R.style.Dialog);

        setContentView(R.layout.dialog_go_wechat);

        setCanceledOnTouchOutside(true);

        View view = findViewById(R.id.tv_open_wechat);
        if (view != null){
            view.setOnClickListener(this);
        }
        view = findViewById(R.id.view);
        if (view != null){
            view.setOnClickListener(this);
        }
    }

    public GoWechatDialog(Context context, String wechatNumber){
        this(context);
        setWechatNumber(wechatNumber);
    }

    @Override
    public void onClick(View v) {

        if (v == null){
            return;
        }
        if (v.getId() == R.id.tv_open_wechat){
            LinkNavigator.openWeChat();
        }
        cancel();
    }

    public void setWechatNumber(String wechat){

        // For input abc123 this builds 微信号[abc123]已经复制到剪切版; a null input puts the text null inside
        // the brackets.
        String wechatNumber = "微信号[" + wechat + "]已经复制到剪切版";
        // The TextView is looked up once and cached, so later calls reuse it.
        if (tvWechat == null){
            tvWechat = (TextView) findViewById(R.id.tv_wechat);
        }
        if (tvWechat != null){
            tvWechat.setText(wechatNumber);
        }
    }
}
