/*
 * Performs app start-up once per process and keeps the shared request headers and tracking cookie
 * current. On the first creation, a background task initializes the third-party SDKs and fires the
 * start-up data requests. It also starts BrandDownService and ThemeService, and then keeps the
 * service alive for two minutes before stopping it. Later creations, once AppApplication.hasInited
 * is set, only refresh the headers and stop. A start intent carrying isLogin re-applies the
 * headers with the current token and, when the user is logged in, reloads account data.
 */
package com.dallera.lzh.service;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.talrelin.fastandroiddev.base.BaseIntentService;
import com.talrelin.fastandroiddev.core.config.ConfigManager;
import com.talrelin.fastandroiddev.core.config.DefaultConfig;
import com.talrelin.fastandroiddev.network.RequestConfig;
import com.talrelin.fastandroiddev3.base.util.AppInfo;
import com.dallera.lzh.db.DbHelper;
import com.dallera.lzh.utils.LogUtil;
import com.talrelin.fastandroiddev3.common.util.SimpleAsyncTask;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.talrelin.fastandroiddev3.common.util.TipFilter;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.dallera.common.config.UrlUtils;
import com.dallera.common.contentprovider.PreferenceStore;
import com.dallera.huanxin.faceLib.core.FaceManager;
import com.dallera.huanxin.kefu.KefuChatManager;
import com.dallera.lzh.AppApplication;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.net.AlbumListRequest;
import com.dallera.lzh.net.DiscoveryRequest;
import com.dallera.lzh.net.StartupHelper;
import com.dallera.lzh.util.CollectSync;
import com.dallera.lzh.utils.DeviceUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

public class InitService extends BaseIntentService {

    private Application application;

    public InitService() {
        super("InitService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = AppApplication.getInstance();

        // hasInited is set inside initSdks, so only a creation that finds it unset does the full
        // setup.
        if(AppApplication.hasInited){
            applyRequestHeaders(PreferenceStore.get("push_id"));
            stopSelf();
        }else{
            new SimpleAsyncTask<Integer>(){
                @Override
                protected void onPostExecute(Integer integer) {
                    scheduleStop();
                }

                @Override
                protected Integer doInBackground(Integer... integers) {
                    initSdks();
                    return super.doInBackground(integers);
                }
            }.execute();
        }
    }

    private void initSdks() {
        MobclickAgent.UMAnalyticsConfig config = new MobclickAgent.UMAnalyticsConfig(AppApplication.getInstance(), AppInfo.getMetaData(AppApplication.getInstance(), "UMENG_APPKEY"), AppInfo.getMetaData(AppApplication.getInstance(), "UMENG_CHANNEL"));
        // The analytics config must be filled in before it is passed to MobclickAgent.startWithConfigure below.
        config.mIsCrashEnable = false;
        MobclickAgent.setDebugMode(false);
        com.umeng.socialize.Config.DEBUG = false;

        MobclickAgent.startWithConfigure(config);
        AppApplication.streamId = null;
        ConfigManager.init(new DefaultConfig());
        TipFilter.add("未查询到");
        TipFilter.add("没数据了");
        com.zhy.autolayout.config.AutoLayoutConifg.getInstance().useDeviceSize();

        com.umeng.socialize.utils.Log.LOG = false;
        com.umeng.socialize.Config.DEBUG = false;

        LogUtil.setEnabled(false);
        AppApplication.hasInited = true;

        FaceManager.getInstance().init(application, "ee_24");
        // Headers and the cookie are applied before the start-up requests below so that those
        // requests carry the channel, push ID and guest name.
        applyRequestHeaders(PreferenceStore.get("push_id"));//刷新请求头

        DbHelper.CityHelper.loadCityData();
        AlbumListRequest.requestAlbumList(1, null, null);
        StartupHelper.fetchRecommendBrand();
        StartupHelper.fetchWeChatAccount();
        CollectSync.fetchCollectNum();
        DiscoveryRequest.requestSubjectList(null, 1, 0, null);

        KefuChatManager.initSdk(application, LinkNavigator.getAppKey());

        //品牌缓存
        startService(new Intent(application, BrandDownService.class));

        startService(new Intent(application, ThemeService.class));

        //初始化腾讯Bugly
        boolean test = AppInfo.getChannel(this).startsWith("p");
        // A channel name beginning with "p" selects the debug Bugly app ID and debug mode; any
        // other channel uses the release ID.
        CrashReport.initCrashReport(getApplicationContext(), test ? "BUGLY_DEBUG_APP_ID" : "BUGLY_RELEASE_APP_ID", test);
    }

    private void scheduleStop(){
        //拉起启动页信息
        StartupHelper.fetchStartPage();
        // Delays the stop by 2 × 60 × 1000 = 120,000 ms.
        new Handler().postDelayed(stopRunnable, 2 * 60 * 1000);
    }

    private Runnable stopRunnable = new Runnable(){
        @Override
        public void run() {
            InitService.this.stopSelf();
        }
    };

    /**
     * 添加请求头信息
     */
    public static void applyRequestHeaders(String pushId){
        // A missing push ID is sent as an empty guestName rather than left out; reportDeviceInfo
        // in BrandDownService omits the header instead.
        if(pushId == null) pushId = "";
        String token = UserManager.getToken();
        if(token != null){
            com.umeng.socialize.utils.Log.d("token", token);
        }
        Application application = AppApplication.getInstance();
        RequestConfig.addHeader("_sys", "android");
        // The channel is cached in the "channelL" preferences, where "no" marks it as not yet
        // read. So the UMENG_CHANNEL meta-data is looked up on the first call and reused
        // afterwards.
        SharedPreferences sharedPreferences = AppApplication.getInstance().getSharedPreferences("channelL", Context.MODE_PRIVATE);
        String channel = sharedPreferences.getString("channel", "no");
        if (channel.equals("no")) {//获取渠道
            channel = DeviceUtil.getMetaData(application, "UMENG_CHANNEL");//当前应用下的某些静态属性
            sharedPreferences.edit().putString("channel", channel).apply();
        }
        RequestConfig.addHeader("_channel", channel);
        RequestConfig.addHeader("_model", DeviceUtil.getDeviceModel());
        RequestConfig.addHeader("guestName", pushId);
        // The same channel, model and guestName go to both RequestConfig and HttpClient, so
        // requests made through either client carry them. The token may be null here, as the check
        // above allows.
        RequestConfig.addParam("token", (Object) token);

        RequestConfig.addParam("pageNum", 10);
        HttpClient.addHeader("_sys", "android");
        HttpClient.addHeader("_channel", channel);
        HttpClient.addHeader("_model", DeviceUtil.getDeviceModel());
        HttpClient.addHeader("guestName", pushId);

        initTrackingCookie(token);

        HttpClient.addParam("pageNum", "10");
    }

    /**
     * webView中绑定Cookie
     * @param url URL
     * @param value Cookie
     * @return true 成功， false，失败
     */
    public static boolean syncCookies(String url, String value){
        // Returns false for a null URL or value. Otherwise each ";"-separated pair is set on its
        // own for the URL, and success means the manager returns a non-empty cookie string for
        // that URL afterwards.
        if(url == null || value == null){
            return false;
        }
        // Before API 21, a CookieSyncManager instance has to exist and is synced explicitly; newer
        // versions flush the CookieManager instead.
        if(android.os.Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(AppApplication.getInstance());
        }
        CookieManager cookieManager = CookieManager.getInstance();
        try {
            cookieManager.setAcceptCookie(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (android.os.Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }

        // For example, "channel=0;guestName=abcdef;device=2" sets three separate cookies.
        String[] cookies = value.split(";");
        for (String cookie : cookies) {
            cookieManager.setCookie(url, cookie);
        }

        String newValue = cookieManager.getCookie(url);
        return !StringUtils.isEmpty(newValue);
    }

    private static boolean isValidGuestName(String guestName){
        // Valid means non-empty and longer than five characters: "abcde" fails and "abcdef"
        // passes.
        return !StringUtils.isEmpty(guestName) && guestName.length() > 5;
    }

    private static void initTrackingCookie(String token){
        //如果没读到guestName，提取储存设备唯一标示作为guestName
        String guestName = PreferenceStore.get("maidian_guest_name");
        // Falls back from the stored name to the device ID, then to the current milliseconds plus
        // the device model. The chosen name is saved so that later calls reuse it.
        if(!isValidGuestName(guestName)){//系统生成guestName
            guestName = AppInfo.getDeviceId(AppApplication.getInstance());
            if(!isValidGuestName(guestName)){
                guestName = System.currentTimeMillis() + DeviceUtil.getDeviceModel();
            }
            //存到Preference
            PreferenceStore.save("maidian_guest_name", guestName);
        }

        // Example: guest name abcdef, no login and version 1.0 give
        // "channel=0;guestName=abcdef;device=2;token=null;lversion=1.0", because string
        // concatenation renders a null token as "null".
        String value = "channel=0;guestName=" + guestName + ";device=2;token=" + UserManager.getToken() + ";lversion=" + DeviceUtil.getAppVersionName(AppApplication.getInstance());
        //设定API请求头Cookie
        HttpClient.addHeader("Cookie", value);
        RequestConfig.addHeader("Cookie", value);
        com.umeng.socialize.utils.Log.d("cookies", "" + value);
        // Prefixed with a dot so the WebView cookie is set for the API domain that getDomain
        // extracts.
        syncCookies("." + StringUtils.getDomain(UrlUtils.getApiUrl()), value);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only starts whose extras carry isLogin=true are handled here; all others go straight to
        // the base class.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.getBoolean("isLogin", false)) {//由登录信息广播带来的消息体
                applyRequestHeaders(PreferenceStore.get("push_id"));

                // Account data is reloaded only when the user is now logged in. A logout still
                // refreshes the headers but leaves isLogIn unchanged.
                if(UserManager.isLogin()){//获取收藏信息
                    AppApplication.isLogIn = true;
                    StartupHelper.fetchHuanXinAccount();
                    StartupHelper.updateCartGoodsNumber();
                    CollectSync.fetchCollectNum();
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
