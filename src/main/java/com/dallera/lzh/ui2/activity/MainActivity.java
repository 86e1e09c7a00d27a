/*
 * Hosts the app's five-tab main screen, where a row of ITab views switches among lazily created
 * fragments that are shown or hidden in one transaction. It also keeps the instant-messaging and
 * customer-service logins going, shows a floating reminder when either has unread messages, and
 * reacts to EventBus events from other screens by opening pages, sharing, logging out or exiting.
 * Setup runs in initData, with the overlay and permission prompts deferred to delayedInitTask, and
 * onResume reloads config and retries logins. One Handler carries the login retries and back-press
 * timing. The static flags exitPending and finishing gate finish, so the screen closes only
 * through a double back press or an exit event, after releaseResources.
 */
package com.dallera.lzh.ui2.activity;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.example.interfacemodel.im.ImManager;
import com.example.interfacemodel.im.ImMessageListener;
import com.example.interfacemodel.im.ImNetworkListener;
import com.example.interfacemodel.im.ImStateListener;
import com.example.tengxunim.business.init.ImSetup;
import com.example.tengxunim.presentation.operation.LoginOperation;
import com.example.tengxunim.utils.LzhHelper;
import com.hyphenate.chat.EMMessage;
import com.talrelin.fastandroiddev.callback.DataCallback;
import com.talrelin.fastandroiddev.manager.ActivityStack;
import com.talrelin.fastandroiddev3.base.BaseActivity;
import com.talrelin.fastandroiddev3.base.util.ActivityCloser;
import com.talrelin.fastandroiddev3.common.utils.BackgroundTask;
import com.talrelin.fastandroiddev3.base.util.JsonUtils;
import com.dallera.lzh.utils.LogUtil;
import com.talrelin.fastandroiddev3.core.util.PermissionHelper;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.talrelin.fastandroiddev3.base.util.TimeUtil;
import com.dallera.lzh.utils.ToastUtil;
import com.talrelin.fastandroiddev3.glide.ImageLoader;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.manager.ActivityUtil;
import com.talrelin.fastandroiddev3.ui.ReminderDialog;
import com.dallera.common.bean.Link;
import com.dallera.common.bean.MerchantIdentifier;
import com.dallera.common.config.AppConfig;
import com.dallera.common.contentprovider.PreferenceStore;
import com.dallera.lzh.net.NetConfig;
import com.dallera.common.event.BrandEvent;
import com.dallera.common.event.CartNumberEvent;
import com.dallera.common.event.LinkEvent;
import com.dallera.common.event.LoginStateEvent;
import com.dallera.common.event.MerchantEvent;
import com.dallera.common.event.RefreshThemeEvent;
import com.dallera.common.event.AfterSaleEvent;
import com.dallera.common.event.BaseHelper;
import com.dallera.common.event.ShareEvent;
import com.dallera.common.event.TabSwitchEvent;
import com.dallera.common.event.WuliuEvent;
import com.dallera.common.helper.PriceFormatter;
import com.dallera.common.listener.LinkListener;
import com.dallera.common.model.CrowdfundingUpdate;
import com.dallera.common.model.HttpResult;
import com.dallera.common.ui.NotifyDialog;
import com.dallera.common.ui.DebouncedClickListener;
import com.dallera.huanxin.kefu.KefuChatManager;
import com.dallera.huanxin.kefu.KefuLinkEvent;
import com.dallera.lzh.AppApplication;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.api.AccountApi;
import com.dallera.lzh.api.ConfigApi;
import com.dallera.lzh.api.FavorableApi;
import com.dallera.lzh.bean.ShareParams;
import com.dallera.lzh.binding.TabTitleBaseBinding;
import com.dallera.lzh.cpu.CpuAbiReporter;
import com.dallera.lzh.event.AppStateManager;
import com.dallera.lzh.event.ExitEvent;
import com.dallera.lzh.event.LogoutEvent;
import com.dallera.lzh.event.RefreshEvent;
import com.dallera.lzh.events.PromotionDialogManager;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.helper.PermissionTracker;
import com.dallera.lzh.helper.ShareHelper;
import com.dallera.lzh.service.InitService;
import com.dallera.lzh.service.ThemeService;
import com.dallera.lzh.ui.activity.WuliuDetailActivity;
import com.dallera.lzh.ui.widget.ITab;
import com.dallera.lzh.ui.widget.ShareDialogView;
import com.dallera.lzh.ui2.fragment.BrandListFragment;
import com.dallera.lzh.ui2.fragment.CrowdfundingTabFragment;
import com.dallera.lzh.ui2.fragment.DiscoveryMvvmFragment;
import com.dallera.lzh.ui2.fragment.IndexFragment;
import com.dallera.lzh.ui2.fragment.MeFragment;
import com.dallera.analytics.EventBuilder;
import com.dallera.analytics.EventTracker;

import java.util.HashMap;

import okhttp3.Request;

public class MainActivity extends BaseActivity<TabTitleBaseBinding> {

    /**
     * Static state filled outside this class; applyTabTheme reads the three arrays by tab index 0
     * to 4 and does nothing until themeReady is true.
     */
    public static boolean themeReady = false;
    public static String currentTheme = null;
    public static String[] tabTexts = new String[5];
    public static String[] tabIcons = new String[5];
    public static String[] tabSelectedIcons = new String[5];
    public static String tabTitle = null;

    /**
     * Static, so it outlives this instance: set by the first back press or an ExitEvent, cleared
     * by exitResetTask or getLayoutId, and finish proceeds only while it is true. finishing blocks
     * re-entry while releaseResources and super.finish run.
     */
    private static boolean exitPending = false;
    private static boolean finishing = false;
    private MeFragment profileFragment;
    private CrowdfundingTabFragment crowdfundingFragment;
    private ImStateListener imStateListener;
    private ImMessageListener imMessageListener;
    /**
     * Built once in selectTab from the binding, with each index equal to its tab id.
     */
    private ITab[] tabs;
    /**
     * Created in initComponents, or lazily where a delayed post may come first; every delayed task
     * goes through it, and onPause drops all of them.
     */
    private Handler handler;
    /**
     * Non-null only after delayedInitTask registered redPointReceiver; releaseResources
     * unregisters only in that case.
     */
    private IntentFilter redPointFilter;
    private KefuChatManager kefuClient;
    private TextView customerMessageNumView;
    private ReminderDialog customerServiceDialog;
    public ImNetworkListener networkListener;
    public LinkListener linkListener;
    private BrandListFragment zihaoFragment;
    private IndexFragment homeFragment;
    private DiscoveryMvvmFragment flowFragment;
    /**
     * Last id given to selectTab; applyTabTheme uses it to re-check the right tab after restyling.
     */
    private int selectedTab = 0;
    /**
     * Set when the user taps the reminder so a network loss keeps it hidden; cleared when the
     * network returns.
     */
    private boolean customerServiceClicked = false;
    /**
     * While false, onResume reposts delayedInitTask; once true, onResume retries the logins
     * instead.
     */
    private boolean delayedInitDone = false;
    /**
     * Closes the double-press window that handleBackPress opens, so a later single press only
     * shows the toast again.
     */
    private Runnable exitResetTask = new Runnable() {
        @Override
        public void run() {
            exitPending = false;
        }
    };
    /**
     * Fills in whichever login is missing: cloud IM from the stored identifier and signature, then
     * the customer-service client from the stored account. When both are already up it only
     * refreshes the badge. Posted after overlay checks, on network changes and after a failed
     * customer-service login.
     */
    private Runnable imLoginTask = new Runnable() {
        @Override
        public void run() {
            // Skipped once the activity has no context, since every step needs it.
            if (context == null) {
                return;
            }
            if (!LoginOperation.isLoginYunIm) {
                String identifier = PreferenceStore.getString("yun_identifier");
                String userSig = PreferenceStore.getString("yun_userSig");
                // Both stored values are needed; if either is absent no cloud IM login is tried on
                // this run.
                if (identifier != null && userSig != null) {
                    LoginOperation.loginYunIm(identifier, userSig);
                }
                if (kefuClient == null) {
                    String huanxinId = PreferenceStore.getString("huanxin_id");
                    String huanxinPw = PreferenceStore.getString("huanxin_pw");
                    initKefu(huanxinId, huanxinPw);
                }
            } else {
                if (kefuClient == null) {
                    String huanxinId = PreferenceStore.getString("huanxin_id");
                    String huanxinPw = PreferenceStore.getString("huanxin_pw");
                    initKefu(huanxinId, huanxinPw);
                } else {
                    updateKefuBadge();
                }
            }
        }
    };
    /**
     * Each new customer-service message makes other screens refresh and queues a badge update on
     * the handler rather than running it inside the SDK callback.
     */
    private KefuChatManager.MessageListener kefuCallback = new KefuChatManager.MessageListener() {
        @Override
        public void onMessageReceived(EMMessage message) {
            EventBus.getDefault().post(new RefreshEvent());
            if (handler != null) {
                handler.post(kefuUpdateTask);
            }
        }

        @Override
        public void onMessageChanged(EMMessage message) {
        }
    };
    private Runnable kefuUpdateTask = new Runnable() {
        @Override
        public void run() {
            updateKefuBadge();
        }
    };
    /**
     * Runs 3000 ms after initData. onPause clears every pending callback, including this one, and
     * onResume posts it again until it has run.
     */
    private Runnable delayedInitTask = new Runnable() {
        @Override
        public void run() {
            delayedInitDone = true;
            checkOverlayPermission();
            requestPermissions();
            redPointFilter = new IntentFilter("show_red_point");
            registerReceiver(redPointReceiver, redPointFilter);
        }
    };
    /**
     * Registered by delayedInitTask; a "show_red_point" broadcast turns on the Me red points and
     * every other action is ignored.
     */
    private BroadcastReceiver redPointReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent == null ? null : intent.getAction();
            if ("show_red_point".equals(action)) {
                showRedPoint(true);
            }
        }
    };
    EMMessage message = null;

    /** Opens the main screen from the given one (the guide's enter button). */
    public static void launch(Activity from) {
        LinkNavigator.startActivityWithAnim(from, MainActivity.class, null);
    }

    /**
     * Order matters: handleIntent selects the first tab, and initComponents creates the handler
     * that the delayed post below needs.
     */
    @Override
    public void initData() {
        LinkNavigator.initScrollThreshold();
        handleIntent(getIntent());
        initComponents();
        PromotionDialogManager.init(this);
        // Permission and overlay prompts wait 3000 ms; onPause may cancel this, and onResume
        // reposts it.
        handler.postDelayed(delayedInitTask, 3000);

        // Forces the AsyncTask class to load and initialise on this thread; any error is
        // swallowed.
        try {
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
        }
        // The push reminder check runs only on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            checkPushNotification();
        }
        registerHttpHooks();
    }

    /**
     * Clears every pending task on the handler, among them delayedInitTask, imLoginTask and
     * exitResetTask; onResume posts the first two again as needed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Checks isRegistered first because releaseResources may already have unregistered this
     * activity during finish.
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ImManager.removeStateListener(imStateListener);
        ImManager.removeMessageListener(imMessageListener);
        ImManager.removeNetworkListener(networkListener);
        super.onDestroy();
    }

    /**
     * Besides returning the layout, starts InitService if the application has not finished
     * initialising and applies the configured image mode.
     */
    @Override
    public int getLayoutId() {
        if (!AppApplication.hasInited) {
            startService(new Intent(this, InitService.class));
        }
        // exitPending is static, so a value left by an earlier instance is cleared before this
        // screen is used.
        exitPending = false;
        ImageLoader.imageMode = AppConfig.getImageMode();
        return R.layout.activity_main;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * The first press sets exitPending, shows a toast and schedules its reset after 1000 ms; a
     * second press within that second calls finish, which proceeds because the flag is set.
     * Presses are ignored while finishing.
     */
    @Override
    public void handleBackPress() {
        if (finishing) {
            return;
        }
        if (exitPending) {
            finish();
        } else {
            if (handler == null) {
                handler = new Handler();
            }
            exitPending = true;
            ToastUtil.show(R.string.remind_exit);
            handler.postDelayed(exitResetTask, 1000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 6 is the overlay settings screen opened by checkOverlayPermission;
        // canDrawOverlays exists only from API 23.
        if (requestCode == 6 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(context)) {
                // Once overlays are granted, the login retry runs after 2000 ms.
                handler.postDelayed(imLoginTask, 2000);
            }
        }
    }

    /**
     * With no tabId extra the home tab 0 is selected, unless AppApplication.isDeal is set, in
     * which case the flag is consumed and the current tab stays.
     */
    private void handleIntent(Intent intent) {
        if (intent == null || !intent.hasExtra("tabId")) {
            if (!AppApplication.isDeal) {
                selectTab(0, null);
            } else {
                AppApplication.isDeal = false;
            }
            return;
        }

        int tabId = intent.getIntExtra("tabId", 0);
        // Ids of 5 or more fall back to the home tab; for example a tabId of 7 opens tab 0.
        if (tabId >= 5) {
            tabId = 0;
        }
        selectTab(tabId, null);
    }

    /**
     * Wires the link listener into PriceFormatter, registers for EventBus, starts ThemeService,
     * creates the handler, initialises IM and adds three IM listeners that onDestroy removes
     * again.
     */
    private void initComponents() {
        // The incoming linkType is ignored: every non-empty id is handled as a type 3 link.
        linkListener = new LinkListener() {
            @Override
            public void onLink(String linkId, int linkType) {
                if (StringUtils.isEmpty(linkId)) {
                    return;
                }
                Link link = new Link();
                link.setLinkId(linkId);
                link.setLinkType(3);
                LinkNavigator.handleLink(activity, link);
            }
        };
        PriceFormatter.setLinkListener(linkListener);
        EventBus.getDefault().register(this);
        startService(new Intent(context, ThemeService.class));
        handler = new Handler();
        //im登录监听
        ImSetup.init();
        // State and message changes only post RefreshEvent so other screens reload.
        imStateListener = new ImStateListener() {
            @Override
            public void onStateChanged() {
                EventBus.getDefault().post(new RefreshEvent());
            }
        };
        imMessageListener = new ImMessageListener() {
            @Override
            public void onMessage(EMMessage message) {
                EventBus.getDefault().post(new RefreshEvent());
            }
        };
        ImManager.addStateListener(imStateListener);
        ImManager.addMessageListener(imMessageListener);
        // While the user is in a chat, conversation or customer-service screen, any network change
        // just hides the reminder. Otherwise a reconnect clears customerServiceClicked and posts
        // imLoginTask; a disconnect also hides the reminder if it was just tapped, and posts
        // imLoginTask only when it was not.
        networkListener = new ImNetworkListener() {
            @Override
            public void onNetworkChanged(boolean connected) {
                if (connected) {
                    customerServiceClicked = false;
                    if (ImManager.inChat || ImManager.inConversation || ImManager.inCustomerService) {
                        if (customerServiceDialog != null) {
                            customerServiceDialog.hide();
                            customerServiceDialog.setVisible(false);
                        }
                        return;
                    }
                    handler.post(imLoginTask);
                }
                //断网处理
                if (!connected) {
                    if (ImManager.inChat || ImManager.inConversation || ImManager.inCustomerService) {
                        if (customerServiceDialog != null) {
                            customerServiceDialog.hide();
                            customerServiceDialog.setVisible(false);
                        }
                        return;
                    }
                    if (customerServiceClicked) {
                        if (customerServiceDialog != null) {
                            customerServiceDialog.hide();
                            customerServiceDialog.setVisible(false);
                        }
                        return;
                    }

                    handler.post(imLoginTask);
                }
            }

        };
        ImManager.addNetworkListener(networkListener);
    }

    /**
     * Crowdfunding tab dot; a no-op until the binding and its view exist.
     */
    private void setRedPointVisible(boolean visible) {
        if (binding == null || binding.crowdfundingRedPoint == null) {
            return;
        }
        binding.crowdfundingRedPoint.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the time of the last reminder on a background thread and decides there; the dialog is
     * built in onPostExecute on the main thread.
     */
    private void checkPushNotification() {
        new BackgroundTask<Integer, Long>() {
            @Override
            protected Long compute(Integer... integers) {
                long lastNotifyDay = StringUtils.toLong(PreferenceStore.getString("push_no_allow_lastNotifyDay"));
                long today = TimeUtil.currentSeconds();
                // remind at most once every seven days (604800 seconds)
                return lastNotifyDay + 604800L >= today ? -1L : today;
            }

            @Override
            protected void onPostExecute(Long result) {
                // A negative result means the seven-day window is still open; a null binding means
                // the view is gone.
                if (result < 0 || binding == null) {
                    return;
                }
                // The time is stored even when notifications turn out to be enabled, so the check
                // next runs seven days later either way.
                PreferenceStore.put("push_no_allow_lastNotifyDay", result);
                if (!ActivityCloser.isNotificationEnabled(activity) && binding != null) {
                    NotifyDialog dialog = new NotifyDialog(activity, new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View view) {
                            // Falls back to the app's settings page when the notification settings
                            // screen cannot be opened.
                            if (!ActivityCloser.openNotificationSettings(activity)) {
                                ActivityCloser.openAppSettings(activity);
                            }
                        }
                    });
                    dialog.setContent("您的推送功能尚未开启，打开通知功能可第一时间获取优惠信息");//content
                    dialog.setButtonText("去开启");//buttonName
                    dialog.show();
                }
            }
        }.execute();
    }

    //获取悬浮窗口权限
    private void checkOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String mainPermissionAlert = PreferenceStore.getString("main_permission_alert");
            if (mainPermissionAlert != null && Settings.canDrawOverlays(context)) {
                handler.postDelayed(imLoginTask, 2000);
                return;
            }
            if (mainPermissionAlert == null && !Settings.canDrawOverlays(context)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try {
                        // The flag is written before launching, so a launch that throws still
                        // counts as offered and the exception is ignored.
                        PreferenceStore.put("main_permission_alert", "1");
                        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 6);
                    } catch (Exception e) {
                    }
                }
            } else if (Settings.canDrawOverlays(context)) {
                handler.postDelayed(imLoginTask, 2000);
            }
        } else {
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(imLoginTask, 2000);
        }
    }

    /**
     * Empty credentials leave kefuClient null, so imLoginTask tries again on its next run. A
     * failed login reinitialises the SDK, clears the client and retries imLoginTask after 1000 ms;
     * this repeats until login succeeds or onPause clears the queue.
     */
    private void initKefu(String huanxinId, String huanxinPw) {
        if (StringUtils.isEmpty(huanxinId) || StringUtils.isEmpty(huanxinPw)) {
            return;
        }
        final String kefuId = "kefu";
        if (StringUtils.isEmpty(kefuId)) {
            return;
        }

        kefuClient = KefuChatManager.getInstance(kefuId, LinkNavigator.getAppKey(), context);
        boolean ok = kefuClient.login(huanxinId, huanxinPw);
        if (!ok) {
            KefuChatManager.initSdk(context, LinkNavigator.getAppKey());
            kefuClient = null;
            if (handler != null) {
                handler.postDelayed(imLoginTask, 1000);
            }
            return;
        }

        // On success the visitor is named after the current user, new messages go to kefuCallback,
        // cloud IM is logged in if needed and the badge is refreshed.
        kefuClient.setVisitorInfo(UserManager.getNickname(), String.valueOf(UserManager.getUserId()));
        kefuClient.setMessageListener(kefuCallback);

        if (!LoginOperation.isLoginYunIm) {
            String identifier = PreferenceStore.getString("yun_identifier");
            String userSig = PreferenceStore.getString("yun_userSig");
            if (identifier != null && userSig != null) {
                LoginOperation.loginYunIm(identifier, userSig);
            }
        }

        updateKefuBadge();
    }

    //客服badge
    private void updateKefuBadge() {
        if (kefuClient == null) {
            return;
        }
        if (!LoginOperation.isLoginYunIm) {
            return;
        }
        final long imUnreadCount = LzhHelper.getConversationUnRead();
        if (imUnreadCount == 0 && kefuClient.getUnreadCount() == 0) {
            if (customerServiceDialog != null) {
                customerServiceDialog.hide();
                customerServiceDialog.setVisible(false);
            }
            return;
        }
        if (customerServiceDialog == null) {
            showCustomerServiceDialog();
        }
        if (customerMessageNumView == null) {
            customerMessageNumView = customerServiceDialog.getView() == null ? null : ((TextView) customerServiceDialog.getView().findViewById(R.id.itv_custoemr_message_num));
        }
        // For example 0 unread IM messages and 2 customer-service messages still show it; on API
        // 23 and above it is shown only when overlays are allowed.
        if (customerMessageNumView != null && (imUnreadCount >= 1 || kefuClient.getUnreadCount() > 0)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(context)) {
                    customerServiceDialog.setVisible(true);
                }
            } else {
                customerServiceDialog.setVisible(true);
            }
        }
    }

    /**
     * Placed 120 left of and 400 above the screen centre; on a 1080 by 1920 screen that is (420,
     * 560). A tap opens the IM conversation, marks it clicked and hides it.
     */
    private void showCustomerServiceDialog() {
        customerServiceDialog = new ReminderDialog(this, R.layout.dialog_customer_service_reminder);
        customerServiceDialog.setPosition(ActivityCloser.getScreenWidth(context) / 2 - 120, ActivityCloser.getScreenHeight(context) / 2 - 400);
        customerServiceDialog.create();
        customerServiceDialog.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                LinkNavigator.openImConversation(MainActivity.this);
                customerServiceClicked = true;
                customerServiceDialog.hide();
                customerServiceDialog.setVisible(false);
            }
        });
    }

    /**
     * Reattaches the app state, restyles the tabs, reloads the crowdfunding flag and the account,
     * reads the Me red-point flag in the background and checks the CPU ABI.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppStateManager.attach(activity);
        applyTabTheme();
        loadConfig();
        new BackgroundTask<Integer, Boolean>() {
            @Override
            protected Boolean compute(Integer... integers) {
                String s = PreferenceStore.getString("show_red_point_me");
                // Only the exact string "true" turns the dot on; null or any other value turns it
                // off.
                boolean showRedPoint = "true".equals(s);
                return showRedPoint;
            }

            @Override
            protected void onPostExecute(Boolean showRedPoint) {
                showRedPoint(showRedPoint);
            }
        }.execute();
        CpuAbiReporter.checkAbi(this);
        if (handler != null) {
            // onPause removed the pending delayedInitTask, so it is posted again; removeCallbacks
            // first keeps a single pending copy.
            if (!delayedInitDone) {
                handler.removeCallbacks(delayedInitTask);
                handler.postDelayed(delayedInitTask, 3000);
            } else if (!LoginOperation.isLoginYunIm || kefuClient == null) {
                handler.removeCallbacks(imLoginTask);
                checkOverlayPermission();
            }
        }
    }

    /**
     * Does nothing below API 23. When isGranted reports true the PermissionTracker records it, and
     * the storage, location and contacts request runs whenever isAllGranted or isGranted is false.
     */
    private void requestPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        final PermissionHelper permissionHelper = new PermissionHelper(activity);
        boolean requestedPermission = permissionHelper.isGranted();
        if (requestedPermission) {
            new PermissionTracker(activity).track();
        }
        if (!permissionHelper.isAllGranted() || !requestedPermission) {
            permissionHelper.request(new String[]{
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.READ_CONTACTS"
            });
        }
    }

    /**
     * The dot shows only when the server's update time differs from the one kept in the user info,
     * and that new time is then stored. For example, stored "A" and server "B" shows the dot and
     * stores "B"; the next load returning "B" hides it.
     */
    public void handleCrowdfundingUpdate(String handleCrowdfundingUpdateJson, String extra) {
        if (context == null) {
            return;
        }
        CrowdfundingUpdate update = JsonUtils.fromJson(handleCrowdfundingUpdateJson, CrowdfundingUpdate.class);
        if (update == null || StringUtils.isEmpty(update.getUpdatetime())) {
            setRedPointVisible(false);
            return;
        }
        if (update.getUpdatetime().equals(UserManager.getUserInfo().getCrowfundingUpdateTime())) {
            setRedPointVisible(false);
            return;
        }
        setRedPointVisible(true);
        UserManager.getUserInfo().setCrowfundingUpdateTime(update.getUpdatetime());
    }

    /**
     * Installs a global response callback and a request interceptor on HttpClient.
     */
    private void registerHttpHooks() {
        HttpClient.setResponseCallback(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
                if (response == null || response.body() == null || context == null) {
                    return;
                }
                Object body = response.body();
                HttpResult result = null;
                if (body instanceof HttpResult) {
                    result = (HttpResult) body;
                }
                // Acts only when the body is an HttpResult that asks for login while the app still
                // believes the user is logged in.
                if (result != null && result.needLogin() && UserManager.isLogin()) {
                    // The request carried the current token, so the session itself expired and the
                    // user is logged out. A stale token only refreshes the request headers.
                    if (MainActivity.checkLoginExpired(response, MainActivity.this)) {
                        ToastUtil.showText("登录过期,请重新登录!");
                        UserManager.logout();
                        LogUtil.log("===login===", "need logout by mainActivity...");
                    } else {
                        InitService.applyRequestHeaders(PreferenceStore.get("push_id"));
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<Object> call, Throwable e) {
            }
        });

        // Refreshes the request headers when the Cookie header is missing or its token differs from
        // the session token. The request proceeds in every case.
        HttpClient.setInterceptor(new HttpClient.Interceptor() {
            @Override
            public <T> void intercept(retrofit2.Call<T> call, HttpClient.Chain chain) {
                String cookie = HttpClient.getHeader("Cookie");
                if (cookie == null) {
                    InitService.applyRequestHeaders(PreferenceStore.get("push_id"));
                } else {
                    // Semicolons become ampersands so the cookie list parses like query
                    // parameters.
                    HashMap<String, String> cookies = StringUtils.parseParams(cookie.replaceAll(";", "&"));
                    String token = cookies.get("token");
                    // A cookie without a token yields null, which never equals the session token,
                    // so the headers are rebuilt.
                    if (!UserManager.getToken().equals(token)) {
                        InitService.applyRequestHeaders(PreferenceStore.get("push_id"));
                    }
                }

                // A second check covers a Cookie header still absent after the branch above.
                if (HttpClient.getHeader("Cookie") == null) {
                    InitService.applyRequestHeaders(PreferenceStore.get("push_id"));
                }
                chain.proceed();
            }
        });
    }

    // Reports the request to Bugly and tells whether its cookie token is the current one
    public static <T> boolean checkLoginExpired(retrofit2.Response<T> response, Context context) {

        // Reads the headers that were actually sent, from the raw response's request.
        Request request = response.raw().request();
        // the Cookie header carries the session token, keep it out of logs and reports
        String headers = request.headers().toString().replaceAll("(?im)^Cookie:.*$", "Cookie: ***");
        String cookie = request.header("Cookie");
        HashMap<String, String> cookies = new HashMap<>();
        // Without a Cookie header the map stays empty and the lookup below gives null, so the
        // result is false.
        if (cookie != null) {
            cookies = StringUtils.parseParams(cookie.replaceAll(";", "&"));
        }

        String tag = String.valueOf(request.tag());
        String body = null;
        try {
            // The caller has already checked that the body is non-null; if serialising fails, body
            // stays null and is reported that way.
            body = JsonUtils.toJson(response.body(), response.body().getClass());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("===request===", "body is " + body);
        Log.e("===request===", "headers is " + headers);
        Log.e("===request===", "tag is " + tag);

        // The masked headers, tag and body go in as user data, then a caught exception is posted
        // so the case is reported without a crash.
        com.tencent.bugly.crashreport.CrashReport.putUserData(context, "header", headers);
        com.tencent.bugly.crashreport.CrashReport.putUserData(context, "tag", tag);
        com.tencent.bugly.crashreport.CrashReport.putUserData(context, "body", body);
        com.tencent.bugly.crashreport.CrashReport.postCatchedException(new RuntimeException("login status error"));
        // True only when the request's token equals the current session token.
        return UserManager.getToken().equals(cookies.get("token"));
    }

    /**
     * Does nothing until themeReady; expects tabs to hold the five views built by selectTab, and
     * reads the static arrays at the same indexes.
     */
    public void applyTabTheme() {
        if (!themeReady) {
            return;
        }

        final int color = getResources().getColor(R.color.black);

        int i = 0;
        for (ITab tab : tabs) {
            tab.normalIconUrl = tabIcons[i];
            tab.selectedIconUrl = tabSelectedIcons[i];
            tab.title = tabTexts[i];
            // With the icon resources cleared, the themed URL icons are used. Both text colours
            // are black, so the checked tab differs only by its selected icon and its icon size, 86
            // instead of 46.
            tab.normalIconRes = 0;
            tab.selectedIconRes = 0;
            tab.normalTextColor = color;
            tab.selectedTextColor = color;
            tab.setChecked(i == selectedTab);
            tab.setNormalSize(46, 46);
            tab.setSelectedSize(86, 86);
            i++;
        }

        // The title bar gets a fixed background colour at full opacity.
        View view = findViewById(R.id.titleBg);
        if (view != null) {
            view.setBackgroundColor(getResources().getColor(R.color.color_fafafa));
            view.setAlpha(1f);
        }
    }

    /**
     * Returns the cached fragment for tabs 0 to 4. With getOnly false a missing one is created and
     * added to the transaction; with getOnly true nothing is created and null comes back for a tab
     * never opened. Any other id returns null.
     */
    private android.support.v4.app.Fragment getTabFragment(int tabId, FragmentTransaction transaction, boolean getOnly) {
        switch (tabId) {
            case 0:
                if (homeFragment == null && !getOnly) {
                    homeFragment = new IndexFragment();
                    transaction.add(R.id.fragment_container, homeFragment);
                }
                return homeFragment;
            case 1:
                if (flowFragment == null && !getOnly) {
                    flowFragment = new DiscoveryMvvmFragment();
                    transaction.add(R.id.fragment_container, flowFragment);
                }
                return flowFragment;
            case 2:
                if (crowdfundingFragment == null && !getOnly) {
                    crowdfundingFragment = new CrowdfundingTabFragment();
                    transaction.add(R.id.fragment_container, crowdfundingFragment);
                }
                return crowdfundingFragment;
            case 3:
                if (zihaoFragment == null && !getOnly) {
                    zihaoFragment = new BrandListFragment();
                    transaction.add(R.id.fragment_container, zihaoFragment);
                }
                return zihaoFragment;
            case 4:
                if (profileFragment == null && !getOnly) {
                    profileFragment = new MeFragment();
                    transaction.add(R.id.fragment_container, profileFragment);
                }
                return profileFragment;
            default:
                break;
        }
        return null;
    }

    /**
     * Fetches the crowdfunding update for the tab dot, leaves the dot as it is on failure, then
     * refreshes the account.
     */
    private void loadConfig() {
        ConfigApi.getCrowdfundingUpdate(null, new DataCallback() {
            @Override
            public void onSuccess(String crowdfundingUpdateJson, String extra) {
                handleCrowdfundingUpdate(crowdfundingUpdateJson, extra);//set crowdfunding red dot visibility
            }

            @Override
            public void onFailed(int code, String msg, String extra) {
            }
        });
        AccountApi.refresh(this);
    }

    /**
     * Builds the tab array from the binding on first use, records the stat event if given, and in
     * one transaction shows the chosen fragment and hides the others already created. For example,
     * the first selectTab(0) creates only IndexFragment; a later selectTab(3) adds
     * BrandListFragment and hides IndexFragment.
     */
    private void selectTab(int tabId, String statId) {
        if (tabs == null || tabs.length < 5) {
            tabs = new ITab[5];
            tabs[0] = binding.firstTab;
            tabs[1] = binding.secondTab;
            tabs[2] = binding.thirdTab;
            tabs[3] = binding.fourthTab;
            tabs[4] = binding.fifthTab;
        }
        if (statId != null) {
            EventTracker.track(new EventBuilder().setEventId(statId));
        }
        selectedTab = tabId;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < 5; i++) {
            if (tabId == i) {
                tabs[i].setChecked(true);
                transaction.show(getTabFragment(i, transaction, false));
            } else {
                tabs[i].setChecked(false);
                android.support.v4.app.Fragment fragment = getTabFragment(i, transaction, true);
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            }
        }
        // The commit is skipped once the context is gone or the activity is finishing.
        if (context != null && !isFinishing()) {
            transaction.commit();
        }
    }

    /**
     * Maps each bottom view to a tab id and stat id; IndexFragment.resumed is true only when the
     * home tab is chosen.
     */
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.flow:
                selectTab(0, "s2168");//导航首页
                IndexFragment.resumed = true;
                break;
            case R.id.zihao:
                selectTab(3, "r6254");//大牌自豪
                IndexFragment.resumed = false;
                break;
            case R.id.zhongchou:
                selectTab(2, "t8737");//众筹
                //去掉红点
                setRedPointVisible(false);
                // Passes the current user info back to setUserInfo, including the update time set
                // in handleCrowdfundingUpdate.
                UserManager.setUserInfo(UserManager.getUserInfo());
                IndexFragment.resumed = false;
                break;
            case R.id.wode:
                selectTab(4, "b2166");//我的
                IndexFragment.resumed = false;
                break;
            case R.id.faxian:
                selectTab(1, "f3638");//发现
                IndexFragment.resumed = false;
                break;
        }
    }

    /**
     * Mirrors one flag on the bottom-bar dot and on the Me and home fragments, where those exist;
     * a no-op until the binding exists.
     */
    private void showRedPoint(boolean showRedPoint) {
        if (binding == null || binding.meRedPoint == null) {
            return;
        }
        binding.meRedPoint.setVisibility(showRedPoint ? View.VISIBLE : View.GONE);
        if (profileFragment != null) {
            profileFragment.setRedPointVisible(showRedPoint);
        }
        if (homeFragment != null) {
            homeFragment.setRedPointVisible(showRedPoint);
        }
    }

    /**
     * Mode 1 opens the refund page and mode 0 the after-sale page, each with the event's url and
     * optional sellerId; other modes are ignored.
     */
    public void onEvent(AfterSaleEvent serviceEvent) {
        Bundle bundle = new Bundle();
        int actionId = serviceEvent.mode;
        String orderId = serviceEvent.url;
        switch (actionId) {
            case 1://退款
                bundle.putString("url", orderId);
                if (serviceEvent.sellerId != null) {
                    bundle.putString("sellerId", serviceEvent.sellerId);
                }
                LinkNavigator.startActivityWithAnim(activity, WebViewApplyRefund.class, bundle);
                break;
            case 0://售后
                bundle.putString("url", orderId);
                if (serviceEvent.sellerId != null) {
                    bundle.putString("sellerId", serviceEvent.sellerId);
                }
                LinkNavigator.startActivityWithAnim(activity, WebViewApplyAfterSale.class, bundle);
                break;
        }
    }

    /** A page the cart and order screens ask for: 4 the cart's confirm page at url, 3 the goods whose id is url or itemId. */
    public void onEvent(BaseHelper helper) {
        Bundle bundle = new Bundle();
        bundle.putString("url", helper.url);
        // A non-null url is used for id as well, so itemId is parsed only when url is null.
        bundle.putLong("id", StringUtils.toLong(helper.url != null ? helper.url : helper.itemId));
        if (helper.type == 4 || helper.type == 3) {
            LinkNavigator.startActivityWithAnim(activity, helper.type == 4 ? WebViewForDingZhi.class : GoodsDetailActivity.class, bundle);
        }
    }

    /**
     * A login runs the post-login handling; a logout only hides the reminder.
     */
    public void onEvent(LoginStateEvent loginStateEvent) {
        if (loginStateEvent.isLogin) {//登录
            LinkNavigator.handleLogin(this);
        } else {//退出
            if (customerServiceDialog != null) {
                customerServiceDialog.setVisible(false);
            }
        }
    }

    public void onEvent(ShareEvent shareEvent) {
        if (shareEvent == null) {
            return;
        }
        ShareParams shareParams = new ShareParams(shareEvent.shareType);
        shareParams.setTitle(shareEvent.title);
        shareParams.setContent(shareEvent.content);
        // The share link is the H5 host followed by the event's path.
        shareParams.setShareUrl(NetConfig.H5Host() + shareEvent.path);
        shareParams.setShareListener(new ShareDialogView.ShareListener() {
        });

        ShareHelper.share(shareEvent.shareType, shareParams);
    }

    /**
     * Merchant id "1" opens the customer-service chat directly, without a login check. Other
     * merchants require a login, then their chat identifier is fetched and a chat opened; a null
     * body or identifier, or a failed request, does nothing.
     */
    public void onEvent(MerchantEvent merchantEvent) {
        if (merchantEvent.merchantId == null) {
            return;
        }
        if (merchantEvent.merchantId.equals("1")) {
            LinkNavigator.openKefuChatChecked(activity, merchantEvent.target);
            return;
        } else if (!UserManager.isLogin()) {
            return;
        }
        HttpClient.enqueue(new retrofit2.Callback<MerchantIdentifier>() {
            @Override
            public void onResponse(retrofit2.Call<MerchantIdentifier> call, retrofit2.Response<MerchantIdentifier> response) {
                MerchantIdentifier identifier = response == null ? null : response.body();
                if (identifier == null) {
                    return;
                }
                String sub_huanxin_target = identifier.identifier;
                if (sub_huanxin_target == null) {
                    return;
                }
                LinkNavigator.openMerchantChat(activity, merchantEvent.target, sub_huanxin_target, "");
            }

            @Override
            public void onFailure(retrofit2.Call<MerchantIdentifier> call, Throwable e) {
            }
        }, HttpClient.create(FavorableApi.class).getMerchantIdentifier(Long.valueOf(merchantEvent.merchantId)));//merchantId

    }

    /**
     * onEvent runs on the posting thread in this EventBus version, so the restyle is posted to the
     * handler; before the handler exists the event is dropped.
     */
    public void onEvent(RefreshThemeEvent refreshThemeEvent) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    applyTabTheme();
                }
            });
        }
    }

    public void onEvent(LinkEvent linkEvent) {
        if (linkEvent == null) {
            return;
        }
        Link link = new Link();
        link.setLinkId(linkEvent.linkId);
        link.setLinkType(linkEvent.linkType);
        LinkNavigator.handleLink(this, link);
    }

    public void onEvent(KefuLinkEvent linkEvent) {
        Link link = new Link();
        link.setLinkId(linkEvent.linkId);
        link.setLinkType(linkEvent.linkType);
        link.type = linkEvent.type;
        LinkNavigator.handleLink(this, link);
    }

    /**
     * Logs out customer service, sets exitPending so the finish below is allowed, closes every
     * other activity and clears the trackers; finish then runs releaseResources.
     */
    public void onEvent(ExitEvent exitEvent) {
        if (kefuClient != null) {
            KefuChatManager.logout();
            kefuCallback = null;
            kefuClient = null;
        }
        exitPending = true;
        ActivityStack.finishAll();
        ActivityUtil.clear();
        CacheManager.clear();
        finish();
    }

    /**
     * Opens WuliuDetailActivity with the event's orderId under key "id".
     */
    public void onEvent(WuliuEvent wuliuEvent) {
        Bundle bundle = new Bundle();
        bundle.putString("id", wuliuEvent.orderId);
        LinkNavigator.startActivityWithAnim(this, WuliuDetailActivity.class, bundle);
    }

    public void onEvent(CartNumberEvent cartNumberEvent) {
        if (cartNumberEvent == null) {
            return;
        }
        // Stores the cart count for other screens to read.
        PreferenceStore.put("shop_cart_goods_number", cartNumberEvent.count);//个数
    }

    /**
     * Logs out both chat services and clears the cloud IM flag so imLoginTask will log in again
     * once credentials are stored, hides the reminder and tells InitService the user is no longer
     * logged in.
     */
    public void onEvent(LogoutEvent logoutEvent) {
        if (kefuClient != null) {
            KefuChatManager.logout();
            kefuClient = null;
        }

        LoginOperation.logout();
        LoginOperation.isLoginYunIm = false;
        if (customerServiceDialog != null) {
            customerServiceDialog.hide();
            customerServiceDialog.setVisible(false);
        }
        Intent loginIntent = new Intent(context, InitService.class);
        loginIntent.putExtra("isLogin", false);
        startService(loginIntent);
    }

    public void onEvent(BrandEvent brandEvent) {
        if (brandEvent == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The brand id becomes a string to build the brand story URL for the web page.
        bundle.putString("url", LinkNavigator.getBrandStoryUrl("" + brandEvent.brandId));
        LinkNavigator.startActivityWithAnim(activity, WebViewForBrand.class, bundle);
    }

    /**
     * Closes every other activity and clears the trackers before switching tab.
     */
    public void onEvent(TabSwitchEvent event) {
        ActivityStack.finishAll();
        ActivityUtil.clear();
        CacheManager.clear();
        selectTab(event.tabId, null);
    }

    /**
     * Proceeds only while exitPending is set and no finish is under way, so any other call to
     * finish is ignored. exitPending is cleared and finishing stays set while resources are
     * released and super.finish runs, so back presses and nested finish calls in that time return
     * at once.
     */
    @Override
    public void finish() {
        if (!exitPending) {
            return;
        }
        if (finishing) {
            return;
        }

        exitPending = false;
        finishing = true;

        releaseResources();
        super.finish();
        finishing = false;
    }

    /**
     * Releasing customer service comes first. Fragment releases and unregistering the receiver
     * share one try block, so a failure there skips the rest of that block but not the later
     * steps. AppApplication.resetOnExit runs last.
     */
    private void releaseResources() {
        if (kefuClient != null) {//close im
            KefuChatManager.logout();
            // The message callback is dropped together with the client.
            kefuCallback = null;
            kefuClient = null;
        }
        try {
            if (homeFragment != null) {
                homeFragment.release();
            }
            if (zihaoFragment != null) {
                zihaoFragment.release();
            }
            if (flowFragment != null) {
                flowFragment.release();
            }
            if (profileFragment != null) {
                profileFragment.release();
            }
            // The filter is set only after delayedInitTask registered the receiver, so the
            // receiver is unregistered only when it was registered.
            if (redPointFilter != null) {
                unregisterReceiver(redPointReceiver);
                redPointFilter = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (customerServiceDialog != null) {
            customerServiceDialog.destroy();
            customerServiceDialog = null;
        }

        // Unregistering here is why onDestroy checks isRegistered before its own unregister.
        EventBus.getDefault().unregister(this);
        AppStateManager.detach();
        PromotionDialogManager.release();
        ActivityStack.removeActivity(MainActivity.class.getName());
        ActivityUtil.remove(MainActivity.class);
        CacheManager.remove(MainActivity.class);

        AppApplication.resetOnExit();
    }
}
