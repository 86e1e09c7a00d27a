/*
 * Hosts the code-based login screen: it puts a CodeLoginPresenter into the layout binding and
 * listens on the default EventBus, closing itself when a LoginEvent arrives. Registration happens
 * in afterCreate and is undone in onDestroy, where the presenter is also detached.
 */
package com.dallera.lzh.ui2.activity;

import de.greenrobot.event.EventBus;

import com.talrelin.fastandroiddev3.base.BaseActivity;
import com.talrelin.fastandroiddev3.base.util.ActivityCloser;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.databinding.ActivityCodeLoginBinding;
import com.dallera.lzh.event.LoginEvent;
import com.dallera.lzh.presenter3.CodeLoginPresenter;

public class CodeLoginActivity extends BaseActivity<ActivityCodeLoginBinding> {

    private CodeLoginPresenter presenter;

    @Override
    public void afterCreate() {
        presenter = new CodeLoginPresenter(this);
        binding.setPresenter(presenter);
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus calls this for each LoginEvent posted while the page is registered, so any
     * successful login closes this page.
     */
    public void onEvent(LoginEvent event){
        closePage();
    }

    @Override
    public void goBack() {
        // Report the cancel (code -1) before closing, so whoever waits on UserManager's login
        // listeners gets a result.
        UserManager.notifyListenersError(-1, "用户取消了登录", true);
        ActivityCloser.close(this);
        super.goBack();
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the exit animation so the page slides out toward the bottom.
        overridePendingTransition(R.anim.push_null, R.anim.umeng_socialize_slide_out_from_bottom);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_code_login;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (presenter != null) presenter.detach();
        super.onDestroy();
    }
}
