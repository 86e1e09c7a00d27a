/*
 * Opens fragments by building an intent through ReusingActivityHelper and launching it with a
 * left-push transition, and reports resume and pause to StatisticsUtil. Each activity result is
 * also offered to the share service's SSO handler for that request code, so an SSO authorization
 * started with that code gets its callback.
 */
package com.dallera.lzh.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.dallera.lzh.R;
import com.dallera.lzh.ui.inf.FragmentTransition;
import com.dallera.lzh.ui.reuse.ReusingActivityHelper;
import com.dallera.lzh.ui.widget.ShareBoardView;
import com.dallera.lzh.utils.StatisticsUtil;
import com.umeng.socialize.sso.UMSsoHandler;

public abstract class BaseActivity extends AppCompatActivity implements FragmentTransition {

    @Override
    public void startFragment(Class<? extends Fragment> clzz) {
        startFragment(clzz, null);
    }

    @Override
    public void startFragment(Class<? extends Fragment> clzz, Bundle arguments) {
        // If the helper returns no builder, nothing is launched and no transition is applied.
        ReusingActivityHelper.IntentBuilder builder = ReusingActivityHelper.builder(this);
        if (builder != null) {
            super.startActivity(builder.setFragment(clzz, arguments).build());
            // The transition is set right after launching so it applies to this launch.
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    @Override
    public void startFragment(Class<? extends Fragment> clzz, int flags) {
        ReusingActivityHelper.IntentBuilder builder = ReusingActivityHelper.builder(this);
        if (builder != null) {
            // The caller's intent flags are added to the built intent before it is launched.
            super.startActivity(builder.addIntentFlags(flags).setFragment(clzz, null).build());
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    @Override
    public void startFragmentForResult(Class<? extends Fragment> clzz, Bundle arguments, int reqCode) {
        ReusingActivityHelper.IntentBuilder builder = ReusingActivityHelper.builder(this);
        if (builder != null) {
            // Same path as startFragment, but the result comes back to this activity's
            // onActivityResult under reqCode.
            super.startActivityForResult(builder.setFragment(clzz, arguments).build(), reqCode);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    @Override
    public void startFragmentForResult(Class<? extends Fragment> clzz, int reqCode) {
        startFragmentForResult(clzz, null, reqCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtil.onStatResume(this);
    }

    @Override
    protected void onPause() {
        // Statistics pause is recorded before the superclass pause, the reverse of onResume, which
        // records after super.
        StatisticsUtil.onStatPause(this);
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result; a request code with no SSO handler yields null and is ignored.
        UMSsoHandler ssoHandler = ShareBoardView.getUmSocialService().getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
