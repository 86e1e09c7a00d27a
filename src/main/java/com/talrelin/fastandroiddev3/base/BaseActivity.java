/*
 * Gives every data-binding screen one fixed creation sequence: record this activity, run the
 * intent checks, set the bound layout, wire a back button that has no listener, then call onBound,
 * afterCreate, initView, initWebView and initData in that order. Subclasses override only the
 * hooks they need, and each default does nothing or returns false, 0 or null. One loading dialog
 * is made on first use, shared by showLoading, dismissLoading and getLoadingDialog, and dismissed
 * in onDestroy.
 */
package com.talrelin.fastandroiddev3.base;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.talrelin.fastandroiddev3.R;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.ui.CommonTitleBar;
import com.talrelin.fastandroiddev3.ui.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Base of the app's data-binding screens. It checks the intent's extras first (an invalid intent
 * closes the screen before anything is shown), then sets the layout of {@link #getLayoutId()} as
 * a binding, and hands over to {@link #afterCreate()}, {@link #initView()} and
 * {@link #initData()}. The back key, and the layout's back button (id back), go through
 * {@link #handleBackPress()} and {@link #goBack()}.
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity {

    /** The screen's binding; {@link #dataBinding} is the same object. */
    public B binding;
    public B dataBinding;
    public BaseActivity<B> activity;
    public Context context;
    /**
     * Made on first use by showLoading or getLoadingDialog, then reused for the screen's lifetime.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        // The five checks are asked left to right and stop at the first true one, so a later check
        // is never reached once an earlier one returns true. Returning here, before
        // setContentView, means no hook runs and binding stays null.
        if (hasInvalidExtras() || isExtrasInvalid() || isIntentInvalid() || parseIntentExtras() || loadIntentArgs()) {
            finish();
            return;
        }
        int layout = getLayoutId();
        // A layout id of 0 leaves the screen without a content view, and binding and dataBinding
        // stay null. The hooks below still run, so they must cope with a null binding.
        if (layout != 0) {
            binding = DataBindingUtil.setContentView(this, layout);
            dataBinding = binding;
        }
        // a layout's own back button (id back) that nothing else clicks goes back as the back key does
        View back = findViewById(R.id.back);
        // hasOnClickListeners keeps any listener the layout or its binding already set from being
        // replaced.
        if (back != null && !back.hasOnClickListeners()) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleBackPress();
                }
            });
        }
        // onBound is package-private, so only the list, pager and tab bases in this package can
        // wire their views here, before any public hook sees them.
        onBound();
        afterCreate();
        initView();
        initWebView();
        initData();
    }

    /** Runs once the layout is set, before {@link #afterCreate()}; the list screens set their list up here. */
    void onBound() {
    }

    /** The screen's layout; by default {@link #getLayoutResId()}. */
    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    /** Runs once the layout is set. */
    public void afterCreate() {
    }

    public void initView() {
    }

    public void initData() {
    }

    /** Sets a web page screen's web view up, after {@link #initView()}; nothing by default. */
    public void initWebView() {
    }

    /** The screen's title bar; none by default. */
    public CommonTitleBar getTitleBar() {
        return null;
    }

    /**
     * Reads the intent's extras; true means they are invalid and the screen closes. The names
     * below are the same check as the screens name it; each is asked in turn.
     */
    public boolean hasInvalidExtras() {
        return false;
    }

    public boolean isExtrasInvalid() {
        return false;
    }

    public boolean isIntentInvalid() {
        return false;
    }

    public boolean parseIntentExtras() {
        return false;
    }

    public boolean loadIntentArgs() {
        return false;
    }

    /** Shows the loading dialog over the screen, until {@link #dismissLoading()}. */
    public void showLoading() {
        // A dialog is not shown on a screen that is finishing.
        if (isFinishing()) return;
        if (loadingDialog == null) loadingDialog = new LoadingDialog(this);
        // Repeated calls while the dialog is visible do nothing, so callers need not track whether
        // it is up.
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    public void hideLoading() {
        dismissLoading();
    }

    /** The loading dialog, made if it is not yet; sign-in widgets close it when a sign-in fails. */
    public Dialog getLoadingDialog() {
        if (loadingDialog == null) loadingDialog = new LoadingDialog(this);
        return loadingDialog;
    }

    /** Closes the screen (after a sign-in, for example), without going back through {@link #goBack()}. */
    public void closePage() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window does not outlive the activity.
        dismissLoading();
        super.onDestroy();
    }

    /** Sends the call through {@link HttpClient}; the callback (may be null) gets the answer on the main thread. */
    public <T> boolean sendRequest(Callback<T> callback, Call<T> call) {
        // Returns what HttpClient.enqueue returns; the list bases treat false as a request that
        // never started.
        return HttpClient.enqueue(callback, call);
    }

    public String loadString(int resId) {
        return getString(resId);
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * The back key and the layout's back button both land here. Override goBack to change what
     * going back does, or this method to intercept both.
     */
    public void handleBackPress() {
        goBack();
    }

    public void goBack() {
        finish();
    }
}
