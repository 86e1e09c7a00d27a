/*
 * Builds the settings screen: onViewCreated wires the title bar's back button, then initView gives
 * each setting row a click handler and fills the push switch and cache-size label from stored
 * state. The push switch reads and writes a boolean preference under KEY_USE_PUSH. Clearing the
 * cache runs on an AsyncTask and blanks the size label when it finishes. The update row calls
 * checkUpdate, which requests the server's version, has the reply parsed as SystemVersion, and
 * ranks it against the installed version name through versionCompare before showing a dialog.
 */
package com.dallera.lzh.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dallera.lzh.AppApplication;
import com.dallera.lzh.R;
import com.dallera.lzh.bean.ShareParams;
import com.dallera.lzh.cache.DiskLruStringCache;
import com.dallera.lzh.helper.DialogHelper;
import com.dallera.lzh.model.SystemVersion;
import com.dallera.lzh.net.ApiRequest;
import com.dallera.lzh.net.ApiResponse;
import com.dallera.lzh.net.BaseApi;
import com.dallera.lzh.net.BaseApiListener;
import com.dallera.lzh.net.ParamBuild;
import com.dallera.lzh.ui.BaseFragment;
import com.dallera.lzh.ui.widget.CommonTitleBar;
import com.dallera.lzh.ui.widget.LimitClickOnClickListener;
import com.dallera.lzh.ui.widget.ShareBoardView;
import com.dallera.lzh.ui.widget.ToggleButton;
import com.dallera.lzh.utils.DeviceUtil;
import com.dallera.lzh.utils.PreferenceManager;
import com.dallera.lzh.utils.ResUtil;
import com.dallera.lzh.utils.ToastUtil;

import java.lang.reflect.Type;

public class SettingFragment extends BaseFragment {
    /**
     * Preference key holding the push switch state; when nothing is stored yet, the switch starts
     * on.
     */
    public static final String KEY_USE_PUSH = "UsePush";

    private ToggleButton mTBpush;
    private TextView mTvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonTitleBar titleBar = findViewById(R.id.title_layout);
        titleBar.setLeftBtnOnclickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                backPressed();
            }
        });

        initView();
    }

    private void initView() {
        View vShare = findViewById(R.id.share_area);
        vShare.setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                // Share payload for the share dialog: share object "0", type 0, a fixed link, a
                // title and a body text. Its listener only shows a success toast.
                ShareParams shareParams = new ShareParams(getActivity());
                shareParams.setShareObj(String.valueOf(0));
                shareParams.setType(0);
                shareParams.setShareUrl("http://download.brand.example/about.html");
                shareParams.setTitle("\u8001\u5b57\u53f7-\u53d1\u73b0\u4e2d\u56fd\u7684\u597d\u4e1c\u897f");
                shareParams.setContent("\u63a2\u7d22\u8001\u5b57\u53f7\u7684\u767e\u5e74\u5386\u53f2\uff0c\u4f53\u9a8c\u4e16\u4ee3\u4f20\u627f\u7684\u624b\u5de5\u827a\uff0c\u53d1\u73b0\u771f\u6b63\u5c5e\u4e8e\u4e2d\u56fd\u7684\u597d\u4e1c\u897f\u3002");
                shareParams.setShareListener(new ShareBoardView.OnShareListener() {
                    @Override
                    public void onShareSucceed() {
                        ToastUtil.shortToast(R.string.share_success);
                    }
                });

                DialogHelper.showShareDialog(getActivity(), shareParams);
            }
        });

        View vFeedback = findViewById(R.id.feedback);
        vFeedback.setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                startFragment(FeedbackFragment.class);
            }
        });

        //推送开关
        mTBpush = findViewById(R.id.tb_push);
        // The default of true keeps the switch on until the user turns it off once.
        boolean usePush = PreferenceManager.getInstance().getSharedBoolean(KEY_USE_PUSH, true);
        if (usePush) {
            mTBpush.setToggleOn();
        } else {
            mTBpush.setToggleOff();
        }
        // Each toggle is written to preferences at once, so no separate save step is needed.
        mTBpush.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                PreferenceManager.getInstance().putSharedBoolean(KEY_USE_PUSH, on);
            }
        });

        //清除缓存
        View vClearCache = findViewById(R.id.clear_cache);
        final TextView tvCacheSize = findViewById(R.id.tv_cache_size);
        // The size is divided by 1024 twice, and each step is rounded. For example, 1,572,864
        // gives K = round(1536.0) = 1536 and M = round(1.5) = 2, so the label shows "2M".
        long cacheSize = DiskLruStringCache.getInstance().size();
        // For an empty cache no text is set, and the label keeps whatever the layout gave it.
        if (cacheSize > 0) {
            // For 300,000, K = round(292.97) = 293 and M = round(0.29) = 0, so the "K" branch
            // shows "293K".
            long cacheSizeK = Math.round(cacheSize / 1024d);
            long cacheSizeM = Math.round(cacheSizeK / 1024d);
            if (cacheSizeM > 0) {
                tvCacheSize.setText(String.valueOf(cacheSizeM) + "M");
            } else if (cacheSizeK > 0) {
                tvCacheSize.setText(String.valueOf(cacheSizeK) + "K");
            }
        }
        vClearCache.setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                // The clearing runs in doInBackground on a worker thread, and the UI update waits
                // for onPostExecute on the main thread. tvCacheSize is final so this inner class
                // can reach it.
                new AsyncTask<Object, Void, Object>() {
                    @Override
                    protected Void doInBackground(Object[] params) {
                        DiskLruStringCache.getInstance().clearCache();
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Object o) {
                        // This runs only after clearCache has returned. The label is emptied
                        // rather than set to a zero size.
                        ToastUtil.shortToast(getContext(), R.string.clear_cache_success);
                        tvCacheSize.setText("");
                    }
                }.execute();
            }
        });

        //版本更新
        mTvVersion = findViewById(R.id.tv_version);
        // Shows the installed version name, the same string versionCompare splits when it ranks a
        // server version.
        mTvVersion.setText(DeviceUtil.getAppVersionName(AppApplication.getInstance()));
        findViewById(R.id.check_update).setOnClickListener(new LimitClickOnClickListener(3000) {
            @Override
            public void onLimitClick(View v) {
                checkUpdate();
            }
        });

        //关于我们
        findViewById(R.id.about_us).setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                Bundle bundle = new Bundle();
                // The page address carries an isApp=1 query flag and reaches WebViewFragment under
                // the "url" key.
                bundle.putString("url", "http://download.brand.example/mobile/about.html?&isApp=1");
                startFragment(WebViewFragment.class, bundle);
            }
        });
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        // The endpoint is named through the "cmd" parameter, sent along with a type of 1.
        ParamBuild params = ParamBuild.create()
                .add("cmd", "/system/version.do")
                .add("type", 1);
        BaseApi.requestApi(params, new BaseApiListener() {
            @Override
            public void onResponseSuccess(ApiRequest request, ApiResponse data) {
                super.onResponseSuccess(request, data);
                // getApiResponseType below asks for a SystemVersion. Any other result type shows
                // no dialog at all.
                if (data instanceof SystemVersion) {
                    SystemVersion systemVersion = (SystemVersion) data;
                    String newVersion = systemVersion.getVersion();
                    // versionDesc starts empty, so the "latest version" dialog gets an empty
                    // description.
                    String title, versionTitle, versionDesc = "";
                    // Only a non-empty server version that versionCompare ranks above the
                    // installed one counts as new. Equal, older or missing versions take the else
                    // branch. For example, installed 1.2 against server 1.3 gives a negative
                    // result, so the new-version texts are used.
                    if (!TextUtils.isEmpty(newVersion) && versionCompare(newVersion) < 0) {
                        title = ResUtil.getString(R.string.new_version);
                        versionTitle = ResUtil.getString(R.string.lzh_version_update) + newVersion;
                        versionDesc = systemVersion.getDesc();
                    } else {
                        title = ResUtil.getString(R.string.check_update);
                        versionTitle = ResUtil.getString(R.string.is_latest_version);
                    }
                    DialogHelper.showVersionDialog(getActivity(), title, versionTitle, versionDesc, true, true);
                }
            }

            @Override
            public void onResponseError(ApiRequest request, ApiResponse data) {
                // Errors get only the base listener's handling, and no dialog is shown.
                super.onResponseError(request, data);
            }

            @Override
            public Type getApiResponseType() {
                // The anonymous TypeToken subclass keeps the SystemVersion type at run time for
                // the response parser.
                return new TypeToken<SystemVersion>() {
                }.getType();
            }
        });
    }

    /**
     *
     * @param version 最新的版本
     * @return 版本相同返回0；小于0表示最新版本更大，大于0表示当前版本更大
     */
    private int versionCompare(String version) {
        // Compares dot-separated parts in order: all-digit parts by numeric value, so "1.10.0"
        // sorts after "1.9.0"; other parts fall back to String.compareTo. Missing parts count as "0".
        String myVersion = DeviceUtil.getAppVersionName(AppApplication.getInstance());
        // split takes a regex, so the dot is escaped; "1.2.3" gives three parts.
        String[] mine = myVersion.split("\\.");
        String[] other = version.split("\\.");
        // The loop runs to the longer array. For "1.2" against "1.2.0", the third step compares
        // "0" with "0", so the result is 0.
        for (int i = 0; i < Math.max(mine.length, other.length); i++) {
            String a = i < mine.length ? mine[i] : "0";
            String b = i < other.length ? other[i] : "0";
            int cmp;
            if (a.matches("\\d+") && b.matches("\\d+")) {
                // The lookahead keeps at least one character, so "09" becomes "9" and "000"
                // becomes "0".
                a = a.replaceFirst("^0+(?=.)", "");
                b = b.replaceFirst("^0+(?=.)", "");
                // After trimming, a longer digit string is the larger number, and equal lengths
                // compare character by character. "9" against "10" returns 1 - 2 = -1. The sign
                // matters; the size is just a length or character difference.
                cmp = a.length() != b.length() ? a.length() - b.length() : a.compareTo(b);
            } else {
                // A mixed part such as "2a" against "10" compares as text: '2' minus '1' gives 1.
                cmp = a.compareTo(b);
            }
            if (cmp != 0) {
                // The first part that differs decides, and later parts are not examined.
                return cmp;
            }
        }
        return 0;
    }
}
