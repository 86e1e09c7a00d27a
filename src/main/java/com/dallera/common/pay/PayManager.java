/*
 * Starts payment for one order through Alipay or WeChat Pay. pay picks a route by number, and each
 * route asks the server through OrderPayApi.payOrder for the provider's order details before
 * handing them to that provider. Alipay details go to PayDemoActivity in a Bundle with keys read
 * from JniUtils. WeChat first checks in a BackgroundTask that the app is installed, then builds a
 * PayReq and sends it through one shared IWXAPI. A missing WeChat app is posted as a user-cancel
 * PayEvent, while server failures only show a toast.
 */
package com.dallera.common.pay;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.talrelin.fastandroiddev3.IApplication;
import com.talrelin.fastandroiddev3.common.utils.BackgroundTask;
import com.dallera.lzh.utils.ToastUtil;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.dallera.common.api.OrderPayApi;
import com.dallera.common.bean.AliPay;
import com.dallera.common.bean.WeChatPay;
import com.dallera.common.event.PayEvent;
import com.dallera.common.jni.JniUtils;
import com.dallera.common.model.OrderPay;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayManager {

    private Activity activity;
    private String orderId;

    private PayManager(){}

    /**
     * The activity launches the Alipay screen, and the order id goes into every payOrder call and
     * into WeChat's extData.
     */
    public PayManager(Activity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    /**
     * 1 selects Alipay and 2 selects WeChat; any other value does nothing, with no toast or event.
     */
    public void pay(int payType){

        switch (payType){

            case 1:
                payByAlipay();
                break;

            case 2:
                checkWeChatAndPay();
                break;
        }
    }

    /**
     * Sends the order request and starts Alipay from the callback; the returned true only means
     * the request was sent, not that payment happened.
     */
    private boolean payByAlipay(){

        // The only difference from the WeChat request is the last payOrder argument, 2 here and 1
        // there.
        HttpClient.send(new Callback<OrderPay>() {
            @Override
            public void onResponse(Call<OrderPay> call, Response<OrderPay> response) {

                // A missing response, body or Alipay detail ends the flow silently, with no toast
                // or event.
                OrderPay pay = response == null ? null : response.body();
                AliPay aliPay = pay == null ? null : pay.getAliDetail();
                if(aliPay != null) startAlipay(aliPay);
            }

            @Override
            public void onFailure(Call<OrderPay> call, Throwable t) {

                // Failures show the exception's message; a null throwable shows nothing.
                if(t != null){
                    ToastUtil.show(t.getMessage());
                }
            }
        }, HttpClient.create(OrderPayApi.class).payOrder(orderId, 2, 2));

        return true;
    }

    /**
     * Builds the extras PayDemoActivity reads, taking the signing key and merchant id from native
     * code and the order fields from the server's AliPay.
     */
    private void startAlipay(AliPay pay){

        // A null activity or details stop here with a toast asking the user to restart.
        if(pay == null || activity == null){
            ToastUtil.show("App内部错误，请重启后重试！");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("rsa_private", JniUtils.getInstance().getRsaPrivate());
        bundle.putString("partner", JniUtils.getInstance().getSellerId());
        // Partner and seller both take the value from getSellerId.
        bundle.putString("seller", JniUtils.getInstance().getSellerId());
        bundle.putString("notify_url", pay.notify_url);
        bundle.putString("total_fee", pay.total_fee);
        bundle.putString("body", pay.body);
        bundle.putString("subject", pay.subject);
        // The server's out_trade_no goes out under the payCode key.
        bundle.putString("payCode", pay.out_trade_no);

        activity.startActivity(new Intent(activity, PayDemoActivity.class).putExtras(bundle));
    }

    /**
     * Same shape as payByAlipay, but hands the WeChat details and this order id to
     * sendWeChatRequest.
     */
    private void payByWeChat(){

        HttpClient.send(new Callback<OrderPay>() {
            @Override
            public void onResponse(Call<OrderPay> call, Response<OrderPay> response) {

                OrderPay pay = response == null ? null : response.body();
                WeChatPay weChatPay = pay == null ? null : pay.getWechatPayDetail();
                if(weChatPay != null) sendWeChatRequest(weChatPay, orderId);
            }

            @Override
            public void onFailure(Call<OrderPay> call, Throwable t) {

                if(t != null){
                    ToastUtil.show(t.getMessage());
                }
            }

        }, HttpClient.create(OrderPayApi.class).payOrder(orderId, 2, 1));

    }

    /**
     * Runs the install check in a BackgroundTask and continues to payByWeChat only when it reports
     * true.
     */
    private void checkWeChatAndPay(){

        // doTask and doInBackground both call checkWxInstalled, so the check runs on whichever
        // path BackgroundTask uses.
        new BackgroundTask<Integer, Boolean>(){

            @Override
            protected Boolean doTask(Integer... params) {
                return checkWxInstalled(params);
            }

            @Override
            protected Boolean doInBackground(Integer... params) {
                return checkWxInstalled(params);
            }

            protected Boolean checkWxInstalled(Integer... params) {

                return getWxApi().isWXAppInstalled();
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                handleWxInstalled(aBoolean);
            }

            protected void handleWxInstalled(Boolean installed){
                // A null result counts as not installed, so the user sees a toast and listeners
                // get a cancel event instead of a payment request.
                if (installed == null || !installed) {

                    ToastUtil.show("微信未安装！");
                    sendCancelResult();
                    return;
                }

                payByWeChat();
            }

        }.execute();
    }

    /**
     * Wraps a PayResp marked ERR_USER_CANCEL in a TYPE_PAY PayEvent on the default EventBus, so
     * subscribers handle a missing WeChat app the same as the user backing out.
     */
    private void sendCancelResult(){

        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;

        PayEvent payEvent = new PayEvent(PayEvent.TYPE_PAY, resp);
        EventBus.getDefault().post(payEvent);
    }

    /**
     * Fills a PayReq from the server's prepay data, except partnerId, which comes from native
     * code.
     */
    private void sendWeChatRequest(WeChatPay pay, String orderId){

        PayReq req = new PayReq();
        req.appId = pay.getAppId();
        req.partnerId = JniUtils.getInstance().getWXPartnerId();
        req.prepayId = pay.getPrepayId();
        req.nonceStr = pay.getNonceStr();
        req.timeStamp = pay.getTimeStamp();
        // packageValue is the same literal on every request, unlike the other fields.
        req.packageValue = "Sign=WXPay";
        req.sign = pay.getPaySign();
        // extData carries this order id along with the request.
        req.extData = orderId;

        // Sends through the shared api; nothing in this class handles the payment result.
        getWxApi().sendReq(req);
    }

    /**
     * One IWXAPI for the whole process, created from the application context and registered with
     * the WeChat app id from native code.
     */
    private static IWXAPI api;
    public static IWXAPI getWxApi(){

        // Creation and registerApp run only on a call that finds api null, so later calls reuse
        // the registered instance.
        if(api == null){

            api = WXAPIFactory.createWXAPI(IApplication.getInstance(), JniUtils.getInstance().getWeiXinId());
            api.registerApp(JniUtils.getInstance().getWeiXinId());
        }

        return api;
    }
}
