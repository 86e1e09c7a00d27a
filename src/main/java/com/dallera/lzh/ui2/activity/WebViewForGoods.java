/*
 * Shows a commodity web page, and for commodity_detail.html URLs that carry a commodityId it adds
 * native controls. In that case it hides the title bar, registers for EventBus loading events and
 * inflates a stub bar with back, comments and share buttons. It also fetches the commodity, which
 * then feeds the customer-service chat card, the share dialog and the buy action. handleCustomUrl
 * maps brand, comment, buy, crowdfunding and "item gone" paths to native navigation.
 */
package com.dallera.lzh.ui2.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;

import com.talrelin.fastandroiddev.network.ResultCallback;
import com.talrelin.fastandroiddev3.base.util.JsonUtils;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.dallera.lzh.utils.ToastUtil;
import com.talrelin.fastandroiddev3.ui.CommonTitleBar;
import com.dallera.analytics.AccessParams;
import com.dallera.analytics.AccessReporter;
import com.dallera.common.bean.Commodity;
import com.dallera.common.bean.Link;
import com.dallera.common.config.UrlUtils;
import com.dallera.common.model.CommodityView;
import com.dallera.huanxin.kefu.ChatInfo;
import com.dallera.lzh.R;
import com.dallera.lzh.bean.ShareParams;
import com.dallera.lzh.databinding.ActivityWebviewGoodsBinding;
import com.dallera.lzh.events.PromotionTypes;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.helper.ShareDialogUtil;
import com.dallera.lzh.net.DiscoveryRequest;
import com.dallera.lzh.ui.widget.ShareView;

import java.util.HashMap;

import de.greenrobot.event.EventBus;

public class WebViewForGoods extends BaseOrderWebViewActivity<ActivityWebviewGoodsBinding> implements View.OnClickListener {

    /**
     * Set only from a commodity_detail.html URL; it is used in the share URL, the comment list id,
     * analytics and the collected flag.
     */
    private String commodityId;

    /**
     * Loaded by loadCommodity and null until then; sharing, the chat card and buying all check it
     * first.
     */
    private Commodity commodity;

    @Override
    public CommonTitleBar getTitleBar() {
        return binding == null ? null : binding.titleBar;
    }

    @Override
    public boolean handleUrl(WebView view, String url) {
        return false;
    }

    @Override
    public WebView getWebView() {
        return binding == null ? null : binding.webView;
    }

    @Override
    public void openCustomerService() {
        if (commodity != null) {
            ChatInfo info = new ChatInfo();
            info.title = commodity.getCommodityTitle();
            // Type 3 is the number used for commodities in the comment list and in openLink in
            // this class.
            info.linkType = 3;
            // The first banner image is used only when the array exists and is non-empty.
            if (commodity.getBannerImgs() != null && commodity.getBannerImgs().length > 0) {
                info.imageUrl = LinkNavigator.toFullUrl(commodity.getBannerImgs()[0]);
            }
            info.price = "" + commodity.getPrice();
            info.linkId = commodity.getCommodityId() + "";

            Bundle bundle = new Bundle();
            bundle.putParcelable("sendExtraInfo", info);
            LinkNavigator.openKefuChatIfLoggedIn(activity, bundle);
        }
    }

    @Override
    public void openNewPage(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        LinkNavigator.startActivityWithAnim(activity, WebViewForGoods.class, bundle);
    }

    @Override
    public void onCollectionChanged(boolean collect) {
        LinkNavigator.setCollected(1, commodityId, collect);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_webview_goods;
    }

    @Override
    public void initWebView() {
        super.initWebView();

        // The prefix includes "?", so the detail page URL must have a query string to match.
        if (url.startsWith(UrlUtils.getBaseUrl() + "/commodity/commodity_detail.html?")) {
            HashMap<String, String> params = StringUtils.getUrlParams(url);
            commodityId = params.get("commodityId");
            if (!StringUtils.isEmpty(commodityId)) {
                // Registration happens only when an id is present, so only those instances receive
                // the two onEvent callbacks.
                EventBus.getDefault().register(this);
                View titleView = getTitleBar();
                if (titleView != null) {
                    titleView.setVisibility(View.GONE);
                }
                
                initCommentViews();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LinkNavigator.initBaichuanSdk();
    }

    /**
     * Returns early when the stub binding or its ViewStub is missing. Otherwise it inflates the
     * stub before looking up its views, wires them to onClick and starts loading the commodity.
     */
    private void initCommentViews() {
        if (binding == null || binding.goodsDetailStub == null) {
            return;
        }

        ViewStub stub = binding.goodsDetailStub.getViewStub();
        if (stub == null) {
            return;
        }

        // ViewStub.inflate can only succeed once, and this method is reached only from
        // initWebView.
        stub.inflate();

        View backView = findViewById(R.id.back);
        View orderView = findViewById(R.id.goods_comment);
        View shareView = findViewById(R.id.share);

        if (backView != null) {
            backView.setOnClickListener(this);
        }

        if (orderView != null) {
            orderView.setOnClickListener(this);
        }

        if (shareView != null) {
            shareView.setOnClickListener(this);
        }

        // The commodity is usually not loaded yet at this point; loadCommodity calls updateComment
        // again after it loads.
        updateComment();
        loadCommodity();
    }

    private void updateComment() {
        // Returns unless both the binding and a loaded commodity are present.
        if (binding == null || commodity == null) {
            return;
        }

        commodity.getComment();
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.back:
                    goBack();
                    break;

                case R.id.goods_comment:
                    openComments();

                    AccessReporter.reportClick(new AccessParams()
                        .appendFrom("c1375.f2932.0")
                        .setType("c1375")
                        .setView("g1166")
                        .setId(commodityId));
                    break;

                case R.id.share:
                    // The click is reported even when the commodity is not loaded and no dialog
                    // opens.
                    shareCommodity();

                    AccessReporter.reportClick(new AccessParams()
                        .appendFrom("c1375.f2932.1")
                        .setType("c1375")
                        .setView("j1829")
                        .setId(commodityId));
                    break;
            }
        }
    }

    private void openComments() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        // The comment list gets type 3 and the commodity id converted to a long.
        bundle.putLong("id", StringUtils.toLong(commodityId));
        LinkNavigator.startActivityWithAnim(activity, CommentListActivity.class, bundle);
    }

    @Override
    public void onReload() {
        loadCommodity();
    }

    private void loadCommodity() {
        DiscoveryRequest.requestCommodityView(null, commodityId, new ResultCallback() {
            @Override
            public void onSuccess(String result, String reason) {
                // The result is dropped when binding is null.
                if (binding != null) {
                    CommodityView view = JsonUtils.fromJson(result, CommodityView.class);
                    commodity = view == null ? null : view.getCommodity();
                    updateComment();
                }
            }

            @Override
            public void onFailed(int error, String result, String reason) {

            }
        });
    }

    /**
     * EventBus of this package delivers events to public onEvent methods by parameter type; this
     * one shows the loading indicator.
     */
    public void onEvent(PromotionTypes.FooterType event) {
        showLoading();
    }

    /**
     * Dismisses the loading indicator that a FooterType event showed.
     */
    public void onEvent(PromotionTypes.HeaderType event) {
        dismissLoading();
    }

    private void shareCommodity() {
        if (commodity != null) {
            ShareParams shareParams = new ShareParams(activity);
            shareParams.setTitle(commodity.getCommodityTitle());
            // The shared link is rebuilt from commodityId rather than copied from the current page
            // URL.
            shareParams.setShareUrl(UrlUtils.getBaseUrl() + "/commodity/commodity_detail.html?commodityId=" + commodityId);
            shareParams.setShareListener(new ShareView.ShareListener() {
                @Override
                public void onShared() {
                    ToastUtil.show(R.string.share_success);
                }
            });

            if (commodity.getBannerImgs() != null && commodity.getBannerImgs().length > 0) {
                shareParams.setImageUrl(LinkNavigator.toFullUrl(commodity.getBannerImgs()[0]));
            }

            ShareDialogUtil.showShareDialog(activity, shareParams);
        }
    }

    /**
     * Builds a Link of the given type and takes its id from commodityId for type 3 or
     * crowdfundingId for type 4; other types get no id. It returns true so callers can return its
     * result directly.
     */
    private boolean openLink(int linkType, String url) {
        HashMap<String, String> params = StringUtils.getUrlParams(url);
        Link link = new Link();
        link.setLinkType(linkType);
        if (linkType == 3) {
            link.setLinkId(params.get("commodityId"));
        } else if (linkType == 4) {
            link.setLinkId(params.get("crowdfundingId"));
        }
        LinkNavigator.handleLink(activity, link);
        return true;
    }

    @Override
    public boolean handleCustomUrl(String url, String path) {
        // path is dereferenced without a null check, so callers must pass a non-null path.
        if (path.startsWith("/brand/story/brand-story.html?brandId=")) {
            // The brand id is parsed from the url argument, not from the page URL in this.url.
            HashMap<String, String> params = StringUtils.getUrlParams(url);
            String linkId = params.get("brandId");
            Link link = new Link();
            // Type 2 opens the brand named by the brandId parameter.
            link.setLinkType(2);
            link.setLinkId(linkId);
            LinkNavigator.handleLink(activity, link);
            return true;

        } else if (path.equals("/commodity/commodity_comment_more.html")) {
            openComments();
            return true;

        } else if (path.startsWith("/commodity/commodity_confirm.html?gobuy=1")) {
            if (commodity == null) {
                ToastUtil.showText("获取商品信息失败!");
            } else {
                // Opens the third-party page using the commodity's thirdId and title; before the
                // commodity loads, only a toast is shown.
                LinkNavigator.openBaichuanPage(activity, commodity.getThirdId(), commodity.getCommodityTitle());
            }
            return true;

        } else if (path.startsWith("/assets/templates/content.html")) {
            // A content template link opens as a crowdfunding item of type 4, with its id read
            // from the tapped url.
            return openLink(4, url);

        } else if (path.startsWith("/commodity/commodity_detail.html?commodityId=") && path.endsWith("&result=101")) {
            ToastUtil.showText("你查看的商品不存在了~");
            finish();
            return true;
        }

        // Unmatched paths return false.
        return false;
    }
}
