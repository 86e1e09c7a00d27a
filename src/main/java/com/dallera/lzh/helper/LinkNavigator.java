/*
 * Turns in-app Link objects and web URLs into screen launches with a left-slide animation, and
 * reports each routed link to AccessReporter. It also opens the chat screens from stored
 * credentials and builds web-page URLs that carry the user's collect state. It keeps per-user
 * collect and like flags in preferences, and opens pages of the lazily initialised AlibcTradeSDK.
 * It also offers count, date and scroll helpers. Most routing passes through
 * startActivityWithAnim, and the URL builders read isCollected, so a toggleCollect success changes
 * the isCollection value of URLs built afterwards. initScrollThreshold must run before
 * updateBackToTopVisibility can ever show its button.
 */
package com.dallera.lzh.helper;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.AlibcTaokeParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.model.AlibcTradeResult;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.example.interfacemodel.bridge.ConversationListProvider;
import com.example.tengxunim.ui.ConversationActivity;
import com.example.tengxunim.utils.LzhHelper;
import com.talrelin.fastandroiddev3.IApplication;
import com.talrelin.fastandroiddev3.base.util.CheckUtils;
import com.talrelin.fastandroiddev3.base.util.ActivityCloser;
import com.dallera.lzh.utils.LogUtil;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.dallera.lzh.utils.ToastUtil;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.dallera.analytics.AccessParams;
import com.dallera.analytics.AccessReporter;
import com.dallera.analytics.EventBuilder;
import com.dallera.analytics.EventTracker;
import com.dallera.common.api.FlowApi;
import com.dallera.common.base.BaseHelper;
import com.dallera.common.event.CartRefreshEvent;
import com.dallera.common.bean.Link;
import com.dallera.common.bean.MerchantIdentifier;
import com.dallera.common.bean.NewDiscoverySort;
import com.dallera.common.config.UrlUtils;
import com.dallera.common.contentprovider.PreferenceStore;
import com.dallera.common.model.HttpResultModel;
import com.dallera.huanxin.kefu.ChatActivity;
import com.dallera.huanxin.kefu.KefuChatManager;
import com.dallera.lzh.AppApplication;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.events.PromotionTypes;
import com.dallera.lzh.net.MallApi;
import com.dallera.lzh.service.InitService;
import com.dallera.lzh.ui.order.OrderDetailFragment;
import com.dallera.lzh.ui.reuse.ReusingActivityHelper;
import com.dallera.lzh.ui.activity.ShareGiftActivity;
import com.dallera.lzh.ui2.activity.CalendarActivity;
import com.dallera.lzh.ui2.activity.DiscoveryCategoryActivity;
import com.dallera.lzh.ui2.activity.FlowListActivity;
import com.dallera.lzh.ui2.activity.FlowPictureActivity;
import com.dallera.lzh.ui2.activity.GoodsDetailActivity;
import com.dallera.lzh.ui2.activity.GoodsTabActivity;
import com.dallera.lzh.ui2.activity.MainActivity;
import com.dallera.lzh.ui2.activity.MyMsgActivity;
import com.dallera.lzh.ui2.activity.WebViewActivity;
import com.dallera.lzh.ui2.activity.WebViewForBrand;
import com.dallera.lzh.ui2.activity.WebViewForDingZhi;
import com.dallera.lzh.ui2.activity.WebViewForFlow;
import com.dallera.lzh.ui2.activity.WebViewForRefund;
import com.dallera.lzh.ui2.activity.WebViewForShare;
import com.dallera.lzh.util.Preferences;
import com.dallera.order.activity.BuyCartActivity;
import com.dallera.order.activity.NewOrderDetailActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LinkNavigator extends BaseHelper {

    /**
     * Set in openImConversation from KefuChatManager.getCallback() and handed to LzhHelper just
     * before ConversationActivity starts, so the provider is already registered when that screen
     * is created.
     */
    private static ConversationListProvider conversationList;

    public static String discoverCategoryMoreBrandTag = "discoverCategoryMoreBrand";
    public static int typeGoods = 1;
    public static int typeBrand = 2;
    /**
     * Created on first use from the "lzh_like" preference file by saveLike, isLikedLocally or
     * prepareLike, and shared by all three afterwards.
     */
    private static SharedPreferences likePrefs;

    /**
     * Maps null to "" and returns http or https URLs unchanged. A root-relative path gets the
     * image host prefixed, so "/a.jpg" becomes UrlUtils.getImageUrl() + "/a.jpg". Any other text,
     * such as "a.jpg", also yields "".
     */
    public static String toFullUrl(String url) {
        if (url == null)
            return "";
        if (url.startsWith("http"))
            return url;
        if (url.startsWith("/")) {
            Log.e("pic",UrlUtils.getImageUrl() + url);
            return UrlUtils.getImageUrl()+ url;
        }
        return "";
    }
    /**
     * Passed to the chat screens as "huanXin_key" and "appKey".
     */
    public static String getAppKey() {
        return "your_org_name" + "#your_app_name";
    }

    /**
     * The CartRefreshEvent is posted after the delegate returns, whatever it did, including when
     * it only opened the login page or started InitService.
     */
    public static void openKefuChat(Activity activity) {
        openKefuChatChecked(activity, new Bundle());
        EventBus.getDefault().post(new CartRefreshEvent());
    }

    /**
     * Both start at 0. Only kefuSdkAppId is read here, as the "yun_key" extra of
     * openImConversation.
     */
    public static int imSdkAppId = 0;
    public static int kefuSdkAppId = 0;

    /**
     * Unlike the other chat openers, this one has no login or null-activity gate before building
     * the bundle. If a stored value is null, the "" + concatenation puts the text "null" into the
     * bundle rather than a null extra.
     */
    public static void openImConversation(Activity activity) {
        Bundle bundle = new Bundle();
        String huanxinId = PreferenceStore.getString("huanxin_id");
        String huanxinPw = PreferenceStore.getString("huanxin_pw");
        String identifier = PreferenceStore.getString("yun_identifier");
        String userSig = PreferenceStore.getString("yun_userSig");
        bundle.putString("huanXin_id", "" + huanxinId);
        bundle.putString("huanXin_pw", "" + huanxinPw);
        bundle.putString("identifier", "" + identifier);
        bundle.putString("userSig", "" + userSig);
        bundle.putString("huanXin_key", getAppKey());
        bundle.putInt("yun_key", kefuSdkAppId);
        conversationList = KefuChatManager.getCallback();
        LzhHelper.setIInitConversationList(conversationList);
        startActivityWithAnim(activity, ConversationActivity.class, bundle);
    }

    /**
     * If either credential is empty, it shows a waiting toast and starts InitService with isLogin
     * set, so the accounts get fetched. The user then has to ask again; the chat screen is not
     * opened on this call. A null params is replaced by a new Bundle; a given one is filled in
     * place, so the caller's bundle changes.
     */
    private static void openKefuChatWithCredentials(Activity activity, Bundle params,
                                                    String kefuId, String kefuPw) {
        if (StringUtils.isEmpty(kefuId)
                || StringUtils.isEmpty(kefuPw)
                || StringUtils.isEmpty("kefu")) {
            ToastUtil.show("正在排队,请稍候...");
            Intent intent = new Intent(activity, InitService.class);
            intent.putExtra("isLogin", true);
            activity.startService(intent);
            return;
        }
        if (params == null) {
            params = new Bundle();
        }

        params.putString("id", kefuId);
        params.putString("pw", kefuPw);
        params.putString("kefu", "kefu");
        params.putString("nickName", UserManager.getNickname());
        params.putString("phone", UserManager.getPhone());
        // The head URL is made absolute through toFullUrl, so a relative or unknown form reaches
        // the chat screen as a full URL or "".
        params.putString("userHeadUrl", toFullUrl(UserManager.getHeadurl()));
        params.putString("appKey", getAppKey());
        startActivityWithAnim(activity, ChatActivity.class, params);
    }

    /**
     * Does the null-activity and login gates first, then reads both stored credentials and leaves
     * the empty-credential handling to openKefuChatWithCredentials.
     */
    public static void openKefuChatIfLoggedIn(Activity activity, Bundle params) {
        if (activity == null) return;
        if (!UserManager.isLogin()) {
            UserManager.openLoginPage(activity);
            return;
        }
        String kefuId = PreferenceStore.getString("huanxin_id");
        String kefuPw = PreferenceStore.getString("huanxin_pw");
        openKefuChatWithCredentials(activity, params, kefuId, kefuPw);
    }

    /**
     * Opens the IM ChatActivity, which shares its simple name with the chat screen used by the
     * other openers. params must not be null, because it is written without a check. Here the head
     * URL is passed as stored, not through toFullUrl.
     */
    public static void openMerchantChat(Activity activity, Bundle params, String identify, String kefuPw) {
        if (activity == null) return;
        if (!UserManager.isLogin()) {
            UserManager.openLoginPage(activity);
            return;
        }
        params.putString("identify",identify);
        params.putString("name", "商家客服");
        params.putString("userHeadUrl", UserManager.getHeadurl());
        startActivityWithAnim(activity, com.example.tengxunim.ui.ChatActivity.class, params);
    }

    /**
     * After a login the init service fetches the chat accounts of the new user, as the chat
     * methods above do when they find none.
     */
    public static void handleLogin(Activity activity) {
        if (activity == null) return;
        Intent intent = new Intent(activity, InitService.class);
        intent.putExtra("isLogin", true);
        activity.startService(intent);
    }

    /**
     * Exits early with a toast when the WeChat API object is missing or the app is not installed,
     * so openWXApp is reached only when both checks pass.
     */
    public static void openWeChat() {
        IWXAPI api = AppApplication.getWxApi();
        if (api == null) {
            ToastUtil.show("打开微信失败");
            return;
        }
        if (!api.isWXAppInstalled()) {
            ToastUtil.show("您没有安装微信");
            return;
        }

        api.openWXApp();
    }

    /**
     * Sends logged-out users to the login page instead. It launches directly, so a failed start is
     * not retried the way startActivityWithAnim retries.
     */
    public static void openCart(Activity activity) {
        if (activity == null) return;
        if (!UserManager.isLogin()) {
            UserManager.openLoginPage(activity);
            return;
        }

        Intent intent = new Intent(activity, BuyCartActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * The common launcher for most routes here: a null activity or class does nothing, and params,
     * when given, are copied into the intent extras. If the first start throws, it retries once
     * with FLAG_ACTIVITY_NEW_TASK through startActivitySafely. Callers never see an exception from
     * either attempt.
     */
    public static void startActivityWithAnim(Activity activity,
                                             Class<? extends Activity> clazz,
                                             Bundle params) {
        if (activity == null || clazz == null) {
            return;
        }
        Intent intent = new Intent(activity, clazz);
        if (null != params) {
            intent.putExtras(params);
        }
        try {
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } catch (Exception e) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivitySafely(activity, intent);
        }
    }

    /**
     * Swallows a failure of the retry after printing its stack trace, so the launch then silently
     * does nothing.
     */
    private static void startActivitySafely(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the fragment inside a host activity whose intent ReusingActivityHelper builds from
     * the fragment class and its arguments. There is no try/catch here, so a failed start
     * propagates to the caller, unlike startActivityWithAnim.
     */
    public static void startFragmentWithAnim(Activity activity,
                                             Class<? extends Fragment> clazz,
                                             Bundle params) {
        if (activity == null || clazz == null) {
            return;
        }
        Intent intent = ReusingActivityHelper.builder(activity).setFragment(clazz, params).build();
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * The result of handleLink is dropped. If getActivity() returns null, handleLinkWithTracker
     * returns at its null check and nothing opens.
     */
    public static void handleFragmentLink(Fragment fragment,
                                          Link link) {
        if (fragment != null) {
            handleLink(fragment.getActivity(), link);
        }
    }

    /**
     * An id that is already a URL is returned as is. Otherwise, for id "42" with no collect flag
     * of type 1, the result is apiUrl +
     * "/commodity/commodity_detail.html?isApp=1&commodityId=42&isCollection=2". A collected item
     * gives isCollection=1.
     */
    public static String getCommodityDetailUrl(String id) {
        return CheckUtils.isUrl(id) ?
                id : new StringBuilder().append(UrlUtils.getApiUrl()).
                append("/commodity/commodity_detail.html?isApp=1&commodityId=")
                .append(id).append("&isCollection=").append(isCollected(1, id) ? 1 : 2).toString();
    }

    /**
     * Same shape as getCommodityDetailUrl, with the content template and collect type 4.
     */
    public static String getCrowdfundingUrl(String crowdId) {
        return CheckUtils.isUrl(crowdId) ?
                crowdId : new StringBuilder().append(UrlUtils.getApiUrl())
                .append("/assets/templates/content.html?isApp=1&crowdfundingId=").append(crowdId)
                .append("&isCollection=").append(isCollected(4, crowdId) ? 1 : 2).toString();
    }

    /**
     * Same shape again, with the brand story page and collect type 2.
     */
    public static String getBrandStoryUrl(String brandId) {
        return CheckUtils.isUrl(brandId) ?
                brandId : new StringBuilder().append(UrlUtils.getApiUrl())
                .append("/brand/story/brand-info.html?isApp=1&brandId=").append(brandId)
                .append("&isCollection=").append(isCollected(2, brandId) ? 1 : 2).toString();
    }

    /**
     * Returns true only when the URL was routed to a native screen or the login page. When it
     * returns false, the caller falls back to a web view. A null URL path returns false at once.
     * For the login page, a logged-in user is logged out first, so the page always opens in a
     * logged-out state.
     */
    public static boolean handleUrl(String url, Activity activity) {
        boolean handled = false;

        String path = StringUtils.getUrlPath(url);
        if (path == null) {
            return handled;
        }
        if (path.startsWith("/assets/templates/logreg-login.html")) {
            if (UserManager.isLogin()) {
                UserManager.logout();
            }
            UserManager.openLoginPage(activity);
            handled = true;
        } else {
            HashMap<String, String> params = StringUtils.getUrlParams(url);

            // For an API-host URL, "?isApp=1" is appended when it has no query parameters, and
            // "&isApp=1" when it has some but no isApp. For example, "…/x.html?a=1" becomes
            // "…/x.html?a=1&isApp=1". Only the crowdfunding branch below passes this extended URL
            // on.
            if (UrlUtils.isApiHost(url)) {
                if (params.isEmpty()) {
                    url += "?isApp=1";
                } else if (!params.containsKey("isApp")) {
                    url += "&isApp=1";
                }
            }

            Bundle bundle = new Bundle();
            // A commodity page is opened natively by its numeric id instead of as a web page. The
            // cart path counts as handled only when an activity is present to open it from.
            if (path.startsWith("/commodity/commodity_detail.html") && params.containsKey("commodityId")) {
                bundle.putLong("id", StringUtils.toLong(params.get("commodityId")));
                startActivityWithAnim(activity, GoodsDetailActivity.class, bundle);
                handled = true;
            } else if (path.startsWith("/assets/templates/content.html") && params.containsKey("crowdfundingId")) {
                bundle.putString("url", url);
                startActivityWithAnim(activity, WebViewForDingZhi.class, bundle);
                handled = true;
            } else if (path.startsWith("/cart/cart-list.html")) {
                if (activity != null) {
                    openCart(activity);
                    handled = true;
                }
            }
        }

        return handled;
    }

    public static boolean handleLink(Activity activity, Link link) {
        // The cast picks the AccessParams overload, because a bare null would match both it and
        // the EventBuilder overload, and the call would not compile.
        return handleLinkWithTracker((AccessParams) null, activity, link);
    }

    /**
     * A null fragment returns false before any link handling.
     */
    public static boolean handleFragmentLinkWithTracker(AccessParams params,
                                                        Fragment fragment,
                                                        Link link) {
        if (fragment == null) return false;
        return handleLinkWithTracker(params, fragment.getActivity(), link);
    }

    /**
     * The same link handling for callers that track with an EventBuilder: the event is sent only
     * when the link opened something.
     */
    public static boolean handleLinkWithTracker(EventBuilder event,
                                                Activity activity,
                                                Link link) {
        boolean handled = handleLink(activity, link);
        if (handled && event != null) {
            EventTracker.track(event);
        }
        return handled;
    }

    /**
     * The main dispatcher. Each case launches a screen and sets a view tag. After the switch, a
     * non-null tag marks the link handled and reports the click. Cases 20 and 21 set no tag, so
     * they return false and are not reported even though they open a screen. Type 5 and unknown
     * types open nothing and return false. Type 12 returns the named-link result directly.
     */
    public static boolean handleLinkWithTracker(AccessParams params,
                                                Activity activity,
                                                Link link) {
        boolean handled = false;
        if (activity == null || link == null) {
            return handled;
        }
        Bundle bundle = new Bundle();
        String view = null;
        switch (link.getLinkType()) {
            case 17: {
                view = "LinkTypeDeal";
                // This case reads AppApplication.isLogIn, not UserManager.isLogin(). Both branches
                // count as handled, but its tag is excluded from reporting after the switch.
                if (AppApplication.isLogIn) {//登入跳消息页面
                    bundle.putInt("TAB", 2);
                    bundle.putInt("TAB_New", 2);
                    startActivityWithAnim(activity, MyMsgActivity.class, bundle);
                } else {//没登入跳登入页面
                    UserManager.openLoginPage(activity);
                }
                break;
            }

            case 2: {
                view = "b5358";
                bundle.putString("url", getBrandStoryUrl(link.getLinkId()));
                startActivityWithAnim(activity, WebViewForBrand.class, bundle);
                break;
            }
            case 3: {
                view = "c1375";
                bundle.putLong("id", StringUtils.toLong(link.getLinkId()));
                startActivityWithAnim(activity, GoodsDetailActivity.class, bundle);
                break;
            }
            case 4: {
                view = "c8171";
                bundle.putString("url", getCrowdfundingUrl(link.getLinkId()));
                startActivityWithAnim(activity, WebViewForDingZhi.class, bundle);
                break;
            }
            // The marketing URL is built by buildMarketingUrl. The Link itself is also parcelled
            // into the bundle for the share web view.
            case 7: {
                view = "a1310";
                bundle.putString("url", buildMarketingUrl(link.getLinkId()));
                bundle.putParcelable("link", link);
                startActivityWithAnim(activity, WebViewForShare.class, bundle);
                break;
            }
            // Counts as handled whatever openWebLink does, even when the link id is not a URL and
            // nothing opens.
            case 8: {
                view = "h2891";
                openWebLink(link, activity, bundle);
                break;
            }
            // Types 9 and 10 build the same NewDiscoverySort from the link's id, type and name,
            // and differ only in the screen they open.
            case 9: {
                view = "h0938";
                NewDiscoverySort discoverySort = new NewDiscoverySort();
                discoverySort.linkId = link.getLinkId();
                discoverySort.linkType = link.getLinkType();
                discoverySort.linkName = link.linkName;
                bundle.putSerializable("key", discoverySort);
                startActivityWithAnim(activity, DiscoveryCategoryActivity.class, bundle);
                break;
            }
            case 10: {
                view = "r7416";
                NewDiscoverySort discoverySort = new NewDiscoverySort();
                discoverySort.linkId = link.getLinkId();
                discoverySort.linkType = link.getLinkType();
                discoverySort.linkName = link.linkName;
                bundle.putSerializable("key", discoverySort);
                startActivityWithAnim(activity, GoodsTabActivity.class, bundle);
                break;
            }
            // Tracking for named links happens inside handleNamedLink, through trackPageView. The
            // item id is therefore not derived from the link id there, except for "flow".
            case 12: {
                return handleNamedLink(activity, link, params);
            }
            case 5: {
                return handled;
            }
            //跳转订单详情
            case 20: {
                // The first character of the id picks the screen. "1203" opens
                // NewOrderDetailActivity with the id as a string and isParent false. "2203" opens
                // OrderDetailFragment with 2203L. Any other first character opens nothing. The id
                // must be non-empty, because substring(0,1) throws on "", and a "2…" id must parse
                // as a long.
                if (link.getLinkId() != null) {
                    String id = link.getLinkId();
                    String type =  link.type;
                    if (id.substring(0,1).equals("1")) {
                        bundle.putString("orderId", id);
                        bundle.putBoolean("isParent", false);
                        startActivityWithAnim(activity, NewOrderDetailActivity.class, bundle);
                    }
                    if (id.substring(0,1).equals("2")) {
                        Long orderId = Long.valueOf(id);
                        bundle.putLong("orderId", orderId);
                        startFragmentWithAnim(activity, OrderDetailFragment.class, bundle);
                    }
                }
            }
            break;
            //售后工单详情
            case 21: {
                // The link id is appended to the work-order URL as is, with no encoding or URL
                // check.
                bundle.putString("url", UrlUtils.getApiUrl() +
                        "/assets/templates/work-order-detail.html?isApp=1&" + "workOrderId=" + link.getLinkId());
                startActivityWithAnim(activity, WebViewForRefund.class, bundle);
            }
            break;

            // Passes both the numeric flow id and the share-page URL built from the same link id.
            case 100: {//链接到专辑详情打开相册分享页面
                view = "c8524";
                bundle.putLong("id", StringUtils.toLong(link.getLinkId()));
                bundle.putString("url", UrlUtils.getApiUrl() + "/album/share/album-share.html?isApp=1&flowId=" + link.getLinkId());
                startActivityWithAnim(activity, WebViewForFlow.class, bundle);
                break;
            }
            case 101: {//链接到图片详情打开图片详情
                view = "q7729";
                bundle.putLong("id", StringUtils.toLong(link.getLinkId()));
                startActivityWithAnim(activity, FlowPictureActivity.class, bundle);
                break;
            }
        }

        // A null params is replaced by a fresh AccessParams, so every tagged route except
        // "LinkTypeDeal" is reported. That tag still makes the call return true.
        if (view != null) {
            if (!view.equals("LinkTypeDeal")) {
                trackLinkClick(params == null ? new AccessParams() : params, view, link);
            }
            handled = true;
        }
        return handled;
    }

    private static void trackLinkClick(AccessParams params,
                                       String view,
                                       Link link) {
        if (params == null || link == null) {
            return;
        }
        long linkId = StringUtils.toLong(link.getLinkId());
        if (linkId > 0) {
            params.setItemIdNumber(linkId);
        } else {
            linkId = StringUtils.toLong(StringUtils.getUrlParams(link.getLinkId()).get("marketingActivityId"));
            if (linkId > 0) {
                params.setItemIdNumber(linkId);
            } else {
                params.setItemId(link.getLinkId());
            }
        }
        AccessReporter.reportClick(params.setView(view));
    }

    /**
     * A positive numeric id such as "55" becomes apiUrl +
     * "/marketing?marketingActivityId=55&isApp=1". Any other id is treated as a URL: it gets
     * isApp=1 with "?" or "&" when it is on the API host, and is returned unchanged otherwise.
     */
    private static String buildMarketingUrl(String linkId) {
        String url = linkId;
        if (!CheckUtils.isBlank(linkId)
                && StringUtils.toLong(linkId) > 0) {
            url = UrlUtils.getApiUrl()
                    + "/marketing?marketingActivityId=" + linkId + "&isApp=1";
        } else {
            if (UrlUtils.isApiHost(linkId)) {
                url += url.contains("?") ? "&isApp=1" : "?isApp=1";
            }
        }
        return url;
    }

    /**
     * The link id must not be null here, because a switch on a null String throws. "flow" needs
     * extra with a non-empty typeName and typeId; without them it returns false and reports
     * nothing. "discover" and "crowdfunding" open MainActivity on tabId 1 and 2.
     */
    private static boolean handleNamedLink(Activity activity, Link link, AccessParams params) {
        boolean handled = false;
        if (link == null) {
            return handled;
        }
        String view = null;
        Bundle bundle = new Bundle();
        switch (link.getLinkId()) {
            case "invite": {
                view = "i2292";
                startActivityWithAnim(activity, ShareGiftActivity.class, null);
                break;
            }
            case "calendar": {
                view = "d6098";
                startActivityWithAnim(activity, CalendarActivity.class, null);
                break;
            }
            case "flow": {
                if (link.extra == null
                        || StringUtils.isEmpty(link.extra.typeName)
                        || StringUtils.isEmpty(link.extra.typeId)) {
                    return handled;
                } else {
                    view = "t3598";
                    bundle.putString("type", link.extra.typeId);
                    bundle.putString("title", link.extra.typeName);
                    startActivityWithAnim(activity, FlowListActivity.class, bundle);
                    if (params == null) {
                        params = new AccessParams();
                    }
                    // For flow lists the reported item id is the type id, set on params, which is
                    // replaced by a fresh object when the caller passed none.
                    params.setItemId(link.extra.typeId);
                }
                break;
            }

            case "discover": {
                view = "d3007";
                bundle.putInt("tabId", 1);
                startActivityWithAnim(activity, MainActivity.class, bundle);
                break;
            }
            case "crowdfunding": {
                view = "c3209";
                bundle.putInt("tabId", 2);
                startActivityWithAnim(activity, MainActivity.class, bundle);
                break;
            }
        }
        if (view != null) {
            trackPageView((params == null ? new AccessParams() : params)
                    .setView(view));
            handled = true;
        }

        return handled;
    }

    /**
     * Reports through the same reportClick call as trackLinkClick, without setting any item id.
     */
    private static void trackPageView(AccessParams params) {
        AccessReporter.reportClick(params);
    }

    /**
     * Acts only when the link id is a URL, and first lets handleUrl try a native route. Otherwise,
     * an API-host URL gets isApp=1. The share web view is chosen when the link asks for a share
     * icon or the URL mentions marketingActivityId, and the plain web view otherwise. It always
     * returns true, whether or not anything opened.
     */
    private static boolean openWebLink(Link link, Activity activity, Bundle bundle) {
        if (CheckUtils.isUrl(link.getLinkId())) {
            if (!handleUrl(link.getLinkId(), activity)) {
                String url = link.getLinkId();

                if (UrlUtils.isApiHost(url)) {
                    url += url.contains("?") ? "&isApp=1" : "?isApp=1";
                }

                if (!link.showShareIcon() && !url.contains("marketingActivityId")) {
                    bundle.putString("url", url);
                    startActivityWithAnim(activity, WebViewActivity.class, bundle);
                } else {
                    bundle.putString("url", url);
                    bundle.putParcelable("link", link);
                    startActivityWithAnim(activity, WebViewForShare.class, bundle);
                }
            }
        }
        return true;
    }

    /**
     * Adds a "_t" query parameter holding the current time in milliseconds through Uri.Builder.
     * The value differs from call to call. Text that is not a URL is returned unchanged.
     */
    public static String appendTimestamp(String url) {
        if (CheckUtils.isUrl(url)) {
            Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
            uriBuilder.appendQueryParameter("_t", String.valueOf(System.currentTimeMillis()));
            url = uriBuilder.toString();
        }
        return url;
    }

    /**
     * Keys are per user and per collect type, "Collect^<userId>^<type>^<id>", so user 7 with type
     * 1 and id 42 reads "Collect^7^1^42". A missing key means not collected.
     */
    public static boolean isCollected(int collectType, Object id) {
        String key = "Collect^" + UserManager.getUserId() + "^" + collectType + "^" + id;
        boolean isCollected = Preferences.getDefault().getBoolean(key, false);
        return isCollected;
    }
    /**
     * isLiked, removeLike and addLike all use the key "Like^<userId>^comment^<id>" in
     * Preferences.getDefault(). saveLike and isLikedLocally build the same text but store it in
     * likePrefs.
     */
    public static boolean isLiked(Object id) {
        String key = "Like^" + UserManager.getUserId() + "^" + "comment" + "^" + id;
        boolean isLiked = Preferences.getDefault().getBoolean(key, false);
        return isLiked;
    }
    public static void removeLike(Object id) {
        String key = "Like^" + UserManager.getUserId() + "^" + "comment" + "^" + id;
        Preferences.getDefault().remove(key);
    }
    public static void addLike(Object id) {
        String key = "Like^" + UserManager.getUserId() + "^" + "comment" + "^" + id;
        Preferences.getDefault().putBoolean(key, true);
    }
    /**
     * Besides the per-item flag, it keeps a count under "Collect^<userId>^<type>". Setting true
     * adds one, and setting false subtracts one but never goes below 0. The count moves on every
     * call, so marking the same item collected twice from 3 gives 5.
     */
    public static void setCollected(int collectType, Object id, boolean isCollected) {
        String key = "Collect^" + UserManager.getUserId() + "^" + collectType + "^" + id;
        int count = Preferences.getDefault().getInt("Collect^" + UserManager.getUserId() + "^" + collectType, 0);
        if (isCollected) {
            Preferences.getDefault().putInt("Collect^" + UserManager.getUserId() + "^" + collectType, count + 1);
            Preferences.getDefault().putBoolean(key, true);
        } else {
            Preferences.getDefault().remove(key);
            Preferences.getDefault().putInt("Collect^" + UserManager.getUserId() + "^" + collectType, count > 0 ? count - 1 : 0);
        }
    }


    /**
     * onFailed covers both a transport failure and a reply that is missing or not successful.
     * onSuccess receives the new state, true when the item is now collected.
     */
    public interface CollectCallback {

        void onFailed();

        void onSuccess(boolean success);
    }


    /**
     * The local flag decides whether to send a remove or an add request, and which failure text a
     * transport error shows. The local flag is flipped only after the server reports success. A
     * missing or unsuccessful body calls onFailed without a toast.
     */
    public static void toggleCollect(final Context context,
                                     final int collectType, final Object id, final CollectCallback callback) {
        final boolean isCollected = isCollected(collectType, id);
        Call<HttpResultModel> call = isCollected ?
                HttpClient.create(FlowApi.class).removeCollect(collectType, id) :
                HttpClient.create(FlowApi.class).addCollect(collectType, id);
        final int failureHint = isCollected ?
                R.string.reduce_collect_failure : R.string.collect_failure;
        Callback<HttpResultModel> callback2 = new Callback<HttpResultModel>() {
            @Override
            public void onFailure(Call<HttpResultModel> call, Throwable t) {
                if (context != null) {
                    ToastUtil.show(failureHint);
                }
                if (callback != null) {
                    callback.onFailed();
                }
            }

            @Override
            public void onResponse(Call<HttpResultModel> call, Response<HttpResultModel> response) {
                HttpResultModel result = response == null ? null : response.body();
                if (result == null || !result.success()) {
                    if (callback != null) {
                        callback.onFailed();
                    }
                    return;
                }
                setCollected(collectType, id, !isCollected);
                if (callback != null) {
                    callback.onSuccess(!isCollected);
                }
            }
        };
        HttpClient.enqueue(callback2, call);
    }


    /**
     * Only calls AlibcTradeSDK.destory(). Initialisation happens later in
     * initBaichuanWithCallback, when openBaichuanPage or openBaichuanCart find the SDK not
     * initialised.
     */
    public static void initBaichuanSdk() {
        AlibcTradeSDK.destory();
    }


    /**
     * Initialises on the application instance, so no activity is held. The taoke params are set on
     * success before the caller's onSuccess runs. The failure code and message are passed through
     * unchanged.
     */
    private static void initBaichuanWithCallback(final AlibcTradeInitCallback callback) {
        AlibcTradeSDK.asyncInit(AppApplication.getInstance(), new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                AlibcTradeSDK.setTaokeParams(
                        new AlibcTaokeParams("your_taoke_pid", null, null));
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(int i, String s) {
                if (callback != null) {
                    callback.onFailure(i, s);
                }
            }
        });
    }


    /**
     * Opens the detail page for openId with OpenType.Auto and openKey as its title. The trade
     * callbacks are empty, so the trade outcome is not read here.
     */
    private static void showBaichuanPage(Activity activity, String openId, String openKey) {
        Map<String, String> exParams = new HashMap<String, String>();
        AlibcDetailPage item = new AlibcDetailPage(openId);
        AlibcShowParams taoKeParams = new AlibcShowParams(OpenType.Auto, false);
        taoKeParams.setTitle(openKey);
        AlibcTrade.show(activity, item, taoKeParams, null, exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult tradeResult) {
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
            }
        });
    }


    /**
     * When the SDK is not yet initialised, a FooterType event is posted before the async init and
     * a HeaderType event after it, on success and on failure alike. The page is shown only on
     * success; a failure is logged and shown as a toast. An initialised SDK shows the page at once
     * with no events.
     */
    public static void openBaichuanPage(final Activity activity, final String openId, final String openKey) {
        if (!AlibcTradeSDK.initState.isInitialized()) {
            EventBus.getDefault().post(new PromotionTypes.FooterType());
            initBaichuanWithCallback(new AlibcTradeInitCallback() {
                @Override
                public void onSuccess() {
                    showBaichuanPage(activity, openId, openKey);
                    EventBus.getDefault().post(new PromotionTypes.HeaderType());
                }

                @Override
                public void onFailure(int i, String s) {
                    LogUtil.log("s is " + s + " i is " + i);
                    EventBus.getDefault().post(new PromotionTypes.HeaderType());
                    ToastUtil.show("百川sdk初始化失败！");
                }
            });
        } else {
            showBaichuanPage(activity, openId, openKey);
        }
    }


    /**
     * Opens AlibcMyOrdersPage built with the arguments 0 and true. As in showBaichuanPage, the
     * trade callbacks ignore the result.
     */
    private static void showBaichuanCart(Activity activity) {
        Map<String, String> exParams = new HashMap<String, String>();
        AlibcMyOrdersPage item = new AlibcMyOrdersPage(0, true);
        AlibcShowParams taoKeParams = new AlibcShowParams(OpenType.Auto, false);
        AlibcTrade.show(activity, item, taoKeParams, null, exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult tradeResult) {
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
            }
        });
    }


    /**
     * Same lazy init as openBaichuanPage. Here an init failure shows nothing and posts no
     * HeaderType, so only the FooterType event is sent in that case.
     */
    public static void openBaichuanCart(final Activity activity) {
        if (AlibcTradeSDK.initState.isInitialized()) {
            showBaichuanCart(activity);
        } else {
            EventBus.getDefault().post(new PromotionTypes.FooterType());
            initBaichuanWithCallback(new AlibcTradeInitCallback() {
                @Override
                public void onSuccess() {
                    EventBus.getDefault().post(new PromotionTypes.HeaderType());
                    showBaichuanCart(activity);
                }

                @Override
                public void onFailure(int i, String s) {
                }
            });
        }
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk asynchronously, so
     * isLikedLocally sees the like immediately.
     */
    public static void saveLike(Object id){
        if (likePrefs == null) {
            likePrefs = AppApplication.getInstance()
                    .getSharedPreferences("lzh_like", Context.MODE_PRIVATE);
        }
        String key = "Like^" + UserManager.getUserId() + "^" + "comment" + "^" + id;
        likePrefs.edit().putBoolean(key,true).apply();
    }

    public static boolean isLikedLocally(Object id){
        if (likePrefs == null) {
            likePrefs = AppApplication.getInstance()
                    .getSharedPreferences("lzh_like", Context.MODE_PRIVATE);
        }
        String key = "Like^" + UserManager.getUserId() + "^" + "comment" + "^" + id;
        return likePrefs.getBoolean(key,false);
    }

    public static void prepareLike(Object id){
        if (likePrefs == null) {
            likePrefs = AppApplication.getInstance()
                    .getSharedPreferences("lzh_like", Context.MODE_PRIVATE);
        }
        String key = "Like^" + UserManager.getUserId() + "^" + "comment" + "^" + id;
    }


    /**
     * Set together by initScrollThreshold, with the threshold at twice the status bar height.
     * Until then both stay 0.
     */
    private static int statusBarHeight = 0;
    private static float scrollThreshold = 0f;

    /**
     * Shows the button only when a threshold is set and scrollY is above it. With a status bar
     * height of 60 the threshold is 120, so scrollY 150 shows the button and 100 hides it with
     * GONE. Before initScrollThreshold runs, the button always stays hidden. The RecyclerView is
     * only null-checked.
     */
    public static void updateBackToTopVisibility(RecyclerView recyclerView, float scrollY, View imgBackToTop) {
        if (recyclerView == null || imgBackToTop == null) return;
        if (scrollThreshold != 0 && scrollY > scrollThreshold) {
            imgBackToTop.setVisibility(View.VISIBLE);
        } else {
            imgBackToTop.setVisibility(View.GONE);
        }

    }

    /**
     * scrollToPosition jumps to the first item without a smooth-scroll animation.
     */
    public static void scrollToTop(RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    public static void initScrollThreshold() {
        statusBarHeight = ActivityCloser.getStatusBarHeight(IApplication.getInstance());
        scrollThreshold = statusBarHeight * 2;
    }

    /**
     * randomOffset is drawn once, in 0..99, when the class loads, so the colour sequence starts at
     * a different place on each run but stays fixed within one. pickBackgroundColor returns the
     * drawable resource id, which is the SparseArray key. SparseArray keeps its keys sorted, so
     * keyAt follows ascending resource-id order, not insertion order.
     */
    public static class ColorPicker {
        private static int randomOffset = new Random().nextInt(100);
        private static SparseArray<String> colorNames = new SparseArray<>();
        static {
            colorNames.put(R.drawable.bg_888689, "888689");
            colorNames.put(R.drawable.bg_005da4, "005da4");
            colorNames.put(R.drawable.bg_00b1cd, "00b1cd");
            colorNames.put(R.drawable.bg_7f853f, "7f853f");
            colorNames.put(R.drawable.bg_40743c, "40743c");
            colorNames.put(R.drawable.bg_cabb69, "cabb69");
            colorNames.put(R.drawable.bg_d48b65, "d48b65");
            colorNames.put(R.drawable.bg_f49d46, "f49d46");
            colorNames.put(R.drawable.bg_ef8e92, "ef8e92");
            colorNames.put(R.drawable.bg_b15c56, "b15c56");
            colorNames.put(R.drawable.bg_b989ad, "b989ad");
        }

        /**
         * With offset 30 and index 5, (30+5) % 11 = 2 selects the third key. randomOffset + index
         * must not be negative, because Java's % keeps the sign and keyAt needs 0..size-1.
         */
        public static int pickBackgroundColor(int index) {
            int size = colorNames.size();
            int temp = (randomOffset + index) % size;
            int colorRes = colorNames.keyAt(temp);
            return colorRes;
        }
    }

    /**
     * 格式化：1000以上四舍五入显示k  999以下 不变
     */
    public static String formatCount(Object value) {
        // Null gives "". Anything toIntOrZero reads as 1000 or less, including exactly 1000, text
        // that is not a number and values outside the int range, is returned as
        // String.valueOf(value) unchanged. Only a number above 1000 is split into its decimal
        // digits and rounded to hundreds.
        String result;
        if (value == null) {
            result = "";
        } else {
            result = String.valueOf(value);
            StringBuilder sb = new StringBuilder();
            int r = 0;
            if (toIntOrZero(result) > 1000) {
                List<Integer> list = new ArrayList<Integer>();
                String str = result;
                char[] chars = str.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    list.add(Integer.valueOf(chars[i] + ""));
                }
                int length = list.size();
                if (list.get(length - 1) < 5 && list.get(length - 2) < 5) { // 最后两位都小于5时直接置0
                    list.set(length - 1, 0);
                    list.set(length - 2, 0);
                } else {
                    // This walks from the last digit leftwards and carries into the previous
                    // digit. For 1256, the tens digit 5 carries into the 2, and a slot that
                    // reaches 10 carries on. The list ends as [1,3,0,0], so the result is "1.3k".
                    for (int i = length - 1; i >= 0; i--) {
                        int val = list.get(i);
                        if (val > 9 && i > 0 && i <= length - 3) {
                            if (i < length - 3 && list.get(length - 3) > 5) {
                                list.set(i, val);
                                list.set(i - 1, list.get(i - 1) + 1);
                            }
                            if (i >= length - 3) {
                                list.set(i, val);
                                list.set(i - 1, list.get(i - 1) + 1);
                            }
                        }
                        // The two lowest digits are always zeroed. A tens digit of 5 or more adds
                        // one to the hundreds digit.
                        if (val >= 5 && i > 0 && i == length - 2) {
                            list.set(i, 0);
                            list.set(i - 1, list.get(i - 1) + 1);
                        }
                        if (i > length - 3) {
                            list.set(i, 0);
                        }

                    }
                }
                // Digits are joined back into a number. A 10 left by a carry is written as 0,
                // except in the first slot, where it stays "10". So 9960 ends as [10,10,0,0],
                // joins to "10000" and prints "10k".
                for (int i = 0; i < list.size(); i++) {
                    int vaule = list.get(i);
                    if (vaule == 10 && i > 0) {
                        vaule = 0;
                    }
                    sb.append(vaule);
                }
                // sp is the hundreds digit after rounding and becomes the single decimal. 1234
                // gives [1,2,0,0] and "1.2k". 12345 gives "12.3k". 1960 carries to [2,10,0,0], and
                // the 10 in sp drops the decimal, giving "2k". 19960 gives "20k".
                r = Integer.valueOf(sb.toString());
                int sp = list.get(length - 3);
                if (sp == 0 || sp == 10) {
                    result = r / 1000 + "k";
                } else {
                    result = r / 1000 + "." + sp + "k";
                }
            }
        }
        return result;
    }

    public static int toIntOrZero(String value) {
        return toIntOrDefault(value, 0);
    }

    /**
     * Parses only when CheckUtils.isNumber accepts the text. A parse failure, such as an
     * overflowing value, prints the stack trace and returns the default. For example, "abc" yields
     * defaultValue.
     */
    public static int toIntOrDefault(String value, int defaultValue) {
        int result = defaultValue;
        if (CheckUtils.isNumber(value)) {
            try {
                result = Integer.parseInt(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    // 将日期中的 / 替换为 -
    public static String normalizeDate(String time) {
        return time != null ? time.replace("/", "-") : "";
    }

    /**
     * Applies the same login gate, credential check, InitService fallback and bundle filling as
     * openKefuChatIfLoggedIn with openKefuChatWithCredentials, in one method. This is the one
     * openKefuChat calls.
     */
    public static void openKefuChatChecked(Activity activity, Bundle params) {
        if (activity == null) {
            return;
        }
        if (!UserManager.isLogin()) {
            UserManager.openLoginPage(activity);
            return;
        }
        String kefuId = PreferenceStore.getString("huanxin_id");
        String kefuPw = PreferenceStore.getString("huanxin_pw");
        if (StringUtils.isEmpty(kefuId)
                || StringUtils.isEmpty(kefuPw)
                || StringUtils.isEmpty("kefu")) {
            ToastUtil.show("正在排队,请稍候...");
            Intent intent = new Intent(activity, InitService.class);
            intent.putExtra("isLogin", true);
            activity.startService(intent);
            return;
        }
        if (params == null) {
            params = new Bundle();
        }

        params.putString("id", kefuId);
        params.putString("pw", kefuPw);
        params.putString("kefu", "kefu");
        params.putString("nickName", UserManager.getNickname());
        params.putString("phone", UserManager.getPhone());
        params.putString("userHeadUrl", LinkNavigator.toFullUrl(UserManager.getHeadurl()));
        params.putString("appKey", LinkNavigator.getAppKey());

        LinkNavigator.startActivityWithAnim(activity, ChatActivity.class, params);

    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone and buckets the elapsed
     * seconds. Under 60 shows the just-now text, and 7200 seconds gives 7200/3600 = 2 hours. A
     * week or more, or text that does not parse, returns the input unchanged. A time written with
     * slashes fails to parse unless it goes through normalizeDate first. A future time gives a
     * negative difference and lands in the first bucket.
     */
    public static String formatRelativeTime(String time) {
        String fomrtedStr;
        if (time == null) {
            fomrtedStr = "";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Long timestamp = sdf.parse(time).getTime();
                Long now = System.currentTimeMillis();

                Long result = (now - timestamp) / 1000;
                if (result < 60)
                    fomrtedStr = "刚刚";
                else if (result < 3600)
                    fomrtedStr = result / 60 + "分钟前";
                else if (result < 86400)
                    fomrtedStr = result / 3600 + "小时前";
                else if (result < 604800)
                    fomrtedStr = result / 86400 + "天前";
                else {
                    fomrtedStr = time;
                }
            } catch (ParseException e) {
                fomrtedStr = time;
                e.printStackTrace();
            }
        }
        return fomrtedStr;
    }

    /**
     * Uses the same pattern formatRelativeTime parses, so its output can be passed back to that
     * method.
     */
    public static String currentDateTime() {
        Long currentTime = System.currentTimeMillis();
        Date date = new Date(currentTime);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentDateTime = formatter.format(date);
        return currentDateTime;
    }

    /**
     * A logged-out user gets nothing, not even the login page. vender_user_id must parse as a
     * long, because Long.valueOf throws otherwise. The chat opens only when the reply carries an
     * identifier, with "" as the password. A request failure is ignored without any message.
     */
    public static void openMerchantChatById(String vender_user_id, final Bundle params, final Activity activity) {
        if (UserManager.isLogin()){
            Callback<MerchantIdentifier> linkCallback = new Callback<MerchantIdentifier>() {
                @Override
                public void onResponse(Call<MerchantIdentifier> call, Response<MerchantIdentifier> response) {
                    MerchantIdentifier link = response == null ? null : response.body();
                    if (link != null && link.identifier != null) {
                        openMerchantChat(activity, params, link.identifier, "");
                    }
                }

                @Override
                public void onFailure(Call<MerchantIdentifier> call, Throwable t) {
                }
            };
            Call call = HttpClient.create(MallApi.class).getMerchantIdentifier(Long.valueOf(vender_user_id));
            HttpClient.enqueue(linkCallback, call);
        }

    }

}
