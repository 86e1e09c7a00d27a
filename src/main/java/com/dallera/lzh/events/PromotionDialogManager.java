/*
 * Shows a one-off promotion dialog over the activity passed to init. init stores the activity and
 * asks VersionChecker.recordPromotionView for promotion data, with promotionListener as the
 * callback. On success the JSON is parsed into IPromotion, and only a promotion flagged isPush ==
 * 1 reaches handlePromotion. handlePromotion compares its id with the last id shown, which is kept
 * in a static field and in PreferenceStore under "last_promotion_id". A new id opens showDialog.
 * The activity, dialog and id are static state shared by every call, so init must run first, and
 * release makes later responses do nothing.
 */
package com.dallera.lzh.events;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.talrelin.fastandroiddev.network.ResultCallback;
import com.talrelin.fastandroiddev3.base.util.JsonUtils;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.talrelin.fastandroiddev3.glide.ImageLoader;
import com.dallera.common.bean.Link;
import com.dallera.common.bean.Promotion;
import com.dallera.common.contentprovider.PreferenceStore;
import com.dallera.common.model.IPromotion;
import com.dallera.lzh.R;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.net.VersionChecker;

/**
 * 促销弹窗管理类
 */
public class PromotionDialogManager {
    /**
     * Built on first use and then reused for later promotions; release() sets it to null so the
     * next showDialog builds a new one against the current activity.
     */
    private static Dialog dialog;
    /**
     * Id of the promotion shown most recently; 0 means it has not yet been read from preferences.
     */
    private static int lastPromotionId;
    private static Activity activity;

    public static void init(Activity context) {
        activity = context;
        VersionChecker.recordPromotionView("null", promotionListener);
    }

    public static void release() {
        activity = null;
        dialog = null;
    }

    /**
     * Returns at once while a dialog is visible, so a promotion that arrives then is not
     * displayed.
     */
    private static synchronized void showDialog(final Promotion promotion) {
        if (dialog != null && dialog.isShowing()) return;
        // The id is saved before the dialog is built, so a later session that reads
        // "last_promotion_id" in handlePromotion skips this promotion.
        PreferenceStore.put("last_promotion_id", promotion.promotionId);
        if (dialog == null) {
            dialog = new Dialog(activity, R.style.Dialog);
            dialog.setContentView(R.layout.view_daily_news);
            dialog.setCancelable(false);
        }
        // Listeners are set again on every call because the dialog object is reused and the image
        // click has to capture the current promotion.
        dialog.findViewById(R.id.iv_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.cancel();
            }
        });
        ImageView imgView = (ImageView) dialog.findViewById(R.id.sd_mainImg);

        imgView.setTag(R.string.glide_tag_placeholder, R.mipmap.mrt1334x750);
        ImageLoader.load(imgView, LinkNavigator.toFullUrl(promotion.mainImg), 484, 800, 8, 5);

        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Link link = new Link();
                link.setLinkId(promotion.linkId);
                link.setLinkType(promotion.linkType);
                link.shareImg = promotion.shareImg;
                link.shareTitle = promotion.shareTitle;
                link.shareContent = promotion.shareDetail;
                link.shareUrl = promotion.shareUrl;
                LinkNavigator.handleLink(activity, link);
                dialog.cancel();
            }
        });
        dialog.show();
    }

    private static ResultCallback promotionListener = new ResultCallback() {
        @Override
        public void onSuccess(String response, String api) {
            IPromotion result = JsonUtils.fromJson(response, IPromotion.class);
            // A null parse result, a missing promotion or any isPush other than 1 is dropped
            // without showing anything.
            if (result != null && result.getPromotion() != null && result.getPromotion().isPush == 1) {
                handlePromotion(result.getPromotion());
            }
        }

        @Override
        public void onFailed(int error, String api, String msg) {

        }
    };

    private static void handlePromotion(Promotion promotion) {
        // A response that arrives after release() or before init() is ignored.
        if (activity == null) return;
        // Lazy load, for example: stored "12" with promotion 12 shows nothing, while promotion 13
        // is shown and the cached id becomes 13.
        if (lastPromotionId <= 0) {
            lastPromotionId = StringUtils.toInt(PreferenceStore.get("last_promotion_id"));
        }
        if (lastPromotionId != promotion.promotionId) {
            showDialog(promotion);
            lastPromotionId = promotion.promotionId;
        }
    }
}
