/*
 * Static helpers shared by the app's screens. They turn a Link into the right fragment and
 * complete image and page URLs. They also keep a per-token favourite flag in shared preferences,
 * which toggleCollect reads, sends to the server and writes back only after the request succeeds.
 * Item detail and order pages open through the Alibaba trade SDK, except when CPUUtil reports a
 * "64" architecture: then a WebViewFragment is started instead, which casts the Activity to
 * BaseActivity.
 */
package com.dallera.lzh.helper;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.ItemService;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;
import com.alibaba.sdk.android.trade.page.MyOrdersPage;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.bean.Link;
import com.dallera.lzh.net.ApiRequest;
import com.dallera.lzh.net.ApiResponse;
import com.dallera.lzh.net.BaseApi;
import com.dallera.lzh.net.BaseApiListener;
import com.dallera.lzh.net.NetConfig;
import com.dallera.lzh.net.ParamBuild;
import com.dallera.lzh.ui.BaseActivity;
import com.dallera.lzh.ui.BaseFragment;
import com.dallera.lzh.ui.fragment.AlbumContentFragment;
import com.dallera.lzh.ui.fragment.BrandFragment;
import com.dallera.lzh.ui.fragment.CommodityFragment;
import com.dallera.lzh.ui.fragment.SceneFragment;
import com.dallera.lzh.ui.fragment.WebViewFragment;
import com.dallera.lzh.utils.CPUUtil;
import com.dallera.lzh.utils.PreferenceManager;
import com.dallera.lzh.utils.StatisticsUtil;
import com.dallera.lzh.utils.ToastUtil;
import com.taobao.tae.sdk.webview.TaeWebViewUiSettings;

import java.util.HashMap;
import java.util.Map;

public class LZHHelper {

    /**
     * No case in handleLink matches this value, so a link of unknown type opens nothing.
     */
    public static final int LinkTypeUnknown = 0;

    /**
     * 专辑
     */
    public static final int LinkTypeAlbum = 1;
    /**
     * 品牌
     */
    public static final int LinkTypeBrand = 2;

    /**
     * 商品
     */
    public static final int LinkTypeCommodity = 3;

    /**
     * 奇梦岛
     */
    public static final int LinkTypeCrowdfunding = 4;

    /**
     * 小屋
     */
    public static final int LinkTypeShop = 5;

    /**
     * 场景
     */
    public static final int LinkTypeScene = 6;
    /**
     * 活动
     */
    public static final int LinkTypeActivity = 7;

    /**
     * 外链
     */
    public static final int LinkTypeURL = 8;


    /**
     * Subject types number items differently from the link types above (commodity is 1 here but 3
     * there). They build the favourite key and the "type" request parameter, so the two sets must
     * not be mixed.
     */
    public static final int SubjectTypeCommodity = 1;

    public static final int SubjectTypeBrand = 2;

    public static final int SubjectTypeAlbum = 3;

    public static final int SubjectTypeCrowdfunding = 4;


    /**
     * 收藏状态查询变更回调
     */
    public interface CollectCallback {
        /**
         * 对应收藏状态变更
         */
        void onSuccess(boolean newStatus);

        /**
         * Called when the favourite request fails; the stored flag is left as it was.
         */
        void onFailure();
    }


    /**
     * Only a path starting with "/" gets the CDN host prepended: "/a/b.jpg" becomes cdnHost() +
     * "/a/b.jpg". Null, absolute "http..." URLs and bare names such as "b.jpg" come back
     * unchanged.
     */
    public static String getHttpImgUrl(String imgUrl) {
        if (imgUrl != null && !imgUrl.startsWith("http") && imgUrl.startsWith("/")) {
            return NetConfig.cdnHost() + imgUrl;
        }
        return imgUrl;
    }


    /**
     * Opens the screen for a link inside the given fragment. Album, brand, commodity, shop and
     * scene ids go through Integer.parseInt, so a non-numeric id throws NumberFormatException.
     * Crowdfunding, URL and activity links pass the id string itself as the web view's "url". Shop
     * and scene links both open SceneFragment, and a type with no case does nothing.
     */
    public static void handleLink(BaseFragment fragment, Link link) {
        Bundle bundle = new Bundle();
        switch (link.getLinkType()) {
            case LZHHelper.LinkTypeAlbum:
                bundle.putInt("AlbumId", Integer.parseInt(link.getLinkId()));
                fragment.startFragment(AlbumContentFragment.class, bundle);
                break;
            case LZHHelper.LinkTypeBrand:
                bundle.putInt("BrandId", Integer.parseInt(link.getLinkId()));
                fragment.startFragment(BrandFragment.class, bundle);
                break;
            case LZHHelper.LinkTypeCommodity:
                bundle.putInt("commodityId", Integer.parseInt(link.getLinkId()));
                fragment.startFragment(CommodityFragment.class, bundle);
                break;
            case LZHHelper.LinkTypeCrowdfunding:
            case LZHHelper.LinkTypeURL:
            case LZHHelper.LinkTypeActivity:
                bundle.putString("url", link.getLinkId());
                fragment.startFragment(WebViewFragment.class, bundle);
                break;
            case LZHHelper.LinkTypeShop:
            case LZHHelper.LinkTypeScene:
                bundle.putInt("SceneId", Integer.parseInt(link.getLinkId()));
                fragment.startFragment(SceneFragment.class, bundle);
                break;
        }
    }

    /**
     * Adds the current token as a "token" query parameter and keeps the existing query; a URL that
     * already has one ends up with two.
     */
    public static String appendUrlExtraParam(String url) {
        Uri.Builder ub = Uri.parse(url).buildUpon();
        ub.appendQueryParameter("token", UserManager.getToken());
        return ub.toString();
    }

    /**
     * Adds "_t" set to the current time in milliseconds, so calls made in different milliseconds
     * give different URLs.
     */
    public static String appendUrlExtraRadomParam(String url) {
        Uri.Builder ub = Uri.parse(url).buildUpon();
        ub.appendQueryParameter("_t", String.valueOf(System.currentTimeMillis()));
        return ub.toString();
    }

    /**
     * The key joins token, subject type and id: token "abc", type 1, id 42 gives
     * "Collect^abc^1^42", so each token keeps its own flags. A missing key reads as false.
     */
    public static boolean getCollectStatus(int subjectType, int subjectID) {
        String key = "Collect^" + UserManager.getToken() + "^" + subjectType + "^" + subjectID;
        return PreferenceManager.getInstance().getSharedBoolean(key, false);
    }

    /**
     * Uses the same key as getCollectStatus. Clearing removes the entry instead of storing false,
     * which reads back as false all the same.
     */
    public static void setCollectStatus(int subjectType, int subjectID, boolean status) {
        String key = "Collect^" + UserManager.getToken() + "^" + subjectType + "^" + subjectID;
        if (status) {
            PreferenceManager.getInstance().putSharedBoolean(key, true);
        } else {
            PreferenceManager.getInstance().removeShare(key);
        }
    }


    /**
     * The current local flag picks the endpoint and the toast texts. Only on success is the flag
     * inverted and the callback told the new state. Both context and callBack may be null.
     */
    public static void toggleCollect(final Context context, final int subjectType, final int subjectID, final CollectCallback callBack) {
        final boolean isCollected = getCollectStatus(subjectType, subjectID); //当前收藏状态

        String cmd; //取消收藏和收藏区分开cmd
        if (isCollected) {
            cmd = "/collect/reduce.do";
        } else {
            cmd = "/collect/add.do";
        }

        int successTips;
        if (isCollected)
            successTips = R.string.reduce_collect_success;
        else
            successTips = R.string.collect_success;

        int failureTips;
        if (isCollected)
            failureTips = R.string.reduce_collect_failure;
        else
            failureTips = R.string.collect_failure;


        // The favor_click event is logged only when adding, and before the request, so it is
        // counted even if the request fails.
        if(!isCollected) {
            Map<String, String> mapStat = new HashMap<>();
            mapStat.put("id", String.valueOf(subjectID));
            mapStat.put("type", String.valueOf(subjectType));
            StatisticsUtil.onEvent(context, "favor_click", mapStat);
        }

        // successTips and failureTips are assigned in branches and so are not effectively final;
        // these final copies let the anonymous listener capture them.
        final int finalSuccessTips = successTips;
        final int failTips = failureTips;

        ParamBuild build = ParamBuild.create()
                .add("cmd", cmd)
                .add("type", subjectType)
                .add("id", subjectID);


        BaseApi.requestApi(build, new BaseApiListener() {
            @Override
            public void onResponseSuccess(ApiRequest request, ApiResponse data) {
                super.onResponseSuccess(request, data);
                // The flag changes only here, so after an error the local state stays as it was
                // before the toggle.
                LZHHelper.setCollectStatus(subjectType, subjectID, !isCollected);
                if (context != null)
                    ToastUtil.shortToast(context, finalSuccessTips);
                if (callBack != null) {
                    // Reports the inverse of the flag read at the start, which is the state just
                    // stored.
                    callBack.onSuccess(isCollected ? false : true);
                }
            }

            @Override
            public void onResponseError(ApiRequest request, ApiResponse data) {
                super.onResponseError(request, data);
                if (context != null)
                    ToastUtil.shortToast(context, failTips);
                if (callBack != null) {
                    callBack.onFailure();
                }
            }
        });
    }



    /**
     * Both listener methods only delegate to BaseApiListener, so the outcome of the share request
     * is not passed back to the caller.
     */
    public static void addShare(final Context context,final String id,final int type) {
        ParamBuild build = ParamBuild.create()
                .add("cmd", "/share/add.do")
                .add("type", type)
                .add("id", id);


        BaseApi.requestApi(build, new BaseApiListener() {
            @Override
            public void onResponseSuccess(ApiRequest request, ApiResponse data) {
                super.onResponseSuccess(request, data);
            }

            @Override
            public void onResponseError(ApiRequest request, ApiResponse data) {
                super.onResponseError(request, data);
            }
        });
    }

    /**
     * 打开第三方商品详情页面
     */
    public static void showItemDetailPage(Activity activity, String thirdId) {
        TradeService tradeService = AlibabaSDK.getService(TradeService.class);

//显示商品详情页面-使用ItemDetailPage
        ItemDetailPage itemDetailPage = new ItemDetailPage(thirdId,null);

        // The callback toasts the SDK's failure message, or the TradeResult's string form after a
        // payment.
        tradeService.show(itemDetailPage,null, activity, null, new TradeProcessCallback() {
            public void onFailure(int code,String msg) {//交易失败
                ToastUtil.shortToast(msg);
            }

            public void onPaySuccess(TradeResult tradeResult) {//支付成功
                ToastUtil.shortToast(tradeResult.toString());
            }
        });
    }

    /**
     * 打开第三方商品详情页面
     */
    public static void showItemDetailByItemId(Activity activity, String thirdId, String thirdUrl, String title) {
        // When getArchType returns "64", the page opens in WebViewFragment with thirdUrl and
        // title, and the activity must be a BaseActivity or the cast throws ClassCastException.
        // Otherwise the SDK item page is shown with title as its web view title.
        String arch = CPUUtil.getArchType(activity);
        if ("64".equals(arch)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", thirdUrl);
            bundle.putString("title", title);
            ((BaseActivity) activity).startFragment(WebViewFragment.class, bundle);
        } else {
            TaeWebViewUiSettings taeWebViewUiSettings = new TaeWebViewUiSettings();
            taeWebViewUiSettings.title = title;
            ItemService itemservice = AlibabaSDK.getService(ItemService.class);
            Map infoList = null;

            // thirdId must be a decimal number, or Long.parseLong throws NumberFormatException
            // before the SDK is called. A payment success toasts a fixed text; failures, including
            // the unknown-result code, show nothing.
            itemservice.showItemDetailByItemId(activity,
                    new TradeProcessCallback() {
                        /**
                         * 支付成功后回调接口
                         */
                        public void onPaySuccess(TradeResult tradeResult) {
                            ToastUtil.shortToast("支付成功");
                        }

                        /**
                         * 支付失败后回调接口
                         */
                        public void onFailure(int code, String msg) {
                            if (code == ResultCode.QUERY_ORDER_RESULT_EXCEPTION.code) {
                                // 未知的支付结果，需要自行确定用户是否支付的成功。
                            }
                        }
                    }, taeWebViewUiSettings, Long.parseLong(thirdId), 1, infoList);
        }
    }


    public static void showMyOrdersPage(Activity activity) {
        // Same split as showItemDetailByItemId. A "64" architecture opens a fixed order-list page
        // in WebViewFragment, and the activity must be a BaseActivity. Any other value shows the
        // SDK's MyOrdersPage with callbacks that ignore every result.
        String arch = CPUUtil.getArchType(activity);
        if ("64".equals(arch)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://h5.m.taobao.com/mlapp/olist.html?spm=a2141.7756461.2.6");
            ((BaseActivity) activity).startFragment(WebViewFragment.class, bundle);

        } else {
            // 跳转到我的订单的打开方式
            TradeService tradeService = AlibabaSDK.getService(TradeService.class);

            MyOrdersPage myOrdersPage = new MyOrdersPage(0, true);
            tradeService.show(myOrdersPage, null, activity, null,
                    new TradeProcessCallback() {
                        @Override
                        public void onPaySuccess(TradeResult tradeResult) {
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                        }
                    });
        }
    }
}
