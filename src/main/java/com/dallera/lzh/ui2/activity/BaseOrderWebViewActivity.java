/*
 * Hosts order-related web pages: every navigation goes through interceptUrl, which always consumes
 * it. It either handles an order page natively (payment dialog, cart, login, collection flag,
 * customer service, address return) or opens the URL as a new page with isApp=1 through the
 * subclass's openNewPage. Instances whose url is an order-confirm page register with EventBus in
 * initWebView and reload when a PromotionPayload arrives; BaseWebViewActivity.onDestroy
 * unregisters them. The payment dialog is created lazily, reused across payment URLs, and released
 * after the base class has destroyed the web view.
 */
package com.dallera.lzh.ui2.activity;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.talrelin.fastandroiddev3.base.util.CheckUtils;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.talrelin.fastandroiddev3.manager.ActivityUtil;
import com.dallera.common.config.UrlUtils;
import com.dallera.common.event.OrderListRefreshEvent;
import com.dallera.common.ui.PaymentDialog;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.events.PromotionPayload;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.ui.activity.MyOrderActivity;

import java.util.HashMap;

import de.greenrobot.event.EventBus;

public abstract class BaseOrderWebViewActivity<T extends ViewDataBinding> extends BaseWebViewActivity<T> {

    /**
     * Null until the first payment URL is intercepted, then reused for every later one.
     */
    public PaymentDialog paymentDialog;

    @Override
    protected void onDestroy() {

        // The base teardown runs first, unregistering from EventBus and destroying the web view,
        // and only then is the dialog released.
        super.onDestroy();

        if (paymentDialog != null) {
            paymentDialog.release();
        }
    }

    public abstract void openNewPage(String url);

    /**
     * 进入购物车时的回调
     *
     * @param url 购物车url
     */
    public void onCartUrl(String url) {

    }

    public abstract void onCollectionChanged(boolean isCollection);

    /**
     * 打开客服页面
     */
    public abstract void openCustomerService();

    @Override
    public void initWebView() {

        super.initWebView();

        // Only confirm pages register, so only they receive the PromotionPayload that interceptUrl
        // posts after an address is picked.
        if (isOrderConfirmUrl(StringUtils.getPath(url))) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Reloads this confirm page with the URL carried by the payload, for example the confirm URL
     * with the new addressId plus "&isApp=1"; a null payload or an empty value is ignored.
     */
    public void onEvent(PromotionPayload payload) {

        if (payload == null) return;

        if (!CheckUtils.isNotEmpty(payload.value)) return;

        if (isOrderConfirmUrl(StringUtils.getPath(url))) {
            WebView webView = getWebView();
            if (webView != null) {
                webView.loadUrl(payload.value);
            }
        }
    }

    private boolean isOrderConfirmUrl(String path) {

        // Two of the prefixes end in "?", so they match only when the string passed in still
        // carries a query; a null path is never a confirm page.
        return path != null && (path.startsWith("/commodity/commodity_confirm.html?") || path.startsWith("/commodity/commodity_confirm_cart.html") || path.startsWith("/assets/templates/confirm.html?"));
    }

    /**
     * 子类处理其余的URL
     *
     * @param url
     * @param path
     * @return 是否已处理
     */
    protected boolean handleCustomUrl(String url, String path) {

        return false;
    }

    /**
     * Always returns true, so the base class's handleUrl and routeUrl are never reached for these
     * pages; the branches are tried in order, the first match wins, and handleCustomUrl and then
     * openAppUrl are the final steps.
     */
    @Override
    public final boolean interceptUrl(WebView webView, final String url) {

        final String purpose = StringUtils.getPath(url);

        //无法取得路径时，直接在app里打开
        if (purpose == null) {
            openAppUrl(url);
            return true;
        }

        // A confirm URL carrying addressId= means an address was chosen. Registered confirm pages
        // reload with it, and the source page gets result code 2 if this page was opened on the
        // address-edit template, otherwise 1.
        if (isOrderConfirmUrl(purpose) && purpose.contains("addressId=")) {
            PromotionPayload payload = new PromotionPayload();
            payload.value = url + "&isApp=1";
            EventBus.getDefault().post(payload);
            //从地址编辑页进入时结果码为2，其余为1
            int what = 1;
            if (this.url != null && this.url.startsWith(UrlUtils.getBaseUrl() + "/assets/templates/address-edit.html")) {
                what = 2;
            }
            returnToSourceWithCode(what);
            return true;
        }
        if (purpose.startsWith("/assets/templates/service.html")) {
            HashMap<String, String> params = StringUtils.getParams(url);
            String sellerId = params.get("sellerId");
            // Customer service opens only when the query has no sellerId; a URL that has one is
            // consumed with no further action.
            if (TextUtils.isEmpty(sellerId)) {
                openCustomerService();
            }
            return true;
        }
        if (purpose.startsWith("/commodity/commodity_gocol.html?isCollection=")) {
            // The flag is read from the last character of the whole URL, so "...isCollection=1"
            // gives true and "...isCollection=0" gives false.
            onCollectionChanged(url.endsWith("1"));
            return true;
        }
        //团购的收藏回调
        if (purpose.startsWith("/assets/templates/crowdfunding_gocol.html?isCollection=")) {
            onCollectionChanged(url.endsWith("1"));
            return true;
        }
        if (purpose.startsWith("/cart/cart-list.html")) {
            onCartUrl(url);
            LinkNavigator.openCart(BaseOrderWebViewActivity.this);
            return true;
        }
        //支付页面，显示支付弹层
        if (purpose.startsWith("/commodity/epay.html") || purpose.startsWith("/assets/templates/epay.html")) {
            showOrderPayDialog(url);
            return true;
        }

        if (purpose.startsWith("/assets/templates/logreg-login.html")) {
            // Any existing session is logged out before the login page opens, so the user signs in
            // again.
            if (UserManager.isLogin()) {
                UserManager.logout();
            }
            UserManager.openLoginPage(context);

            if (isOrderConfirmUrl(StringUtils.getPath(this.url))) finish();//登录页面打开后，结束掉当前的订单页面
            return true;
        }

        if (handleCustomUrl(url, purpose)) return true;

        openAppUrl(url);
        return true;
    }

    @Override
    public boolean handleUrl(WebView webView, String url) {
        return false;
    }

    /**
     * Adds isApp=1 with the matching separator: "/goods/list" becomes "/goods/list?isApp=1", and
     * "/goods/list?id=5" becomes "/goods/list?id=5&isApp=1".
     */
    private void openAppUrl(String url) {

        //参数中加上isApp=1参数
        openNewPage(url + (url.contains("?") ? "&isApp=1" : "?isApp=1"));
    }

    /**
     * 返回到来源页
     */
    private void returnToSource() {

        String currPage = currentPageName();
        if (currPage == null) return;

        // A GoodsDetailActivity page gets result 1 and is finished; a WebViewForDingZhi page is
        // only finished; any other page name leaves everything as it is.
        if (currPage.startsWith("GoodsDetailActivity")) {
            ActivityUtil.setResult(GoodsDetailActivity.class, 1);
            ActivityUtil.finishActivity(GoodsDetailActivity.class, 1);
        } else if (currPage.startsWith("WebViewForDingZhi")) {
            ActivityUtil.finishActivity(WebViewForDingZhi.class, 1);
        }
    }

    /**
     * Only sets the result for the matching page type and finishes nothing, so this page stays
     * open.
     */
    private void returnToSourceWithCode(int code) {
        String currPage = currentPageName();
        if (currPage == null) return;

        if (currPage.startsWith("GoodsDetailActivity")) {
            ActivityUtil.setResult(GoodsDetailActivity.class, code);
        } else if (currPage.startsWith("WebViewForDingZhi")) {
            ActivityUtil.setResult(WebViewForDingZhi.class, code);
        }
    }

    /*
    获取当前页面的名字
    eg. FindPasswordActivity
     */
    private String currentPageName() {
        String name = getClass().getName();
        if (name == null) return null;
        // "com.dallera.lzh.ui2.activity.WebViewForDingZhi" sets last just past the final dot and
        // returns "WebViewForDingZhi". A name with no dot gives last 0, and one ending in a dot
        // gives last equal to the length; both return null.
        int last = name.lastIndexOf(".") + 1;
        if (last >= name.length() || last < 1) return null;
        return name.substring(last);
    }

    /**
     * 显示订单支付弹框
     */
    private void showOrderPayDialog(String url) {

        if (paymentDialog == null) {
            paymentDialog = new PaymentDialog(this) {
                @Override
                public void onFindOrder() {
                    // Opens MyOrderActivity with page 0, then returns to the source page and
                    // finishes this one.
                    Bundle bundle = new Bundle();
                    bundle.putInt("page", 0);
                    LinkNavigator.startActivityWithAnim(BaseOrderWebViewActivity.this, MyOrderActivity.class, bundle);
                    BaseOrderWebViewActivity.this.returnToSource();//提前回源页
                    BaseOrderWebViewActivity.this.finish();
                }

                @Override
                public void onOrderAgain() {
                    // Any subscriber to OrderListRefreshEvent reloads its list, and this page
                    // stays open.
                    EventBus.getDefault().post(new OrderListRefreshEvent());
                }
            };
        }
        HashMap<String, String> params = StringUtils.getParams(url);
        // Deadline, price and orderId come from the payment URL's query, and every call updates
        // the reused dialog before show2.
        long deadline = StringUtils.toLong(params.get("deadline"));
        String orderId = params.get("orderId");

        paymentDialog.setDeadline(deadline).setAmount(StringUtils.toNumber(params.get("price"))).setOrderId(orderId).show2()
                .setCallback(new PaymentDialog.CloseCallback() {
            @Override
            public void onClose() {
                BaseOrderWebViewActivity.this.returnToSource();//关闭弹层后 提前回源页
                BaseOrderWebViewActivity.this.finish();
            }
        });
    }
}
