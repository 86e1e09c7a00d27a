/*
 * Shows the login screen, clears the stored session on open, and closes itself when a LoginEvent
 * is posted. EventBus registration in afterCreate is matched by the unregister in onDestroy.
 */
package com.dallera.lzh.ui2.activity;

import de.greenrobot.event.EventBus;

import com.talrelin.fastandroiddev.cache.SessionStore;
import com.talrelin.fastandroiddev3.base.BaseActivity;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.LoginActivityBinding;
import com.dallera.lzh.event.LoginEvent;
import com.dallera.lzh.net.LoginRecorder;
import com.dallera.lzh.presenter3.LoginPresenter;

public class LoginActivity extends BaseActivity<LoginActivityBinding> {

    @Override
    public void afterCreate() {

        LoginRecorder.record(activity);
        // Saves a null session, so a session stored earlier is no longer in use while the login
        // screen is open.
        SessionStore.save(null);
        EventBus.getDefault().register(this);

        LoginPresenter presenter = new LoginPresenter(this);
        dataBinding.setHandler(presenter);
    }

    public void onEvent(LoginEvent event) {
        // Any LoginEvent posted while this screen is registered closes it.
        closePage();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, so the bus no longer holds the destroyed activity
        // or delivers events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }
}
