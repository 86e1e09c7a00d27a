/*
 * A login panel offering WeChat, QQ and Weibo sign-in buttons. Construction inflates the layout
 * and starts a background check for WeChat. setup must then be called with the host activity and
 * dialog before any button is tapped, since it binds the clicks and creates the Weibo helper. A
 * successful third-party login is passed to UserManager, whose callback stores the token, starts
 * InitService, optionally opens the main screen and closes the open activities.
 */
package com.dallera.lzh.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talrelin.fastandroiddev.storage.SpUtil;
import com.talrelin.fastandroiddev3.base.util.ActivityCloser;
import com.talrelin.fastandroiddev3.base.util.BaseAsyncTask;
import com.dallera.lzh.utils.LogUtil;
import com.dallera.lzh.utils.ToastUtil;
import com.talrelin.fastandroiddev3.manager.ActivityUtil;
import com.talrelin.fastkotlin.user.ThirdUserInfo;
import com.talrelin.fastkotlin.user.login.LoginListener;
import com.talrelin.fastkotlin.user.login.QqLogin;
import com.talrelin.fastkotlin.user.login.WechatLogin;
import com.talrelin.fastkotlin.user.login.WeiboLoginHelper;
import com.dallera.common.bean.UserInfo;
import com.dallera.common.ui.DebouncedClickListener;
import com.dallera.lzh.AppApplication;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.service.InitService;
import com.dallera.lzh.ui2.activity.CodeLoginActivity;
import com.dallera.lzh.ui2.activity.MainActivity;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

/**
 *
 * QQ、Sina、微信 第三方登录
 */

public class ThirdLogin extends LinearLayout{

    private Context context;
    /**
     * wxInstalled starts true, so the WeChat button works before the background check returns;
     * jumpToMain holds the phoneNumber flag from setup.
     */
    private boolean wxInstalled = true, jumpToMain;

    WeiboLoginHelper sinaLogin;
    WechatLogin wechatLogin = new WechatLogin();
    private Activity activity;
    private Dialog dialog;

    public ThirdLogin(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void checkWechat(){

        if (findViewById(R.id.weixin) == null){
            return;
        }
        new WxCheckTask(this).execute();
    }

    /**
     * Holds the view weakly so a pending check does not keep a detached view alive; a null result
     * counts as not installed.
     */
    private static class WxCheckTask extends BaseAsyncTask<Integer, Void, Boolean>{

        private WeakReference<ThirdLogin> loginRef;
        WxCheckTask(ThirdLogin login){
            loginRef = new WeakReference<>(login);
        }

        @Override
        protected Boolean doInBackground(Integer... params) {

            return AppApplication.getWxApi().isWXAppInstalled();
        }

        @Override
        protected void onPostExecute(Boolean result){

            ThirdLogin login = loginRef.get();
            if (login != null){
                login.wxInstalled = result != null && result;
            }
        }
    }

    public void setup(Activity activity, Dialog dialog, boolean phoneNumber) {
        this.activity = activity;
        // A phoneNumber value of true makes a successful login start MainActivity before the
        // activities close.
        this.jumpToMain = phoneNumber;
        bindClicks(activity, dialog);
        this.dialog = dialog;
        sinaLogin = new WeiboLoginHelper();
        // The Weibo helper is created after bindClicks, but it is only used on a tap, so it exists
        // by then.
        sinaLogin.loginWithRedirect(this.activity, "http://sns.whalecloud.com/sina2/callback");
    }

    private void bindClicks(final Activity activity, final Dialog dialog) {

        findViewById(R.id.weixin).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Uses the cached result of WxCheckTask rather than checking again on each tap.
                if (!wxInstalled){
                    ToastUtil.show("您没有安装或者启用微信");
                    return;
                }
                wechatLogin.bindActivity(activity).startLogin(loginListener, "YOUR_WECHAT_APP_SECRET", true);
            }
        });
        findViewById(R.id.qq).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                QqLogin qqLogin = new QqLogin();
                qqLogin.bindActivity(activity).startLogin(loginListener, true);
            }
        });
        findViewById(R.id.weibo).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                sinaLogin.startLoginFetching(loginListener, true);
            }
        });
    }

    private void init(Context c) {

        // context is set only here, so this guard makes inflation and the WeChat check run once
        // per view.
        if (context != null) {
            return;
        }
        this.context = c;
        inflateLayout();
        checkWechat();
    }

    private void inflateLayout() {

        View mView = LayoutInflater.from(context).inflate(R.layout.view_third_login, this);
        if (mView == null){
            LogUtil.e("mView is null, it is a fastandroiddev error, please contact developer... ");
        }
    }

    private LoginListener loginListener = new LoginListener() {
        @Override
        public void onLoginSuccess(@NotNull ThirdUserInfo info) {
            UserManager.loginWithThirdUser(info, loginCallback);
        }

        @Override
        public void onLoginFailed(int errorCode) {

        }
    };

    public UserManager.LoginListener loginCallback = new UserManager.LoginListener() {

        @Override
        public void onSuccess(UserInfo info) {
            // activity is cleared at the end of onSuccess, so a repeated success callback returns
            // here instead of finishing the activity twice.
            if (activity == null){
                return;
            }
            if (jumpToMain){
                activity.startActivity(new Intent(activity, MainActivity.class));
            }
            // The token is saved before InitService starts, and the isLogin extra tells the
            // service that a login just happened.
            Intent service = new Intent(activity, InitService.class);
            service.putExtra("isLogin", true);
            SpUtil.put("token", info.getToken());
            activity.startService(service);
            ActivityCloser.closeAll(activity);
            activity.finish();
            activity = null;
            ActivityUtil.finishActivity(CodeLoginActivity.class);
        }

        @Override
        public void onFailure(int code, String msg) {
            try {
                // On failure, the host dialog is dismissed only if it is still showing and setup
                // supplied an activity; any exception from dismissing is printed rather than
                // thrown.
                if (dialog != null && dialog.isShowing() && activity != null) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
