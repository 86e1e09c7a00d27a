/*
 * Shows a web page for a flow item identified by a numeric intent id, with a native bottom bar for
 * comments and collecting and a share icon in the title bar. loadIntentArgs rejects ids below 1,
 * and initWebView then binds the listeners and fetches the flow detail. The fetched entity feeds
 * both the bottom-bar counters and the share parameters. A collect toggle goes through CollectSync
 * and, on success, re-reads the collected flag and moves the local count by one. Type number 6 is
 * used for this item in the collected flag, the comment list and the comment hint.
 */
package com.dallera.lzh.ui2.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.talrelin.fastandroiddev3.base.util.CheckUtils;
import com.dallera.lzh.utils.ToastUtil;
import com.talrelin.fastandroiddev3.presenter.HeaderPresenter;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.ui.CommonTitleBar;
import com.dallera.analytics.AccessParams;
import com.dallera.analytics.AccessReporter;
import com.dallera.common.api.FlowApi;
import com.dallera.common.model.FlowDetailModel;
import com.dallera.common.model.HttpResultModel;
import com.dallera.common.ui.DebouncedClickListener;
import com.dallera.lzh.R;
import com.dallera.lzh.bean.ShareParams;
import com.dallera.lzh.databinding.ActivityWebviewBrandBinding;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.helper.ShareDialogUtil;
import com.dallera.lzh.ui.widget.ShareView;
import com.dallera.lzh.util.CollectSync;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebViewForFlow extends BaseWebViewActivity<ActivityWebviewBrandBinding> {

    private long flowId;

    /**
     * Null until loadFlowDetail succeeds; updateCounts, shareFlow and refreshCollectState all skip
     * their work while it is null.
     */
    private FlowDetailModel.FlowEntity flowEntity;

    @Override
    public CommonTitleBar getTitleBar() {
        // Dereferences binding directly, so it must only be called once binding is set.
        return binding.titleBar;
    }

    @Override
    public boolean handleUrl(WebView view, String url) {
        return false;
    }

    @Override
    public WebView getWebView() {
        return binding == null ? null : binding.webView;
    }

    @Override
    public boolean loadIntentArgs() {
        // The base returns true on error, and this adds the id check; Bundle.getLong gives 0 for a
        // missing key, so an absent id counts as an error too.
        boolean error = super.loadIntentArgs();
        if (!error) {
            flowId = getIntent().getExtras().getLong("id");
            if (flowId < 1) {
                error = true;
            }
        }
        return error;
    }

    @Override
    public void initWebView() {
        super.initWebView();
        // Puts the share icon on the title bar's right slot; onRightClick in bindListeners handles
        // the tap.
        binding.titleBar.getViewModel().rightIcon.set(R.mipmap.icon_share_webview);
        bindListeners();
        loadFlowDetail();

        if (binding.bottomBar.hintAddComment != null) {
            // The comment hint gets type 6 and this flow's id so new comments target this item.
            binding.bottomBar.hintAddComment.hideIcons().setCommentType(6).setTargetId(flowId);
        }
    }

    @Override
    public void onReload() {
        loadFlowDetail();
    }

    private void loadFlowDetail() {
        // A failed request is ignored, so the counters stay hidden and sharing stays unavailable
        // until a reload succeeds.
        HttpClient.request(new Callback<FlowDetailModel>() {
            @Override
            public void onResponse(Call<FlowDetailModel> call, Response<FlowDetailModel> response) {
                if (response != null && response.body() != null) {
                    // flow may still be null here; updateCounts checks it.
                    flowEntity = response.body().flow;
                    updateCounts();
                }
            }

            @Override
            public void onFailure(Call<FlowDetailModel> call, Throwable t) {

            }
        }, HttpClient.create(FlowApi.class).getFlowDetail(flowId));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_webview_brand;
    }

    private void bindListeners() {
        // The initial heart comes from the locally stored collected flag, before any network data
        // arrives.
        int likeId = LinkNavigator.isCollected(6, flowId) ? R.mipmap.like_red : R.mipmap.like_black;
        binding.bottomBar.ivRight.setImageResource(likeId);

        binding.bottomBar.ivRight.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                toggleCollect();
            }
        });

        binding.bottomBar.ivLeft.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (context != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 6);
                    bundle.putLong("id", flowId);
                    LinkNavigator.startActivityWithAnim(activity, CommentListActivity.class, bundle);

                    AccessReporter.reportClick(new AccessParams()
                            .appendFrom("c8524.0")
                            .setType("c8524")
                            .setView("g1166")
                            .setIdNumber(flowId));
                }
            }
        });

        binding.titleBar.setClickEvent(new HeaderPresenter() {
            @Override
            public void onRightClick(View v) {
                shareFlow();

                AccessReporter.reportClick(new AccessParams()
                        .appendFrom("c8524.1")
                        .setType("c8524")
                        .setView("d7399")
                        .setIdNumber(flowId));
            }
        });
    }

    private void updateCounts() {
        if (context != null && binding != null && binding.bottomBar != null && flowEntity != null) {

            // A counter is set and shown only when it is above zero; for a zero count, this method
            // leaves the view unchanged.
            if (flowEntity.comment > 0) {
                binding.bottomBar.titleText.setText(LinkNavigator.formatCount(flowEntity.comment));
                binding.bottomBar.titleText.setVisibility(View.VISIBLE);
            }

            if (flowEntity.collect > 0) {
                binding.bottomBar.subtitleText.setText(LinkNavigator.formatCount(flowEntity.collect));
                binding.bottomBar.subtitleText.setVisibility(View.VISIBLE);
            }
        }
    }

    private void shareFlow() {
        // The share tap does nothing unless url is a valid URL and the flow detail has loaded.
        if (CheckUtils.isUrl(url)) {

            if (flowEntity != null) {
                ShareParams shareParams = new ShareParams(activity);
                shareParams.setImageUrl(LinkNavigator.toFullUrl(flowEntity.shareImg));
                shareParams.setTitle(flowEntity.flowTitle);
                shareParams.setContent(flowEntity.flowDesc);
                // A literal replace that strips "isApp=1" from the shared link.
                shareParams.setShareUrl(url.replace("isApp=1", ""));

                shareParams.setShareListener(new ShareView.ShareListener() {
                    @Override
                    public void onShared() {
                        ToastUtil.show(R.string.share_success);
                    }
                });

                ShareDialogUtil.showShareDialog(activity, shareParams);
            }
        }
    }

    private void toggleCollect() {
        // The server call is debounced by the click listener; only a response whose body reports
        // success refreshes the UI.
        CollectSync.syncCollect(6, flowId, new Callback<HttpResultModel>() {
            @Override
            public void onResponse(Call<HttpResultModel> call, Response<HttpResultModel> response) {
                if (response != null && response.body() != null && response.body().success()) {
                    refreshCollectState();
                }
            }

            @Override
            public void onFailure(Call<HttpResultModel> call, Throwable t) {

            }
        });
    }

    private void refreshCollectState() {
        // When the detail has not loaded, both the count and the icon are left unchanged.
        if (flowEntity == null || binding == null || binding.bottomBar == null) {
            return;
        }

        boolean isCollected = LinkNavigator.isCollected(6, flowId);
        // The count moves one step toward the new state; for example, 5 becomes 6 once collected
        // and 4 once uncollected.
        flowEntity.collect = isCollected ? flowEntity.collect + 1 : flowEntity.collect - 1;
        updateCounts();
        binding.bottomBar.ivRight.setImageResource(isCollected ? R.mipmap.like_red : R.mipmap.like_black);
    }
}
