/*
 * Inflates the board into itself, routes each platform button to share with the matching
 * SHARE_MEDIA, and reads everything else from the ShareParams set beforehand. share builds a
 * ShareContent with the text and, when a URL is present, a web card with title, description and
 * optional thumbnail. It then starts a ShareAction whose callback either records success with the
 * server and notifies the params' listener, or shows a toast on error. Without params, or without
 * an activity in them, a click does nothing.
 */
package com.dallera.lzh.ui.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dallera.lzh.R;
import com.dallera.lzh.bean.ShareParams;
import com.dallera.lzh.net.BaseApi;
import com.dallera.lzh.net.BaseApiListener;
import com.dallera.lzh.net.ParamBuild;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * The share board of the older screens: WeChat friends, moments, QQ and Weibo, and a close button
 * that its owner handles. A share goes through Umeng; once it succeeds it is recorded with the
 * server (/share/add.do with the shared object's id and type) and the params' listener is told.
 */
public class ShareBoardView extends LinearLayout implements View.OnClickListener {

    public interface OnShareListener {
        void onShareSucceed();
    }

    /**
     * Static, so every board shares one service for the life of the process.
     */
    private static UMSocialService socialService;

    /**
     * The Umeng service whose configuration holds the sign-on handlers that activity results are
     * handed to.
     */
    public static UMSocialService getUmSocialService() {
        // Created on first use; later calls get the same service and the same configuration
        // object.
        if (socialService == null) {
            final SocializeConfig config = new SocializeConfig();
            socialService = new UMSocialService() {
                @Override
                public SocializeConfig getConfig() {
                    return config;
                }
            };
        }
        return socialService;
    }

    private ShareParams shareParams;

    public ShareBoardView(Activity activity) {
        super(activity);
        // Inflating with this view as root attaches the layout as its children, so findViewById
        // below finds the buttons.
        inflate(activity, R.layout.share_board, this);
        findViewById(R.id.share_wx).setOnClickListener(this);
        findViewById(R.id.share_wx_circle).setOnClickListener(this);
        findViewById(R.id.share_qq).setOnClickListener(this);
        findViewById(R.id.share_wb).setOnClickListener(this);
    }

    public void setShareParams(ShareParams shareParams) {
        this.shareParams = shareParams;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the four platform buttons get this listener, so no other id reaches this method.
        if (id == R.id.share_wx) {
            share(SHARE_MEDIA.WEIXIN);
        } else if (id == R.id.share_wx_circle) {
            share(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (id == R.id.share_qq) {
            share(SHARE_MEDIA.QQ);
        } else if (id == R.id.share_wb) {
            share(SHARE_MEDIA.SINA);
        }
    }

    private void share(SHARE_MEDIA platform) {
        // Kept in a final local so the callback records and reports the params of this share, even
        // if setShareParams is called again meanwhile.
        final ShareParams params = shareParams;
        if (params == null || params.getActivity() == null) {
            return;
        }
        final Activity activity = params.getActivity();
        ShareContent content = new ShareContent();
        content.mText = params.getContent();
        // Without a URL only text is shared; the title and image are used only inside the web
        // card.
        if (!TextUtils.isEmpty(params.getShareUrl())) {
            UMWeb web = new UMWeb(params.getShareUrl());
            web.setTitle(params.getTitle());
            web.setDescription(params.getContent());
            if (!TextUtils.isEmpty(params.getImageUrl())) {
                web.setThumb(new UMImage(activity, params.getImageUrl()));
            }
            content.mMedia = web;
        }
        new ShareAction(activity).setPlatform(platform).setShareContent(content).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                // Recorded only on success, with cmd naming the server path; ParamBuild.add drops
                // null values, so a missing type or id is simply not sent.
                BaseApi.requestApi(ParamBuild.create()
                        .add("cmd", "/share/add.do")
                        .add("type", params.getType())
                        .add("id", params.getShareObj()), new BaseApiListener());
                // boardListener is read when the share finishes, so the listener set at that
                // moment is the one told.
                if (params.boardListener != null) {
                    params.boardListener.onShareSucceed();
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                // No toast once the activity is finishing, since the share may end after the user
                // has left it.
                if (!activity.isFinishing()) {
                    Toast.makeText(activity, R.string.share_failure, Toast.LENGTH_SHORT).show();
                }
            }

            // A cancelled share is neither recorded nor reported.
            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        }).share();
    }
}
