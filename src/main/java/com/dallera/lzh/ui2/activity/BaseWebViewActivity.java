/*
 * Shared WebView host. initWebView configures the settings, installs a WebViewClient, a
 * WebChromeClient and a download listener, then loads the url that loadIntentArgs took from the
 * intent. Every link the page follows passes through shouldOverrideUrlLoading. It handles system
 * schemes, laozh links and the reload template itself, then gives interceptUrl, handleUrl and
 * routeUrl a chance in that order. A 30-second timer, started on each page start and cleared on
 * finish, shows a bundled reload page when loading stalls, as does starting a load while offline.
 * Subclasses supply the WebView and title bar, and the lifecycle methods forward resume, pause and
 * destroy to it.
 */
package com.dallera.lzh.ui2.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talrelin.fastandroiddev3.base.BaseActivity;
import com.talrelin.fastandroiddev3.base.util.AppInfo;
import com.talrelin.fastandroiddev3.base.util.CheckUtils;
import com.dallera.lzh.utils.LogUtil;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.dallera.lzh.utils.ToastUtil;
import com.talrelin.fastandroiddev3.http.Downloader;
import com.talrelin.fastandroiddev3.ui.CommonTitleBar;
import com.talrelin.fastandroiddev3.ui.ProgressWebView;
import com.dallera.common.bean.Link;
import com.dallera.common.config.UrlUtils;
import com.dallera.lzh.R;
import com.dallera.lzh.helper.LinkNavigator;

import java.util.HashMap;

import de.greenrobot.event.EventBus;

/**
 *
 * @description : 通用的WebView activity
 */
public abstract class BaseWebViewActivity<T extends ViewDataBinding> extends BaseActivity<T> {

    /**
     * url is the page loaded first and the one reloaded from the reload template; sellerId is
     * optional and is only read from the intent here.
     */
    public String url, sellerId;
    /**
     * Created on the first page start; it only ever carries the pending reloadTask.
     */
    private Handler handler;

    private class CustomWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            //启动超时Timer
            if (handler == null) {
                handler = new Handler();
            }
            // Clearing first keeps a single pending timeout, so a redirect restarts the 30 s
            // window instead of adding a second one.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(reloadTask, 30000L);

            // Offline loads are replaced by the bundled reload page; skipping that page itself
            // stops it from replacing itself in a loop.
            if (!AppInfo.isNetworkConnected(context) && CheckUtils.isNotEmpty(url) && view != null
                    && !url.startsWith("file:///android_asset/reload.html")) {
                view.stopLoading();
                view.loadUrl("file:///android_asset/reload.html");
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            //关闭超时Timer
            if (handler != null) {
                // Cancelling here means reloadTask runs only for pages that take longer than 30 s
                // to finish.
                handler.removeCallbacksAndMessages(null);
            }
            onPageLoaded();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load of any page with a certificate error; no error page is
            // shown here.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.debug("===url===", url);
            // Returning true for a null URL keeps the WebView from loading anything.
            if (url == null) return true;
            if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                // The result of AppInfo.openUri decides whether the WebView still tries to load
                // the URL itself.
                return AppInfo.openUri(BaseWebViewActivity.this, Uri.parse(url));
            }

            if (url.startsWith("laozh")) {
                openLaozhLink(url);
                return true;
            }

            String path = StringUtils.getPath(url);
            if (path != null && path.startsWith("/assets/templates/reload.html")) {
                if (view != null) {
                    onReload();
                    // After the onReload hook, the activity's starting url is reloaded, not the
                    // template URL that was followed.
                    view.loadUrl(BaseWebViewActivity.this.url);
                }
                return true;
            }
            // Any step returning true stops the WebView from loading the URL; a final false from
            // routeUrl lets it load in place.
            if (interceptUrl(view, url)) return true;
            if (handleUrl(view, url)) return true;
            return routeUrl(view, url);
        }
    }

    private class CustomWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            if (StringUtils.isEmpty(title)
                    || title.startsWith("http")
                    || CheckUtils.isUrl("http://" + title)) {
                updateTitleBar("");
            } else {
                updateTitleBar(title);
            }
        }

        private void updateTitleBar(String title) {
            CommonTitleBar titleBar = getTitleBar();
            // Subclasses without a title bar return null, which makes title updates do nothing.
            if (titleBar == null || titleBar.getViewModel() == null) return;

            titleBar.getViewModel().title.set(title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            if (message == null || message.length() == 0) {
                // Returning false for an empty message leaves the alert to the WebView's default
                // handling.
                return false;
            }

            //正常的alert弹框
            new AlertDialog.Builder(BaseWebViewActivity.this)
                    .setTitle("")
                    .setMessage(message)
                    .show();
            // The script is released at once rather than when the dialog closes, so it does not
            // wait while the dialog is shown.
            result.cancel();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            super.onProgressChanged(view, newProgress);
            if (view instanceof ProgressWebView) {
                ((ProgressWebView) view).updateProgress(view, newProgress);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            new AlertDialog.Builder(BaseWebViewActivity.this)
                    .setMessage("是否允许 " + origin + " 获取您的位置？")
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The third argument false means the choice is not retained, so the
                            // same origin is asked again next time.
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public boolean loadIntentArgs() {

        //从intent把数据取出来
        Bundle bundle = getIntent() == null ? null : getIntent().getExtras();
        // Returns true when the intent has no url and false once it is read; sellerId is taken
        // only when a url is present.
        if (bundle == null || !bundle.containsKey("url")) {
            return true; //没有传url
        }

        url = bundle.getString("url");
        if (bundle != null && bundle.containsKey("sellerId")) {
            sellerId = bundle.getString("sellerId");
        }

        return false;
    }

    @Override
    public int getLayoutResId() {

        return R.layout.activity_webview;
    }

    /**
     * webview的实例。子类提供
     * @return webview实例
     */
    public abstract WebView getWebView();

    @Override
    public abstract CommonTitleBar getTitleBar();

    @Override
    protected void onDestroy() {

        // Unregisters even when the subclass never registered; the WebView is then emptied and
        // destroyed before the base class teardown.
        EventBus.getDefault().unregister(this);

        WebView webView = getWebView();

        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {

        super.onResume();

        WebView webView = getWebView();

        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onPause() {

        super.onPause();

        WebView webView = getWebView();

        if (webView != null) {
            webView.onPause();
        }
    }

    private class ApkDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Prefixing "" turns a null URL into "null", so the check cannot throw. URLs
            // containing ".apk" download in-app with a visible notification and setAutoOpen(true);
            // all others go to an ACTION_VIEW intent.
            if (("" + url).contains(".apk")) {
                ToastUtil.show("开始下载");
                if (!CheckUtils.isNotEmpty(url)) return;
                Downloader task = Downloader.create(url, null);
                task.setSilent(false).setNotification("正在下载", "正在下载 ", R.mipmap.ic_launcher);
                task.setAutoOpen(true).start(null);

            } else {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

        }
    }

    /**
     * 是否拦截URL
     * @param webView
     * @param url
     * @return
     */
    public boolean interceptUrl(WebView webView, String url) {

        // By default nothing is intercepted, so the URL goes on to handleUrl; this is also the
        // last step of routeUrl.
        return false;
    }

    /**
     * 处理URL
     * @param webView
     * @param url
     * @return
     */
    public abstract boolean handleUrl(WebView webView, String url);

    /**
     * 路由URL
     */
    private boolean routeUrl(WebView view, String url) {
        // LinkNavigator gets the first chance. Then URLs tagged lzh_intercept=1, or any URL
        // followed while this page's own url is on the API host, open in a new WebViewActivity.
        // The rest fall back to interceptUrl, whose false result lets the WebView load the URL in
        // place.
        if (view == null || url == null) return false;

        if (LinkNavigator.handleUrl(url, activity)) {
            return true;
        }

        // 注：需要拦截URL启动WebViewActivity时，URL中增加lzh_intercept=1来触发
        if (url.contains("lzh_intercept=1") || UrlUtils.isApiHost(this.url)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            LinkNavigator.startActivityWithAnim(activity, WebViewActivity.class, bundle);
            return true;
        }
        return interceptUrl(view, url);
    }

    /**
     * 打开laozh类型的链接
     * @param url
     */
    private void openLaozhLink(String url) {
        // Reads type, linkId and linkType from the query into a Link, converting linkType with
        // StringUtils.toInt, and lets LinkNavigator open it.
        HashMap<String, String> params = StringUtils.getParams(url);
        Link link = new Link();
        link.type = params.get("type");
        link.setLinkId(params.get("linkId"));
        link.setLinkType(StringUtils.toInt(params.get("linkType")));
        LinkNavigator.handleLink(activity, link);
    }


    /**
     * Hook run just before the starting url is reloaded from the reload template.
     */
    public void onReload() {}

    /**
     * Hook run after every finished page, including the bundled reload page.
     */
    public void onPageLoaded() {}

    private Runnable reloadTask = new Runnable() {
        @Override
        public void run() {
            WebView webView = getWebView();

            if (webView != null) {
                webView.stopLoading();
                // Fires 30 s after a page start that never finished. Loading is stopped, and the
                // reload page replaces it only below 80 percent, so a page at 85 stays partly
                // loaded.
                if (webView.getProgress() < 80) {
                    webView.loadUrl("file:///android_asset/reload.html");
                }
            }
        }
    };

    /**
     * 载入网页，并启用js
     */
    @Override
    public void initWebView() {

        WebView webView = getWebView();

        if (webView != null) {
            CustomWebChromeClient chromeClient = new CustomWebChromeClient();
            // Clients are installed before the loadUrl at the end, so the first load already gets
            // the timeout and the offline check in onPageStarted.
            webView.setWebViewClient(new CustomWebViewClient());
            webView.setWebChromeClient(chromeClient);
            WebSettings settings = webView.getSettings();
            if (settings != null) {
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);
                // The app cache directory holds both the app cache and the geolocation database.
                String cache = getApplicationContext().getCacheDir().getAbsolutePath();
                settings.setAppCachePath(cache);
                settings.setGeolocationEnabled(true);
                settings.setGeolocationDatabasePath(cache);
                settings.setAllowFileAccess(true);
                settings.setDatabaseEnabled(true);
                settings.setAppCacheEnabled(true);
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                settings.setBuiltInZoomControls(false);
                //不支持缩放
                settings.setSupportZoom(false);
                //应用内下载apk
                webView.setDownloadListener(new ApkDownloadListener());

                // These calls exist only from API levels 19 and 21, hence the version checks.
                if (Build.VERSION.SDK_INT >= 19) {
                    WebView.setWebContentsDebuggingEnabled(false);
                }
                if (Build.VERSION.SDK_INT >= 21) {
                    webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//设置webview对Http和Https混合处理模式
                }
                webView.loadUrl(url);
            }
        }
    }

}
