/*
 * Inflates getLayoutId() once and caches it in rootView, filling tag, context and handler before
 * the initViews and initListeners hooks, then calls loadData on every resume. dataCallback hides
 * the loading dialog, parses JSON into data when getModelClass() names a class, and forwards to
 * onDataSuccess or onDataFailure. Pause, stop and destroy hide the dialog and end page statistics
 * under tag; destroy also clears the shared fields, so results that arrive later are dropped.
 */
package com.talrelin.fastandroiddev.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrelin.fastandroiddev.core.PageStatistics;
import com.talrelin.fastandroiddev.core.ResultCallback;
import com.talrelin.fastandroiddev3.ui.LoadingDialog;
import com.talrelin.fastandroiddev.util.common.JsonParser;

public abstract class BaseFragment<T> extends Fragment {

    public Context context;

    public View rootView;

    public LoadingDialog loadingDialog;

    /**
     * 用来隐藏 loadingDialog
     */
    public Handler handler;

    public String tag;

    /**
     * 解析
     */
    private T data;

    /**
     * Cancels the dialog only while it is showing and context is still set, so a post that runs
     * after onDestroy() does nothing.
     */
    private Runnable hideLoadingTask = new Runnable() {
        @Override
        public void run() {
            if (loadingDialog!= null && loadingDialog.isShowing() && context != null) {
                loadingDialog.cancel();
            }
        }
    };

    /**
     * 加载数据回调接口，处理数据加载成功和失败
     */
    public ResultCallback dataCallback = new ResultCallback() {
        @Override
        public void onDataFailure(int status, String resultCode, String errorMessage) {
            // The dialog is hidden before the context check, so failures that arrive after
            // onDestroy() still clear it but are not forwarded.
            dismissLoading();
            if (context != null) {
                BaseFragment.this.onDataFailure(status, resultCode, errorMessage);
            }
        }

        @Override
        public void onDataSuccess(String result, String url) {
            // Results arriving after onDestroy() cleared context are dropped, but the dialog is still
            // dismissed.
            dismissLoading();
            if (context != null) {
                // With the default null model class no parsing happens, data keeps its previous
                // value, and only the raw result string reaches onDataSuccess.
                if (getModelClass() != null) {
                    data = JsonParser.parse(result, getModelClass());
                }
                BaseFragment.this.onDataSuccess(result, url);
            }
        }
    };

    public abstract int getLayoutId();

    public void initViews() {
    }

    public void initListeners() {
    }

    public void loadData() {
    }

    public void onRetry() {
    }

    public void onRefresh() {
    }

    public void onDataSuccess(String result, String url) {
    }

    /**
     * 当数据请求结果失败时回调此方法
     */
    public void onDataFailure(int errorCode, String resultCode, String errorMessage) {
    }

    public Class getModelClass() {
        return null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // When the fragment's view is requested again, the cached view is returned and initViews
        // and initListeners do not run a second time.
        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(getLayoutId(), container, false);
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // Defaults to the fully qualified class name and is the key passed to page statistics; a
        // subclass may set its own before this point.
        if (tag == null) {
            tag = getClass().getName();
        }

        if (context == null) {
            context = getContext();
        }

        if (handler == null) {
            handler = new Handler();
        }

        initViews();
        initListeners();
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (rootView != null) {
            if (context != null) {
                loadData();
            } else {
                loadData();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissLoading();
        // Page end is recorded in onPause, onStop and onDestroy alike, so onPageEnd can be called
        // several times with the same tag for one visit.
        if (context != null && tag != null && PageStatistics.getInstance(context) != null) {
            PageStatistics.getInstance(context).onPageEnd(tag);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        dismissLoading();
        if (context != null && tag != null && PageStatistics.getInstance(context) != null) {
            PageStatistics.getInstance(context).onPageEnd(tag);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (context != null && tag != null && PageStatistics.getInstance(context) != null) {
            PageStatistics.getInstance(context).onPageEnd(tag);
        }
        dismissLoading();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        if (context != null) {
            context = null;
        }

        if (dataCallback != null) {
            dataCallback = null;
        }

        if (loadingDialog != null) {
            loadingDialog = null;
        }

        if (tag != null) {
            tag = null;
        }

        if (data != null) {
            data = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * 隐藏 dialog
     */
    public void dismissLoadingAfter(int delay) {
        // Created lazily because dismissLoading can be called before the view is built or after
        // onDestroy() cleared the handler.
        if (handler == null) {
            handler = new android.os.Handler();
        }
        // Zero or negative delays post the task to the message queue rather than running it
        // synchronously.
        if (delay <= 0) {
            handler.post(hideLoadingTask);
        } else {
            // 超时时间如果大于 10 秒，就用 5 秒的超时
            int postDelay = delay > 10000 ? 5000 : delay;
            // Example: 3000 hides after 3 s, 10000 after 10 s, and 15000 is cut to 5 s.
            handler.postDelayed(hideLoadingTask, postDelay);
        }
    }

    public void dismissLoading() {
        dismissLoadingAfter(0);
    }

    public String getTagName() {
        return tag;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // A fixed entry is written before the superclass saves its state, so the bundle saved here
        // is never empty.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }
}
