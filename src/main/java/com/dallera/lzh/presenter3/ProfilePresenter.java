package com.dallera.lzh.presenter3;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.example.tengxunim.presentation.operation.LoginOperation;
import com.example.tengxunim.utils.LzhHelper;
import com.talrelin.fastandroiddev.network.ResultCallback;
import com.talrelin.fastandroiddev3.base.util.JsonUtils;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.dallera.lzh.utils.ToastUtil;
import com.talrelin.fastandroiddev3.base.util.ActivityCloser;
import com.talrelin.fastandroiddev3.glide.ImageLoader;
import com.dallera.analytics.AccessParams;
import com.dallera.analytics.AccessReporter;
import com.dallera.common.config.UrlUtils;
import com.dallera.common.contentprovider.PreferenceStore;
import com.dallera.common.model.GoodsNumber;
import com.dallera.huanxin.kefu.KefuChatManager;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.bean.ShareParams;
import com.dallera.lzh.helper.ActivityLauncher;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.helper.ShareDialogUtil;
import com.dallera.lzh.net.StartupHelper;
import com.dallera.lzh.net.UserApi;
import com.dallera.lzh.presenter.MePresenter;
import com.dallera.lzh.ui.activity.MyOrderActivity;
import com.dallera.lzh.ui.activity.ShareGiftActivity;
import com.dallera.lzh.ui.widget.ShareView;
import com.dallera.lzh.ui2.activity.FeedBackActivity;
import com.dallera.lzh.ui2.activity.HelpActivity;
import com.dallera.lzh.ui2.activity.MyAddressListActivity;
import com.dallera.lzh.ui2.activity.MyCollectionActivity;
import com.dallera.lzh.ui2.activity.MyDetailsActivity;
import com.dallera.lzh.ui2.activity.MyMsgActivity;
import com.dallera.lzh.ui2.activity.RedPacketActivity;
import com.dallera.lzh.ui2.activity.SettingActivity;
import com.dallera.lzh.ui2.activity.WebViewBusinessCoop;
import com.dallera.lzh.ui2.activity.WebViewForRefund;
import com.dallera.lzh.ui2.fragment.MeFragment;

public class ProfilePresenter implements MePresenter {

    private Activity activity;
    private MeFragment fragment;
    private GoodsNumber orderStats;

    public ProfilePresenter(MeFragment fragment) {
        if(fragment != null){
            this.activity = fragment.activity;
            this.fragment = fragment;
        }
    }

    public void refreshUser() {

        boolean isLogin = UserManager.isLogin();

        if(fragment!=null&&fragment.binding!=null&&
                fragment.binding.topBinding.nickname!=null) {
            if (!isLogin) {
                orderStats = null;
            }
            fragment.binding.topBinding.nickname.setText(isLogin ? UserManager.getNickname() : "点击登录");
            if (!isLogin || StringUtils.isEmpty(UserManager.getHeadurl())) {
                fragment.binding.topBinding.portrait.setImageDrawable(
                        fragment.getResources().getDrawable(R.mipmap.my_head));
            } else {
                fragment.binding.topBinding.portrait.setTag(R.string.glide_tag_placeholder, R.mipmap.my_head);
                ImageLoader.load(fragment.binding.topBinding.portrait, LinkNavigator.toFullUrl(UserManager.getHeadurl()), 116, 116);
            }

            setRedPointVisible("true".equals(PreferenceStore.getValue("show_red_point_me")));
            refreshOrderCounts();
            if (isLogin) {
                UserApi.fetchOrderStateCount(null, orderStatsCallback);
            }
        }

    }

    public void refreshMessageCount() {

        long unread = LoginOperation.isLoginYunIm ? LzhHelper.getConversationUnRead() : 0L;
        KefuChatManager kM = KefuChatManager.getInstance("kefu", LinkNavigator.getAppKey(), activity);
        if (kM != null) {
            unread += kM.getUnreadCount();
        }

        if(fragment!=null&&fragment.binding!=null&&
                fragment.binding.otherBinding!=null&&
                fragment.binding.otherBinding.messageBadge!=null&&
                fragment.binding.otherBinding.messageBadgeContainer!=null) {
            if (unread > 0) {
                if (unread > 0 && unread < 99) {
                    fragment.binding.otherBinding.messageBadgeContainer.setVisibility(View.VISIBLE);
                    fragment.binding.otherBinding.messageBadge.setContent(unread);
                } else {
                    fragment.binding.otherBinding.messageBadge.setContent(unread);
                }
            } else {
                fragment.binding.otherBinding.messageBadgeContainer.setVisibility(View.VISIBLE);
                fragment.binding.otherBinding.messageBadge.setContent(0L);
            }
        }
    }

    public void clearMessageCount() {
        if(fragment!=null&&fragment.binding!=null&&
                fragment.binding.otherBinding!=null&&
                fragment.binding.otherBinding.messageBadge!=null) {
            fragment.binding.otherBinding.messageBadge.setContent(0L);
        }
    }

    private void refreshOrderCounts() {

        if(fragment!=null&&fragment.binding!=null&&
                fragment.binding.orderBinding!=null&&
                fragment.binding.carBinding!=null) {
            if (orderStats == null) {
                fragment.binding.orderBinding.paymentCount.setVisibility(View.INVISIBLE);
                fragment.binding.orderBinding.receiptCount.setVisibility(View.INVISIBLE);
                fragment.binding.orderBinding.fundraisingCount.setVisibility(View.INVISIBLE);
                fragment.binding.orderBinding.deliveryCount.setVisibility(View.INVISIBLE);
                fragment.binding.orderBinding.workOrderCount.setVisibility(View.INVISIBLE);
            } else {
                fragment.binding.orderBinding.paymentCount.setVisibility(orderStats.getPayment() > 0 ? View.VISIBLE : View.INVISIBLE);
                fragment.binding.orderBinding.receiptCount.setVisibility(orderStats.getReceipt() > 0 ? View.VISIBLE : View.INVISIBLE);
                fragment.binding.orderBinding.fundraisingCount.setVisibility(orderStats.getFundraising() > 0 ? View.VISIBLE : View.INVISIBLE);
                fragment.binding.orderBinding.deliveryCount.setVisibility(orderStats.getDelivery() > 0 ? View.VISIBLE : View.INVISIBLE);
                fragment.binding.orderBinding.workOrderCount.setVisibility(orderStats.getWorkOrder() > 0 ? View.VISIBLE : View.INVISIBLE);

                fragment.binding.orderBinding.paymentCount.setText(orderStats.getPayment() + "");
                fragment.binding.orderBinding.receiptCount.setText(orderStats.getReceipt() + "");
                fragment.binding.orderBinding.fundraisingCount.setText(orderStats.getFundraising() + "");
                fragment.binding.orderBinding.deliveryCount.setText(orderStats.getDelivery() + "");
                fragment.binding.orderBinding.workOrderCount.setText(orderStats.getWorkOrder() + "");
            }

            if (fragment.binding.carBinding.cartCount != null) {
                StartupHelper.refreshCartBadge(fragment.binding.carBinding.cartCount);
            }
        }
    }

    private ResultCallback orderStatsCallback = new ResultCallback() {
        @Override
        public void onSuccess(String jsonBody, String requestUrl) {

            if (requestUrl.endsWith("/order/state/count.do")) {
                orderStats = JsonUtils.parse(jsonBody, GoodsNumber.class);
                refreshOrderCounts();
            }
        }

        @Override
        public void onFailed(int errorCode, String errorMsg, String requestUrl) {

        }
    };

    public void setRedPointVisible(boolean visible) {
        if(fragment!=null&&fragment.binding!=null&&
                fragment.binding.otherBinding!=null) {
            ActivityCloser.setVisible(fragment.binding.otherBinding.redPoint, visible);
        }
    }

    public void onClick(View v) {
        if (v == null) {
            return;
        }
        ActivityLauncher launcher = new ActivityLauncher(activity);
        switch (v.getId()) {
            case R.id.sd_portrait:  // 个人中心

                launcher.setTarget(MyDetailsActivity.class);
                AccessReporter.reportClick(new AccessParams().appendFrom("p5182.y3422.1").setType("p5182").setView("p9188"));
                break;

            case R.id.redpackets:   // 我的红包

                launcher.setTarget(RedPacketActivity.class);
                AccessReporter.reportClick(new AccessParams().appendFrom("p5182.y3422.3").setType("p5182").setView("c8161"));
                break;

            case R.id.myCollect:    // 我的收藏

                launcher.setTarget(MyCollectionActivity.class);
                AccessReporter.reportClick(new AccessParams().appendFrom("p5182.y3422.4").setType("p5182").setView("k6904"));
                break;

            case R.id.tv_share_gifts:    // 分享有赏

                launcher.setTarget(ShareGiftActivity.class);
                AccessReporter.reportClick(new AccessParams().appendFrom("p5182.x8372.1").setType("p5182").setView("i2292"));
                break;

            case R.id.tv_my_address:  // 我的地址

                launcher.setTarget(MyAddressListActivity.class);
                AccessReporter.reportClick(new AccessParams().appendFrom("p5182.x8372.3").setType("p5182").setView("a3413"));
                break;

            case R.id.tv_my_message:    // 我的消息

                launcher.setTarget(MyMsgActivity.class);
                PreferenceStore.remove("show_red_point_me");
                AccessReporter.reportClick(new AccessParams().appendFrom("p5182.x8372.4").setType("p5182").setView("m4229"));
                break;
        }
        launcher.launch();
    }

    //打开订单列表的指定页
    @Override
    public void openOrders(int type) {

        ActivityLauncher launcher = new ActivityLauncher(activity);
        launcher.setTarget(MyOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("page", type);
        launcher.setExtras(bundle).launch();
        AccessReporter.reportClick(new AccessParams().appendFrom("p5182.m4852."+type).setType("p5182").setView("o9955"));
    }

    public void openAddress() {
        LinkNavigator.startActivityWithAnim(activity, MyAddressListActivity.class, null);
    }

    public void openCustomerService() {
        LinkNavigator.openKefuChat(activity);
    }

    public void openHelp() {

        LinkNavigator.startActivityWithAnim(activity, HelpActivity.class, null);
        AccessReporter.reportClick(new AccessParams().appendFrom("p5182.x8372.5").setType("p5182").setView("h6180"));
    }

    public void openFeedback() {

        LinkNavigator.startActivityWithAnim(activity, FeedBackActivity.class, null);
        AccessReporter.reportClick(new AccessParams().appendFrom("p5182.x8372.6").setType("p5182").setView("f3574"));
    }

    public void openSettings() {

        LinkNavigator.startActivityWithAnim(activity, SettingActivity.class, null);
        AccessReporter.reportClick(new AccessParams().appendFrom("p5182.y3422.0").setType("p5182").setView("s3334"));
    }

    public void onAccountClick() {
        if (UserManager.isLogin()) {
            LinkNavigator.openImConversation(activity);
        } else {
            UserManager.openLoginPage(activity);
        }
        AccessReporter.reportClick(new AccessParams().appendFrom("p5182.x8372.0").setType("p5182").setView("c9804"));
    }

    public void openAbout() {
        LinkNavigator.openCart(activity);
        AccessReporter.reportClick(new AccessParams().appendFrom("p5182.y3422.2").setType("p5182").setView("u1199"));
    }

    public void shareApp() {

        ShareParams params = new ShareParams(activity);
        params.setShareUrl("http://www.mall.example");
        params.setTitle("老字号-发现中国好东西");
        params.setContent("探索老字号的百年历史，体验世代传承的手工艺，发现真正属于中国的好东西。");
        params.setShareListener(new ShareView.ShareListener() {
            @Override
            public void onShared() {
                ToastUtil.show(R.string.share_success);
            }
        });
        ShareDialogUtil.showShareDialog(activity, params);
        AccessReporter.reportClick(new AccessParams().appendFrom("p5182.x8372.2").setType("p5182").setView("c6294"));
    }

    public void openBusinessCooperation() {
        Bundle bundle = new Bundle();
        bundle.putString("url", UrlUtils.getApiUrl() + "/assets/templates/business-cooperate.html?&isApp=1");
        LinkNavigator.startActivityWithAnim(activity, WebViewBusinessCoop.class, bundle);
    }

    public void openWorkOrderList() {
        ActivityLauncher launcher = new ActivityLauncher(activity);
        launcher.setTarget(WebViewForRefund.class);

        Bundle bundle = new Bundle();
        bundle.putString("url", UrlUtils.getApiUrl() + "/assets/templates/work-order-list.html?&isApp=1");
        launcher.setExtras(bundle).launch();
    }

    @Override
    public void onAvatarClick() {
        openSettings();
    }

    @Override
    public void onItemClick(View view) {
        onClick(view);
    }

    @Override
    public void onCarClick() {
        LinkNavigator.openCart(activity);
    }

    @Override
    public void openRefunds() {
        openWorkOrderList();
    }
}
