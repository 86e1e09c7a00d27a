/*
 * onCreate adds the named fragment under a fixed tag. Back and finish look it up by that tag, so
 * they reach the same fragment even after the page is recreated.
 */
package com.dallera.lzh.ui.reuse;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dallera.lzh.ui.BaseActivity;
import com.dallera.lzh.ui.BaseFragment;

/**
 * The page that {@link ReusingActivityHelper} opens: it shows the one fragment its intent names.
 * Back goes to the fragment first (a {@link BaseFragment} may keep it), and closing the page runs
 * the fragment's closing transition.
 */
public class ReusingActivity extends BaseActivity {

    private static final String TAG_FRAGMENT = "reusing";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState != null) return;
        String name = getIntent().getStringExtra(ReusingActivityHelper.EXTRA_FRAGMENT);
        // Without a fragment class name there is nothing to show, so the page closes at once.
        if (name == null) {
            finish();
            return;
        }
        // The arguments bundle may be absent, and the fragment is then created without arguments.
        Fragment fragment = Fragment.instantiate(this, name, getIntent().getBundleExtra(ReusingActivityHelper.EXTRA_ARGUMENTS));
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, TAG_FRAGMENT)
                .commit();
    }

    private Fragment fragment() {
        return getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = fragment();
        // Back is consumed only by a BaseFragment that returns true; any other fragment lets the
        // page close normally.
        if (fragment instanceof BaseFragment && ((BaseFragment) fragment).interceptOnBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so the page is already finishing when the fragment's onFinish
        // is called.
        Fragment fragment = fragment();
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).onFinish();
        }
    }
}
