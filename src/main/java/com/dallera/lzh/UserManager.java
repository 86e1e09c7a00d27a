/*
 * Keeps the signed-in user's profile in one static UserInfo, which is restored from JSON in the
 * default preferences when the class loads and written back on each accepted update. Phone login,
 * registration and social-platform authorization all end in the same Retrofit callback. That
 * callback stores the returned user, refreshes request headers, posts a UserInfoHolder event and
 * then runs each queued LoginListener. Listeners are queued before a request starts, so a listener
 * added from any page hears the next outcome, whichever flow produced it. Logout clears the
 * in-memory user at once and clears persisted state in a background task.
 */
package com.dallera.lzh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.WebView;

import de.greenrobot.event.EventBus;

import com.example.interfacemodel.data.UserDefaults;
import com.talrelin.fastandroiddev3.base.util.BaseAsyncTask;
import com.talrelin.fastandroiddev3.base.util.JsonUtils;
import com.dallera.lzh.utils.LogUtil;
import com.dallera.lzh.utils.ToastUtil;
import com.talrelin.fastandroiddev3.crypto.HashUtils;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastkotlin.user.ThirdUserInfo;
import com.dallera.common.bean.UserInfo;
import com.dallera.common.contentprovider.PreferenceStore;
import com.dallera.huanxin.kefu.KefuChatManager;
import com.dallera.lzh.bean.UserExtraInfo;
import com.dallera.lzh.events.PromotionCache;
import com.dallera.lzh.events.PromotionStub;
import com.dallera.lzh.events.UserInfoHolder;
import com.dallera.lzh.net.UserService;
import com.dallera.lzh.util.Preferences;
import com.dallera.lzh.util.PushHelper;
import com.dallera.lzh.util.ResourceUtils;
import com.dallera.lzh.util.SecretUtils;
import com.dallera.lzh.service.InitService;
import com.dallera.lzh.ui.activity.SplashActivity;
import com.dallera.lzh.ui2.activity.CodeLoginActivity;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserManager {


    /**
     * Set by authorize; when onComplete finds it still null, the authorization is reported as
     * canceled with code -2.
     */
    public static UMShareAPI shareApi;

    /**
     * Pending one-shot login listeners; notifyLoginSuccess and a clearing failure empty the list
     * after calling each entry.
     */
    private static List<LoginListener> listeners;
    /**
     * Never null after class load: the static block falls back to an empty UserInfo, and
     * setUserInfo refuses null.
     */
    private static UserInfo userInfo;

    static {

        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "http://sns.whalecloud.com/sina2/callback");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        // Restores the last saved user, so a token kept from an earlier run counts as logged in
        // for isLogin before any network call.
        String user = Preferences.getDefault().getString("UserManager::UserInfo", "");

        if (!TextUtils.isEmpty(user)) {
            userInfo = JsonUtils.fromJson(user, UserInfo.class);
        }

        if (userInfo == null) {
            userInfo = new UserInfo();
        }

        listeners = new ArrayList<>();
    }

    public static String getPushId() {
        return PreferenceStore.get("push_id");
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Rejects null or empty profiles, so a failed parse cannot wipe the stored user. An accepted
     * profile is copied into UserDefaults, the push tags and alias are refreshed, and the profile
     * is saved under the same key the static block reads.
     */
    public static void setUserInfo(UserInfo userInfo2) {

        if (userInfo2 == null || userInfo2.isEmpty()) {
            return;
        }

        userInfo = userInfo2;
        UserDefaults.nickname = userInfo.getNickname();
        UserDefaults.phone = userInfo.getPhone();
        UserDefaults.headUrl = userInfo.getHeadurl();
        PushHelper.setTagsAndAlias();

        String user = JsonUtils.toJson(userInfo2, UserInfo.class);

        if (!TextUtils.isEmpty(user)) {
            Preferences.getDefault().putString("UserManager::UserInfo", user);
        }
    }

    /** The signed-in user's id; 0 when nobody is signed in. */
    public static long getUserId() {
        // For example, a stored userId of 42 with an empty token still returns 0, because login
        // state depends only on the token.
        return isLogin() ? userInfo.userId : 0;
    }

    public static boolean isLogin() {
        return userInfo != null && !TextUtils.isEmpty(userInfo.getToken());
    }

    public static String getToken() {
        // Returns "" instead of null so callers can put the token straight into headers or
        // parameters.
        return userInfo != null && userInfo.getToken() != null ? userInfo.getToken() : "";
    }

    public static String getPhone() {
        return userInfo == null ? "" : userInfo.getPhone();
    }

    public static String getNickname() {
        return userInfo != null ? userInfo.getNickname() : "";
    }

    public static String getHeadurl() {
        return userInfo != null ? userInfo.getHeadurl() : "";
    }

    public static void setNickname(String nickname) {
        // Each profile setter goes through setUserInfo so the change is mirrored into UserDefaults
        // and saved; an object that setUserInfo judges empty is neither mirrored nor saved.
        setUserInfo(getUserInfo().setNickname(nickname));
    }

    public static void setHeadurl(String headurl) {
        setUserInfo(getUserInfo().setHeadurl(headurl));
    }

    public static void setSex(int sex) {
        setUserInfo(getUserInfo().setSex(sex));
    }

    public static void setProvinceCity(int province, int city) {
        setUserInfo(getUserInfo().setProvinceId(province).setCityId(city));
    }

    public static void setAge(String age) {
        setUserInfo(getUserInfo().setAge(age));
    }

    /**
     * 定位城市信息设置
     */
    public static void setLocateCity(int locateCityId, String locateCityName) {
        // Unlike the other setters, this one skips setUserInfo, so the located city is changed in
        // memory only and is saved with the next accepted setUserInfo call.
        getUserInfo().setLocateCityId(locateCityId).setLocateCityName(locateCityName);
    }

    /**
     * 城市 id
     */
    public static int getLocateCityId() {
        return userInfo != null ? userInfo.getLocateCityId() : 0;
    }

    /**
     * 城市名称
     */
    public static String getLocateCityName() {
        String locateCityName = "";
        if (userInfo != null) {
            locateCityName = userInfo.getLocateCityName();
        }
        if (TextUtils.isEmpty(locateCityName)) {
            // An unset or empty city name falls back to the quanguo string resource.
            locateCityName = ResourceUtils.getString(R.string.quanguo);
        }
        return locateCityName;
    }

    /**
     * 打开登陆页面
     */
    public static void openLoginPage(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, CodeLoginActivity.class);
            // NEW_TASK lets a non-Activity context such as the application start the login page;
            // the slide-in transition can only be applied when the context is an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.umeng_socialize_slide_in_from_bottom,
                        R.anim.push_null);
            }
        }
    }

    /**
     * Opens the login page when nobody is signed in; answers whether someone is.
     */
    public static boolean checkLogin(Activity activity) {
        if (isLogin()) return true;
        openLoginPage(activity);
        return false;
    }

    /**
     * The login outcome as the fragments' login pages take it: called once, on the next login
     * success or failure.
     */
    public interface LoginCallback {
        void onLoginSuccess(UserInfo userInfo);

        void onLoginFailed(int errCode, String errMsg);
    }

    /**
     * Adapts the fragments' callback to the listener queue; a null callback gives null, which
     * addListener then skips.
     */
    private static LoginListener listenerOf(final LoginCallback callback) {
        return callback == null ? null : new LoginListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                callback.onLoginSuccess(userInfo);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onLoginFailed(code, msg);
            }
        };
    }

    /** Registers a callback for the next login outcome, whichever page it comes from. */
    public static void addAfterCallbacks(LoginCallback callback) {
        addListener(listenerOf(callback));
    }

    public static void login(String phone, String passWord, LoginCallback callback) {
        loginWithPhone(phone, passWord, listenerOf(callback));
    }

    public static void loginThird(Activity activity, SHARE_MEDIA type, LoginCallback callback) {
        authorize(activity, type, listenerOf(callback));
    }

    /**
     * Registers the phone with the password (hashed, as login sends it) and the captcha sent to
     * it; success signs the new user in.
     */
    public static void register(String phone, String passWord, String captcha, LoginCallback callback) {
        // The listener is queued before the request so the shared login callback reaches it; a
        // successful registration goes through the same success path as a login.
        addListener(listenerOf(callback));
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", HashUtils.hash(passWord));
        map.put("captcha", captcha);
        map.put("registerSite", "android");
        HttpClient.enqueue(createLoginCallback(), HttpClient.create(UserService.class).register(map));
    }

    /**
     * 登录监听
     */
    public interface LoginListener {
        void onSuccess(UserInfo userInfo);

        void onFailure(int code, String msg);
    }

    /**
     * Duplicates are not filtered, so adding the same listener twice runs it twice on the next
     * outcome.
     */
    public static void addListener(LoginListener loginListener) {
        if (loginListener != null && listeners != null) {
            listeners.add(loginListener);
        }
    }

    /**
     * Runs before the queued listeners on a server success, so the stored user and the
     * UserInfoHolder event are in place when they are called.
     */
    private static LoginListener defaultListener = new LoginListener() {
        @Override
        public void onSuccess(UserInfo userInfo) {
            setUserInfo(userInfo);
            EventBus.getDefault().post(new UserInfoHolder(userInfo));
        }

        @Override
        public void onFailure(int code, String msg) {
        }
    };

    private static void notifyLoginSuccess(UserInfo userInfo) {
        if (listeners != null) {
            for (LoginListener listener : listeners) {
                if (listener != null) {
                    listener.onSuccess(userInfo);
                }
            }
            // Clearing after the loop makes every listener one-shot: a page must register again
            // for its next login attempt.
            listeners.clear();
        }
    }

    private static void notifyLoginFailure(int errCode, String errMsg) {
        notifyListenersError(errCode, errMsg, true);
    }

    /**
     * Public so other code can report an error. With afterToClear false, the listeners stay queued
     * and still hear a later success or failure.
     */
    public static void notifyListenersError(int errCode, String errMsg, boolean afterToClear) {
        if (listeners != null) {
            for (LoginListener listener : listeners) {
                if (listener != null) {
                    listener.onFailure(errCode, errMsg);
                }
            }
            if (afterToClear) {
                listeners.clear();
            }
        }
    }

    public static void loginWithPhone(String phone, String passWord, LoginListener listener) {
        addListener(listener);
        // The secret comes from SecretUtils for the application and is sent as its string form
        // alongside the hashed password.
        String secret = String.valueOf(SecretUtils.getSecret(AppApplication.getInstance()));
        UserExtraInfo userExtraInfo = new UserExtraInfo();
        userExtraInfo.deviceToken = getPushId();
        HashMap<String, Object> map = new HashMap<>();
        String psw = HashUtils.hash(passWord);
        map.put("password", psw);
        map.put("phone", phone);
        map.put("secret", secret);
        map.put("devToken", "Android");
        // The push device token travels as a JSON string inside loginGatherMsg rather than as a
        // separate field.
        map.put("loginGatherMsg", JsonUtils.toJson(userExtraInfo, UserExtraInfo.class));
        Call<UserInfo> call = HttpClient.create(UserService.class).login(map);
        HttpClient.enqueue(createLoginCallback(), call);
    }

    /**
     * QQ supplies no union id, so null is passed and submitThirdPartyLogin sends it as "".
     */
    private static void handleQqAuthResult(Map<String, String> data) {

        String nickname = data.get("screen_name");
        String gender = data.get("gender");
        String openid = data.get("openid");
        String headurl = data.get("profile_image_url");
        String province = data.get("province");
        String city = data.get("city");
        String country = data.get("country");
        submitThirdPartyLogin(SHARE_MEDIA.QQ, openid, null, nickname, gender, headurl, province, city, country);
    }

    private static void handleWeixinAuthResult(Map<String, String> data) {
        String nickname = data.get("screen_name");
        String gender = data.get("gender");
        String openid = data.get("openid");
        // Only the WeChat handler reads a unionid, which is sent as both thirdUnionid and unionid.
        String unionid = data.get("unionid");
        String headurl = data.get("profile_image_url");
        String province = data.get("province");
        String city = data.get("city");
        String country = data.get("country");
        submitThirdPartyLogin(SHARE_MEDIA.WEIXIN, openid, unionid, nickname, gender, headurl, province, city, country);
    }

    private static void handleSinaAuthResult(Map<String, String> data) {
        String nickname = data.get("screen_name");
        String gender = data.get("gender");
        if (gender != null) {
            // Any non-null value other than "m" becomes 女, so an unknown gender is sent as sex 2.
            // A null gender stays null and is sent as sex 0.
            gender = gender.equals("m") ? "男" : "女";
        }
        // Weibo's user key is "id", not "openid"; it fills the openid field of the request.
        String openid = data.get("id");
        String headurl = data.get("profile_image_url");
        String province = data.get("province");
        String city = data.get("city");
        submitThirdPartyLogin(SHARE_MEDIA.SINA, openid, null, nickname, gender, headurl, province, city, null);
    }

    private static UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

            // Errors use code -1, and the auth_error string replaces an empty message.
            String errMsg = t.getLocalizedMessage();
            notifyLoginFailure(-1, TextUtils.isEmpty(errMsg) ? AppApplication.getInstance().
                    getString(R.string.auth_error) : errMsg);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            // Cancels and missing data both use code -2, which lets listeners tell them apart from
            // the -1 errors.
            if (data == null || shareApi == null) {
                notifyLoginFailure(-2, AppApplication.getInstance().getString(R.string.auth_canceled));
                return;
            }
            //sdk 授权回调
            if (platform.equals(SHARE_MEDIA.QQ)){ //qq授权成功
                handleQqAuthResult(data);
            } else if (platform.equals(SHARE_MEDIA.WEIXIN)) { //微信授权成功
                handleWeixinAuthResult(data);
            } else { //其它
                // Any platform other than QQ and WeChat is read with the Weibo field names.
                handleSinaAuthResult(data);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            notifyLoginFailure(-2, AppApplication.getInstance().getString(R.string.auth_canceled));
        }
    };

    /**
     * 授权调用方法
     */
    public static void authorize(Activity activity, SHARE_MEDIA type, LoginListener loginListener) {

        // The listener is queued before the null check, so when activity is null it stays pending
        // and hears the next outcome from any login flow.
        addListener(loginListener);

        if (activity == null){
            LogUtil.log("===UserManager===", "activity can not be null ...");
            return;
        }
        shareApi = UMShareAPI.get(activity);
        UMShareConfig config = new UMShareConfig();
        // Asks the SDK to authorize while it fetches the user info, so one getPlatformInfo call
        // both authorizes and returns the profile map to authListener.
        config = config.isNeedAuthOnGetUserInfo(true);
        config.setSinaAuthType(2);
        shareApi.setShareConfig(config);

        EventBus.getDefault().post(new PromotionCache());
        // Dropping the stored authorization first makes every call ask the platform again instead
        // of reusing an earlier grant.
        shareApi.deleteOauth(activity, type, null);
        shareApi.getPlatformInfo(activity, type, authListener);
    }

    private static Callback<UserInfo> createLoginCallback() {
        return new Callback<UserInfo>() {
            @Override
            public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                // A missing body and a body whose success() is false are both handled as failures,
                // with code -1.
                UserInfo userInfo = response == null ? null : response.body();
                if (userInfo == null || !userInfo.success()) {
                    String msg;
                    if (userInfo == null) {
                        // Without a body there is no server message, so a fixed login-failed text
                        // is shown.
                        msg = "登录失败！";
                    } else {
                        msg = userInfo.getError();
                    }
                    notifyLoginFailure(-1, msg);
                    ToastUtil.show(msg);
                } else {
                    setUserInfo(userInfo);
                    // Headers are refreshed after setUserInfo so that the requests that follow
                    // carry the new user's state with the push id.
                    InitService.applyRequestHeaders(PreferenceStore.get("push_id"));
                    defaultListener.onSuccess(UserManager.userInfo);
                    notifyLoginSuccess(UserManager.userInfo);
                }
            }

            @Override
            public void onFailure(Call<UserInfo> call, Throwable t) {
                // The default listener ignores failures, so only the queued listeners and no toast
                // learn of network errors.
                defaultListener.onFailure(-1, "网络错误");
                notifyLoginFailure(-1, "网络错误");
            }
        };
    }

    /**
     * 第三方 SDK（微信、QQ、微博）登录得到的用户，交给服务器登录
     */
    public static void loginWithThirdUser(ThirdUserInfo info, LoginListener listener) {
        if (info == null) {
            return;
        }
        addListener(listener);
        // "qq" maps to QQ and "weibo" to Sina; any other platform value, null included, is treated
        // as WeChat.
        SHARE_MEDIA type = "qq".equals(info.getPlatform()) ? SHARE_MEDIA.QQ
                : "weibo".equals(info.getPlatform()) ? SHARE_MEDIA.SINA : SHARE_MEDIA.WEIXIN;
        // Falls back to the generic id when the platform gave no open id, as with Weibo.
        String openId = info.getOpenId() != null ? info.getOpenId() : info.getId();
        // The boolean is turned into the same 男/女 text that the SDK handlers pass, so one sex
        // mapping serves both routes.
        String gender = info.isMan() == null ? null : info.isMan() ? "男" : "女";
        submitThirdPartyLogin(type, openId, info.getUnionId(), info.getNickName(), gender, info.getHeader(),
                info.getProvince(), info.getCity(), info.getCountry());
    }

    /**
     * 第三方登录
     *
     * @param type     微信 SHARE_MEDIA.WEIXIN  qq SHARE_MEDIA.QQ
     *
     */
    private static void submitThirdPartyLogin(SHARE_MEDIA type, String open_id, String unionId, String
            nickName, String gender, String image, String province,
                                              String city, String country) {
        // Posts the same PromotionCache event that authorize posts, so the SDK route and the
        // loginWithThirdUser route raise it.
        EventBus.getDefault().post(new PromotionCache());
        int sex = 0;
        int thirdType = 0;
        // For example, a WeChat user with gender "1" is sent as type 1 and sex 1; Sina gives type
        // 2, QQ gives 3, and any other platform is sent as 0.
        if (type == SHARE_MEDIA.SINA) {  //新浪
            thirdType = 2;
        } else if (type == SHARE_MEDIA.WEIXIN) {  //微信
            thirdType = 1;
        } else if (type == SHARE_MEDIA.QQ) {
            thirdType = 3;
        }
        // Accepts both the Chinese gender text and the digit form; anything else, null included,
        // leaves sex at 0.
        if ("男".equals(gender) || "1".equals(gender)) {
            sex = 1;
        } else if ("女".equals(gender) || "2".equals(gender)) {
            sex = 2;
        }

        UserExtraInfo userExtraInfo = new UserExtraInfo();
        userExtraInfo.deviceToken = getPushId();

        HashMap<String, Object> map = new HashMap<>();
        // Null values are sent as empty strings, so every key is present in the request.
        map.put("city", city == null ? "" : city);
        map.put("country", country == null ? "" : country);
        map.put("devToken", "Android");
        map.put("headimgurl", image == null ? "" : image);
        map.put("loginGatherMsg", JsonUtils.toJson(userExtraInfo, UserExtraInfo.class));
        map.put("nickname", nickName == null ? "" : nickName);
        map.put("openid", open_id == null ? "" : open_id);
        map.put("province", province == null ? "" : province);
        map.put("sex", sex);
        map.put("thirdUnionid", unionId == null ? "" : unionId);//微信登录有 unionId
        map.put("unionid", unionId == null ? "" : unionId);//微信登录有 unionId
        map.put("openid", open_id == null ? "" : open_id);
        map.put("type", thirdType);
        map.put("registerSite", "android");
        Call<UserInfo> call = HttpClient.create(UserService.class).thirdPartyLogin(map);
        HttpClient.enqueue(createLoginCallback(), call);
    }

    /**
     * 删除用户信息
     */
    public static void logout() {
        // Clears the in-memory user at once, so isLogin turns false before the background cleanup
        // has run.
        userInfo.clear();
        new BaseAsyncTask<Integer, Void, Integer>() {
            @Override
            protected Integer doInBackground(Integer... params) {
                KefuChatManager.logout();

                AppApplication.isLogIn = false;
                // Read before PreferenceStore is cleared so the last promotion id survives logout
                // and can be written back.
                String lastPromotionId = PreferenceStore.get("last_promotion_id");
                PreferenceStore.clear(null);
                // Written after the clear, so the YOU_HUI_SHOW flag is "false" after logout rather
                // than missing.
                PreferenceStore.put(SplashActivity.YOU_HUI_SHOW, "false");
                PreferenceStore.put("last_promotion_id", lastPromotionId);
                // This also removes the saved UserInfo JSON, so the next class load starts with an
                // empty user.
                Preferences.getDefault().clear();

                SharedPreferences sp = AppApplication.getInstance().
                        getSharedPreferences("lzh_like", Context.MODE_PRIVATE);

                if (sp != null) {
                    sp.edit().clear().apply();
                }
                // Runs after the user is cleared, so the push tags and alias are reset for the
                // logged-out state.
                PushHelper.setTagsAndAlias();
                return super.runInBackground(params);
            }

            @Override
            protected void onPostExecute(Integer res) {
                WebView webView = new WebView(AppApplication.getInstance());
                // The argument true also removes the WebView disk cache files, so cached pages
                // from the previous user are dropped.
                webView.clearCache(true);
                EventBus.getDefault().post(new PromotionStub());
            }
        }.execute();
    }
}
