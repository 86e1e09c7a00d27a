/*
 * Inflates a layout chosen by the subclass, keeps the root view and the attached activity, and
 * offers the same fragment-launch methods as the base activity, applying transitions through the
 * host activity only when one is attached. It logs page start and end under the class's simple
 * name, resolves a context through fallbacks, and routes login checks, login navigation and logout
 * through UserManager.
 */
package com.dallera.lzh.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dallera.lzh.AppApplication;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.ui.fragment.LoginFragment;
import com.dallera.lzh.ui.inf.FragmentAnimation;
import com.dallera.lzh.ui.inf.FragmentTransition;
import com.dallera.lzh.ui.reuse.ReusingActivityHelper;
import com.dallera.lzh.utils.StatisticsUtil;

public abstract class BaseFragment extends Fragment implements FragmentTransition, FragmentAnimation {

    /**
     * Root of the inflated layout, set in onViewCreated; findViewById returns null before then.
     */
    protected ViewGroup mParent;
    /**
     * Activity captured in onAttach and never cleared here; used as a fallback context and by
     * checkLogin.
     */
    protected FragmentActivity mActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout parameters are not resolved
        // against the container.
        return inflater.inflate(getLayoutId(), null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // This cast requires the layout root to be a ViewGroup.
        mParent = (ViewGroup) view;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (FragmentActivity) activity;
    }

    public void startActivity(Class<? extends Activity> clzz) {
        // Uses getContext, so an intent can still be built while detached, falling back to the
        // stored activity or the application context.
        startActivity(new Intent(getContext(), clzz));
    }

    @Override
    public void startFragment(Class<? extends Fragment> clzz) {
        startFragment(clzz, null);
    }

    @Override
    public void startFragment(Class<? extends Fragment> clzz, Bundle arguments) {
        // A null builder means nothing is launched and no transition is applied.
        ReusingActivityHelper.IntentBuilder builder = ReusingActivityHelper.builder(this);
        if (builder != null) {
            super.startActivity(builder.setFragment(clzz, arguments).build());
            Activity activity;
            // The launch goes through the fragment itself; the transition needs the host activity,
            // so it is skipped when detached.
            if ((activity = getActivity()) != null) {
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        }
    }

    @Override
    public void startFragment(Class<? extends Fragment> clzz, int flags) {
        ReusingActivityHelper.IntentBuilder builder = ReusingActivityHelper.builder(this);
        if (builder != null) {
            super.startActivity(builder.addIntentFlags(flags).setFragment(clzz, null).build());
            Activity activity;
            if ((activity = getActivity()) != null) {
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        }
    }

    @Override
    public void startFragmentForResult(Class<? extends Fragment> clzz, int reqCode) {
           startFragmentForResult(clzz, null, reqCode);
    }

    @Override
    public void startFragmentForResult(Class<? extends Fragment> clzz, Bundle arguments, int reqCode) {
        ReusingActivityHelper.IntentBuilder builder = ReusingActivityHelper.builder(this);
        if (builder != null) {
            // Starting from the fragment sends the result back to this fragment's onActivityResult
            // under reqCode.
            super.startActivityForResult(builder.setFragment(clzz, arguments).build(), reqCode);
            Activity activity;
            if ((activity = getActivity()) != null) {
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        }
    }

    @Override
    public void onFinish() {
        Activity activity;
        if ((activity = getActivity()) != null) {
            activity.overridePendingTransition(R.anim.push_out, R.anim.push_right_out);
        }
    }

    /**
     * Returns false here; subclasses can override it.
     */
    public boolean interceptOnBackPressed() {
        return false;
    }

    protected abstract int getLayoutId();

    @Override
    public Context getContext() {
        // Resolution order is the current activity, then the activity stored in onAttach, then the
        // application context.
        Context ctx = getActivity();

        if (ctx == null) {
            ctx = mActivity;
        }
        if (ctx == null) {
            ctx = AppApplication.getInstance().getApplicationContext();
        }
        return ctx;
    }

    public void finish() {
        Activity activity;
        if ((activity = getActivity()) != null) {
            activity.finish();
        }
    }

    public void backPressed() {
        Activity activity;
        if ((activity = getActivity()) != null) {
            activity.onBackPressed();
        }
    }

    protected <T extends View> T findViewById(int viewId) {
        // Unchecked cast: the caller's target type decides T, so asking for the wrong view type
        // fails with a ClassCastException where the result is assigned.
        return mParent == null ? null : (T) mParent.findViewById(viewId);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name is the runtime subclass's simple name, so each subclass is tracked as its
        // own page.
        StatisticsUtil.onPageEnd(getContext(),getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsUtil.onPageStart(getContext(), getClass().getSimpleName());
    }

    public boolean isLogin() {
        return UserManager.isLogin();
    }

    protected boolean checkLogin() {
        // Passes mActivity, which is still null before onAttach.
        return UserManager.checkLogin(mActivity);
    }

    protected void gotoLogin() {
        startFragment(LoginFragment.class);
    }

    protected void gotoLogin(UserManager.LoginCallback callback) {
        // Registers the callback with UserManager before opening LoginFragment.
        UserManager.addAfterCallbacks(callback);
        startFragment(LoginFragment.class);
    }

    protected void logout() {
        UserManager.logout();
    }
}
