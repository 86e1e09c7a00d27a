/*
 * Drives a bottom-sheet payment dialog: the user picks Alipay (payType 1) or WeChat (2), doPay
 * hands the order to PayManager, and the outcome arrives as an EventBus event or from a backend
 * query posted 15 seconds later. One Handler runs the per-second countdown to the deadline and
 * every panel switch, and each outcome clears its queue before posting the next step. Callers set
 * order id, amount, deadline and close callback, then call show2; release undoes the constructor's
 * EventBus registration. The paid flag, set on success or timeout, lets close skip the
 * confirmation.
 */
package com.dallera.common.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alipay.sdk.pay.demo.AliApyResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.talrelin.fastandroiddev3.base.util.AppInfo;
import com.talrelin.fastandroiddev3.base.util.TimeUtil;
import com.dallera.lzh.utils.ToastUtil;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.dallera.analytics.AccessParams;
import com.dallera.analytics.AccessReporter;
import com.dallera.common.R;
import com.dallera.common.api.OrderPayApi;
import com.dallera.common.binding.DialogPaymentBinding;
import com.dallera.common.event.PayEvent;
import com.dallera.common.model.HttpResultModel;
import com.dallera.common.pay.PayManager;

import de.greenrobot.event.EventBus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 支付弹出层
 */

public class PaymentDialog implements View.OnClickListener {

    private int payType = 1;//1:支付宝 2:微信 -1:未选择
    private Activity activity;
    private Dialog dialog;
    private ConfirmDialog cancelDialog;
    /**
     * Seconds, compared with TimeUtil.currentSeconds().
     */
    private long deadline;//支付截止时间
    private DialogPaymentBinding binding;
    /**
     * Created by show2 and nulled by release; while null, the query, countdown and success
     * handling are skipped.
     */
    private Handler handler;
    /**
     * Set by markPaid and also by onPayTimeout; once true, pending results are ignored and closing
     * needs no confirmation.
     */
    private boolean paid;
    private double amount;
    private String orderId;
    private CloseCallback callback;

    public PaymentDialog(final Activity activity){
        this.activity = activity;
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_payment,
                null, false);
        bindListeners();
        // Full screen width at the bottom, with zero decor padding so the content spans that
        // width.
        dialog = new Dialog(activity, R.style.dialog_no_title_style);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = AppInfo.getScreenWidth(activity);
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.dialog_from_bottom);
        }
        dialog.setContentView(binding.getRoot());
        // Neither Back nor outside taps cancel it directly; Back goes through requestClose
        // instead.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
                    requestClose();
                }
                // Returning true consumes every key, so only this listener reacts to Back and the
                // dialog handles no other keys itself.
                return true;
            }
        });

        // Paired with the unregister in release; the onEvent methods below receive pay results
        // through it.
        EventBus.getDefault().register(this);
    }

    private void bindListeners() {
        binding.checkboxAli.setOnCheckedChangeListener(checkedListener);
        binding.checkboxWechat.setOnCheckedChangeListener(checkedListener);
        binding.ivClose.setOnClickListener(this);
        binding.doPay.setOnClickListener(this);
        binding.tvOrderAgain.setOnClickListener(this);
        binding.tvFindOrder.setOnClickListener(this);
        binding.relAli.setOnClickListener(this);
        binding.relWechat.setOnClickListener(this);
        // Preloads the loading and success animations; the success one plays once, since the
        // target's loop count is 1.
        Glide.with(activity).load(Integer.valueOf(R.mipmap.loading_three)).into(binding.ivLoading);
        Glide.with(activity).load(Integer.valueOf(R.mipmap.payment_success)).into(
                new GlideDrawableImageViewTarget(binding.ivPaymentSuccess, 1));
    }

    /**
     * Shared by both pay-method boxes: clears both, reapplies the new state to the box that
     * changed, then maps it to payType, or -1 on uncheck.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener(){

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            binding.checkboxWechat.setChecked(false);
            binding.checkboxAli.setChecked(false);
            buttonView.setChecked(isChecked);
            if(!isChecked){
                payType = -1;
                return;
            }
            if(buttonView == binding.checkboxWechat){
                payType = 2;
            } else{
                payType = 1;
            }
        }
    };

    @Override
    public void onClick(View v) {
        if(v == null){
            return;
        }
        final int id = v.getId();
        if(id == R.id.iv_close){
            requestClose();
            AccessReporter.reportClick(new AccessParams().appendFrom("g4821").setType("g4821")
                    .setView("r5820"));
        } else if(id == R.id.doPay){
            doPay();
            AccessReporter.reportClick(new AccessParams().appendFrom("g4821").setType("g4821")
                    .setView("t7902"));
        } else if(id == R.id.tv_order_again){
            onOrderAgain();
            dismissDialog();
        } else if(id == R.id.tv_find_order){
            // Queued query or countdown steps are dropped before the hook runs, so none can fire
            // during it.
            if(handler != null){
                handler.removeCallbacksAndMessages(null);
            }
            onFindOrder();
            dismissDialog();
        } else if(id == R.id.rel_ali){
            // Tapping a row selects its method directly; the checkbox listener also fires from
            // these setChecked calls.
            payType = 1;
            binding.checkboxAli.setChecked(true);
            binding.checkboxWechat.setChecked(false);
        } else if(id == R.id.rel_wechat){
            payType = 2;
            binding.checkboxAli.setChecked(false);
            binding.checkboxWechat.setChecked(true);
        }
    }

    /**
     * Rejects payType -1, swaps the pay panel for the loading panel, hides the close button, asks
     * PayManager to pay, then schedules a backend query in 15 s, which an earlier pay event
     * cancels by clearing the queue.
     */
    private void doPay(){
        if(payType != 1 && payType != 2){
            ToastUtil.show("请选择支付方式");
            return;
        }
        if(activity == null){
            ToastUtil.show("App内部错误，请重启App");
            return;
        }
        binding.pay.setVisibility(View.GONE);
        binding.rlLoading.setVisibility(View.VISIBLE);
        binding.ivClose.setVisibility(View.GONE);

        new PayManager(activity, orderId).pay(payType);

        // Without show2 the handler is null, so no backend query is ever scheduled.
        if(handler != null){
            handler.postDelayed(queryRunnable, 15000L);
        }
    }

    private Runnable queryRunnable = new Runnable() {
        @Override
        public void run() {
            // Picks the backend check matching payType at run time.
            if(payType == 2) {
                queryWechatPayResult();
            } else if(payType == 1){
                queryAliPayResult();
            }
        }
    };

    //向后台查询支付结果
    private void queryAliPayResult(){

        HttpClient.enqueue(new Callback<HttpResultModel>() {
            @Override
            public void onFailure(Call<HttpResultModel> call, Throwable t) {
                // A network failure is treated as not yet paid.
                onPayPending();
            }

            @Override
            public void onResponse(Call<HttpResultModel> call, Response<HttpResultModel> response) {
                handleResponse(response);
            }
        }, HttpClient.create(OrderPayApi.class).syncAliPay(orderId));
    }
    private void queryWechatPayResult(){
        HttpClient.enqueue(new Callback<HttpResultModel>() {
            @Override
            public void onFailure(Call<HttpResultModel> call, Throwable t) {
                onPayPending();
            }

            @Override
            public void onResponse(Call<HttpResultModel> call, Response<HttpResultModel> response) {
                handleResponse(response);
            }
        }, HttpClient.create(OrderPayApi.class).syncWechatPay(orderId, "1", "YOUR_WECHAT_APP_ID"));
    }

    private void handleResponse(Response<HttpResultModel> response){
        HttpResultModel resultModel = response == null ? null : response.body();
        // Only a body whose result equals 551 counts as paid; a null response or body, or any
        // other code, shows the pending panel.
        if(resultModel != null && resultModel.result == 551){
            onPaySuccess();
        } else {
            onPayPending();
        }
    }

    private void requestClose(){
        // Closes at once when paid; otherwise asks for confirmation. The confirm dialog is built
        // once and reused, with its texts reset on every request.
        if(paid){
            dismissDialog();
            return;
        }

        if(cancelDialog == null){
            cancelDialog = new ConfirmDialog(activity, new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if(v != null){
                        // setCancelText makes the cancel button forward here, so tv_cancel closes
                        // the payment dialog; the other button only reports and leaves it open.
                        if(v.getId() == R.id.tv_cancel){ //狠心放弃
                            dismissDialog();
                            AccessReporter.reportClick(new AccessParams().appendFrom("g4821").setType("g4821")
                                    .setView("d0028"));
                        } else{
                            AccessReporter.reportClick(new AccessParams().appendFrom("g4821").setType("g4821")
                                    .setView("e2779"));
                        }
                    }
                }
            });
        }
        cancelDialog.setSubText("真的不要了吗？")
                .setDeleteText("要要要~")
                .setCancelText("狠心放弃")
                .show()
        ;
    }

    private Runnable paySuccessRunnable = new Runnable() {
        @Override
        public void run() {
            markPaid();
        }
    };

    /**
     * Shown when payment hasn't gone through: restores pay panel and close button, and restarts
     * the countdown a second later because the queue was cleared.
     */
    private Runnable payPendingRunnable = new Runnable() {
        @Override
        public void run() {
            if(binding != null){
                binding.pay.setVisibility(View.VISIBLE);
                binding.ivClose.setVisibility(View.VISIBLE);
                binding.tvPayTitle.setText("订单尚未支付，请重新支付");
                binding.rlLoading.setVisibility(View.GONE);
                if(handler != null){
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(countdownRunnable, 1000);
                }
            }
        }
    };

    /**
     * Shows the success panel and reloads the success animation so it plays again.
     */
    private void markPaid(){

        this.paid = true;
        if(binding != null){
            binding.rlPaySuccess.setVisibility(View.VISIBLE);
            binding.ivClose.setVisibility(View.VISIBLE);
            Glide.with(activity).load(Integer.valueOf(R.mipmap.payment_success)).into(
                    new GlideDrawableImageViewTarget(binding.ivPaymentSuccess, 1));
            binding.rlLoading.setVisibility(View.GONE);
            binding.pay.setVisibility(View.GONE);
        }
    }

    public PaymentDialog setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public PaymentDialog setCallback(CloseCallback callback) {
        this.callback = callback;
        return this;
    }

    public interface CloseCallback{
        void onClose();
    }

    /**
     * The double goes into the text as Java prints it, so 88 shows as ￥88.0 on the button and 88.0
     * below.
     */
    public PaymentDialog setAmount(double amount){
        this.amount = amount;
        if(binding != null){
            binding.doPay.setText("确认付款 ￥" + amount);
            binding.payNumber.setText(amount + "");
        }
        return this;
    }

    /** The amount as the order shows it, a price text such as "88.00". */
    public PaymentDialog setAmount(String amount){
        // An amount that parses to 0 or less makes show2 mark the order paid without payment.
        return setAmount(StringUtils.toDouble(amount));
    }

    /**
     * Notifies the close callback once, then nulls it so a second dismiss stays silent; clears
     * queued steps before cancelling the dialog.
     */
    private void dismissDialog(){
        if(callback != null){
            callback.onClose();
        }
        callback = null;
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        if(dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * Unregisters from EventBus and drops the views, handler, dialog and activity; afterwards
     * show2 returns without showing anything.
     */
    public void release(){
        callback = null;
        EventBus.getDefault().unregister(this);
        binding = null;
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        if(dialog != null) {
            dialog.cancel();
        }
        activity = null;
        dialog = null;
    }

    public PaymentDialog setDeadline(long deadline) {
        this.deadline = deadline;
        return this;
    }

    private String formatCountdown(){
        // Remaining seconds to the deadline, e.g. deadline 1000 and now 910 give 90, passed to
        // TimeUtil.format as mm:ss; at 0 or below it triggers onPayTimeout and shows 00:00.
        final long countDown = this.deadline - TimeUtil.currentSeconds();
        String result;
        if(countDown <= 0){
            onPayTimeout();
            result = "00:00";
        } else {
            result = TimeUtil.format("" + countDown, "mm:ss");
        }

        return result;
    }

    /**
     * Resets every panel to the pay state and shows the dialog. An amount of 0 or less posts the
     * success step instead of a countdown; otherwise a deadline already behind the clock throws
     * RuntimeException, and the countdown starts after the queue is cleared.
     */
    public PaymentDialog show2(){
        if(dialog == null){
            return this;
        }
        if(this.handler == null){
            handler = new Handler();
        }
        if(binding != null) {
            binding.rlLoading.setVisibility(View.GONE);
            binding.rlPaySuccess.setVisibility(View.GONE);
            binding.rlTimeout.setVisibility(View.GONE);

            binding.pay.setVisibility(View.VISIBLE);
            binding.ivClose.setVisibility(View.VISIBLE);
            binding.tvPayTitle.setText("订单已经提交");
        }

        if(!dialog.isShowing()){
            dialog.show();
        }
        if(amount <= 0){
            handler.post(paySuccessRunnable);
        } else {
            long time = TimeUtil.currentSeconds();
            if(deadline < time){
                throw new RuntimeException("pay timeOut... ");
            }
            if(handler == null){
                handler = new Handler();
            }
            handler.removeCallbacksAndMessages(null);
            handler.post(countdownRunnable);
        }
        return this;
    }

    /**
     * Empty hook, run from the find-order button just before dismissal; a subclass can override
     * it.
     */
    public void onFindOrder(){

    }

    /**
     * Empty hook, run from the order-again button just before dismissal.
     */
    public void onOrderAgain(){

    }

    /**
     * Timeout panel: hides loading and pay, shows the timeout view with a close button.
     */
    private Runnable payErrorRunnable = new Runnable() {
        @Override
        public void run() {
            if(binding != null) {
                binding.rlTimeout.setVisibility(View.VISIBLE);
                binding.ivClose.setVisibility(View.VISIBLE);
                binding.rlLoading.setVisibility(View.GONE);
                binding.pay.setVisibility(View.GONE);
            }
        }
    };

    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // If binding is gone the tick dismisses instead of rescheduling itself.
            final TextView textView = binding == null ? null : binding.tvCountdown;
            if(textView == null){
                dismissDialog();
            } else {
                textView.setText("请在" + formatCountdown() + "内完成支付");
                if(handler != null){
                    handler.postDelayed(countdownRunnable, 1000);
                }
            }
        }
    };

    /**
     * Cancels the pending query and countdown before marking paid; with no handler it does
     * nothing.
     */
    private PaymentDialog onPaySuccess(){
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
            markPaid();
        }
        return this;
    }

    /**
     * Ignored once paid, so a late failure or query result can't undo success or timeout.
     */
    private PaymentDialog onPayPending(){
        if(handler != null && !paid) {
            handler.removeCallbacksAndMessages(null);
            handler.post(payPendingRunnable);
        }
        return this;
    }

    /**
     * Counts as paid so close needs no confirmation and later pending results are ignored; the
     * error panel replaces all queued steps.
     */
    private PaymentDialog onPayTimeout(){
        this.paid = true;
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.post(payErrorRunnable);
        }
        return this;
    }

    /**
     * Shared by both event types: true marks paid, false shows the pending panel.
     */
    private void handlePayResult(boolean result){
        if(result){
            onPaySuccess();
        } else {
            onPayPending();
        }
    }

    /**
     * Alipay result delivered by EventBus; a null event is ignored.
     */
    public void onEvent(AliApyResult result){

        if (result != null){
            handlePayResult(result.result);
        }
    }

    //微信支付结果
    public void onEvent(PayEvent payEvent) {
        // Only pay-result events count; errCode 0 is success, anything else is pending.
        if (payEvent.getType() == PayEvent.TYPE_PAY_RESULT){
            handlePayResult(payEvent.getResp().errCode == 0);
        }
    }
}
