/*
 * Compound view that asks the server to phone a voice verification code to a set number. Tapping
 * the can't-receive text checks the number, swaps to the calling text, posts a 60-second timeout
 * and sends a signed request with the type read from XML. A failure, a rejected request or the
 * timeout restore the first text. One Handler, made in initViews, holds only that timeout and is
 * cleared on any visibility change.
 */
package com.dallera.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.pay.demo.SignUtils;
import com.talrelin.fastandroiddev3.base.util.CheckUtils;
import com.talrelin.fastandroiddev3.base.util.TimeUtil;
import com.dallera.lzh.utils.ToastUtil;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.dallera.common.R;
import com.dallera.common.api.UserApi;
import com.dallera.common.jni.JniUtils;
import com.dallera.common.model.HttpResultModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 语音验证码
 */

public class VoiceCodeView extends RelativeLayout {

    private TextView cannotReceiveCodeView;
    private TextView callingPhoneView;
    private String phone;
    /**
     * From the VoiceCodeView_type attribute, -1 when absent; sent unchanged with every request.
     */
    private int type;
    private Handler handler;

    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if(handler != null){
                handler.removeCallbacksAndMessages(null);
            }
            showLoading();
        }
    };

    /**
     * Inflates nothing and reads no attributes, so built this way the view has no children,
     * handler or click handling.
     */
    public VoiceCodeView(Context context) {
        super(context);
    }

    public VoiceCodeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceCodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(cannotReceiveCodeView == null && callingPhoneView == null && type == 0){
            final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VoiceCodeView, defStyleAttr, 0);
            type = array.getInt(R.styleable.VoiceCodeView_type, -1);
            array.recycle();;
            // Inflates the children into this view; outside edit mode they are wired in
            // onFinishInflate, which runs after XML inflation ends.
            LayoutInflater.from(context).inflate(R.layout.view_voice_code, this);
            // The layout editor path wires views here because onFinishInflate skips them in edit
            // mode.
            if (isInEditMode()) {
                initViews();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        if (!isInEditMode()) {
            initViews();
            super.onFinishInflate();
        }
    }

    /**
     * Looks up both texts, tolerating either missing; only the can't-receive text gets a click
     * handler.
     */
    private void initViews() {
        if(handler == null){
            handler = new Handler();
        }
        cannotReceiveCodeView = (TextView)findViewById(R.id.tv_cannot_receive_code);
        callingPhoneView = (TextView)findViewById(R.id.tv_calling_phone);
        if(cannotReceiveCodeView != null){
            cannotReceiveCodeView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    callPhone();
                }
            });
        }
    }

    /**
     * Restores the idle state: can't-receive text shown, calling text hidden and reset to a
     * loading label for next time.
     */
    public void showLoading(){
        if(cannotReceiveCodeView != null){
            cannotReceiveCodeView.setVisibility(VISIBLE);
        }
        if(callingPhoneView != null){
            callingPhoneView.setVisibility(GONE);
            callingPhoneView.setText("加载中...");
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // Any visibility change, including an ancestor's, drops the pending timeout without
        // resetting the texts.
        super.onVisibilityChanged(changedView, visibility);
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    private void callPhone(){
        // An invalid number only toasts; nothing is posted or sent.
        if(!CheckUtils.isMobile(phone)){
            ToastUtil.show("手机号格式错误！");
            return;
        }
        if(cannotReceiveCodeView != null){
            cannotReceiveCodeView.setVisibility(GONE);
        }
        if(callingPhoneView != null) {
            callingPhoneView.setVisibility(VISIBLE);
        }
        if(handler != null){
            handler.postDelayed(timeoutRunnable, 1000 * 60);
        }
        // Whole seconds scaled to milliseconds, so now = 12345 s gives "12345000"; this string is
        // signed together with the phone and also sent as time.
        String time = ""+TimeUtil.currentSeconds() * 1000L;
        String sign = SignUtils.sign2(phone + time, JniUtils.getInstance().getKey());
        HttpClient.enqueue(new Callback<HttpResultModel>() {
            @Override
            public void onResponse(Call<HttpResultModel> call, Response<HttpResultModel> response) {
                // Success only updates the label; the 60-second timeout stays posted and later
                // restores the idle state. A null body changes nothing until that timeout.
                HttpResultModel resultModel = response == null ? null : response.body();
                if(resultModel != null){
                    if(resultModel.success()){
                        if(callingPhoneView != null){
                            callingPhoneView.setText("电话正在拨通中...");
                        }
                    } else{
                        // A rejected request toasts the server's error and restores at once.
                        ToastUtil.show(resultModel.error);
                        showLoading();
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResultModel> call, Throwable t) {
                // Network failure restores at once; the timeout is left posted.
                showLoading();
            }
        }, HttpClient.create(UserApi.class).sendVoiceCaptcha(phone, type, sign, time));
    }
}
