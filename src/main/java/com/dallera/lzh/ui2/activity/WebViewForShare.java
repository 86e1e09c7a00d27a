/*
 * Hosts marketing share pages. After the base class loads url, initWebView reads an optional Link
 * from the intent, wires the title bar's right button to sharing, and works out the share URL and
 * activity id from marketingActivityId in url. Share text and image come from the Link when it
 * carries a share URL with its icon enabled; otherwise they come from a server request that
 * onReload repeats. shareWithContent shows the share dialog, then reportShare sends a signed
 * record of the shared URL.
 */
package com.dallera.lzh.ui2.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.alipay.sdk.pay.demo.SignUtils;
import com.talrelin.fastandroiddev.network.ResultCallback;
import com.talrelin.fastandroiddev3.base.util.CheckUtils;
import com.talrelin.fastandroiddev3.base.util.JsonUtils;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.talrelin.fastandroiddev3.base.util.TimeUtil;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.presenter.HeaderPresenter;
import com.talrelin.fastandroiddev3.ui.CommonTitleBar;
import com.dallera.analytics.AccessParams;
import com.dallera.analytics.AccessReporter;
import com.dallera.common.bean.ActivityShareBean;
import com.dallera.common.bean.Link;
import com.dallera.common.jni.JniUtils;
import com.dallera.lzh.R;
import com.dallera.lzh.bean.ShareParams;
import com.dallera.lzh.databinding.ActivityWebviewShareBinding;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.helper.ShareDialogUtil;
import com.dallera.lzh.net.MarketingShareRequest;
import com.dallera.order.api.ShareCouponApi;

import java.util.HashMap;

public class WebViewForShare extends BaseWebViewActivity<ActivityWebviewShareBinding> {

    /**
     * The URL handed to the share dialog; it stays null when url is null.
     */
    private String shareUrl;
    private String activityId;
    private Link shareLink;

    @Override
    public CommonTitleBar getTitleBar() {
        return binding == null ? null : ((ActivityWebviewShareBinding) binding).titleBar;
    }

    @Override
    public boolean handleUrl(WebView webView, String url) {
        return false;
    }

    @Override
    public WebView getWebView() {
        return binding == null ? null : ((ActivityWebviewShareBinding) binding).webView;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_webview_share;
    }

    @Override
    public void initWebView() {
        super.initWebView();
        Bundle bundle = getIntent() == null ? null : getIntent().getExtras();
        if (bundle != null && bundle.containsKey("link")) {
            shareLink = bundle.getParcelable("link");
        }

        ((ActivityWebviewShareBinding) binding).titleBar.setClickEvent(new HeaderPresenter() {
            @Override
            public void onRightClick(View v) {
                shareWithContent();
                AccessReporter.reportClick(new AccessParams().appendFrom("a1310.1")
                        .setType("a1310").setId(activityId).setView("x6816"));
            }
        });

        // A url without marketingActivityId is shared as it is.
        if (url != null && !url.contains("marketingActivityId")) {
            shareUrl = url;
        }
        HashMap<String, String> params = StringUtils.getParams(url);
        activityId = params.get("marketingActivityId");

        // With no marketingActivityId, the whole url stands in as activityId for the click report
        // and no share info is fetched, so sharing then needs a Link from the intent.
        if (StringUtils.isEmpty(activityId)) {
            activityId = url;
            return;
        }

        shareUrl = url;

        // A Link from the intent with a share URL and showShareIcon() supplies the share URL;
        // otherwise share text is fetched and shareUrl stays url.
        if (isShareIconEnabled()) {
            shareUrl = shareLink.shareUrl;
        } else {
            fetchShareInfo();
        }
    }

    @Override
    public void onReload() {
        fetchShareInfo();
    }

    private void fetchShareInfo() {
        MarketingShareRequest.requestMarketingShare(null, activityId, new ResultCallback() {
            @Override
            public void onSuccess(String data, String message) {
                // Success fills only the text and image fields, creating the Link if the intent
                // gave none; a failure leaves shareLink unchanged, so sharing stays off while it
                // is null.
                ActivityShareBean bean = (ActivityShareBean) JsonUtils.fromJson(data, ActivityShareBean.class);
                if (bean != null) {
                    if (shareLink == null) {
                        shareLink = new Link();
                    }
                    shareLink.shareContent = bean.shareDesc;
                    shareLink.shareTitle = bean.shareName;
                    shareLink.shareImg = bean.shareImg;
                }
            }

            @Override
            public void onFailure(int code, String msg, String message) {

            }
        });
    }

    private boolean isShareIconEnabled() {
        return shareLink != null && CheckUtils.isNotEmpty(shareLink.shareUrl) && shareLink.showShareIcon();
    }

    /**
     * 分享
     */
    private void shareWithContent() {
        // Nothing is shared until shareLink exists and shareUrl is non-empty.
        if (shareLink == null || !CheckUtils.isNotEmpty(shareUrl)) return;

        // The stripped URL is stored back in the field, so later shares and the report use it;
        // "a?id=3&isApp=1" becomes "a?id=3&".
        shareUrl = shareUrl.replace("isApp=1", "");

        ShareParams bean = new ShareParams(activity);
        bean.setContent(shareLink.shareContent);
        bean.setImageUrl(LinkNavigator.toFullUrl(shareLink.shareImg));
        bean.setTitle(shareLink.shareTitle);
        bean.setShareUrl(shareUrl);
        ShareDialogUtil.showShareDialog(activity, bean);

        reportShare();
    }

    /**
     * 分享后调用接口
     */
    private void reportShare() {
        if (shareLink == null || !CheckUtils.isNotEmpty(shareUrl)) return;
        // Whole seconds scaled to milliseconds, so 12 s gives "12000"; the signature covers the
        // share URL followed by this timestamp.
        String timestamp = ("" + TimeUtil.currentSeconds() * 1000L);
        String sign = SignUtils.sign2(shareUrl + timestamp, JniUtils.getInstance().getKey());
        HttpClient.send(null, HttpClient.create(ShareCouponApi.class).getShareCoupon(shareUrl, sign, timestamp));
    }
}
