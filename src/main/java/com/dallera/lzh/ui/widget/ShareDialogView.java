/*
 * A share panel view that inflates the share layout, routes each platform button to a share
 * helper, and afterwards closes the dialog stored by setDialog. Callers must pass ShareParams with
 * a non-null activity through setShareParams before any click; otherwise the click is logged and
 * ignored. Every share path goes through buildShareMessage, which tags the URL with a platform
 * name and copies the text and image fields into a ShareInfo. The static shareToWx lets WeChat
 * sharing run without a view instance.
 */
package com.dallera.lzh.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.ClipboardManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.dallera.lzh.utils.ToastUtil;
import com.talrelin.fastkotlin.user.ShareInfo;
import com.talrelin.fastkotlin.user.share.QqShareHandler;
import com.talrelin.fastkotlin.user.share.WeChatShareHandler;
import com.talrelin.fastkotlin.user.share.WeiboShare;
import com.dallera.lzh.AppApplication;
import com.dallera.lzh.R;
import com.dallera.lzh.bean.ShareParams;

public class ShareDialogView extends LinearLayout implements View.OnClickListener {

    public ShareParams shareParams;
    /**
     * Held statically, so one dialog is shared by all instances; setDialog also stretches its
     * window to full width and content height.
     */
    public static Dialog shareDialog;

    public static void setDialog(Dialog dialog) {
        shareDialog = dialog;
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public ShareDialogView(Context context) {
        this(context, null, 0);
    }

    /**
     * A model of 1 hides the QQ, Weibo, QZone and copy-link buttons, leaving only the two WeChat
     * entries; any other value shows all six buttons.
     */
    public ShareDialogView(Context context, AttributeSet attrs, int model) {
        super(context, attrs, model);

        inflate(getContext(), R.layout.share_dialog_new, this);
        if (findViewById(R.id.share_wx_circle) != null){
            findViewById(R.id.share_wx_circle).setOnClickListener(this);
        }
        if (findViewById(R.id.share_wx) != null){
            findViewById(R.id.share_wx).setOnClickListener(this);
        }
        if (findViewById(R.id.share_qq) != null){
            findViewById(R.id.share_qq).setOnClickListener(this);
        }
        if (findViewById(R.id.share_wb) != null){
            findViewById(R.id.share_wb).setOnClickListener(this);
        }

        if (findViewById(R.id.share_qzone) != null){
            findViewById(R.id.share_qzone).setOnClickListener(this);
        }
        if (findViewById(R.id.share_link) != null){
            findViewById(R.id.share_link).setOnClickListener(this);
        }

        if (model == 1){
            if (findViewById(R.id.share_qq) != null){
                findViewById(R.id.share_qq).setVisibility(View.GONE);
            }
            if (findViewById(R.id.share_wb) != null){
                findViewById(R.id.share_wb).setVisibility(View.GONE);
            }
            if (findViewById(R.id.share_qzone) != null){
                findViewById(R.id.share_qzone).setVisibility(View.GONE);
            }
            if (findViewById(R.id.share_link) != null){
                findViewById(R.id.share_link).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        handleClick(id);
    }

    protected void handleClick(int id) {

        // This check runs before the switch so no share helper is bound to a null activity; in
        // that case the dialog also stays open.
        if (shareParams == null || shareParams.getActivity() == null) {
            Log.e("===Share===", "params or activity is null...");
            return;
        }
        switch (id) {
            case R.id.share_wx:
                shareToWeixin(true);
                break;
            // Swaps title and content on the shared params object before a moments share; the swap
            // is not undone, so a second moments click swaps them back.
            case R.id.share_wx_circle:
                String title = shareParams.getTitle();
                shareParams.setTitle(shareParams.getContent());
                shareParams.setContent(title);
                shareToWeixin(false);
                break;
            case R.id.share_qq:
                shareToQq(false);
                break;
            case R.id.share_wb:
                shareToWeibo();
                break;
            case R.id.share_qzone:
                shareToQq(true);
                break;
            // Copies the raw share URL, without the platform tag that buildShareMessage adds.
            case R.id.share_link:

                ClipboardManager cmb = (ClipboardManager) AppApplication.getInstance()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                if (cmb != null) {
                    cmb.setText(shareParams.getShareUrl());
                    ToastUtil.show("已复制到粘贴板");
                }
                break;
        }
        // Dismisses only while the activity is not finishing, so the dialog is not dismissed while
        // its window is going away.
        if (shareDialog != null && shareParams.getActivity() != null && !shareParams.getActivity().isFinishing()) {
            shareDialog.dismiss();
        }
    }

    private void shareToQq(Boolean qZone) {
        QqShareHandler handler = new QqShareHandler();
        handler.bindActivity(shareParams.getActivity());
        // qZone selects both the source tag (qqzone or qqmessage) and the handler mode.
        handler.shareWithMode(buildPlatformShare(qZone ? "qqzone" : "qqmessage"), qZone);
    }

    private void shareToWeibo() {
        WeiboShare share = new WeiboShare();
        share.bindActivity(shareParams.getActivity());
        share.share(buildPlatformShare("weibo"));
    }

    private void shareToWeixin(Boolean friend) {
        shareToWx(friend, shareParams);
    }

    /**
     * A friend value of true means a chat share tagged wxmessage; false means a moments share
     * tagged wxmoment.
     */
    public static void shareToWx(Boolean friend, ShareParams shareParams){

        WeChatShareHandler handler = new WeChatShareHandler();
        handler.attachActivity(shareParams.getActivity());
        handler.share(buildShareMessage(shareParams, friend ? "wxmessage" : "wxmoment"), friend);
    }

    private static ShareInfo buildShareMessage(ShareParams params, String source) {

        String shareUrl = params.getShareUrl();

        // 在分享链接后追加来源平台参数
        if (StringUtils.isEmpty(shareUrl)) {
            shareUrl = shareUrl + "/?platform=" + source + "&openFlag=1";
        }
        else if (StringUtils.isUrl(shareUrl)){
            shareUrl += shareUrl.contains("?") ? "&" : "?";
            shareUrl += "platform=" + source + "&openFlag=1";
        }

        ShareInfo share = new ShareInfo(params.getTitle(), params.getContent(), shareUrl);
        share.setBigPicture(params.getBigPicture());
        share.setBitmap(params.getBitmap());
        share.setResId(params.getResId());
        share.setImageUrl(params.getImageUrl());
        // The launcher icon goes on the static holder only when no icon is set yet, so an icon set
        // earlier is kept.
        if (ShareInfo.iconHolder.getIcon() == null) {
            ShareInfo.iconHolder.setIcon(R.mipmap.ic_launcher);
        }
        return share;
    }

    private ShareInfo buildPlatformShare(String source){

        return buildShareMessage(shareParams, source);
    }

    public void setShareParams(ShareParams shareParams) {
        this.shareParams = shareParams;
    }

    public interface ShareListener {
    }
}
