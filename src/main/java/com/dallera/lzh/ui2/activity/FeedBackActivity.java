/*
 * Feedback screen that binds a FeedbackPresenter to the layout and hides the soft keyboard
 * whenever the activity pauses.
 */
package com.dallera.lzh.ui2.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.talrelin.fastandroiddev3.base.BaseActivity;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.ActivityFeedbackBinding;
import com.dallera.lzh.presenter3.FeedbackPresenter;

public class FeedBackActivity extends BaseActivity<ActivityFeedbackBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void afterCreate() {
        binding.setPresenter(new FeedbackPresenter(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hiding on pause keeps the keyboard from staying up after the screen loses the
        // foreground.
        hideKeyboard();
    }

    //hide keyboard
    private void hideKeyboard() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hiding needs the focused view's window token, so nothing happens when no view has focus
        // or the token is missing.
        if (imm.isActive() && getCurrentFocus()!=null && getCurrentFocus().getWindowToken()!=null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
