/*
 * Hosts a crowdfunding web page and adds native controls depending on which template URL it loads.
 * initWebView reads crowdfundingId from a content.html URL. When one is found, it inflates a stub
 * bar with back, message and share buttons and fetches the crowdfunding record. That record later
 * feeds the share dialog and the customer-service chat card. For invite-group.html pages it reads
 * streamId and fetches share details, which handleCustomUrl needs before it can share;
 * handleCustomUrl also turns other template paths the page navigates to into native actions.
 */
package com.dallera.lzh.ui2.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.talrelin.fastandroiddev.network.ResultCallback;
import com.talrelin.fastandroiddev3.base.util.BaseAsyncTask;
import com.talrelin.fastandroiddev3.base.util.JsonUtils;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.dallera.lzh.utils.ToastUtil;
import com.talrelin.fastandroiddev3.ui.CommonTitleBar;
import com.dallera.analytics.AccessParams;
import com.dallera.analytics.AccessReporter;
import com.dallera.common.bean.CrowdFundingList;
import com.dallera.common.bean.NewDiscoverySort;
import com.dallera.common.config.UrlUtils;
import com.dallera.common.contentprovider.PreferenceStore;
import com.dallera.common.model.CrowdfundingView;
import com.dallera.common.model.ShareDetail;
import com.dallera.common.pay.DisplayUtils;
import com.dallera.huanxin.kefu.ChatInfo;
import com.dallera.lzh.AppApplication;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.bean.ShareParams;
import com.dallera.lzh.databinding.ActivityWebviewDingzhiBinding;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.helper.ShareDialogUtil;
import com.dallera.lzh.net.CrowdfundingRequest;
import com.dallera.lzh.ui.activity.MyOrderActivity;
import com.dallera.lzh.ui.widget.CustomDialog;
import com.dallera.lzh.ui.widget.ShareView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class WebViewForDingZhi extends BaseOrderWebViewActivity<ActivityWebviewDingzhiBinding> implements View.OnClickListener {

    /**
     * Set only from a content.html URL in initWebView and null for every other page; it is used in
     * the share URL, the analytics ids, the comment list id and the collected flag.
     */
    private String crowdfundingId;

    /**
     * Filled by loadCrowdfunding's success callback and null until then or when parsing fails;
     * openCustomerService and the share button do nothing while it is null.
     */
    private CrowdFundingList crowdFunding;
    /**
     * Read from an invite-group.html URL and concatenated into the path prefixes that
     * handleCustomUrl matches for the share actions.
     */
    private String streamId;
    /**
     * Set by loadInviteGroupShare; handleCustomUrl shows a toast instead of sharing while this is
     * null, and showShareDialog may overwrite its title.
     */
    private ShareDetail.CrowdfundingEntity shareCrowdfunding;

    @Override
    public CommonTitleBar getTitleBar() {
        // Returns null while binding is not yet set instead of throwing.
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
        // Does nothing until loadCrowdfunding has succeeded.
        if (crowdFunding != null) {
            ChatInfo info = new ChatInfo();
            info.title = crowdFunding.title;
            info.description = crowdFunding.title;
            // Type 4 is the same number this class passes for crowdfunding items to setCollected
            // and to the comment list.
            info.linkType = 4;
            info.imageUrl = LinkNavigator.toFullUrl(crowdFunding.shareImg);
            // A single price when min equals max, otherwise a range; for example, min 99 and max
            // 199 give "99-199".
            if (crowdFunding.min == crowdFunding.max) {
                info.price = "" + crowdFunding.min;
            } else {
                info.price = "" + crowdFunding.min + "-" + crowdFunding.max;
            }
            info.linkId = crowdFunding.crowdfundingId + "";
            // The chat card links back to the crowdfunding page built from the same id string.
            info.url = LinkNavigator.getCrowdfundingUrl(info.linkId);

            Bundle bundle = new Bundle();
            bundle.putParcelable("sendExtraInfo", info);
            LinkNavigator.openKefuChatIfLoggedIn(activity, bundle);
        }
    }

    @Override
    public void openNewPage(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // The nested page opens in a new instance of this activity, so it goes through the same
        // template checks in initWebView.
        LinkNavigator.startActivityWithAnim(activity, WebViewForDingZhi.class, bundle);
    }

    @Override
    public void onCollectionChanged(boolean collect) {
        LinkNavigator.setCollected(4, crowdfundingId, collect);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_webview_dingzhi;
    }

    @Override
    public void initWebView() {
        // The base setup runs first because the code below reads url and binding.
        super.initWebView();

        // Prefix match on the API base plus the content template; for example,
        // ".../content.html?crowdfundingId=12" yields "12".
        if (url.startsWith(UrlUtils.getApiUrl() + "/assets/templates/content.html")) {
            HashMap<String, String> params = StringUtils.getUrlParams(url);
            crowdfundingId = params.get("crowdfundingId");
        }

        if (crowdfundingId != null) {
            // initViews looks up views inside the inflated stub, so inflation must come first.
            binding.viewSubStub.getViewStub().inflate();
            initViews();
            loadCrowdfunding();
        }

        // The title bar is hidden for every page here and shown again below unless the page is a
        // list or content template.
        binding.titleBar.setVisibility(View.GONE);
        // Called for every URL; the method itself returns at once unless the page is
        // invite-group.html.
        loadInviteGroupShare();

        // the list and content pages keep the title bar hidden
        if (url.startsWith(UrlUtils.getApiUrl() + "/assets/templates/list.html") ||
            url.startsWith(UrlUtils.getApiUrl() + "/assets/templates/content.html")) {

        } else {
            binding.titleBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Parses streamId from the page URL and requests the share detail; a failed request leaves any
     * earlier value in place.
     */
    private void loadInviteGroupShare() {
        if (url.startsWith(UrlUtils.getApiUrl() + "/assets/templates/invite-group.html")) {
            HashMap<String, String> params = StringUtils.getUrlParams(url);
            streamId = params.get("streamId");

            CrowdfundingRequest.getShareDetail(null, streamId, new ResultCallback() {
                @Override
                public void onSuccess(String result, String reason) {
                    ShareDetail shareDetail = JsonUtils.fromJson(result, ShareDetail.class);
                    // A result that parses to null clears the stored share data.
                    shareCrowdfunding = shareDetail == null ? null : shareDetail.crowdfunding;
                }

                @Override
                public void onFailed(int error, String result, String reason) {

                }
            });
        }
    }

    @Override
    public void onReload() {
        // Both fetches run on reload whatever the page type; each one replaces its field only on
        // success.
        loadInviteGroupShare();
        loadCrowdfunding();
    }

    private void loadCrowdfunding() {
        CrowdfundingRequest.getCrowdfundingView(null, crowdfundingId, new ResultCallback() {
            @Override
            public void onSuccess(String result, String reason) {
                // The result is dropped when binding is null.
                if (binding != null) {
                    CrowdfundingView view = JsonUtils.fromJson(result, CrowdfundingView.class);
                    crowdFunding = view == null ? null : view.crowdfunding;
                }
            }

            @Override
            public void onFailed(int error, String result, String reason) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dot is refreshed each time the screen resumes, not only on creation.
        refreshRedPoint();
    }

    /**
     * Only for logged-in users: the preference is read in doInBackground and applied in
     * onPostExecute, and the dot shows only for the exact string "true".
     */
    public void refreshRedPoint() {
        if (UserManager.isLogin()) {
            new BaseAsyncTask<Integer, Void, Boolean>() {

                @Override
                protected Boolean doInBackground(Integer... params) {
                    return "true".equals(PreferenceStore.getString("show_red_point_me"));
                }

                @Override
                protected void onPostExecute(Boolean state) {
                    // redPointView stays null on pages where initViews never ran, that is, pages
                    // without a crowdfundingId.
                    if (redPointView != null) {
                        redPointView.setVisibility(state ? View.VISIBLE : View.GONE);
                    }
                }

            } .execute();
        }
    }
    private View redPointView;

    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.back:
                    goBack();
                    break;

                case R.id.goods_comment:
                    // Users who are not logged in go to the login page, and the click is not
                    // reported.
                    if (!UserManager.isLogin()) {
                        UserManager.openLoginPage(context);
                        return;
                    }
                    LinkNavigator.startActivityWithAnim(activity, MyMsgActivity.class, null);
                    AccessReporter.reportClick(new AccessParams()
                        .appendFrom("c8171.d7739.0")
                        .setType("c8171")
                        .setView("m4229")
                        .setId(crowdfundingId));
                    break;
                case R.id.share:
                    // Sharing waits for the loaded record; the share URL is rebuilt from
                    // crowdfundingId rather than taken from the current page URL.
                    if (crowdFunding != null) {
                        ShareParams shareParams = new ShareParams(activity);
                        shareParams.setTitle(crowdFunding.shareTitle);
                        shareParams.setImageUrl(LinkNavigator.toFullUrl(crowdFunding.shareImg));
                        shareParams.setShareUrl(UrlUtils.getApiUrl() + "/assets/templates/content.html?crowdfundingId=" + crowdfundingId);

                        shareParams.setShareListener(new ShareView.ShareListener() {
                            @Override
                            public void onShared() {
                                ToastUtil.show(R.string.share_success);
                            }
                        });

                        ShareDialogUtil.showShareDialog(activity, shareParams);

                        AccessReporter.reportClick(new AccessParams()
                            .appendFrom("c8171.d7739.1")
                            .setType("c8171")
                            .setView("o2993")
                            .setId(crowdfundingId));
                    }
                    break;
            }
        }
    }

    /**
     * Callers check shareCrowdfunding for null before calling. A "title" query parameter in url,
     * when present, replaces the stored title. An index other than 0 or 1 shows a toast, and the
     * dialog is still built and the share still runs.
     */
    private void showShareDialog(int shareIndex, String url) {
        HashMap<String, String> params = StringUtils.getUrlParams(url);
        String title = params.get("title");
        // The override is written into the shared object, so it also applies to later shares.
        shareCrowdfunding.title = title == null ? shareCrowdfunding.title : title;
        if (shareIndex != 0 && shareIndex != 1) {
            ToastUtil.showText("未知的分享类型...");
        }
        // The dialog is 260 by 400 dp, converted to pixels for the current screen.
        Dialog dialog = CustomDialog.getDialogByWidthAndHeight(context, DisplayUtils.dpToPx(context, 260), DisplayUtils.dpToPx(context, 400));
        ShareParams shareParams = new ShareParams(activity);
        shareParams.setTitle(shareCrowdfunding.title);
        shareParams.setImageUrl(LinkNavigator.toFullUrl(shareCrowdfunding.shareImg));
        // Removes each "isApp=1" from the link; for example, "...?streamId=5&isApp=1" becomes
        // "...?streamId=5&".
        shareParams.setShareUrl(url.replaceAll("isApp=1", ""));
        shareParams.setContent(shareCrowdfunding.introduction);
        ShareView.setDialog(dialog);
        // The dialog and parameters are handed to ShareView through static members and assigned
        // before share is called.
        ShareView.shareParams = shareParams;
        // 1 shares to a WeChat friend, anything else to the WeChat moments
        if (shareIndex == 1) {
            ShareView.share(SHARE_MEDIA.WEIXIN, "");
        } else {
            ShareView.share(SHARE_MEDIA.WEIXIN_CIRCLE, "");
        }
    }

    /**
     * Reads the "stateId" parameter as an int and divides it by ten to pick the order page; for
     * example, stateId=23 opens page 2 of MyOrderActivity.
     */
    private void openAppUrl(String targetPageUrl) {
        HashMap<String, String> params = StringUtils.getUrlParams(targetPageUrl);
        String stageId = params.get("stateId");
        int state = StringUtils.toInt(stageId);
        int page = state / 10;
        Intent intent = new Intent(context, MyOrderActivity.class);
        intent.putExtra("page", page);
        startActivity(intent);
    }

    /**
     * Runs only after the stub is inflated; R.id.title is cast and used without a null check, so
     * the stub layout must contain it.
     */
    private void initViews() {
        TextView textView = (TextView) findViewById(R.id.title);
        textView.setText("定制详情");

        View backView = findViewById(R.id.back);
        if (backView != null) {
            backView.setOnClickListener(this);
        }

        View orderView = findViewById(R.id.goods_comment);
        if (orderView != null) {
            orderView.setOnClickListener(this);
        }

        View shareView = findViewById(R.id.share);
        if (shareView != null) {
            shareView.setOnClickListener(this);
        }

        // Kept so refreshRedPoint can toggle it later; it is null if the layout has no redPoint
        // view.
        redPointView = findViewById(R.id.redPoint);
    }

    /**
     * handleCustomUrl passes either the back icon resource or -100 here; nothing happens while the
     * title bar is null.
     */
    private void setBackIcon(int resId) {
        CommonTitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.getViewModel().backIcon.set(resId);
        }
    }

    /**
     * Returns true when the path was consumed as a native action. A null or unmatched path returns
     * false, and the epay branch records a value but does not return, so later checks still run.
     */
    @Override
    public boolean handleCustomUrl(String url, String path) {

        if (path != null) {
            // The path must start with the query in exactly this order; for example, with streamId
            // "7", "/assets/templates/invite-group.html?streamId=7&share=1" matches.
            if (path.startsWith("/assets/templates/invite-group.html?streamId=" + streamId + "&share=1")) {
                if (shareCrowdfunding == null) {
                    ToastUtil.showText("没获取到分享数据");
                    return true;
                }

                // The page URL this.url is passed, so the optional title override comes from the
                // page, not from the tapped link.
                showShareDialog(1, this.url);
                return true;
            } else if (path.startsWith("/assets/templates/invite-group.html?streamId=" + streamId + "&share=0")) {
                if (shareCrowdfunding == null) {
                    ToastUtil.showText("没获取到分享数据");
                    return true;
                }

                showShareDialog(0, this.url);
                return true;
            } else if (path.startsWith("/assets/templates/photo-browser.html?isHide")) {
                setBackIcon(R.mipmap.icon_back);
                return true;
            } else if (path.startsWith("/assets/templates/photo-browser.html?isShow")) {
                setBackIcon(-100);
                return true;
            } else if (path.startsWith("/assets/templates/my-order-list.html")) {
                // The tapped url is passed here, so stateId comes from the link itself.
                openAppUrl(url);
                return true;
            }

            if (path.startsWith("/assets/templates/epay.html")) {
                HashMap<String, String> param = StringUtils.getUrlParams(this.url);
                // Copies streamId from the page URL into AppApplication.streamId, then falls
                // through to the remaining checks.
                AppApplication.streamId = param.get("streamId");
            }

            if (path.startsWith("/assets/templates/comment-list.html")) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 4);
                // The comment list is opened with type 4 and the crowdfunding id converted to a
                // long.
                bundle.putLong("id", StringUtils.toLong(crowdfundingId));
                LinkNavigator.startActivityWithAnim(activity, CommentListActivity.class, bundle);
                return true;
            }

            if (path.startsWith("/assets/templates/list.html")) {
                // Navigating to the list template means the item is gone: a toast is shown and
                // this screen finishes.
                ToastUtil.showText("你查看的定制不存在了~");
                finish();
                return true;
            }

            if (path.startsWith("/assets/templates/go_back_commodity.html")) {
                // This branch parses the url argument, unlike the epay branch, which parses this.url.
                HashMap<String,String> param = StringUtils.getUrlParams(url);
                // A link with no query parameters is still consumed, but nothing opens.
                if(param.size()>0){
                    NewDiscoverySort newDiscoverySort = new NewDiscoverySort();
                    // String concatenation turns a missing linkId into the text "null".
                    newDiscoverySort.linkId = ""+param.get("linkId");
                    String linkType = param.get("linkType");
                    // A missing linkType becomes 0; a non-numeric one makes Integer.valueOf throw
                    // NumberFormatException.
                    newDiscoverySort.linkType = linkType==null?0:Integer.valueOf(linkType);
                    newDiscoverySort.linkName = param.get("tagName");
                    Bundle args = new Bundle();
                    args.putSerializable("key", newDiscoverySort);
                    LinkNavigator.startActivityWithAnim(activity, GoodsTabActivity.class, args);
                }
                return true;
            }
        }
        return false;
    }
}
