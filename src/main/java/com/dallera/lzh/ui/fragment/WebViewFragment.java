/*
 * Hosts a web page in a fragment, using the arguments for the page URL, the title, the title bar
 * style and the share fields, and bridging the page to native features. Before loading, the login
 * token is stored as a cookie, and it is stored again whenever a page starts. Navigation to
 * WeChat's authorize URL is intercepted: the order id is taken from its redirect URI, the server
 * is asked for pay parameters, and the WeChat SDK is invoked. The outcome comes back as a PayEvent
 * on EventBus, and the page then loads a result page with code 1 for success or 2 for failure.
 * File chooser callbacks from the page wait in fields until onActivityResult delivers the picked
 * image.
 */
package com.dallera.lzh.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.reflect.TypeToken;
import com.dallera.lzh.AppApplication;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.common.bean.WeChatPay;
import com.dallera.lzh.event.PayEvent;
import com.dallera.lzh.helper.LZHHelper;
import com.dallera.lzh.model.OrderPay;
import com.dallera.lzh.net.ApiRequest;
import com.dallera.lzh.net.ApiResponse;
import com.dallera.lzh.net.BaseApi;
import com.dallera.lzh.net.BaseApiListener;
import com.dallera.lzh.net.NetConfig;
import com.dallera.lzh.net.ParamBuild;
import com.dallera.lzh.ui.BaseFragment;
import com.dallera.lzh.ui.widget.CommonTitleBar;
import com.dallera.lzh.ui.widget.LimitClickOnClickListener;
import com.dallera.lzh.utils.LogUtil;
import com.dallera.lzh.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewFragment extends BaseFragment {

    /**
     * Values for the "titleBarType" argument; getLayoutId uses fragment_webview1 for FloatTop and
     * fragment_webview for any other value.
     */
    public static final int TitleBarType_LocateTop = 0;
    public static final int TitleBarType_FloatTop = 1;
    /**
     * Request code shared by every file chooser launch; onActivityResult matches on it and passes
     * the picked file to whichever callback is waiting.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;

    protected WebView mWebView;
    protected CommonTitleBar mTitleBar;

    /**
     * Page address from the "url" argument; initWebView calls contains on it, so it must be
     * non-null, and shouldOverrideUrlLoading compares later navigations against it.
     */
    protected String url;
    private int titleBarType;
    private boolean titleBarHideLeft;
    /**
     * The share fields start from the arguments and may be overwritten at any time by the page
     * through MMJSBridge.initShare.
     */
    protected String shareUrl;
    protected String shareImgUrl;
    protected String shareTitle;
    protected String shareContent;

    protected String webViewTitle;

    /**
     * Waiting callback for the single-Uri chooser path; set by the openFileChooser overloads and
     * cleared once a result is delivered.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Waiting callback from onShowFileChooser; WebView expects one answer per callback, so it is
     * cleared as soon as it has been answered.
     */
    private ValueCallback<Uri[]> mFilePathCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All configuration is read here, before getLayoutId runs, because the choice of layout
        // depends on titleBarType.
        if (getArguments() != null) {
            this.webViewTitle = getArguments().getString("title");
            this.titleBarType = getArguments().getInt("titleBarType", TitleBarType_LocateTop);
            this.titleBarHideLeft = getArguments().getBoolean("titleBarHideLeft", false);
            this.url = getArguments().getString("url");
            this.shareUrl = getArguments().getString("shareUrl");
            this.shareTitle = getArguments().getString("shareTitle");
            this.shareContent = getArguments().getString("shareContent");
            this.shareImgUrl = getArguments().getString("shareImgUrl");
        }
        // Registering lets onEvent receive PayEvent; it is paired with unregister in onDestroy, so
        // events arrive only between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return titleBarType == TitleBarType_FloatTop ? R.layout.fragment_webview1 : R.layout.fragment_webview;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        mTitleBar = (CommonTitleBar) findViewById(R.id.title_layout);
        mTitleBar.setLeftBtnOnclickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                backPressed();
            }
        });

        mWebView = (WebView) rootView.findViewById(R.id.webView);

        // initView uses both mTitleBar and mWebView, so it has to run after both lookups.
        initView();
    }

    @Override
    public void onDestroy() {
        // The WebView is detached from its parent and its children are removed before destroy,
        // which comes last because the view cannot be used after it.
        if (mWebView != null) {
            if (mParent != null) {
                mParent.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // A cancelled pick or a missing intent gives null, and the waiting callbacks still
            // receive it so the page is not left waiting; for example, RESULT_CANCELED sends null,
            // not an empty array, to mFilePathCallback.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                    : intent.getData();
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
                mFilePathCallback = null;
            }
            // Each callback is checked on its own, since either chooser path may have started the
            // pick.
            if (null == mUploadMessage)
                return;
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }

    /**
     * Works only after onViewCreated has run, because mWebView is null before then.
     */
    public void refresh() {
        mWebView.reload();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "HandlerLeak"})
    public void initView() {
        initTitleBar();
        initWebView();
    }

    protected void initTitleBar() {
        if (!TextUtils.isEmpty(webViewTitle)) {
            mTitleBar.setTitleTxt(webViewTitle);
        }
    }

    private void initWebView() {
        // JavaScript is enabled before any load, and the bridge is injected under the name
        // MMJSBridge, which is how page scripts reach its methods.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The token cookie is written before the first load so that the first request already
        // carries it.
        synCookies();
        mWebView.setWebViewClient(new MMWebViewClient());
        mWebView.setWebChromeClient(new MMWebChromeClient());
        mWebView.addJavascriptInterface(new MMJSBridge(), "MMJSBridge");
        mWebView.getSettings().setDomStorageEnabled(true);
        String appCachePath = getActivity().getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        String loadUrl;
        if (url.contains("http")) {
            loadUrl = LZHHelper.appendUrlExtraParam(url);
        } else if (url.startsWith("/")) {
            loadUrl = LZHHelper.appendUrlExtraParam(NetConfig.cdnHost() + url);
        } else {
            loadUrl = LZHHelper.appendUrlExtraParam("http://" + url + "/");
        }
        mWebView.loadUrl(loadUrl);
    }

    /**
     * Builds "token=<token>;domain=app.example;path=/" from UserManager.getToken() and stores it
     * for that domain. It is static so it needs no fragment instance, and onPageStarted calls it
     * on every navigation so the latest token is sent.
     */
    public static void synCookies() {
        String cookieName = "token";
        String cookieValue = UserManager.getToken();
        String cookie = cookieName + "=" + cookieValue + ";domain=" + "app.example" + ";path=/";
        // The CookieSyncManager instance is created before getInstance().sync() below, which
        // throws IllegalStateException if no instance exists yet.
        CookieSyncManager.createInstance(AppApplication.getInstance());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie("app.example", cookie);
        CookieSyncManager.getInstance().sync();
    }

    class MMWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            if (null == message || message.length() == 0) {
                return false;
            }
            new AlertDialog.Builder(getActivity()).setTitle("")
                    .setMessage(message).show();
            result.cancel();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Only one chooser request can wait: an earlier unanswered callback gets null first.
            // Returning true tells WebView that this method now owns filePathCallback, which
            // onActivityResult must answer; only images are offered.
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
            }
            mFilePathCallback = filePathCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "请选择文件"),
                    FILECHOOSER_RESULTCODE);
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                    String capture) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "请选择文件"),
                    FILECHOOSER_RESULTCODE);

        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "请选择文件"),
                    FILECHOOSER_RESULTCODE);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "请选择文件"),
                    FILECHOOSER_RESULTCODE);
        }
    }

    class MMWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null) {
                if (url.startsWith("lzh://")) {
                    try {
                        view.getContext().startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    } catch (ActivityNotFoundException e) {
                        return false;
                    }
                } else if (url.startsWith("https://open.weixin.qq.com")) {
                    // The WeChat page is never loaded. Its redirect_uri is decoded and orderId is
                    // read from it; for example, a redirect of ".../pay?orderId=42" sends orderId
                    // "42" to /order/pay.do with source 2 and payClassic 1.
                    Uri uri = Uri.parse(url);
                    try {
                        String decode = URLDecoder.decode(uri.getQueryParameter("redirect_uri"), "UTF-8");
                        final String orderId = Uri.parse(decode).getQueryParameter("orderId");
                        BaseApi.requestApi(
                                ParamBuild.create().add("cmd", "/order/pay.do")
                                        .add("orderId", orderId)
                                        .add("source", 2)
                                        .add("payClassic", 1),
                                new BaseApiListener() {

                                    @Override
                                    public void onError(ApiRequest request, String toastErrMsg) {
                                        super.onError(request, toastErrMsg);
                                        // A network error or a server error shows the result page
                                        // with code 2, the same code onEvent uses for a failed
                                        // payment.
                                        view.loadUrl(getPayResultUrl(orderId, 2));
                                    }

                                    @Override
                                    public void onResponseSuccess(ApiRequest request, ApiResponse data) {
                                        super.onResponseSuccess(request, data);
                                        // Payment starts only for an OrderPay that carries WeChat
                                        // details; in any other case nothing happens and the page
                                        // stays as it is. extData carries orderId so that onEvent
                                        // can build the result URL from the WeChat response.
                                        if (data instanceof OrderPay) {
                                            WeChatPay wechatPayDetail = ((OrderPay) data).getWechatPayDetail();
                                            if (wechatPayDetail != null) {
                                                //开始支付
                                                PayReq req = new PayReq();
                                                req.appId = wechatPayDetail.getAppId();
                                                req.partnerId = "YOUR_PARTNER_ID";
                                                req.prepayId = wechatPayDetail.getPrepayId();
                                                req.nonceStr = wechatPayDetail.getNonceStr();
                                                req.timeStamp = wechatPayDetail.getTimeStamp();
                                                req.packageValue = "Sign=WXPay";
                                                req.sign = wechatPayDetail.getPaySign();
                                                req.extData = orderId;
                                                ToastUtil.shortToast("正在跳转微信支付...");
                                                AppApplication.getWxApi().sendReq(req);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onResponseError(ApiRequest request, ApiResponse data) {
                                        super.onResponseError(request, data);
                                        view.loadUrl(getPayResultUrl(orderId, 2));
                                    }

                                    @Override
                                    public Type getApiResponseType() {
                                        // This type tells the response parser to build an
                                        // OrderPay, which the instanceof check in
                                        // onResponseSuccess depends on.
                                        return new TypeToken<OrderPay>() {
                                        }.getType();
                                    }
                                });
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // Returns true even when decoding fails, so the WeChat URL never loads in this
                    // WebView.
                    return true;
                } else if (url.startsWith("http")) {

                }

                // For all other URLs the back button is hidden when titleBarHideLeft is set and
                // shown again on a return to the starting url; this order means the starting page
                // always shows it. The URL then loads as usual because false is returned.
                if (titleBarHideLeft) {
                    mTitleBar.hideLeftBtn();
                }

                if (WebViewFragment.this.url.equals(url)) {
                    mTitleBar.showLeftBtn();
                }
            }

            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // Default handling cancels the load on certificate errors
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Logs only whether a cookie exists for the domain, never the cookie value.
            String CookieStr = CookieManager.getInstance().getCookie("app.example");
            LogUtil.e("webview", "Cookies present = " + !TextUtils.isEmpty(CookieStr));
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The cookie is checked first and then written again, so each navigation carries the
            // current token.
            super.onPageStarted(view, url, favicon);
            String CookieStr = CookieManager.getInstance().getCookie("app.example");
            LogUtil.e("webview", "Cookies present = " + !TextUtils.isEmpty(CookieStr));
            synCookies();
        }
    }

    /**
     * Passes a download URL to an outside app through ACTION_VIEW rather than downloading inside
     * the WebView.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {

            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    public class MMJSBridge {

        @JavascriptInterface
        public void go(String url) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            startFragment(WebViewFragment.class, bundle);
        }

        @JavascriptInterface
        public void showToast(String msg) {
            ToastUtil.shortToast(getContext(), msg);
        }

        @JavascriptInterface
        public void share(String title, String content, String imgUrl) {

        }

        @JavascriptInterface
        public void initShare(String params) {
            try {
                JSONObject jo = new JSONObject(params);
                if (jo.has("shareUrl")) {
                    shareUrl = jo.getString("shareUrl");
                }
                if (jo.has("shareTitle")) {
                    shareTitle = jo.getString("shareTitle");
                }
                if (jo.has("shareContent")) {
                    shareContent = jo.getString("shareContent");
                }
                if (jo.has("shareImgUrl")) {
                    shareImgUrl = jo.getString("shareImgUrl");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void invoke(String url, String callback) {

        }

        @JavascriptInterface
        public void onReady(String p) {

        }

        @JavascriptInterface
        public Object eval(String str) {
            return "";
        }


    }

    /**
     * EventBus delivers PayEvent here; only WeChat events are handled. errCode 0 loads result 1,
     * any other code loads result 2, and extData holds the orderId that was set on the PayReq.
     */
    public void onEvent(PayEvent event) {
        if (event.getPayClassic() == PayEvent.PayClassic_WX) {
            if (event.getResp().errCode == 0) {
                mWebView.loadUrl(getPayResultUrl(event.getResp().extData, 1));
            } else {
                mWebView.loadUrl(getPayResultUrl(event.getResp().extData, 2));
            }
        }
    }

    private String getPayResultUrl(String orderId, int result) {
        // Example: orderId "42" with result 1 gives NetConfig.host() +
        // "/assets/templates/epay-result.html?isApp=1&orderId=42&result=1"; orderId is inserted as
        // it is, with no URL encoding.
        String url = NetConfig.host() + "/assets/templates/epay-result.html?isApp=1&orderId=%s&result=%d";
        return String.format(url, orderId, result);
    }

    @Override
    public boolean interceptOnBackPressed() {
        // The back key first steps back through the WebView's history, and the parent class
        // handles it only when no history is left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            return super.interceptOnBackPressed();
        }
    }
}
